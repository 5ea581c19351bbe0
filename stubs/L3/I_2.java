// Stand-in for MPAndroidChart's DefaultFillFormatter (R8 name L3.I_2): where a filled line's area
// ends. Kind 1 fills down to the bottom of the chart, the only kind the app uses.
package L3;

public class I_2 {
    public final int a;

    public I_2(int kind) {
        this.a = kind;
    }
}
