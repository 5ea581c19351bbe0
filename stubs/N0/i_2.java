// Stand-in for MPAndroidChart's YAxis (R8 name N0.i_2).
package N0;

public class i_2 extends a_2 {
}
