// Stand-in for MPAndroidChart's ComponentBase (R8 name N0.b_2): the shared switches and text
// settings of chart components (description, legend, axes).
package N0;

public class b_2 {
    /** enabled: a disabled component is not drawn. */
    public boolean a = true;
    /** text size in pixels. */
    public float d = 24.0F;
    /** text colour. */
    public int e = 0xFF000000;
}
