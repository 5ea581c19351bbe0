/*
 * Value object for one code entry, with driver and command required and every other property
 * optional. DBDPFCodeSerializer builds instances through the mask-taking constructor, which
 * replaces absent properties with defaults. The plain constructor takes the 19 properties directly
 * and leaves calculatedValue and name null. equals, hashCode and toString cover only those 19
 * properties, so assigning calculatedValue or name never changes equality or the hash.
 */
package serviceMode.model;

import Y4.c0_2;

import kotlin.jvm.internal.Intrinsics;
import util.StringUtils;

@U4.h
public final class DBDPFCode {
    /**
     * Static entry point whose serializer() returns DBDPFCodeSerializer.INSTANCE.
     */
    public static final DBDPFCodeCompanion Companion = new DBDPFCodeCompanion();
    /**
     * Mutable and left out of equals, hashCode and toString; only the mask-taking constructor
     * fills it (bit 524288, index 19), and the plain constructor leaves it null.
     */
    public String calculatedValue;
    public final String command;
    public final String confirmCommand;
    public final String connectionType;
    /**
     * Defaults to 1 when decoded without a value, and the serializer can skip writing it when it
     * is 1, so a value of 1 survives a round trip either way.
     */
    public final int bytePosition;
    public final int bytesLength;
    public final Double divider;
    public final String driver;
    public final String function;
    public final String header;
    public final Integer id;
    public final String makerGroup;
    public final String mask;
    public final String max;
    public final String min;
    public final Double multiplier;
    /**
     * Mutable like calculatedValue and likewise ignored by equals and hashCode; it is filled from
     * bit 1048576 (index 20) on decode.
     */
    public String name;
    public final Double offset;
    public final Integer reversedAnswer;
    public final String translationCode;
    public final String unit;

    /**
     * Decoding constructor: bit i of seen is 1 << i for descriptor index i, so index 20 (name) is
     * 1048576. An unset bit selects the default instead of the argument: null for object fields, 1
     * for bytePosition and bytesLength.
     */
    public DBDPFCode(int seen, Integer id, String driver, String command, int bytePosition, int bytesLength, String unit, String header, String translationCode, Double multiplier, Double divider, Double offset, String makerGroup, String mask, String min, String max, String function, String connectionType, String confirmCommand, Integer reversedAnswer, String calculatedValue, String name) {
        // Mask 6 is bits 2 and 4, for driver and command. With only driver read, seen is 2 and 2 &
        // 6 = 2, so this branch runs and ends in throw null without building an object; with both
        // read, seen is 6 and every optional property takes its default.
        if (6 != (seen & 6)) {
            c0_2.j(seen, 6, DBDPFCodeSerializer.descriptor);
            throw null;
        }
        // Bit 1 is index 0; id stays null when that bit is clear, even if the argument holds a
        // value.
        this.id = (seen & 1) == 0 ? null : id;
        this.driver = driver;
        this.command = command;
        if ((seen & 8) == 0) {
            // A missing element means 1 here, not the 0 that the serializer's local starts with.
            this.bytePosition = 1;
        } else {
            this.bytePosition = bytePosition;
        }
        if ((seen & 16) == 0) {
            this.bytesLength = 1;
        } else {
            this.bytesLength = bytesLength;
        }
        this.unit = (seen & 32) == 0 ? null : unit;
        this.header = (seen & 64) == 0 ? null : header;
        this.translationCode = (seen & 128) == 0 ? null : translationCode;
        this.multiplier = (seen & 256) == 0 ? null : multiplier;
        this.divider = (seen & 512) == 0 ? null : divider;
        this.offset = (seen & 1024) == 0 ? null : offset;
        this.makerGroup = (seen & 2048) == 0 ? null : makerGroup;
        this.mask = (seen & 4096) == 0 ? null : mask;
        this.min = (seen & 8192) == 0 ? null : min;
        this.max = (seen & 16384) == 0 ? null : max;
        this.function = (32768 & seen) == 0 ? null : function;
        this.connectionType = (65536 & seen) == 0 ? null : connectionType;
        this.confirmCommand = (131072 & seen) == 0 ? null : confirmCommand;
        this.reversedAnswer = (262144 & seen) == 0 ? null : reversedAnswer;
        this.calculatedValue = (524288 & seen) == 0 ? null : calculatedValue;
        this.name = (seen & 1048576) == 0 ? null : name;
    }

