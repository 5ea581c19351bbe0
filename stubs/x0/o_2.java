// Stand-in for androidx.recyclerview.widget.DiffUtil under its obfuscated name x0.o_2:
// c(callback) is calculateDiff.
package x0;

import androidx.recyclerview.widget.DiffUtil;

public final class o_2 {
    private o_2() {
    }

    public static k_2 c(DiffUtil.Callback callback) {
        return new k_2(DiffUtil.calculateDiff(callback));
    }
}
