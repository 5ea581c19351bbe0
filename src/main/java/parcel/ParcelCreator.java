package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.DtcCode;
import app.model.OBDParameter;
import app.parcel.ModelCreator;

import java.util.ArrayList;

/**
 * Parcelable creator of DtcCode (kind 1): reads the fields in the order DtcCode.writeToParcel
 * writes them (the freeze-frame parameters, the texts, then the optional nested freeze frame).
 */
public final class ParcelCreator implements Parcelable.Creator<DtcCode> {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public DtcCode createFromParcel(Parcel in) {
        int count = in.readInt();
        ArrayList<OBDParameter> parameters = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            parameters.add(ModelCreator.readParameter(in));
        }
        String code = in.readString();
        String mode = in.readString();
        String modeDesc = in.readString();
        DtcCode freezeFrame = in.readInt() != 0 ? createFromParcel(in) : null;
        return new DtcCode(parameters, code, mode, modeDesc, freezeFrame, in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public DtcCode[] newArray(int size) {
        return new DtcCode[size];
    }
}
