// Stand-in for androidx.viewbinding.ViewBindings under a renamed name (app.views.ViewFinder); see
// viewutil.ViewFinder.
package app.views;

public final class ViewFinder extends viewutil.ViewFinder {
    private ViewFinder() {
    }
}
