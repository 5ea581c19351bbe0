/*
 * Models one fault code with its freeze-frame parameters, an optional nested freeze-frame DtcCode
 * and its human-readable texts. loadDescriptions is the main entry point. It maps the first raw
 * character to a system prefix, turns the request mode into a label and picks a Manufacturer or
 * Generic category. It then fills the texts from the old_dtc_names table for the current language,
 * falling back to a localized unknown-description string. equals, hashCode and toString cover all
 * twelve fields, and writeToParcel flattens them in a fixed order that the Parcelable creator has
 * to read back in the same order.
 */
package app.model;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import cardata.CarDao;
import app.ble.connect.CarDataRepository;
import serviceMode.model.DbOldDtcCode;
import belvafen.sdprog.SDPROGApplication;
import belvafen.sdprog.serviceMode.manager.AppDatabase;
import j0.e0_2;
import parcel.ParcelCreator;
import x2.l0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import belvafen.sdprog.R;

/**
 * Marked for the serialization plugin through U4.h, and also Parcelable, so the same object can
 * travel both as serialized data and inside Android bundles and intents.
 */
@U4.h
public final class DtcCode implements Parcelable {
    public static final DtcCodeCompanion Companion = new DtcCodeCompanion();
    /**
     * Rebuilds instances from a Parcel, so its reads must follow writeToParcel exactly: the
     * parameter count, each parameter, three strings, a 0/1 frame flag with an optional nested
     * frame, then seven strings.
     */
    public static final Parcelable.Creator<DtcCode> CREATOR = new ParcelCreator(1);
    /**
     * One slot per property in declaration order. Only slot 0, freezesParameters, needs a
     * serializer built from OBDParameterSerializer; the other eleven slots are null.
     */
    public static final U4.a_2[] childSerializers = {new Y4.c_2(OBDParameterSerializer.INSTANCE, 0), null, null, null,
            null, null, null, null, null, null, null, null};
    /**
     * Every element must be an OBDParameter, because writeToParcel casts each one. The
     * twelve-argument constructor rejects a null list, and hashCode relies on that.
     */
    public List freezesParameters;
    /**
     * Set by loadDescriptions from the first raw character. It keeps its previous value when that
     * character is not 0–9 or uppercase A–F.
     */
    public String code;
    public String mode;
    /**
     * Stored, Pending or Permanent for modes 03, 07 and 0A; any other mode leaves it unchanged.
     */
    public String modeDesc;
    /**
     * Optional nested code. It is parceled after a 0/1 presence flag and compared recursively in
     * equals and hashCode.
     */
    public DtcCode freezeFrame;
    /**
     * Either Manufacturer or Generic, assigned only when code is non-null after the prefix step.
     */
    public String category;
    public String name;
    public String possibleCauses;
    public String techNotes;
    public String possibleSymptoms;
    public String whenCodeDetected;
    public String description;

    /**
     * Starts with an empty mutable list and every text null. loadDescriptions also uses this
     * constructor for its temporary description holder.
     */
    public DtcCode() {
        this(new ArrayList(), null, null, null, null, null, null,
                null, null, null, null, null);
    }

