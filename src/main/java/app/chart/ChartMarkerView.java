/*
 * Serves as the marker that ChartFragment.setupChart sets on its chart, keeping that fragment and
 * the TextView with id value. getOffset builds its c_2 on the first call and returns that same
 * instance on every later call.
 */
package app.chart;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.widget.TextView;

import N0.g_2;
import V0.c_2;
import belvafen.sdprog.R;

public final class ChartMarkerView extends g_2 {
        public c_2 offset;
        public final ChartFragment owner;
        public final TextView valueText;

        public ChartMarkerView(ChartFragment chartFragment, Context context) {
                super(context);
                this.owner = chartFragment;
                this.valueText = (TextView) findViewById(R.id.value);
        }

        @Override
        public c_2 getOffset() {
                if (this.offset == null) {
                        this.offset = new c_2();
                }
                c_2 current = this.offset;
                Intrinsics.checkNotNull(current);
                return current;
        }
}
