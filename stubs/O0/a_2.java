// Stand-in for MPAndroidChart's Entry as created by the app (R8 name O0.a_2).
package O0;

public class a_2 extends d_2 {
}