    /**
     * Direct constructor: Intrinsics.checkNotNullParameter rejects a null driver or command, and
     * every other argument is stored as given with no check.
     */
    public DBDPFCode(Integer id, String driver, String command, int bytePosition, int bytesLength, String unit, String header, String translationCode, Double multiplier, Double divider, Double offset, String makerGroup, String mask, String min, String max, String function, String connectionType, String confirmCommand, Integer reversedAnswer) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        Intrinsics.checkNotNullParameter(command, "command");
        this.id = id;
        this.driver = driver;
        this.command = command;
        this.bytePosition = bytePosition;
        this.bytesLength = bytesLength;
        this.unit = unit;
        this.header = header;
        this.translationCode = translationCode;
        this.multiplier = multiplier;
        this.divider = divider;
        this.offset = offset;
        this.makerGroup = makerGroup;
        this.mask = mask;
        this.min = min;
        this.max = max;
        this.function = function;
        this.connectionType = connectionType;
        this.confirmCommand = confirmCommand;
        this.reversedAnswer = reversedAnswer;
    }

    /**
     * Compares id, driver and command first, then the two ints, then the remaining nullable
     * properties through Intrinsics.areEqual, which treats two nulls as equal. The Doubles compare
     * through Double.equals, so NaN equals NaN and 0.0 differs from -0.0.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DBDPFCode)) {
            return false;
        }
        DBDPFCode other = (DBDPFCode) obj;
        Integer otherId = other.id;
        Integer id = this.id;
        if (!Intrinsics.areEqual(id, otherId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.driver, other.driver)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.command, other.command)) {
            return false;
        }
        return this.bytePosition == other.bytePosition && this.bytesLength == other.bytesLength && Intrinsics.areEqual(this.unit, other.unit) && Intrinsics.areEqual(this.header, other.header) && Intrinsics.areEqual(this.translationCode, other.translationCode) && Intrinsics.areEqual((Object) this.multiplier, (Object) other.multiplier) && Intrinsics.areEqual((Object) this.divider, (Object) other.divider) && Intrinsics.areEqual((Object) this.offset, (Object) other.offset) && Intrinsics.areEqual(this.makerGroup, other.makerGroup) && Intrinsics.areEqual(this.mask, other.mask) && Intrinsics.areEqual(this.min, other.min) && Intrinsics.areEqual(this.max, other.max) && Intrinsics.areEqual(this.function, other.function) && Intrinsics.areEqual(this.connectionType, other.connectionType) && Intrinsics.areEqual(this.confirmCommand, other.confirmCommand) && Intrinsics.areEqual(this.reversedAnswer, other.reversedAnswer);
    }

    /**
     * Folds the same 19 properties as equals, in the same order, with the multiply-by-31 pattern;
     * a null adds 0, and driver and command go in through StringUtils.addHash. A property added to
     * equals must be added here too, or equal objects can hash differently.
     */
    @Override
    public final int hashCode() {
        Integer id = this.id;
        int hash = (((StringUtils.addHash(StringUtils.addHash((id == null ? 0 : id.hashCode()) * 31, 31, this.driver), 31, this.command) + this.bytePosition) * 31) + this.bytesLength) * 31;
        int lastHash = 0;
        String unit = this.unit;
        int hash2 = (hash + (unit == null ? 0 : unit.hashCode())) * 31;
        String header = this.header;
        int hash3 = (hash2 + (header == null ? 0 : header.hashCode())) * 31;
        String translationCode = this.translationCode;
        int hash4 = (hash3 + (translationCode == null ? 0 : translationCode.hashCode())) * 31;
        Double multiplier = this.multiplier;
        int hash5 = (hash4 + (multiplier == null ? 0 : multiplier.hashCode())) * 31;
        Double divider = this.divider;
        int hash6 = (hash5 + (divider == null ? 0 : divider.hashCode())) * 31;
        Double offset = this.offset;
        int hash7 = (hash6 + (offset == null ? 0 : offset.hashCode())) * 31;
        String makerGroup = this.makerGroup;
        int hash8 = (hash7 + (makerGroup == null ? 0 : makerGroup.hashCode())) * 31;
        String mask = this.mask;
        int hash9 = (hash8 + (mask == null ? 0 : mask.hashCode())) * 31;
        String min = this.min;
        int hash10 = (hash9 + (min == null ? 0 : min.hashCode())) * 31;
        String max = this.max;
        int hash11 = (hash10 + (max == null ? 0 : max.hashCode())) * 31;
        String function = this.function;
        int hash12 = (hash11 + (function == null ? 0 : function.hashCode())) * 31;
        String connectionType = this.connectionType;
        int hash13 = (hash12 + (connectionType == null ? 0 : connectionType.hashCode())) * 31;
        String confirmCommand = this.confirmCommand;
        int hash14 = (hash13 + (confirmCommand == null ? 0 : confirmCommand.hashCode())) * 31;
        Integer reversedAnswer = this.reversedAnswer;
        // The last term is added without a trailing * 31, which closes the chain.
        if (reversedAnswer != null) {
            lastHash = reversedAnswer.hashCode();
        }
        return hash14 + lastHash;
    }

    /**
     * Lists the 19 constructor properties and leaves out calculatedValue and name.
     */
    @Override
    public final String toString() {
        return "DBDPFCode(id=" + this.id + ", driver=" + this.driver + ", command=" + this.command + ", bytePosition=" + this.bytePosition + ", bytesLength=" + this.bytesLength + ", unit=" + this.unit + ", header=" + this.header + ", translationCode=" + this.translationCode + ", multiplier=" + this.multiplier + ", divider=" + this.divider + ", offset=" + this.offset + ", makerGroup=" + this.makerGroup + ", mask=" + this.mask + ", min=" + this.min + ", max=" + this.max + ", function=" + this.function + ", connectionType=" + this.connectionType + ", confirmCommand=" + this.confirmCommand + ", reversedAnswer=" + this.reversedAnswer + ")";
    }
}
