/*
 * Reads a car service database: car makers, the modules of one module group, the DPF code rows for
 * one driver, and localized names for codes from dpf_code_names, dtc_names, status_names and
 * type_names. Every query method gets the database through getDatabase, which reads it from
 * databaseLazy, and closes its cursor in a finally block. Only the name lookups pass their text
 * through cryptoManager.decrypt; the other reads return column values as stored. The list name
 * lookups lowercase the language, filter by code list and optional maker group, connection type
 * and module type, and keep the row order. reset is the only method that closes the database, and
 * only when the holder has already produced one.
 */
package app.ble.connect;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.database.Cursor;

import belvafen.sdprog.serviceMode.manager.AppDatabase;
import serviceMode.model.DBCarMaker;
import serviceMode.model.DBDPFCode;
import serviceMode.model.DBModule;
import serviceMode.model.DBModuleNames;
import belvafen.sdprog.ui.DialogCallback;
import cardata.CarDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import x2.l0_2;

/**
 * Keeps no rows between calls: every method queries through getDatabase when it is called, so
 * nothing read earlier is held in this object.
 */
public final class CarDataRepository {
    /**
     * getDatabase reads the database through getValue, and reset checks isInitialized first, so
     * reset never requests a database that no query has asked for.
     */
    public final m4.l_2 databaseLazy;
    /**
     * Only getCodeName, getDtcNames, getStatusNames and getTypeNames send text through its decrypt
     * call; makers, modules and DPF codes are returned as read.
     */
    public final EncryptedAddressDecryptor cryptoManager;

