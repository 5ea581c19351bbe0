// Stand-in for the obfuscated class K1_2 as used by the Hilt activity glue: it carries Hilt's
// DefaultViewModelFactories.InternalFactoryFactory values, q the key map of @HiltViewModel class
// names and r the view-model component builder.
package com.google.android.gms.internal.measurement;

public class K1_2 {
    public Object q;
    public Object r;

    public K1_2(Object q, Object r) {
        this.q = q;
        this.r = r;
    }
}
