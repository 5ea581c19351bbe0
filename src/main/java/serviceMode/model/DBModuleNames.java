/*
 * Stores a localized module name row: an optional numeric id plus code, lang, name, maker group,
 * connection type and module type. The mask constructor used by DBModuleNamesSerializer requires
 * all six non-id elements, while the direct constructor rejects only a null code or lang.
 * copyWithName builds a variant through the direct constructor. equals and hashCode cover all
 * seven final fields.
 */
package serviceMode.model;

import kotlin.jvm.internal.Intrinsics;
import Y4.c0_2;

import app.obd.TextHelper;
import util.StringUtils;

@U4.h
public final class DBModuleNames {
    public static final DBModuleNamesCompanion Companion = new DBModuleNamesCompanion();
    public final Integer id;
    public final String code;
    public final String lang;
    public final String name;
    public final String makerGroup;
    public final String connectionType;
    public final String module_type;

    // seen holds one bit per element that was present in the input
    public DBModuleNames(int seen, Integer id, String code, String lang, String name, String makerGroup,
            String connectionType, String module_type) {
        // 126 sets every bit from 2 through 64, which is every element except id; a mask of 127
        // passes, but 63, which lacks module_type, goes to c0_2.j and then throw null.
        if (126 != (seen & 126)) {
            c0_2.j(seen, 126, DBModuleNamesSerializer.descriptor);
            throw null;
        }
        if ((seen & 1) == 0) {
            this.id = null;
        } else {
            this.id = id;
        }
        // Assigned without per-bit tests since the required mask has already proved each of these
        // six was read.
        this.code = code;
        this.lang = lang;
        this.name = name;
        this.makerGroup = makerGroup;
        this.connectionType = connectionType;
        this.module_type = module_type;
    }

    // Copy of names with only the name replaced
    public static DBModuleNames copyWithName(DBModuleNames names, String name) {
        // A source whose code or lang is null is rejected here before any copy is built; all other
        // fields, including a null id, carry over unchanged.
        String code = names.code;
        Intrinsics.checkNotNullParameter(code, "code");
        String lang = names.lang;
        Intrinsics.checkNotNullParameter(lang, "lang");
        return new DBModuleNames(names.id, code, lang, name, names.makerGroup, names.connectionType,
                names.module_type);
    }

    /**
     * Compares all seven fields with null-tolerant equality, in declaration order.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DBModuleNames)) {
            return false;
        }
        DBModuleNames other = (DBModuleNames) o;
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(code, other.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(lang, other.lang)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(makerGroup, other.makerGroup)) {
            return false;
        }
        if (!Intrinsics.areEqual(connectionType, other.connectionType)) {
            return false;
        }
        if (!Intrinsics.areEqual(module_type, other.module_type)) {
            return false;
        }
        return true;
    }

    /**
     * Combines id, code and lang through StringUtils.addHash, then folds in name, makerGroup,
     * connectionType and module_type with multiplier 31, with null counting as 0.
     */
    @Override
    public final int hashCode() {
        int result = StringUtils.addHash(StringUtils.addHash((id == null ? 0 : id.hashCode()) * 31, 31, code), 31,
                lang);
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        result = (result + (makerGroup == null ? 0 : makerGroup.hashCode())) * 31;
        result = (result + (connectionType == null ? 0 : connectionType.hashCode())) * 31;
        return result + (module_type != null ? module_type.hashCode() : 0);
    }

    /**
     * Labels makerGroup and connectionType with the maker_group and connection_type spellings that
     * the serializer uses as element names.
     */
    @Override
    public final String toString() {
        return TextHelper.appendAndBuild(new StringBuilder("DBModuleNames(id=").append(id).append(", code=")
                .append(code).append(", lang=").append(lang).append(", name=").append(name).append(", maker_group=")
                .append(makerGroup).append(", connection_type=").append(connectionType).append(", module_type="),
                module_type, ")");
    }

    /**
     * Only code and lang are rejected when null; id, name and the other three may be null.
     */
    public DBModuleNames(Integer id, String code, String lang, String name, String makerGroup, String connectionType,
            String module_type) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(lang, "lang");
        this.id = id;
        this.code = code;
        this.lang = lang;
        this.name = name;
        this.makerGroup = makerGroup;
        this.connectionType = connectionType;
        this.module_type = module_type;
    }
}