    /**
     * Both arguments are checked for null before any field is set, so a null argument throws with
     * that argument's name and leaves no half-built repository.
     */
    public CarDataRepository(Context context, EncryptedAddressDecryptor cryptoManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cryptoManager, "cryptoManager");
        this.cryptoManager = cryptoManager;
        // The context reaches the database holder only through this callback; the constructor
        // itself runs no query.
        DialogCallback callback = new DialogCallback(12, context);
        this.databaseLazy = new m4.l_2(callback);
    }

    // Bit 8 of mask means connectionType was left out; moduleType always falls back to null.
    public static ArrayList getDtcNamesWithDefaults(CarDataRepository repository, List codes, String lang,
            String makerGroup, String connectionType, int mask) {
        // Only the 8 bit of mask is tested. For example, mask 9 gives 9 & 8 = 8, so connectionType
        // becomes null, while mask 1 gives 0 and the value is kept. With makerGroup set and both
        // filters null, getDtcNames takes its shorter maker-group query. A kept non-null
        // connectionType leads to the longer query, where module_type must then be NULL.
        return repository.getDtcNames(codes, lang, makerGroup, (mask & 8) != 0 ? null : connectionType, null);
    }

    /**
     * Applies the same mask rule as the DTC helper and sends the call to getStatusNames over
     * status_names; bits of mask other than 8 have no effect.
     */
    public static ArrayList getStatusNamesWithDefaults(CarDataRepository repository, List codes, String lang,
            String makerGroup, String connectionType, int mask) {
        return repository.getStatusNames(codes, lang, makerGroup, (mask & 8) != 0 ? null : connectionType, null);
    }

    /**
     * Same mask handling, sent to getTypeNames over type_names; moduleType is again fixed to null,
     * so a kept connectionType also requires module_type IS NULL.
     */
    public static ArrayList getTypeNamesWithDefaults(CarDataRepository repository, List codes, String lang,
            String makerGroup, String connectionType, int mask) {
        return repository.getTypeNames(codes, lang, makerGroup, (mask & 8) != 0 ? null : connectionType, null);
    }

    /**
     * Every query method starts here, so the first call is the point at which databaseLazy must
     * produce a database; the cast requires that value to be an AppDatabase.
     */
    public final AppDatabase getDatabase() {
        return (AppDatabase) this.databaseLazy.getValue();
    }

    // Closes an open database, so the next query opens the file that is there now (after an import).
    public final void reset() {
        // Because of the isInitialized guard, reset does not call getDatabase, and so does not go
        // through getValue, when no query has run yet.
        if (this.databaseLazy.isInitialized()) {
            this.getDatabase().close();
        }
    }

    // Every car maker; the mode screens take an empty list as "no service database yet".
    public final ArrayList getAll() {
        // Same call as getCarMakers, with the same ordering and the same nullable fields.
        return getCarMakers();
    }

    /**
     * Reads all rows of car_makers into DBCarMaker objects. SQLite sorts NULL before any value in
     * ascending order, so makers with no position come first, and ties on position are ordered by
     * name. For example, positions 2, null and 1 come back in the order null, 1, 2.
     */
    public final ArrayList getCarMakers() {
        CarDao dao = this.getDatabase().getDao();
        dao.getClass();
        // The SQL has no placeholders, which is why the argument count given with it is 0.
        y0.k_2 query = y0.k_2.c("SELECT * FROM car_makers ORDER BY position, name", 0);
        AppDatabase database = (AppDatabase) dao.database;
        database.a();
        Cursor cursor = F4.h.B(database, query);

        ArrayList result;
        try {
            int columnId = l0_2.c0(cursor, "id");
            int columnName = l0_2.c0(cursor, "name");
            int columnMakerGroup = l0_2.c0(cursor, "maker_group");
            int columnPosition = l0_2.c0(cursor, "position");
            // The list is sized from the row count; an empty table gives an empty list, not null.
            result = new ArrayList<DBCarMaker>(cursor.getCount());

            while (cursor.moveToNext()) {
                Integer id;
                // id, maker_group and position are checked for NULL so that a missing value stays
                // null in the boxed field; name is read without that check.
                if (cursor.isNull(columnId)) {
                    id = null;
                } else {
                    id = cursor.getInt(columnId);
                }

                String name = cursor.getString(columnName);
                String makerGroup;
                if (cursor.isNull(columnMakerGroup)) {
                    makerGroup = null;
                } else {
                    makerGroup = cursor.getString(columnMakerGroup);
                }

                Integer position;
                if (cursor.isNull(columnPosition)) {
                    position = null;
                } else {
                    position = cursor.getInt(columnPosition);
                }

                result.add(new DBCarMaker(id, name, makerGroup, position));
            }
        } finally {
            // This sits in finally so that the cursor is closed even when reading a row throws,
            // before the exception leaves the method.
            cursor.close();
            query.d();
        }

        return result;
    }

    /**
     * Returns the modules whose module_group equals the argument exactly, in ascending order of
     * the can column. A null argument fails the Kotlin check before any query runs, and an unknown
     * group gives an empty list.
     */
    public final ArrayList getModulesByGroup(String moduleGroup) {
        Intrinsics.checkNotNullParameter(moduleGroup, "moduleGroup");

        CarDao dao = this.getDatabase().getDao();
        dao.getClass();
        // There is one placeholder, for module_group. In SQLite, = never matches NULL, so no
        // argument can return rows whose module_group is NULL.
        y0.k_2 query = y0.k_2.c("SELECT * FROM modules WHERE module_group = ? ORDER BY can ASC", 1);
        query.p(moduleGroup, 1);
        AppDatabase database = (AppDatabase) dao.database;
        database.a();
        Cursor cursor = F4.h.B(database, query);

        try {
            int columnId = l0_2.c0(cursor, "id");
            int columnCarId = l0_2.c0(cursor, "car_id");
            int columnCan = l0_2.c0(cursor, "can");
            int columnHeader = l0_2.c0(cursor, "header");
            int columnModule = l0_2.c0(cursor, "module");
            int columnMakerGroup = l0_2.c0(cursor, "maker_group");
            int columnModuleGroup = l0_2.c0(cursor, "module_group");
            int columnConnectionType = l0_2.c0(cursor, "connection_type");
            int columnAlternateHeader = l0_2.c0(cursor, "alternate_header");
            int columnReadHeader = l0_2.c0(cursor, "read_header");
            int columnIsEngine = l0_2.c0(cursor, "is_engine");
            int columnSdAlternate = l0_2.c0(cursor, "sd_alternate");

            ArrayList result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                // Nullable integer columns are boxed so NULL survives. header and module are read
                // with no NULL check, unlike the other text columns.
                Integer id = cursor.isNull(columnId) ? null : cursor.getInt(columnId);
                Integer carId = cursor.isNull(columnCarId) ? null : cursor.getInt(columnCarId);
                Integer can = cursor.isNull(columnCan) ? null : cursor.getInt(columnCan);

                String header = cursor.getString(columnHeader);
                String module = cursor.getString(columnModule);

                String makerGroup = cursor.isNull(columnMakerGroup) ? null : cursor.getString(columnMakerGroup);
                String rowModuleGroup = cursor.isNull(columnModuleGroup) ? null : cursor.getString(columnModuleGroup);
                String connectionType = cursor.isNull(columnConnectionType) ? null : cursor.getString(columnConnectionType);
                String alternateHeader = cursor.isNull(columnAlternateHeader) ? null : cursor.getString(columnAlternateHeader);
                String readHeader = cursor.isNull(columnReadHeader) ? null : cursor.getString(columnReadHeader);

                // is_engine is stored as an integer: a non-zero value such as 2 becomes true, 0
                // becomes false, and NULL stays null, so callers get three states.
                Boolean isEngine = null;
                if (!cursor.isNull(columnIsEngine)) {
                    isEngine = cursor.getInt(columnIsEngine) != 0;
                }

                String sdAlternate = cursor.isNull(columnSdAlternate) ? null : cursor.getString(columnSdAlternate);

                result.add(new DBModule(
                        id,
                        carId,
                        can,
                        header,
                        module,
                        makerGroup,
                        rowModuleGroup,
                        connectionType,
                        alternateHeader,
                        readHeader,
                        isEngine,
                        sdAlternate
                ));
            }

            // The return happens inside try, but finally still runs, so the cursor is closed after
            // the list is complete.
            return result;

        } finally {
            cursor.close();
            query.d();
        }

    }

    /**
     * Returns every dpf_codes row whose driver equals the argument. There is no ORDER BY, so row
     * order is whatever SQLite yields. No multiplier, divider, offset or mask is applied here;
     * each goes into DBDPFCode as stored.
     */
    public final ArrayList getDpfCodesByDriver(String driver) {
        Intrinsics.checkNotNullParameter(driver, "driver");

        CarDao dao = this.getDatabase().getDao();
        dao.getClass();
        y0.k_2 query = y0.k_2.c("SELECT * FROM dpf_codes WHERE driver = ?", 1);
        query.p(driver, 1);
        AppDatabase database = (AppDatabase) dao.database;
        database.a();
        Cursor cursor = F4.h.B(database, query);

        try {
            int columnId = l0_2.c0(cursor, "id");
            int columnDriver = l0_2.c0(cursor, "driver");
            int columnCommand = l0_2.c0(cursor, "command");
            int columnBytePosition = l0_2.c0(cursor, "byte_position");
            // This string must match the table's own spelling, bytes_lenght, exactly.
            int columnBytesLength = l0_2.c0(cursor, "bytes_lenght");
            int columnUnit = l0_2.c0(cursor, "unit");
            int columnHeader = l0_2.c0(cursor, "header");
            int columnTranslationCode = l0_2.c0(cursor, "translation_code");
            int columnMultiplier = l0_2.c0(cursor, "multiplier");
            int columnDivider = l0_2.c0(cursor, "divider");
            int columnOffset = l0_2.c0(cursor, "offset");
            int columnMakerGroup = l0_2.c0(cursor, "maker_group");
            int columnMask = l0_2.c0(cursor, "mask");
            int columnMin = l0_2.c0(cursor, "min");
            int columnMax = l0_2.c0(cursor, "max");
            int columnFunction = l0_2.c0(cursor, "function");
            int columnConnectionType = l0_2.c0(cursor, "connection_type");
            int columnConfirmCommand = l0_2.c0(cursor, "confirm_command");
            int columnReversedAnswer = l0_2.c0(cursor, "reversed_answer");
            ArrayList result = new ArrayList<DBDPFCode>(cursor.getCount());

            while (cursor.moveToNext()) {
                Integer id;
                if (cursor.isNull(columnId)) {
                    id = null;
                } else {
                    id = cursor.getInt(columnId);
                }

                String driverName = cursor.getString(columnDriver);
                String command = cursor.getString(columnCommand);
                // byte_position and bytes_lenght are read into primitive ints with no NULL check.
                // Every other numeric column here goes into a boxed type that keeps NULL as null.
                int bytePosition = cursor.getInt(columnBytePosition);
                int bytesLength = cursor.getInt(columnBytesLength);
                String unit;
                if (cursor.isNull(columnUnit)) {
                    unit = null;
                } else {
                    unit = cursor.getString(columnUnit);
                }

                String header;
                if (cursor.isNull(columnHeader)) {
                    header = null;
                } else {
                    header = cursor.getString(columnHeader);
                }

                String translationCode;
                if (cursor.isNull(columnTranslationCode)) {
                    translationCode = null;
                } else {
                    translationCode = cursor.getString(columnTranslationCode);
                }

                // multiplier, divider and offset are read as doubles, so a fractional factor such
                // as 0.1 is kept; a NULL stays null rather than being read as a number.
                Double multiplier;
                if (cursor.isNull(columnMultiplier)) {
                    multiplier = null;
                } else {
                    multiplier = cursor.getDouble(columnMultiplier);
                }

                Double divider;
                if (cursor.isNull(columnDivider)) {
                    divider = null;
                } else {
                    divider = cursor.getDouble(columnDivider);
                }

                Double offset;
                if (cursor.isNull(columnOffset)) {
                    offset = null;
                } else {
                    offset = cursor.getDouble(columnOffset);
                }

                String makerGroup;
                if (cursor.isNull(columnMakerGroup)) {
                    makerGroup = null;
                } else {
                    makerGroup = cursor.getString(columnMakerGroup);
                }

                // mask, min and max are kept as text; no parsing is done here.
                String mask;
                if (cursor.isNull(columnMask)) {
                    mask = null;
                } else {
                    mask = cursor.getString(columnMask);
                }

                String min;
                if (cursor.isNull(columnMin)) {
                    min = null;
                } else {
                    min = cursor.getString(columnMin);
                }

                String max;
                if (cursor.isNull(columnMax)) {
                    max = null;
                } else {
                    max = cursor.getString(columnMax);
                }

                String function;
                if (cursor.isNull(columnFunction)) {
                    function = null;
                } else {
                    function = cursor.getString(columnFunction);
                }

                String connectionType;
                if (cursor.isNull(columnConnectionType)) {
                    connectionType = null;
                } else {
                    connectionType = cursor.getString(columnConnectionType);
                }

                String confirmCommand;
                if (cursor.isNull(columnConfirmCommand)) {
                    confirmCommand = null;
                } else {
                    confirmCommand = cursor.getString(columnConfirmCommand);
                }

                // reversed_answer goes on as a boxed Integer with its stored value, not as a
                // Boolean.
                Integer reversedAnswer;
                if (cursor.isNull(columnReversedAnswer)) {
                    reversedAnswer = null;
                } else {
                    reversedAnswer = cursor.getInt(columnReversedAnswer);
                }

                // The constructor arguments follow the order of the column reads above; the
                // positional signature offers no other check on that order.
                result.add(new DBDPFCode(id, driverName, command, bytePosition, bytesLength, unit, header, translationCode, multiplier, divider, offset, makerGroup, mask, min, max, function, connectionType, confirmCommand, reversedAnswer));
            }

            return result;
        } finally {
            cursor.close();
            query.d();
        }

    }

    /**
     * Looks up one name in dpf_code_names by exact code and lang. Unlike the list lookups, lang is
     * used as given and not lowercased, so "EN" and "en" can select different rows. When several
     * rows match, only the first is used.
     */
    public final String getCodeName(String code, String lang) {
        CarDao dao = this.getDatabase().getDao();
        dao.getClass();
        y0.k_2 query = y0.k_2.c("SELECT name FROM dpf_code_names WHERE code = ? AND lang = ?", 2);
        query.p(code, 1);
        query.p(lang, 2);
        AppDatabase database = (AppDatabase) dao.database;
        database.a();
        Cursor cursor = F4.h.B(database, query);
        String name;

        try {
            // moveToFirst is false for an empty result, so a missing row and a NULL name both lead
            // to the null branch.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                name = cursor.getString(0);
            } else {
                name = null;
            }
        } finally {
            cursor.close();
            query.d();
        }

        // decrypt runs after the cursor is closed, and it receives null whenever no usable name
        // was found.
        return this.cryptoManager.decrypt(name);

    }

    /**
     * Picks one of three queries on dtc_names. Without makerGroup, it filters only by code list
     * and lang and ignores both type filters. With makerGroup and no type filter, it adds
     * maker_group. With makerGroup and any type filter, it also compares connection_type and
     * module_type using IS. Every path ends by replacing each name with its decrypt result.
     */
    public final ArrayList getDtcNames(List codes, String lang, String makerGroup, String connectionType, String moduleType) {
        EncryptedAddressDecryptor decryptor = this.cryptoManager;
        if (makerGroup != null) {
            CarDao dao = this.getDatabase().getDao();
            // Locale.ROOT makes lowercasing independent of the device locale, so "IT" always
            // becomes "it" and never takes a Turkish dotless i; the lang column therefore has to
            // hold lowercase codes to match.
            String langLower = lang.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(langLower, "toLowerCase(...)");
            dao.getClass();
            AppDatabase database = (AppDatabase) dao.database;
            ArrayList result;
            // The shorter SQL is used only when both filters are null. If just one is set, the
            // other still enters the longer SQL as IS NULL, which excludes rows where that column
            // has a value.
            if (connectionType == null && moduleType == null) {
                StringBuilder builder = u.e_2.b("SELECT * FROM dtc_names  WHERE code in (");
                int size = codes.size();
                a.a_2.g(size, builder);
                builder.append(") AND lang = ");
                builder.append("?");
                builder.append(" AND maker_group =");
                builder.append("?");
                String sql = builder.toString();
                // The argument count is size + 2. For three codes, positions 1 to 3 take the
                // codes, 4 takes the lowercased lang and 5 takes makerGroup.
                y0.k_2 query = y0.k_2.c(sql, size + 2);
                int index = 1;
                // The cast to List<String> is unchecked, so a non-String element throws
                // ClassCastException here, before the query runs.
                for (String code : (List<String>) codes) {
                    query.p(code, index);
                    index++;
                }

                query.p(langLower, size + 1);
                query.p(makerGroup, size + 2);
                database.a();
                Cursor cursor = F4.h.B(database, query);
                try {
                    int columnId = l0_2.c0(cursor, "id");
                    int columnCode = l0_2.c0(cursor, "code");
                    int columnLang = l0_2.c0(cursor, "lang");
                    int columnName = l0_2.c0(cursor, "name");
                    int columnMakerGroup = l0_2.c0(cursor, "maker_group");
                    int columnConnectionType = l0_2.c0(cursor, "connection_type");
                    int columnModuleType = l0_2.c0(cursor, "module_type");
                    // The row reads are the same in all three branches: code and lang are read
                    // directly, and name, maker_group, connection_type and module_type keep NULL
                    // as null.
                    result = new ArrayList<DBModuleNames>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Integer id = cursor.isNull(columnId) ? null : cursor.getInt(columnId);
                        String code = cursor.getString(columnCode);
                        String rowLang = cursor.getString(columnLang);
                        String name = cursor.isNull(columnName) ? null : cursor.getString(columnName);
                        String rowMakerGroup = cursor.isNull(columnMakerGroup) ? null : cursor.getString(columnMakerGroup);
                        String rowConnectionType = cursor.isNull(columnConnectionType) ? null : cursor.getString(columnConnectionType);
                        String rowModuleType = cursor.isNull(columnModuleType) ? null : cursor.getString(columnModuleType);
                        result.add(new DBModuleNames(id, code, rowLang, name, rowMakerGroup, rowConnectionType, rowModuleType));
                    }
                } finally {
                    cursor.close();
                    query.d();
                }
            } else {
                StringBuilder builder = u.e_2.b("SELECT * FROM dtc_names  WHERE code in (");
                int size = codes.size();
                a.a_2.g(size, builder);
                builder.append(") AND lang = ");
                builder.append("?");
                builder.append(" AND maker_group =");
                builder.append("?");
                // IS, unlike =, treats two NULLs as equal, so a null filter value selects rows
                // whose column is NULL instead of matching nothing.
                builder.append(" AND connection_type IS ");
                builder.append("?");
                builder.append(" AND module_type IS ");
                builder.append("?");
                String sql = builder.toString();
                // Two codes give size + 4 = 6 positions: 1 and 2 for the codes, 3 for lang, 4 for
                // the maker group, 5 for the connection type and 6 for the module type.
                y0.k_2 query = y0.k_2.c(sql, size + 4);
                int index = 1;
                for (String code : (List<String>) codes) {
                    query.p(code, index);
                    index++;
                }

                query.p(langLower, size + 1);
                query.p(makerGroup, size + 2);
                index = size + 3;
                // Position size + 3 is filled in both branches, and size + 4 below likewise, so
                // every one of the size + 4 positions is used whichever filters are null.
                if (connectionType == null) {
                    query.l(index);
                } else {
                    query.p(connectionType, index);
                }

                if (moduleType == null) {
                    query.l(size + 4);
                } else {
                    query.p(moduleType, size + 4);
                }

                database.a();
                Cursor cursor = F4.h.B(database, query);
                try {
                    int columnId = l0_2.c0(cursor, "id");
                    int columnCode = l0_2.c0(cursor, "code");
                    int columnLang = l0_2.c0(cursor, "lang");
                    int columnName = l0_2.c0(cursor, "name");
                    int columnMakerGroup = l0_2.c0(cursor, "maker_group");
                    int columnConnectionType = l0_2.c0(cursor, "connection_type");
                    int columnModuleType = l0_2.c0(cursor, "module_type");
                    result = new ArrayList<DBModuleNames>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Integer id = cursor.isNull(columnId) ? null : cursor.getInt(columnId);
                        String code = cursor.getString(columnCode);
                        String rowLang = cursor.getString(columnLang);
                        String name = cursor.isNull(columnName) ? null : cursor.getString(columnName);
                        String rowMakerGroup = cursor.isNull(columnMakerGroup) ? null : cursor.getString(columnMakerGroup);
                        String rowConnectionType = cursor.isNull(columnConnectionType) ? null : cursor.getString(columnConnectionType);
                        String rowModuleType = cursor.isNull(columnModuleType) ? null : cursor.getString(columnModuleType);
                        result.add(new DBModuleNames(id, code, rowLang, name, rowMakerGroup, rowConnectionType, rowModuleType));
                    }
                } finally {
                    cursor.close();
                    query.d();
                }
            }

            // A second list is built in the same order with copyWithName and the decrypted name. A
            // code with no row in this language gets no entry, and a code listed twice still
            // yields its row once, because IN matches each row only once.
            ArrayList arrayList = new ArrayList<DBModuleNames>(n4.k_2.u0(result, 10));
            for (DBModuleNames names : (ArrayList<DBModuleNames>) result) {
                arrayList.add(DBModuleNames.copyWithName(names, decryptor.decrypt(names.name)));
            }
            return arrayList;
        }

        // Without makerGroup, rows for the same code and lang from every maker group come back
        // together, and connectionType and moduleType are not used at all.
        CarDao dao = this.getDatabase().getDao();
        String langLower = lang.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(langLower, "toLowerCase(...)");
        dao.getClass();
        StringBuilder builder = u.e_2.b("SELECT * FROM dtc_names  WHERE code in (");
        int size = codes.size();
        a.a_2.g(size, builder);
        builder.append(") AND lang = ");
        builder.append("?");
        String sql = builder.toString();
        // size + 1 positions: the codes first, then the lowercased lang last.
        y0.k_2 query = y0.k_2.c(sql, size + 1);
        int index = 1;
        for (String code : (List<String>) codes) {
            query.p(code, index);
            index++;
        }

        query.p(langLower, size + 1);
        AppDatabase database = (AppDatabase) dao.database;
        database.a();
        Cursor cursor = F4.h.B(database, query);
        ArrayList result;
        try {
            int columnId = l0_2.c0(cursor, "id");
            int columnCode = l0_2.c0(cursor, "code");
            int columnLang = l0_2.c0(cursor, "lang");
            int columnName = l0_2.c0(cursor, "name");
            int columnMakerGroup = l0_2.c0(cursor, "maker_group");
            int columnConnectionType = l0_2.c0(cursor, "connection_type");
            int columnModuleType = l0_2.c0(cursor, "module_type");
            result = new ArrayList<DBModuleNames>(cursor.getCount());
            while (cursor.moveToNext()) {
                Integer id = cursor.isNull(columnId) ? null : cursor.getInt(columnId);
                String code = cursor.getString(columnCode);
                String rowLang = cursor.getString(columnLang);
                String name = cursor.isNull(columnName) ? null : cursor.getString(columnName);
                String rowMakerGroup = cursor.isNull(columnMakerGroup) ? null : cursor.getString(columnMakerGroup);
                String rowConnectionType = cursor.isNull(columnConnectionType) ? null : cursor.getString(columnConnectionType);
                String rowModuleType = cursor.isNull(columnModuleType) ? null : cursor.getString(columnModuleType);
                result.add(new DBModuleNames(id, code, rowLang, name, rowMakerGroup, rowConnectionType, rowModuleType));
            }
        } finally {
            cursor.close();
            query.d();
        }

        // Decryption happens here too, so names from the ungrouped query are treated like the
        // grouped ones before they are returned.
        ArrayList arrayList = new ArrayList<DBModuleNames>(n4.k_2.u0(result, 10));
        for (DBModuleNames names : (ArrayList<DBModuleNames>) result) {
            arrayList.add(DBModuleNames.copyWithName(names, decryptor.decrypt(names.name)));
        }
        return arrayList;
    }

    /**
     * Uses the same three-way query choice as getDtcNames, against status_names. Row reading,
     * decryption and order handling match that method, so a change to one name lookup usually has
     * to be repeated in all three.
     */
    public final ArrayList getStatusNames(List codes, String lang, String makerGroup, String connectionType, String moduleType) {
        EncryptedAddressDecryptor decryptor = this.cryptoManager;
        if (makerGroup != null) {
            CarDao dao = this.getDatabase().getDao();
            String langLower = lang.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(langLower, "toLowerCase(...)");
            dao.getClass();
            AppDatabase database = (AppDatabase) dao.database;
            ArrayList result;
            // Mirrors the DTC branch: the short maker-group SQL only when both filters are null.
            if (connectionType == null && moduleType == null) {
                StringBuilder builder = u.e_2.b("SELECT * FROM status_names  WHERE code in (");
                int size = codes.size();
                a.a_2.g(size, builder);
                builder.append(") AND lang = ");
                builder.append("?");
                builder.append(" AND maker_group =");
                builder.append("?");
                String sql = builder.toString();
                // With one code, size + 2 = 3: position 1 holds the code, 2 the lang and 3 the
                // maker group.
                y0.k_2 query = y0.k_2.c(sql, size + 2);
                int index = 1;
                // A null element in codes is not rejected here; it is passed on at its position
                // like any other code.
                for (String code : (List<String>) codes) {
                    query.p(code, index);
                    index++;
                }

                query.p(langLower, size + 1);
                query.p(makerGroup, size + 2);
                database.a();
                Cursor cursor = F4.h.B(database, query);
                try {
                    int columnId = l0_2.c0(cursor, "id");
                    int columnCode = l0_2.c0(cursor, "code");
                    int columnLang = l0_2.c0(cursor, "lang");
                    int columnName = l0_2.c0(cursor, "name");
                    int columnMakerGroup = l0_2.c0(cursor, "maker_group");
                    int columnConnectionType = l0_2.c0(cursor, "connection_type");
                    int columnModuleType = l0_2.c0(cursor, "module_type");
                    result = new ArrayList<DBModuleNames>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Integer id = cursor.isNull(columnId) ? null : cursor.getInt(columnId);
                        String code = cursor.getString(columnCode);
                        String rowLang = cursor.getString(columnLang);
                        String name = cursor.isNull(columnName) ? null : cursor.getString(columnName);
                        String rowMakerGroup = cursor.isNull(columnMakerGroup) ? null : cursor.getString(columnMakerGroup);
                        String rowConnectionType = cursor.isNull(columnConnectionType) ? null : cursor.getString(columnConnectionType);
                        String rowModuleType = cursor.isNull(columnModuleType) ? null : cursor.getString(columnModuleType);
                        result.add(new DBModuleNames(id, code, rowLang, name, rowMakerGroup, rowConnectionType, rowModuleType));
                    }
                } finally {
                    cursor.close();
                    query.d();
                }
            } else {
                StringBuilder builder = u.e_2.b("SELECT * FROM status_names  WHERE code in (");
                int size = codes.size();
                a.a_2.g(size, builder);
                builder.append(") AND lang = ");
                builder.append("?");
                builder.append(" AND maker_group =");
                builder.append("?");
                // These IS comparisons make a null filter select only rows whose column is NULL,
                // as in the DTC lookup.
                builder.append(" AND connection_type IS ");
                builder.append("?");
                builder.append(" AND module_type IS ");
                builder.append("?");
                String sql = builder.toString();
                // Four codes give size + 4 = 8 positions: codes in 1 to 4, lang in 5, maker group
                // in 6, connection type in 7 and module type in 8.
                y0.k_2 query = y0.k_2.c(sql, size + 4);
                int index = 1;
                for (String code : (List<String>) codes) {
                    query.p(code, index);
                    index++;
                }

                query.p(langLower, size + 1);
                query.p(makerGroup, size + 2);
                // index is reused from the code loop and reset to the first position after the
                // maker group.
                index = size + 3;
                if (connectionType == null) {
                    query.l(index);
                } else {
                    query.p(connectionType, index);
                }

                if (moduleType == null) {
                    query.l(size + 4);
                } else {
                    query.p(moduleType, size + 4);
                }

                database.a();
                Cursor cursor = F4.h.B(database, query);
                try {
                    int columnId = l0_2.c0(cursor, "id");
                    int columnCode = l0_2.c0(cursor, "code");
                    int columnLang = l0_2.c0(cursor, "lang");
                    int columnName = l0_2.c0(cursor, "name");
                    int columnMakerGroup = l0_2.c0(cursor, "maker_group");
                    int columnConnectionType = l0_2.c0(cursor, "connection_type");
                    int columnModuleType = l0_2.c0(cursor, "module_type");
                    // Column reads are the same as in the other branch, so both branches build
                    // identical DBModuleNames shapes.
                    result = new ArrayList<DBModuleNames>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Integer id = cursor.isNull(columnId) ? null : cursor.getInt(columnId);
                        String code = cursor.getString(columnCode);
                        String rowLang = cursor.getString(columnLang);
                        String name = cursor.isNull(columnName) ? null : cursor.getString(columnName);
                        String rowMakerGroup = cursor.isNull(columnMakerGroup) ? null : cursor.getString(columnMakerGroup);
                        String rowConnectionType = cursor.isNull(columnConnectionType) ? null : cursor.getString(columnConnectionType);
                        String rowModuleType = cursor.isNull(columnModuleType) ? null : cursor.getString(columnModuleType);
                        result.add(new DBModuleNames(id, code, rowLang, name, rowMakerGroup, rowConnectionType, rowModuleType));
                    }
                } finally {
                    cursor.close();
                    query.d();
                }
            }

            // Every status name is replaced by its decrypt result, one entry per row, in the order
            // the query returned.
            ArrayList arrayList = new ArrayList<DBModuleNames>(n4.k_2.u0(result, 10));
            for (DBModuleNames names : (ArrayList<DBModuleNames>) result) {
                arrayList.add(DBModuleNames.copyWithName(names, decryptor.decrypt(names.name)));
            }
            return arrayList;
        }

        // The ungrouped path: makerGroup is null, so connectionType and moduleType are ignored and
        // every maker group's rows can appear.
        CarDao dao = this.getDatabase().getDao();
        String langLower = lang.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(langLower, "toLowerCase(...)");
        dao.getClass();
        StringBuilder builder = u.e_2.b("SELECT * FROM status_names  WHERE code in (");
        int size = codes.size();
        a.a_2.g(size, builder);
        builder.append(") AND lang = ");
        builder.append("?");
        String sql = builder.toString();
        // size + 1 positions; for example, two codes use 1 and 2, and the lang goes in 3.
        y0.k_2 query = y0.k_2.c(sql, size + 1);
        int index = 1;
        for (String code : (List<String>) codes) {
            query.p(code, index);
            index++;
        }

        query.p(langLower, size + 1);
        AppDatabase database = (AppDatabase) dao.database;
        database.a();
        Cursor cursor = F4.h.B(database, query);
        ArrayList result;
        try {
            int columnId = l0_2.c0(cursor, "id");
            int columnCode = l0_2.c0(cursor, "code");
            int columnLang = l0_2.c0(cursor, "lang");
            int columnName = l0_2.c0(cursor, "name");
            int columnMakerGroup = l0_2.c0(cursor, "maker_group");
            int columnConnectionType = l0_2.c0(cursor, "connection_type");
            int columnModuleType = l0_2.c0(cursor, "module_type");
            result = new ArrayList<DBModuleNames>(cursor.getCount());
            while (cursor.moveToNext()) {
                Integer id = cursor.isNull(columnId) ? null : cursor.getInt(columnId);
                String code = cursor.getString(columnCode);
                String rowLang = cursor.getString(columnLang);
                String name = cursor.isNull(columnName) ? null : cursor.getString(columnName);
                String rowMakerGroup = cursor.isNull(columnMakerGroup) ? null : cursor.getString(columnMakerGroup);
                String rowConnectionType = cursor.isNull(columnConnectionType) ? null : cursor.getString(columnConnectionType);
                String rowModuleType = cursor.isNull(columnModuleType) ? null : cursor.getString(columnModuleType);
                result.add(new DBModuleNames(id, code, rowLang, name, rowMakerGroup, rowConnectionType, rowModuleType));
            }
        } finally {
            cursor.close();
            query.d();
        }

        // Final decryption pass for the ungrouped status query, with the same one-to-one mapping
        // of rows.
        ArrayList arrayList = new ArrayList<DBModuleNames>(n4.k_2.u0(result, 10));
        for (DBModuleNames names : (ArrayList<DBModuleNames>) result) {
            arrayList.add(DBModuleNames.copyWithName(names, decryptor.decrypt(names.name)));
        }
        return arrayList;
    }

    /**
     * Same structure as getDtcNames and getStatusNames, over type_names: makerGroup selects a
     * grouped query, and within it any non-null filter selects the IS-based form.
     */
    public final ArrayList getTypeNames(List codes, String lang, String makerGroup, String connectionType, String moduleType) {
        EncryptedAddressDecryptor decryptor = this.cryptoManager;
        if (makerGroup != null) {
            CarDao dao = this.getDatabase().getDao();
            String langLower = lang.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(langLower, "toLowerCase(...)");
            dao.getClass();
            AppDatabase database = (AppDatabase) dao.database;
            ArrayList result;
            // Both filters null means the short grouped SQL; otherwise both columns are compared
            // even if only one filter was supplied.
            if (connectionType == null && moduleType == null) {
                StringBuilder builder = u.e_2.b("SELECT * FROM type_names  WHERE code in (");
                int size = codes.size();
                a.a_2.g(size, builder);
                builder.append(") AND lang = ");
                builder.append("?");
                builder.append(" AND maker_group =");
                builder.append("?");
                String sql = builder.toString();
                // Five codes give size + 2 = 7 positions: codes in 1 to 5, lang in 6 and maker
                // group in 7.
                y0.k_2 query = y0.k_2.c(sql, size + 2);
                int index = 1;
                for (String code : (List<String>) codes) {
                    query.p(code, index);
                    index++;
                }

                query.p(langLower, size + 1);
                query.p(makerGroup, size + 2);
                database.a();
                Cursor cursor = F4.h.B(database, query);
                try {
                    int columnId = l0_2.c0(cursor, "id");
                    int columnCode = l0_2.c0(cursor, "code");
                    int columnLang = l0_2.c0(cursor, "lang");
                    int columnName = l0_2.c0(cursor, "name");
                    int columnMakerGroup = l0_2.c0(cursor, "maker_group");
                    int columnConnectionType = l0_2.c0(cursor, "connection_type");
                    int columnModuleType = l0_2.c0(cursor, "module_type");
                    result = new ArrayList<DBModuleNames>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Integer id = cursor.isNull(columnId) ? null : cursor.getInt(columnId);
                        String code = cursor.getString(columnCode);
                        String rowLang = cursor.getString(columnLang);
                        String name = cursor.isNull(columnName) ? null : cursor.getString(columnName);
                        String rowMakerGroup = cursor.isNull(columnMakerGroup) ? null : cursor.getString(columnMakerGroup);
                        String rowConnectionType = cursor.isNull(columnConnectionType) ? null : cursor.getString(columnConnectionType);
                        String rowModuleType = cursor.isNull(columnModuleType) ? null : cursor.getString(columnModuleType);
                        result.add(new DBModuleNames(id, code, rowLang, name, rowMakerGroup, rowConnectionType, rowModuleType));
                    }
                } finally {
                    cursor.close();
                    query.d();
                }
            } else {
                StringBuilder builder = u.e_2.b("SELECT * FROM type_names  WHERE code in (");
                int size = codes.size();
                a.a_2.g(size, builder);
                builder.append(") AND lang = ");
                builder.append("?");
                builder.append(" AND maker_group =");
                builder.append("?");
                builder.append(" AND connection_type IS ");
                builder.append("?");
                builder.append(" AND module_type IS ");
                builder.append("?");
                String sql = builder.toString();
                // size + 4 positions; the last two always correspond to connection_type and
                // module_type in that order, matching the order of the appended SQL.
                y0.k_2 query = y0.k_2.c(sql, size + 4);
                int index = 1;
                for (String code : (List<String>) codes) {
                    query.p(code, index);
                    index++;
                }

                query.p(langLower, size + 1);
                query.p(makerGroup, size + 2);
                index = size + 3;
                if (connectionType == null) {
                    query.l(index);
                } else {
                    query.p(connectionType, index);
                }

                // A null moduleType here, for example from getTypeNamesWithDefaults, restricts the
                // rows to those whose module_type is NULL.
                if (moduleType == null) {
                    query.l(size + 4);
                } else {
                    query.p(moduleType, size + 4);
                }

                database.a();
                Cursor cursor = F4.h.B(database, query);
                try {
                    int columnId = l0_2.c0(cursor, "id");
                    int columnCode = l0_2.c0(cursor, "code");
                    int columnLang = l0_2.c0(cursor, "lang");
                    int columnName = l0_2.c0(cursor, "name");
                    int columnMakerGroup = l0_2.c0(cursor, "maker_group");
                    int columnConnectionType = l0_2.c0(cursor, "connection_type");
                    int columnModuleType = l0_2.c0(cursor, "module_type");
                    result = new ArrayList<DBModuleNames>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Integer id = cursor.isNull(columnId) ? null : cursor.getInt(columnId);
                        String code = cursor.getString(columnCode);
                        String rowLang = cursor.getString(columnLang);
                        String name = cursor.isNull(columnName) ? null : cursor.getString(columnName);
                        String rowMakerGroup = cursor.isNull(columnMakerGroup) ? null : cursor.getString(columnMakerGroup);
                        String rowConnectionType = cursor.isNull(columnConnectionType) ? null : cursor.getString(columnConnectionType);
                        String rowModuleType = cursor.isNull(columnModuleType) ? null : cursor.getString(columnModuleType);
                        result.add(new DBModuleNames(id, code, rowLang, name, rowMakerGroup, rowConnectionType, rowModuleType));
                    }
                } finally {
                    cursor.close();
                    query.d();
                }
            }

            // Type names are decrypted row by row into a new list that keeps the query's count and
            // order.
            ArrayList arrayList = new ArrayList<DBModuleNames>(n4.k_2.u0(result, 10));
            for (DBModuleNames names : (ArrayList<DBModuleNames>) result) {
                arrayList.add(DBModuleNames.copyWithName(names, decryptor.decrypt(names.name)));
            }
            return arrayList;
        }

        // The path without makerGroup filters only by code list and lang, so the type filters have
        // no effect here.
        CarDao dao = this.getDatabase().getDao();
        String langLower = lang.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(langLower, "toLowerCase(...)");
        dao.getClass();
        StringBuilder builder = u.e_2.b("SELECT * FROM type_names  WHERE code in (");
        int size = codes.size();
        a.a_2.g(size, builder);
        builder.append(") AND lang = ");
        builder.append("?");
        String sql = builder.toString();
        // size + 1 positions; the lowercased lang always takes the last one, after all the codes.
        y0.k_2 query = y0.k_2.c(sql, size + 1);
        int index = 1;
        for (String code : (List<String>) codes) {
            query.p(code, index);
            index++;
        }

        query.p(langLower, size + 1);
        AppDatabase database = (AppDatabase) dao.database;
        database.a();
        Cursor cursor = F4.h.B(database, query);
        ArrayList result;
        try {
            int columnId = l0_2.c0(cursor, "id");
            int columnCode = l0_2.c0(cursor, "code");
            int columnLang = l0_2.c0(cursor, "lang");
            int columnName = l0_2.c0(cursor, "name");
            int columnMakerGroup = l0_2.c0(cursor, "maker_group");
            int columnConnectionType = l0_2.c0(cursor, "connection_type");
            int columnModuleType = l0_2.c0(cursor, "module_type");
            result = new ArrayList<DBModuleNames>(cursor.getCount());
            while (cursor.moveToNext()) {
                Integer id = cursor.isNull(columnId) ? null : cursor.getInt(columnId);
                String code = cursor.getString(columnCode);
                String rowLang = cursor.getString(columnLang);
                String name = cursor.isNull(columnName) ? null : cursor.getString(columnName);
                String rowMakerGroup = cursor.isNull(columnMakerGroup) ? null : cursor.getString(columnMakerGroup);
                String rowConnectionType = cursor.isNull(columnConnectionType) ? null : cursor.getString(columnConnectionType);
                String rowModuleType = cursor.isNull(columnModuleType) ? null : cursor.getString(columnModuleType);
                result.add(new DBModuleNames(id, code, rowLang, name, rowMakerGroup, rowConnectionType, rowModuleType));
            }
        } finally {
            cursor.close();
            query.d();
        }

        // Last decryption pass; when the query returns no rows, this yields an empty list rather
        // than null.
        ArrayList arrayList = new ArrayList<DBModuleNames>(n4.k_2.u0(result, 10));
        for (DBModuleNames names : (ArrayList<DBModuleNames>) result) {
            arrayList.add(DBModuleNames.copyWithName(names, decryptor.decrypt(names.name)));
        }
        return arrayList;
    }
}
