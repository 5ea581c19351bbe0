/*
 * Holds one module record with ids, header strings, grouping fields and engine data, built either
 * directly or by DBModuleSerializer from a presence bitmask. The mask constructor requires header
 * and module to have been read, and turns each absent optional element into null, or into false
 * for isEngine. equals, hashCode and toString cover the first twelve fields only, so engines and
 * name never affect them. DBModuleCompanion hands out the serializer, which reads slot 12 of
 * childSerializers for the engines list.
 */
package serviceMode.model;

import kotlin.jvm.internal.Intrinsics;
import Y4.c0_2;
import Y4.p0_2;

import app.obd.TextHelper;
import util.StringUtils;

import java.util.List;

@U4.h
public final class DBModule {
    public static final DBModuleCompanion Companion = new DBModuleCompanion();

    /**
     * Serializer table indexed like the descriptor's fourteen elements; only slot 12, used for
     * engines when encoding and decoding, is filled, and the rest stay null.
     */
    public static final U4.a_2[] childSerializers = {null, null, null, null, null, null, null, null, null, null, null,
            null, new Y4.c_2(p0_2.a, 0), null};
    public final Integer id;
    public final Integer carId;
    public final Integer can;
    /**
     * Not final, yet part of equals and hashCode, so reassigning it changes both results.
     */
    public String header;
    public final String module;
    public final String makerGroup;
    public final String moduleGroup;
    public final String connectionType;
    public final String alternateHeader;
    public final String readHeader;
    /**
     * Can still be null when set through the direct constructor; the mask constructor defaults it
     * to false.
     */
    public final Boolean isEngine;
    public final String sdAlternate;
    /**
     * Raw list, left null by the direct constructor and outside equals, hashCode and toString.
     */
    public List engines;
    public String name;

