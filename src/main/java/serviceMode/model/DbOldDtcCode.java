/*
 * Holds one trouble-code entry: the required code and lang strings plus six optional text fields,
 * all fixed once built. The direct constructor serves callers, and a mask-driven one serves
 * DbOldDtcCodeSerializer when decoding, keeping only fields whose bit is set. Equality, hashing
 * and the text form all walk the eight fields in the same order, code first and lang last, so two
 * instances match when every field matches, nulls included.
 */
package serviceMode.model;

import kotlin.jvm.internal.Intrinsics;
import Y4.c0_2;

@U4.h
public final class DbOldDtcCode {
    /**
     * Shared companion whose serializer() returns DbOldDtcCodeSerializer.INSTANCE.
     */
    public static final DbOldDtcCodeCompanion Companion = new DbOldDtcCodeCompanion();
    public final String code;
    /**
     * lang is required like code: both are checked non-null in the direct constructor and must
     * both be flagged present in the mask constructor.
     */
    public final String lang;
    public final String name;
    public final String causes;
    public final String notes;
    public final String whenDetected;
    public final String symptoms;
    public final String description;

    // Used by the serializer; seen is a bit mask of the decoded properties, code (bit 0) and lang (bit 7) are required
    public DbOldDtcCode(int seen, String code, String name, String causes, String notes, String whenDetected, String symptoms, String description, String lang) {
        // 0x81 is 129, bits 0 and 7, so both code and lang must have been decoded: seen 0x89
        // passes since 0x89 & 0x81 is 0x81, while seen 0x01 fails and goes to c0_2.j with the
        // mask, the expected 129 and the descriptor.
        if (129 != (seen & 0x81)) {
            c0_2.j(seen, 129, DbOldDtcCodeSerializer.descriptor);
            throw null;
        }
        this.code = code;
        // Each optional field takes its argument only when its bit is set; with bit 1 clear, name
        // ends up null even if a non-null string was passed.
        if ((seen & 2) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((seen & 4) == 0) {
            this.causes = null;
        } else {
            this.causes = causes;
        }
        if ((seen & 8) == 0) {
            this.notes = null;
        } else {
            this.notes = notes;
        }
        if ((seen & 0x10) == 0) {
            this.whenDetected = null;
        } else {
            this.whenDetected = whenDetected;
        }
        if ((seen & 0x20) == 0) {
            this.symptoms = null;
        } else {
            this.symptoms = symptoms;
        }
        if ((seen & 0x40) == 0) {
            this.description = null;
        } else {
            this.description = description;
        }
        // lang is stored without a bit test because the check at the top already required bit 7.
        this.lang = lang;
    }

    /**
     * Direct constructor. code and lang go through Intrinsics.checkNotNullParameter with their
     * names, and the six optional fields are stored as given, null included.
     */
    public DbOldDtcCode(String code, String name, String causes, String notes, String whenDetected, String symptoms, String description, String lang) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(lang, "lang");
        this.code = code;
        this.name = name;
        this.causes = causes;
        this.notes = notes;
        this.whenDetected = whenDetected;
        this.symptoms = symptoms;
        this.description = description;
        this.lang = lang;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DbOldDtcCode)) {
            return false;
        }
        DbOldDtcCode dboldDtcCode = (DbOldDtcCode) other;
        // Fields are compared in declaration order with Intrinsics.areEqual, which treats two
        // nulls as equal, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.code, dboldDtcCode.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, dboldDtcCode.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.causes, dboldDtcCode.causes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notes, dboldDtcCode.notes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.whenDetected, dboldDtcCode.whenDetected)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.symptoms, dboldDtcCode.symptoms)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, dboldDtcCode.description)) {
            return false;
        }
        return Intrinsics.areEqual(this.lang, dboldDtcCode.lang);
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier chain with null optional fields counting as 0; with all six null
        // the result is code.hashCode() * 31^7 + lang.hashCode(), wrapping on int overflow. code
        // and lang are dereferenced without a null guard.
        int afterCode = this.code.hashCode() * 31;
        String name = this.name;
        int afterName = (afterCode + (name != null ? name.hashCode() : 0)) * 31;
        String causes = this.causes;
        int afterCauses = (afterName + (causes != null ? causes.hashCode() : 0)) * 31;
        String notes = this.notes;
        int afterNotes = (afterCauses + (notes != null ? notes.hashCode() : 0)) * 31;
        String whenDetected = this.whenDetected;
        int afterWhenDetected = (afterNotes + (whenDetected != null ? whenDetected.hashCode() : 0)) * 31;
        String symptoms = this.symptoms;
        int afterSymptoms = (afterWhenDetected + (symptoms != null ? symptoms.hashCode() : 0)) * 31;
        String description = this.description;
        int afterDescription = (afterSymptoms + (description != null ? description.hashCode() : 0)) * 31;
        return this.lang.hashCode() + afterDescription;
    }

    @Override
    public final String toString() {
        // The label reads DBOldDTCCode, not the class name, and null fields print as the text null
        // through StringBuilder.append.
        StringBuilder stringBuilder = new StringBuilder("DBOldDTCCode(code=");
        stringBuilder.append(this.code);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", causes=");
        stringBuilder.append(this.causes);
        stringBuilder.append(", notes=");
        stringBuilder.append(this.notes);
        stringBuilder.append(", whenDetected=");
        stringBuilder.append(this.whenDetected);
        stringBuilder.append(", symptoms=");
        stringBuilder.append(this.symptoms);
        stringBuilder.append(", description=");
        stringBuilder.append(this.description);
        stringBuilder.append(", lang=");
        stringBuilder.append(this.lang);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