    /**
     * Fills code, mode, modeDesc, category and the six texts from a raw code str and a mode str2,
     * in that order. An empty str throws from substring. A null str2 throws from hashCode after
     * mode has already been stored. The database query runs synchronously inside this call.
     */
    public final void loadDescriptions(Context context, String str, String str2) {
        Intrinsics.checkNotNullParameter(context, "context");
        String substring = str.substring(0, 1);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        // Switches on hashCode, then confirms with equals. A one-character string hashes to its
        // char value, so case 48 is "0" and case 65 is "A". Digits 0–3 give P0–P3, 4–7 give C0–C3,
        // 8–B give B0–B3 and C–F give U0–U3. Lowercase a–f hash to 97–102, match no case and leave
        // code as it was.
        switch (substring.hashCode()) {
            case 48:
                if (substring.equals("0")) {
                    // The chosen prefix and str are handed to e0_2.e, and its result becomes code.
                    this.code = e0_2.e(1, str, "substring(...)", "P0");
                    break;
                }
                break;
            case 49:
                if (substring.equals("1")) {
                    this.code = e0_2.e(1, str, "substring(...)", "P1");
                    break;
                }
                break;
            case 50:
                if (substring.equals("2")) {
                    this.code = e0_2.e(1, str, "substring(...)", "P2");
                    break;
                }
                break;
            case 51:
                if (substring.equals("3")) {
                    this.code = e0_2.e(1, str, "substring(...)", "P3");
                    break;
                }
                break;
            case 52:
                if (substring.equals("4")) {
                    this.code = e0_2.e(1, str, "substring(...)", "C0");
                    break;
                }
                break;
            case 53:
                if (substring.equals("5")) {
                    this.code = e0_2.e(1, str, "substring(...)", "C1");
                    break;
                }
                break;
            case 54:
                if (substring.equals("6")) {
                    this.code = e0_2.e(1, str, "substring(...)", "C2");
                    break;
                }
                break;
            case 55:
                if (substring.equals("7")) {
                    this.code = e0_2.e(1, str, "substring(...)", "C3");
                    break;
                }
                break;
            case 56:
                if (substring.equals("8")) {
                    this.code = e0_2.e(1, str, "substring(...)", "B0");
                    break;
                }
                break;
            case 57:
                if (substring.equals("9")) {
                    this.code = e0_2.e(1, str, "substring(...)", "B1");
                    break;
                }
                break;
            case 65:
                if (substring.equals("A")) {
                    this.code = e0_2.e(1, str, "substring(...)", "B2");
                    break;
                }
                break;
            case 66:
                if (substring.equals("B")) {
                    this.code = e0_2.e(1, str, "substring(...)", "B3");
                    break;
                }
                break;
            case 67:
                if (substring.equals("C")) {
                    this.code = e0_2.e(1, str, "substring(...)", "U0");
                    break;
                }
                break;
            case 68:
                if (substring.equals("D")) {
                    this.code = e0_2.e(1, str, "substring(...)", "U1");
                    break;
                }
                break;
            case 69:
                if (substring.equals("E")) {
                    this.code = e0_2.e(1, str, "substring(...)", "U2");
                    break;
                }
                break;
            case 70:
                if (substring.equals("F")) {
                    this.code = e0_2.e(1, str, "substring(...)", "U3");
                    break;
                }
                break;
        }
        this.mode = str2;
        // Case numbers are two-character hash codes, for example "03" is 48*31+51 = 1539 and "0A"
        // is 48*31+65 = 1553. An unmatched mode keeps an earlier label on a reused object.
        switch (str2.hashCode()) {
            case 1539:
                if (str2.equals("03")) {
                    this.modeDesc = "Stored";
                    break;
                }
                break;
            case 1543:
                if (str2.equals("07")) {
                    this.modeDesc = "Pending";
                    break;
                }
                break;
            case 1553:
                if (str2.equals("0A")) {
                    this.modeDesc = "Permanent";
                    break;
                }
                break;
        }
        String str4 = this.code;
        // A null code, for example a fresh object given an unrecognized first character, leaves
        // category unset.
        if (str4 != null) {
        Intrinsics.checkNotNull(str4);
        String str5 = "Manufacturer";
        // Codes starting P1, B1, B2, C1, C2, U1 or U2 are Manufacturer. Anything else, such as a
        // code starting P0 or U0, falls through to Generic.
        if (!StringsKt.startsWith(str4, "P1", false)) {
            String str6 = this.code;
            Intrinsics.checkNotNull(str6);
            if (!StringsKt.startsWith(str6, "B1", false)) {
                String str7 = this.code;
                Intrinsics.checkNotNull(str7);
                if (!StringsKt.startsWith(str7, "B2", false)) {
                    String str8 = this.code;
                    Intrinsics.checkNotNull(str8);
                    if (!StringsKt.startsWith(str8, "C1", false)) {
                        String str9 = this.code;
                        Intrinsics.checkNotNull(str9);
                        if (!StringsKt.startsWith(str9, "C2", false)) {
                            String str10 = this.code;
                            Intrinsics.checkNotNull(str10);
                            if (!StringsKt.startsWith(str10, "U1", false)) {
                                String str11 = this.code;
                                Intrinsics.checkNotNull(str11);
                                if (!StringsKt.startsWith(str11, "U2", false)) {
                                    str5 = "Generic";
                                }
                            }
                        }
                    }
                }
            }
        }
        this.category = str5;
        }
        // The lookup key is code as it stands after the prefix step, which can be null or a value
        // left from an earlier call.
        String str12 = this.code;
        // Bosnian and Serbian share the Croatian descriptions
        String language = "en";
        // The locale is consulted only when an application instance exists. Without one, the
        // lookup below is skipped anyway.
        if (SDPROGApplication.instance != null) {
            String localeLanguage;
            if (kotlin.collections.CollectionsKt.listOf(new String[]{"bs", "sr"}).contains(Locale.getDefault().getLanguage())) {
                localeLanguage = "hr";
            } else {
                localeLanguage = Locale.getDefault().getLanguage();
            }
            if (localeLanguage != null) {
                language = localeLanguage;
            }
        }
        DtcCode descriptions = null;
        if (str12 != null) {
            SDPROGApplication application = SDPROGApplication.instance;
            DbOldDtcCode oldDtcCode = null;
            // With no application instance no query runs, so oldDtcCode stays null and the
            // fallback texts are used.
            if (application != null) {
                CarDataRepository dbRepository = application.serviceDatabase;
                // serviceDatabase must be assigned before this method runs; otherwise an
                // uninitialized-property exception is thrown instead of the fallback.
                if (dbRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbRepository");
                    throw null;
                }
                CarDao dao = dbRepository.getDatabase().getDao();
                // Two placeholders: index 1 binds the code and index 2 binds the language, so only
                // rows for the exact language match.
                y0.k_2 query = y0.k_2.c("SELECT * FROM old_dtc_names WHERE code = ? AND lang = ?", 2);
                query.p(str12, 1);
                query.p(language, 2);
                AppDatabase database = (AppDatabase) dao.database;
                database.a();
                Cursor cursor = F4.h.B(database, query);
                try {
                    // Column positions come from the column names through l0_2.c0, and are
                    // resolved once before any row is read.
                    int codeIndex = l0_2.c0(cursor, "code");
                    int nameIndex = l0_2.c0(cursor, "name");
                    int causesIndex = l0_2.c0(cursor, "causes");
                    int notesIndex = l0_2.c0(cursor, "notes");
                    int whenDetectedIndex = l0_2.c0(cursor, "when_detected");
                    int symptomsIndex = l0_2.c0(cursor, "symptoms");
                    int descriptionIndex = l0_2.c0(cursor, "description");
                    int langIndex = l0_2.c0(cursor, "lang");
                    // Only the first matching row is used. code and lang are read without null
                    // checks, while the six text columns map SQL NULL to a Java null.
                    if (cursor.moveToFirst()) {
                        String rowCode = cursor.getString(codeIndex);
                        String rowName = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String rowCauses = cursor.isNull(causesIndex) ? null : cursor.getString(causesIndex);
                        String rowNotes = cursor.isNull(notesIndex) ? null : cursor.getString(notesIndex);
                        String rowWhenDetected = cursor.isNull(whenDetectedIndex) ? null : cursor.getString(whenDetectedIndex);
                        String rowSymptoms = cursor.isNull(symptomsIndex) ? null : cursor.getString(symptomsIndex);
                        String rowDescription = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        String rowLang = cursor.getString(langIndex);
                        oldDtcCode = new DbOldDtcCode(rowCode, rowName, rowCauses, rowNotes, rowWhenDetected, rowSymptoms,
                                rowDescription, rowLang);
                    }
                } finally {
                    // The finally block closes the cursor and calls query.d() even if reading a
                    // row throws.
                    cursor.close();
                    query.d();
                }
            }
            // A found row's texts are copied as they are, nulls included. Only a missing row gets
            // the empty-string fallback below.
            if (oldDtcCode != null) {
                descriptions = new DtcCode();
                descriptions.code = str12;
                descriptions.name = oldDtcCode.name;
                descriptions.possibleCauses = oldDtcCode.causes;
                descriptions.techNotes = oldDtcCode.notes;
                descriptions.whenCodeDetected = oldDtcCode.whenDetected;
                descriptions.possibleSymptoms = oldDtcCode.symptoms;
                descriptions.description = oldDtcCode.description;
            }
        }
        // Covers three cases: no row for this code and language, no application instance, or a
        // null code. name then comes from the dtc_unknown_description resource and the five detail
        // texts become empty strings.
        if (descriptions == null) {
            descriptions = new DtcCode();
            descriptions.name = context.getString(R.string.dtc_unknown_description);
            descriptions.possibleCauses = "";
            descriptions.techNotes = "";
            descriptions.whenCodeDetected = "";
            descriptions.possibleSymptoms = "";
            descriptions.description = "";
        }
        // Only the texts are taken from the holder. Its code is ignored, so this.code keeps the
        // value set by the prefix switch.
        this.name = descriptions.name;
        this.possibleCauses = descriptions.possibleCauses;
        this.techNotes = descriptions.techNotes;
        this.whenCodeDetected = descriptions.whenCodeDetected;
        this.possibleSymptoms = descriptions.possibleSymptoms;
        this.description = descriptions.description;
    }

