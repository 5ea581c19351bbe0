// Stand-in for androidx.collection.SimpleArrayMap as R8 renamed it (s.k_2).
package s;

import androidx.collection.SimpleArrayMap;

public class k_2 extends SimpleArrayMap<Object, Object> {
}
