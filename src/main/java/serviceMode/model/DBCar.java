/*
 * Holds one car entry with an id, a maker number, a model, year bounds and optional engine, group
 * and module text. equals and hashCode compare all eight fields by value, and toString builds a
 * display label. Instances come from the public constructor, from the model-only shortcut, or from
 * the mask constructor that DBCarSerializer calls with the bits of the fields it decoded. The
 * static Companion returns DBCarSerializer.INSTANCE.
 */
package serviceMode.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.Calendar;

import Y4.c0_2;

@U4.h
public final class DBCar {
    public static final DBCarCompanion Companion = new DBCarCompanion();
    public final Integer id;
    public final Integer carMaker;
    public final String model;
    public final String yearMin;
    /**
     * yearMax is the only field that can change, and both equals and hashCode read it.
     */
    public String yearMax;
    public final String engines;
    public final String makerGroup;
    public final String moduleType;

    public DBCar(Integer id, Integer carMaker, String model, String yearMin, String yearMax, String engines, String makerGroup, String moduleType) {
        // Only model and yearMin are rejected when null, so toString and hashCode can call
        // length() and hashCode() on them without a guard; every other field may be null.
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(yearMin, "yearMin");
        this.id = id;
        this.carMaker = carMaker;
        this.model = model;
        this.yearMin = yearMin;
        this.yearMax = yearMax;
        this.engines = engines;
        this.makerGroup = makerGroup;
        this.moduleType = moduleType;
    }

    public DBCar(String model) {
        // Builds a placeholder with id -1, an empty yearMin and all other fields null, so its
        // toString is just the model.
        this(Integer.valueOf(-1), null, model, "", null, null, null, null);
    }

    // Shows the current year in place of a missing yearMax when formatting the year range.
    @Override
    public final String toString() {
        // The bare model is returned only when yearMin is empty and yearMax is null or empty. An
        // empty yearMin with yearMax "12" still takes the else branch and prints "M ( - 12)".
        if (this.yearMin.length() == 0 && (this.yearMax == null || this.yearMax.length() == 0)) {
            return this.model;
        } else {
            String yearMax = this.yearMax;
            if (yearMax == null) {
                // Calendar.get(1) reads Calendar.YEAR. Only the local copy takes it, so the field,
                // equals and hashCode stay as they were.
                yearMax = String.valueOf(Calendar.getInstance().get(1));
            }

            String text;
            // Compares against the possibly substituted year. yearMin "10" with yearMax "12" gives
            // "M (10 - 12)", equal strings give "M (10)", and yearMax "" gives "M (10 - )".
            if (!Intrinsics.areEqual(this.yearMin, yearMax)) {
                text = this.model + " (" + this.yearMin + " - " + yearMax + ')';
            } else {
                text = this.model + " (" + this.yearMin + ')';
            }

            return text;
        }
    }

    @Override
    public final int hashCode() {
        // Folds id through moduleType in the order equals checks them, multiplying by 31 between
        // fields and using 0 for null, so equal cars hash alike.
        int moduleTypeHash = 0;
        Integer number = this.id;
        int hash = number == null ? 0 : number.hashCode();
        hash *= 31;
        number = this.carMaker;
        int carMakerHash = number == null ? 0 : number.hashCode();
        hash = (((hash + carMakerHash) * 31 + this.model.hashCode()) * 31 + this.yearMin.hashCode()) * 31;
        String text = this.yearMax;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.engines;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.makerGroup;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.moduleType;
        if (text != null) {
            moduleTypeHash = text.hashCode();
        }

        return hash + moduleTypeHash;
    }

    @Override
    public final boolean equals(Object obj) {
        // Intrinsics.areEqual counts two nulls as equal, and the chain returns false at the first
        // field that differs.
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DBCar)) {
            return false;
        } else {
            DBCar other = (DBCar) obj;
            if (!Intrinsics.areEqual(this.id, other.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.carMaker, other.carMaker)) {
                return false;
            } else if (!Intrinsics.areEqual(this.model, other.model)) {
                return false;
            } else if (!Intrinsics.areEqual(this.yearMin, other.yearMin)) {
                return false;
            } else if (!Intrinsics.areEqual(this.yearMax, other.yearMax)) {
                return false;
            } else if (!Intrinsics.areEqual(this.engines, other.engines)) {
                return false;
            } else if (!Intrinsics.areEqual(this.makerGroup, other.makerGroup)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.moduleType, other.moduleType);
            }
        }
    }

    // Serializer constructor: the bits of seen0 tell which fields were read; model and yearMin are required.
    public DBCar(int seen0, Integer id, Integer carMaker, String model, String yearMin, String yearMax, String engines, String makerGroup, String moduleType) {
        // Mask 12 holds the bits for model (element 2) and yearMin (element 3). seen0 4 gives 4 &
        // 12 = 4, so the failure call runs and the constructor ends in a throw without assigning
        // any field.
        if (12 != (seen0 & 12)) {
            c0_2.j(seen0, 12, DBCarSerializer.descriptor);
            throw (RuntimeException) null;
        } else {
            // Each optional field keeps its argument only when bit 1 << index is set. For seen0 13
            // (1 + 4 + 8), id is kept and the other optional fields become null.
            if ((seen0 & 1) == 0) {
                this.id = null;
            } else {
                this.id = id;
            }

            if ((seen0 & 2) == 0) {
                this.carMaker = null;
            } else {
                this.carMaker = carMaker;
            }

            // Here model and yearMin are stored without a null check; only their presence bits are
            // tested.
            this.model = model;
            this.yearMin = yearMin;
            if ((seen0 & 16) == 0) {
                this.yearMax = null;
            } else {
                this.yearMax = yearMax;
            }

            if ((seen0 & 32) == 0) {
                this.engines = null;
            } else {
                this.engines = engines;
            }

            if ((seen0 & 64) == 0) {
                this.makerGroup = null;
            } else {
                this.makerGroup = makerGroup;
            }

            if ((seen0 & 128) == 0) {
                this.moduleType = null;
            } else {
                this.moduleType = moduleType;
            }

        }
    }
}