    /**
     * True when e5.d_2.a returns false for at least one of the five detail texts. name is not
     * considered.
     */
    public final boolean hasDetails() {
        return !e5.d_2.a(this.possibleCauses) || !e5.d_2.a(this.techNotes) || !e5.d_2.a(this.possibleSymptoms) || !e5.d_2.a(this.whenCodeDetected) || !e5.d_2.a(this.description);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DtcCode)) {
            return false;
        }
        DtcCode dtcCode = (DtcCode) obj;
        List list = dtcCode.freezesParameters;
        if (!Intrinsics.areEqual(this.freezesParameters, list) || !Intrinsics.areEqual(this.code, dtcCode.code) || !Intrinsics.areEqual(this.mode, dtcCode.mode) || !Intrinsics.areEqual(this.modeDesc, dtcCode.modeDesc) || !Intrinsics.areEqual(this.freezeFrame, dtcCode.freezeFrame) || !Intrinsics.areEqual(this.category, dtcCode.category) || !Intrinsics.areEqual(this.name, dtcCode.name) || !Intrinsics.areEqual(this.possibleCauses, dtcCode.possibleCauses) || !Intrinsics.areEqual(this.techNotes, dtcCode.techNotes) || !Intrinsics.areEqual(this.possibleSymptoms, dtcCode.possibleSymptoms) || !Intrinsics.areEqual(this.whenCodeDetected, dtcCode.whenCodeDetected) || !Intrinsics.areEqual(this.description, dtcCode.description)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.freezesParameters.hashCode() * 31;
        String str = this.code;
        int i = 0;
        int iHashCode = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.mode;
        int iHashCode2 = (iHashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.modeDesc;
        int iHashCode3 = (iHashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        DtcCode dtcCode = this.freezeFrame;
        int iHashCode4 = (iHashCode3 + (dtcCode == null ? 0 : dtcCode.hashCode())) * 31;
        String str4 = this.category;
        int iHashCode5 = (iHashCode4 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.name;
        int iHashCode6 = (iHashCode5 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.possibleCauses;
        int iHashCode7 = (iHashCode6 + (str6 == null ? 0 : str6.hashCode())) * 31;
        String str7 = this.techNotes;
        int iHashCode8 = (iHashCode7 + (str7 == null ? 0 : str7.hashCode())) * 31;
        String str8 = this.possibleSymptoms;
        int iHashCode9 = (iHashCode8 + (str8 == null ? 0 : str8.hashCode())) * 31;
        String str9 = this.whenCodeDetected;
        int iHashCode10 = (iHashCode9 + (str9 == null ? 0 : str9.hashCode())) * 31;
        String str10 = this.description;
        if (str10 != null) {
            i = str10.hashCode();
        }
        return iHashCode10 + i;
    }

    @Override
    public final String toString() {
        List list = this.freezesParameters;
        String str = this.code;
        String str2 = this.mode;
        String str3 = this.modeDesc;
        DtcCode dtcCode = this.freezeFrame;
        String str4 = this.category;
        String str5 = this.name;
        String str6 = this.possibleCauses;
        String str7 = this.techNotes;
        String str8 = this.possibleSymptoms;
        String str9 = this.whenCodeDetected;
        String str10 = this.description;
        return "DTCCode(freezesParameters=" + list + ", code=" + str + ", mode=" + str2 + ", modeDesc=" + str3
                + ", freezeFrame=" + dtcCode + ", category=" + str4 + ", name=" + str5 + ", possibleCauses=" + str6
                + ", techNotes=" + str7 + ", possibleSymptoms=" + str8 + ", whenCodeDetected=" + str9
                + ", description=" + str10 + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        List list = this.freezesParameters;
        parcel.writeInt(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((OBDParameter) it.next()).writeToParcel(parcel, i);
        }
        parcel.writeString(this.code);
        parcel.writeString(this.mode);
        parcel.writeString(this.modeDesc);
        DtcCode dtcCode = this.freezeFrame;
        // A flag of 0 means no nested frame follows; a flag of 1 is followed by the frame's full
        // layout.
        if (dtcCode == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            dtcCode.writeToParcel(parcel, i);
        }
        parcel.writeString(this.category);
        parcel.writeString(this.name);
        parcel.writeString(this.possibleCauses);
        parcel.writeString(this.techNotes);
        parcel.writeString(this.possibleSymptoms);
        parcel.writeString(this.whenCodeDetected);
        parcel.writeString(this.description);
    }

    /**
     * Rejects a null parameter list. Every other value may be null and is stored as given, and the
     * list reference is kept rather than copied.
     */
    public DtcCode(List freezesParameters, String code, String mode, String modeDesc, DtcCode freezeFrame, String category, String name, String possibleCauses, String techNotes, String possibleSymptoms, String whenCodeDetected, String description) {
        Intrinsics.checkNotNullParameter(freezesParameters, "freezesParameters");
        this.freezesParameters = freezesParameters;
        this.code = code;
        this.mode = mode;
        this.modeDesc = modeDesc;
        this.freezeFrame = freezeFrame;
        this.category = category;
        this.name = name;
        this.possibleCauses = possibleCauses;
        this.techNotes = techNotes;
        this.possibleSymptoms = possibleSymptoms;
        this.whenCodeDetected = whenCodeDetected;
        this.description = description;
    }

    /**
     * Assigns nothing, so every field, freezesParameters included, stays null and i is ignored.
     */
    public DtcCode(int i) {}
}
