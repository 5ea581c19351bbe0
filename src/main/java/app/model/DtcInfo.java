/*
 * Holds one status snapshot: milValue and dtcCountTotal as ints, two monitor lists, a dtcCodes
 * list and an optional freeze-frame DtcCode. DtcInfoSerializer decodes into the seen-mask
 * constructor, where a clear bit restores the default of 0 or null, and encodes by reading the
 * final fields back. copy builds a changed instance from an existing one. equals, hashCode and
 * toString cover all six fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

@U4.h
public final class DtcInfo {
    public static final DtcInfoCompanion Companion = new DtcInfoCompanion();
    /**
     * Indexed by element position. Slots 2 and 3 wrap MonitorSerializer in Y4.c_2, and slot 4
     * wraps DtcCodeSerializer in Y4.c_2 twice. The int slots 0–1 and the freeze-frame slot 5 are
     * null because the serializer handles them directly.
     */
    public static final U4.a_2[] childSerializers;
    public final int milValue;
    public final int dtcCountTotal;
    public final List monitorsList1;
    public final List monitorsList2;
    public final List dtcCodes;
    public final DtcCode dtcCodeFreezeFrame;

    static {
        MonitorSerializer monitorSerializer;
        childSerializers = new U4.a_2[]{null, null, new Y4.c_2(monitorSerializer = MonitorSerializer.INSTANCE, 0), new Y4.c_2(monitorSerializer, 0), new Y4.c_2(new Y4.c_2(DtcCodeSerializer.INSTANCE, 0), 0), null};
    }

    // Bits of seen mark the properties present in the decoded input; missing ones take their defaults
    public DtcInfo(int seen, int milValue, int dtcCountTotal, List monitorsList1, List monitorsList2, List dtcCodes, DtcCode dtcCodeFreezeFrame) {
        if ((seen & 1) == 0) {
            this.milValue = 0;
        } else {
            this.milValue = milValue;
        }
        if ((seen & 2) == 0) {
            this.dtcCountTotal = 0;
        } else {
            this.dtcCountTotal = dtcCountTotal;
        }
        if ((seen & 4) == 0) {
            this.monitorsList1 = null;
        } else {
            this.monitorsList1 = monitorsList1;
        }
        if ((seen & 8) == 0) {
            this.monitorsList2 = null;
        } else {
            this.monitorsList2 = monitorsList2;
        }
        if ((seen & 16) == 0) {
            this.dtcCodes = null;
        } else {
            this.dtcCodes = dtcCodes;
        }
        if ((seen & 32) == 0) {
            this.dtcCodeFreezeFrame = null;
        } else {
            this.dtcCodeFreezeFrame = dtcCodeFreezeFrame;
        }
    }

    /**
     * Stores the values as given with no null checks, so any of the lists and the freeze frame may
     * be null.
     */
    public DtcInfo(int i, int i2, List list, List list2, List list3, DtcCode dtcCode) {
        this.milValue = i;
        this.dtcCountTotal = i2;
        this.monitorsList1 = list;
        this.monitorsList2 = list2;
        this.dtcCodes = list3;
        this.dtcCodeFreezeFrame = dtcCode;
    }

    /**
     * Each set bit of i3 keeps the existing field instead of the passed value: 1 milValue, 2
     * dtcCountTotal, 4 and 8 the monitor lists, 16 dtcCodes, 32 the freeze frame. For example, i3
     * = 47 sets every bit except 16, so only dtcCodes is replaced by list3.
     */
    public static DtcInfo copy(DtcInfo dtcInfo, int i, int i2, List list, List list2, ArrayList list3, DtcCode dtcCode, int i3) {
        if ((i3 & 1) != 0) {
            i = dtcInfo.milValue;
        }
        if ((i3 & 2) != 0) {
            i2 = dtcInfo.dtcCountTotal;
        }
        List list4 = list;
        if ((i3 & 4) != 0) {
            list4 = dtcInfo.monitorsList1;
        }
        List list5 = list2;
        if ((i3 & 8) != 0) {
            list5 = dtcInfo.monitorsList2;
        }
        List list6 = list3;
        if ((i3 & 16) != 0) {
            list6 = dtcInfo.dtcCodes;
        }
        DtcCode dtcCode2 = dtcCode;
        if ((i3 & 32) != 0) {
            dtcCode2 = dtcInfo.dtcCodeFreezeFrame;
        }
        return new DtcInfo(i, i2, list4, list5, list6, dtcCode2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DtcInfo)) {
            return false;
        }
        DtcInfo dtcInfo = (DtcInfo) obj;
        if (this.milValue != dtcInfo.milValue || this.dtcCountTotal != dtcInfo.dtcCountTotal || !Intrinsics.areEqual(this.monitorsList1, dtcInfo.monitorsList1) || !Intrinsics.areEqual(this.monitorsList2, dtcInfo.monitorsList2) || !Intrinsics.areEqual(this.dtcCodes, dtcInfo.dtcCodes) || !Intrinsics.areEqual(this.dtcCodeFreezeFrame, dtcInfo.dtcCodeFreezeFrame)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = ((this.milValue * 31) + this.dtcCountTotal) * 31;
        List list = this.monitorsList1;
        int iHashCode = (i + (list == null ? 0 : list.hashCode())) * 31;
        List list2 = this.monitorsList2;
        int iHashCode2 = (iHashCode + (list2 == null ? 0 : list2.hashCode())) * 31;
        List list3 = this.dtcCodes;
        int iHashCode3 = (iHashCode2 + (list3 == null ? 0 : list3.hashCode())) * 31;
        DtcCode dtcCode = this.dtcCodeFreezeFrame;
        return iHashCode3 + (dtcCode != null ? dtcCode.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "DTCInfo(milValue=" + this.milValue + ", dtcCountTotal=" + this.dtcCountTotal + ", monitorsList1="
                + this.monitorsList1 + ", monitorsList2=" + this.monitorsList2 + ", dtcCodes=" + this.dtcCodes
                + ", dtcCodeFreezeFrame=" + this.dtcCodeFreezeFrame + ")";
    }
}
