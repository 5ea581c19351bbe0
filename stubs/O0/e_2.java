// Stand-in for MPAndroidChart's LineData (R8 name O0.e_2).
package O0;

public class e_2 extends c_2 {
}
