/*
 * Rebuilds DtcCode objects from a Parcel in the exact order their writer stored the values. The
 * readers therefore have to stay in lockstep with writeToParcel: a field read out of turn shifts
 * every later read. newArray gives a typed DtcCode array for Parcelable arrays.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.model.DtcCode;
import app.parcel.ModelCreator;

/** Parcelable creator of DtcCode (kind 1): reads the fields in the order writeToParcel writes them. */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readDtcCode(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new DtcCode[size];
    }

    static DtcCode readDtcCode(Parcel in) {
        // The parameter count comes first and sizes the list. Exactly that many parameters are
        // read next.
        int count = in.readInt();
        ArrayList parameters = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            parameters.add(ModelCreator.readParameter(in));
        }
        String code = in.readString();
        String mode = in.readString();
        String modeDesc = in.readString();
        // A non-zero int marks a nested freeze-frame code, which is read recursively from the same
        // position. Zero means there is none and nothing further is read for it.
        DtcCode freezeFrame = in.readInt() != 0 ? readDtcCode(in) : null;
        // Java evaluates arguments left to right, so the seven readString calls take the trailing
        // strings in their written order.
        return new DtcCode(parameters, code, mode, modeDesc, freezeFrame, in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }
}
