/*
 * Rebuilds OBDParameter objects from a Parcel and creates typed arrays of them for Parcelable.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.OBDParameter;

/** Parcelable creator of OBDParameter (kind 2): reads the fields in the order writeToParcel writes them. */
public class ModelCreator implements Parcelable.Creator {
    public final int kind;

    public ModelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readParameter(source);
    }

    @Override
    public Object[] newArray(int size) {
        // Every slot of the new array starts null.
        return new OBDParameter[size];
    }

    public static OBDParameter readParameter(Parcel in) {
        // Arguments are evaluated left to right, so the reads must follow writeToParcel's write
        // order exactly; booleans arrive as ints, and any nonzero value means true.
        return new OBDParameter(in.readString(), in.readString(), in.readInt(), in.readFloat(), in.readFloat(),
                in.readInt() != 0, in.readInt(), in.readInt(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readInt() != 0, in.readInt(), in.readInt() != 0);
    }
}
