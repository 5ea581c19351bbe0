// Stand-in for appcompat's AppCompatResources under its second renamed name
// (app.compat.DrawableLoader): the same getDrawable as app.compat.CompatDrawables.
package app.compat;

public final class DrawableLoader extends CompatDrawables {
    private DrawableLoader() {
    }
}
