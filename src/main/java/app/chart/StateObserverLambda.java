/*
 * Handles one of two state updates for TabbedListFragment, chosen by kind at construction. Kind 0
 * turns a DtcState into notice or warning visibility; any other kind passes DtcInfo.dtcCodes to
 * applyCounts. Both paths return Unit.instance.
 */
package app.chart;

import kotlin.jvm.internal.Intrinsics;
import app.api.DtcState;
import app.collections.Unit;
import app.diagnostic.callback.Mapper;
import app.model.DtcInfo;

public final class StateObserverLambda implements Mapper {
    public final int kind;

    public final TabbedListFragment owner;

    public StateObserverLambda(TabbedListFragment obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object map(Object state) {
        switch (this.kind) {
            case 0:

                DtcState value = (DtcState) state;
                final TabbedListFragment owner = (TabbedListFragment) this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // A null state becomes -1 and changes nothing. Ordinal 0 hides both messages, 1
                // shows the notice, 2 shows the warning, and any other ordinal leaves the message
                // view as it is.
                int nbr = value == null ? -1 : value.ordinal();
                if (nbr == 0) {
                    owner.setWarningVisible(false);
                    owner.setNoticeVisible(false);
                } else {
                    if (nbr == 1) {
                        owner.setNoticeVisible(true);
                    } else if (nbr == 2) {
                        owner.setWarningVisible(true);
                    }
                }
                break;
            default:

                // Expects a non-null DtcInfo; its dtcCodes may be null, which applyCounts turns
                // into three empty lists.
                DtcInfo dtcInfo = (DtcInfo) state;
                final TabbedListFragment owner2 = this.owner;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                owner2.applyCounts(
                        dtcInfo.dtcCodes);
                break;
        }

        Unit unit = Unit.instance;
        return unit;
    }
}