    // seen holds one bit per element that was present in the input
    public DBModule(int seen, Integer id, Integer carId, Integer can, String header, String module, String makerGroup,
            String moduleGroup, String connectionType, String alternateHeader, String readHeader, Boolean isEngine,
            String sdAlternate, List engines, String name) {
        // 24 is bits 8 and 16, header and module, the two elements the descriptor marks as
        // required; a mask of 17 fails because bit 8 is clear, and c0_2.j then receives the mask,
        // the required bits and the descriptor.
        if (24 != (seen & 24)) {
            c0_2.j(seen, 24, DBModuleSerializer.descriptor);
            // If c0_2.j returns, throwing null raises a NullPointerException, so no partly built
            // object is returned.
            throw null;
        }
        if ((seen & 1) == 0) {
            this.id = null;
        } else {
            this.id = id;
        }
        if ((seen & 2) == 0) {
            this.carId = null;
        } else {
            this.carId = carId;
        }
        if ((seen & 4) == 0) {
            this.can = null;
        } else {
            this.can = can;
        }
        // Copied without a per-bit test because the check above already requires both bits.
        this.header = header;
        this.module = module;
        if ((seen & 32) == 0) {
            this.makerGroup = null;
        } else {
            this.makerGroup = makerGroup;
        }
        if ((seen & 64) == 0) {
            this.moduleGroup = null;
        } else {
            this.moduleGroup = moduleGroup;
        }
        if ((seen & 128) == 0) {
            this.connectionType = null;
        } else {
            this.connectionType = connectionType;
        }
        if ((seen & 256) == 0) {
            this.alternateHeader = null;
        } else {
            this.alternateHeader = alternateHeader;
        }
        if ((seen & 512) == 0) {
            this.readHeader = null;
        } else {
            this.readHeader = readHeader;
        }
        // A missing isEngine becomes false rather than null, which matches the serializer skipping
        // false on output.
        this.isEngine = (seen & 1024) == 0 ? Boolean.FALSE : isEngine;
        if ((seen & 2048) == 0) {
            this.sdAlternate = null;
        } else {
            this.sdAlternate = sdAlternate;
        }
        if ((seen & 4096) == 0) {
            this.engines = null;
        } else {
            this.engines = engines;
        }
        if ((seen & 8192) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
    }

    /**
     * Compares the twelve fields from id through sdAlternate with null-tolerant equality; two
     * modules that differ only in engines or name are equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DBModule)) {
            return false;
        }
        DBModule other = (DBModule) o;
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(carId, other.carId)) {
            return false;
        }
        if (!Intrinsics.areEqual(can, other.can)) {
            return false;
        }
        if (!Intrinsics.areEqual(header, other.header)) {
            return false;
        }
        if (!Intrinsics.areEqual(module, other.module)) {
            return false;
        }
        if (!Intrinsics.areEqual(makerGroup, other.makerGroup)) {
            return false;
        }
        if (!Intrinsics.areEqual(moduleGroup, other.moduleGroup)) {
            return false;
        }
        if (!Intrinsics.areEqual(connectionType, other.connectionType)) {
            return false;
        }
        if (!Intrinsics.areEqual(alternateHeader, other.alternateHeader)) {
            return false;
        }
        if (!Intrinsics.areEqual(readHeader, other.readHeader)) {
            return false;
        }
        if (!Intrinsics.areEqual(isEngine, other.isEngine)) {
            return false;
        }
        if (!Intrinsics.areEqual(sdAlternate, other.sdAlternate)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the same twelve fields as equals in 31-based order, with null counting as 0; for
     * example id=1 and carId=null give (1*31+0)*31 = 961 before can is added. header and module go
     * through StringUtils.addHash instead of inline arithmetic.
     */
    @Override
    public final int hashCode() {
        int result = (id == null ? 0 : id.hashCode()) * 31;
        result = (result + (carId == null ? 0 : carId.hashCode())) * 31;
        result = StringUtils.addHash(StringUtils.addHash((result + (can == null ? 0 : can.hashCode())) * 31, 31,
                header), 31, module);
        result = (result + (makerGroup == null ? 0 : makerGroup.hashCode())) * 31;
        result = (result + (moduleGroup == null ? 0 : moduleGroup.hashCode())) * 31;
        result = (result + (connectionType == null ? 0 : connectionType.hashCode())) * 31;
        result = (result + (alternateHeader == null ? 0 : alternateHeader.hashCode())) * 31;
        result = (result + (readHeader == null ? 0 : readHeader.hashCode())) * 31;
        result = (result + (isEngine == null ? 0 : isEngine.hashCode())) * 31;
        return result + (sdAlternate != null ? sdAlternate.hashCode() : 0);
    }

    /**
     * Lists the same twelve fields as equals; TextHelper.appendAndBuild receives the builder, the
     * sdAlternate value and the closing parenthesis.
     */
    @Override
    public final String toString() {
        return TextHelper.appendAndBuild(new StringBuilder("DBModule(id=").append(id).append(", carId=").append(carId)
                .append(", can=").append(can).append(", header=").append(header).append(", module=").append(module)
                .append(", makerGroup=").append(makerGroup).append(", moduleGroup=").append(moduleGroup)
                .append(", connectionType=").append(connectionType).append(", alternateHeader=")
                .append(alternateHeader).append(", readHeader=").append(readHeader).append(", isEngine=")
                .append(isEngine).append(", sdAlternate="), sdAlternate, ")");
    }

    /**
     * Rejects a null header or module. Every other field is stored as given, including a null
     * isEngine, and engines and name stay null.
     */
    public DBModule(Integer id, Integer carId, Integer can, String header, String module, String makerGroup,
            String moduleGroup, String connectionType, String alternateHeader, String readHeader, Boolean isEngine,
            String sdAlternate) {
        Intrinsics.checkNotNullParameter(header, "header");
        Intrinsics.checkNotNullParameter(module, "module");
        this.id = id;
        this.carId = carId;
        this.can = can;
        this.header = header;
        this.module = module;
        this.makerGroup = makerGroup;
        this.moduleGroup = moduleGroup;
        this.connectionType = connectionType;
        this.alternateHeader = alternateHeader;
        this.readHeader = readHeader;
        this.isEngine = isEngine;
        this.sdAlternate = sdAlternate;
    }
}
