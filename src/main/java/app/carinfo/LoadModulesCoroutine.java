/*
 * Builds the module list for the selected car and names each entry for the current language before
 * handing it to SortItemsJob. The source is chosen in order: the selected module group's key, then
 * selectedEngine as a group key, then the car id, then the car's maker group when the car id
 * yields nothing. The result replaces the view model's moduleItems. One IN query then fetches
 * decrypted names for every module code plus an empty code. A placeholder with id -1 is appended
 * before the names are matched and, for engine modules, the car's engine list is split. All
 * database calls run inline in invokeSuspend.
 */
package app.carinfo;

import kotlin.text.StringsKt;
import android.database.Cursor;

import app.ble.connect.CarDataRepository;
import cardata.CarDao;
import app.collections.ResultUtil;
import app.collections.Unit;
import collections.CollectionUtils2;
import collections.ListUtils;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import coroutines.Coroutines;
import dbquery.DbQueries;
import belvafen.sdprog.serviceMode.manager.AppDatabase;
import functions.Function2;
import helpers.Analytics;
import kotlin.jvm.internal.Intrinsics;
import serviceMode.model.DBCar;
import serviceMode.model.DBModule;
import serviceMode.model.DBModuleGroup;
import serviceMode.model.DBModuleNames;
import sqlite.QueryStatement;
import strings.StringBuilders;
import suspend.SuspendLambda;
import uiutils.ActivityUiUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class LoadModulesCoroutine extends SuspendLambda implements Function2 {
    /**
     * Holds the CoroutineScope that create receives; invokeSuspend casts it back.
     */
    public Object scope;
    public final ServiceModeViewModel2 viewModel;

    public LoadModulesCoroutine(ServiceModeViewModel2 modulesViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = modulesViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The copy from create carries the scope; its body runs at once and Unit is returned.
        LoadModulesCoroutine loadModulesCoroutine = (LoadModulesCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadModulesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadModulesCoroutine coroutine = new LoadModulesCoroutine(this.viewModel, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtil.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ServiceModeViewModel2 modulesViewModel = this.viewModel;
        DBModuleGroup dBModuleGroup = modulesViewModel.carModel;
        CarDataRepository carDataRepository = modulesViewModel.repository;
        ArrayList modules;
        // carModel wins over selectedEngine: when both are set, only the group key of carModel is
        // queried.
        if (dBModuleGroup != null) {
            // The list must be mutable, since the placeholder entry is added to it further down.
            modules = ListUtils.toMutableList(carDataRepository.getModulesByGroup(dBModuleGroup.key));
        } else {
            // selectedEngine is used as a group key, through the same getModulesByGroup call as
            // carModel.
            String str = modulesViewModel.selectedEngine;
            if (str != null) {
                modules = ListUtils.toMutableList(carDataRepository.getModulesByGroup(str));
            } else {
                DBCar dBCar = modulesViewModel.carInfo;
                Integer carIdValue;
                int intValue;
                // A missing car or id binds 0, which still runs the query, for modules with car_id
                // 0.
                if (dBCar != null && (carIdValue = dBCar.id) != null) {
                    intValue = carIdValue;
                } else {
                    intValue = 0;
                }
                CarDao moduleDao = carDataRepository.getDatabase().getDao();
                // Rows come back in ascending can order, and the list keeps that order until it
                // reaches SortItemsJob.
                QueryStatement query = QueryStatement.acquire("SELECT * FROM modules WHERE car_id = ? ORDER BY can ASC", 1);
                query.bindLong(1, intValue);
                AppDatabase database = (AppDatabase) moduleDao.database;
                database.assertNotMainThread();
                Cursor cursor = DbQueries.query(database, query);
                ArrayList modulesByCar;
                try {
                    // Column indexes are looked up once by name, so the mapping does not depend on
                    // column order; a missing column throws before any row is read.
                    int idIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "id");
                    int carIdIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "car_id");
                    int canIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "can");
                    int headerIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "header");
                    int moduleIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "module");
                    int makerGroupIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "maker_group");
                    int moduleGroupIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "module_group");
                    int connectionTypeIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "connection_type");
                    int alternateHeaderIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "alternate_header");
                    int readHeaderIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "read_header");
                    int isEngineIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "is_engine");
                    int sdAlternateIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "sd_alternate");
                    modulesByCar = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Integer id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                        Integer carId = cursor.isNull(carIdIndex) ? null : Integer.valueOf(cursor.getInt(carIdIndex));
                        Integer can = cursor.isNull(canIndex) ? null : Integer.valueOf(cursor.getInt(canIndex));
                        // header and module are read without a null check, unlike the other text
                        // columns.
                        String header = cursor.getString(headerIndex);
                        String module = cursor.getString(moduleIndex);
                        String makerGroup = cursor.isNull(makerGroupIndex) ? null : cursor.getString(makerGroupIndex);
                        String moduleGroup = cursor.isNull(moduleGroupIndex) ? null : cursor.getString(moduleGroupIndex);
                        String connectionType = cursor.isNull(connectionTypeIndex) ? null : cursor.getString(connectionTypeIndex);
                        String alternateHeader = cursor.isNull(alternateHeaderIndex) ? null : cursor.getString(alternateHeaderIndex);
                        String readHeader = cursor.isNull(readHeaderIndex) ? null : cursor.getString(readHeaderIndex);
                        Integer isEngineValue;
                        if (cursor.isNull(isEngineIndex)) {
                            isEngineValue = null;
                        } else {
                            isEngineValue = cursor.getInt(isEngineIndex);
                        }
                        // is_engine holds an integer flag: NULL stays null, 0 gives false, and any
                        // other value, e.g. 1 or 2, gives true.
                        Boolean isEngine = isEngineValue == null ? null : Boolean.valueOf(isEngineValue.intValue() != 0);
                        String sdAlternate = cursor.isNull(sdAlternateIndex) ? null : cursor.getString(sdAlternateIndex);
                        modulesByCar.add(new DBModule(id, carId, can, header, module, makerGroup, moduleGroup, connectionType, alternateHeader, readHeader, isEngine, sdAlternate));
                    }
                } finally {
                    // Cursor and statement are freed in finally, so a failing column lookup leaves
                    // neither open.
                    cursor.close();
                    query.release();
                }
                modules = ListUtils.toMutableList(modulesByCar);
                // No modules for this car id: fall back to the car's maker group
                if (modules.isEmpty()) {
                    DBCar dBCar2 = modulesViewModel.carInfo;
                    String carMakerGroup;
                    // Without a car or maker group the fallback still runs and binds "", so it
                    // matches only rows whose maker_group is the empty string.
                    if (dBCar2 == null || (carMakerGroup = dBCar2.makerGroup) == null) {
                        carMakerGroup = "";
                    }
                    CarDao groupDao = carDataRepository.getDatabase().getDao();
                    // Same columns and mapping as the car-id query; only the filter differs.
                    QueryStatement groupQuery = QueryStatement.acquire("SELECT * FROM modules WHERE maker_group = ? ORDER BY can ASC", 1);
                    groupQuery.bindString(carMakerGroup, 1);
                    AppDatabase groupDatabase = (AppDatabase) groupDao.database;
                    groupDatabase.assertNotMainThread();
                    Cursor groupCursor = DbQueries.query(groupDatabase, groupQuery);
                    ArrayList modulesByGroup;
                    try {
                        int idIndex = ActivityUiUtils.getColumnIndexOrThrow(groupCursor, "id");
                        int carIdIndex = ActivityUiUtils.getColumnIndexOrThrow(groupCursor, "car_id");
                        int canIndex = ActivityUiUtils.getColumnIndexOrThrow(groupCursor, "can");
                        int headerIndex = ActivityUiUtils.getColumnIndexOrThrow(groupCursor, "header");
                        int moduleIndex = ActivityUiUtils.getColumnIndexOrThrow(groupCursor, "module");
                        int makerGroupIndex = ActivityUiUtils.getColumnIndexOrThrow(groupCursor, "maker_group");
                        int moduleGroupIndex = ActivityUiUtils.getColumnIndexOrThrow(groupCursor, "module_group");
                        int connectionTypeIndex = ActivityUiUtils.getColumnIndexOrThrow(groupCursor, "connection_type");
                        int alternateHeaderIndex = ActivityUiUtils.getColumnIndexOrThrow(groupCursor, "alternate_header");
                        int readHeaderIndex = ActivityUiUtils.getColumnIndexOrThrow(groupCursor, "read_header");
                        int isEngineIndex = ActivityUiUtils.getColumnIndexOrThrow(groupCursor, "is_engine");
                        int sdAlternateIndex = ActivityUiUtils.getColumnIndexOrThrow(groupCursor, "sd_alternate");
                        modulesByGroup = new ArrayList<>(groupCursor.getCount());
                        while (groupCursor.moveToNext()) {
                            Integer id = groupCursor.isNull(idIndex) ? null : Integer.valueOf(groupCursor.getInt(idIndex));
                            Integer carId = groupCursor.isNull(carIdIndex) ? null : Integer.valueOf(groupCursor.getInt(carIdIndex));
                            Integer can = groupCursor.isNull(canIndex) ? null : Integer.valueOf(groupCursor.getInt(canIndex));
                            String header = groupCursor.getString(headerIndex);
                            String module = groupCursor.getString(moduleIndex);
                            String makerGroup = groupCursor.isNull(makerGroupIndex) ? null : groupCursor.getString(makerGroupIndex);
                            String moduleGroup = groupCursor.isNull(moduleGroupIndex) ? null : groupCursor.getString(moduleGroupIndex);
                            String connectionType = groupCursor.isNull(connectionTypeIndex) ? null : groupCursor.getString(connectionTypeIndex);
                            String alternateHeader = groupCursor.isNull(alternateHeaderIndex) ? null : groupCursor.getString(alternateHeaderIndex);
                            String readHeader = groupCursor.isNull(readHeaderIndex) ? null : groupCursor.getString(readHeaderIndex);
                            Integer isEngineValue;
                            if (groupCursor.isNull(isEngineIndex)) {
                                isEngineValue = null;
                            } else {
                                isEngineValue = groupCursor.getInt(isEngineIndex);
                            }
                            Boolean isEngine = isEngineValue == null ? null : Boolean.valueOf(isEngineValue.intValue() != 0);
                            String sdAlternate = groupCursor.isNull(sdAlternateIndex) ? null : groupCursor.getString(sdAlternateIndex);
                            modulesByGroup.add(new DBModule(id, carId, can, header, module, makerGroup, moduleGroup, connectionType, alternateHeader, readHeader, isEngine, sdAlternate));
                        }
                    } finally {
                        groupCursor.close();
                        groupQuery.release();
                    }
                    // If this also finds nothing, modules stays empty and the later steps work
                    // with just the placeholder entry.
                    modules = ListUtils.toMutableList(modulesByGroup);
                }
            }
        }
        // moduleItems is filled before the placeholder is appended, so it receives the modules
        // without the id -1 entry.
        modulesViewModel.moduleItems.clear();
        modulesViewModel.moduleItems.addAll(modules);
        // One code per module, in list order; duplicate codes stay duplicated in the IN list,
        // which SQL treats as one value.
        ArrayList arrayList = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(modules, 10));
        Iterator it = modules.iterator();
        while (it.hasNext()) {
            arrayList.add(((DBModule) it.next()).module);
        }
        // The code of the id -1 entry appended below, so that it is named too.
        arrayList.add("");
        String languageCode = ServiceModeViewModel2.getLanguageCode(modulesViewModel);
        CarDao namesDao = carDataRepository.getDatabase().getDao();
        // The SQL is built at run time because the number of codes in the IN list varies with the
        // module count.
        StringBuilder builder = StringBuilders.newStringBuilder("SELECT * FROM module_names  WHERE code in (");
        int size = arrayList.size();
        // The IN list needs size placeholders to match the codes bound below, and the lang
        // placeholder follows as number size + 1.
        Analytics.appendPlaceholders(size, builder);
        String sql = builder.append(") AND lang = ").append("?").toString();
        // Example: 3 modules give 4 codes with the empty one, so placeholders 1 to 4 take the
        // codes and argCount 5 takes the language.
        int argCount = size + 1;
        QueryStatement namesQuery = QueryStatement.acquire(sql, argCount);
        int argIndex = 1;
        // Binding starts at index 1, as SQLite parameters are 1-based.
        for (String code : (ArrayList<String>) arrayList) {
            namesQuery.bindString(code, argIndex);
            argIndex++;
        }
        namesQuery.bindString(languageCode, argCount);
        AppDatabase namesDatabase = (AppDatabase) namesDao.database;
        namesDatabase.assertNotMainThread();
        Cursor namesCursor = DbQueries.query(namesDatabase, namesQuery);
        ArrayList moduleNames;
        try {
            // Indexes are looked up by name, as for the modules table, so a missing column throws
            // before any row is read.
            int idIndex = ActivityUiUtils.getColumnIndexOrThrow(namesCursor, "id");
            int codeIndex = ActivityUiUtils.getColumnIndexOrThrow(namesCursor, "code");
            int langIndex = ActivityUiUtils.getColumnIndexOrThrow(namesCursor, "lang");
            int nameIndex = ActivityUiUtils.getColumnIndexOrThrow(namesCursor, "name");
            int makerGroupIndex = ActivityUiUtils.getColumnIndexOrThrow(namesCursor, "maker_group");
            int connectionTypeIndex = ActivityUiUtils.getColumnIndexOrThrow(namesCursor, "connection_type");
            int moduleTypeIndex = ActivityUiUtils.getColumnIndexOrThrow(namesCursor, "module_type");
            moduleNames = new ArrayList<>(namesCursor.getCount());
            // name, maker_group, connection_type and module_type may be NULL; code and lang are
            // read directly.
            while (namesCursor.moveToNext()) {
                Integer id = namesCursor.isNull(idIndex) ? null : Integer.valueOf(namesCursor.getInt(idIndex));
                String code = namesCursor.getString(codeIndex);
                String lang = namesCursor.getString(langIndex);
                String name = namesCursor.isNull(nameIndex) ? null : namesCursor.getString(nameIndex);
                String makerGroup = namesCursor.isNull(makerGroupIndex) ? null : namesCursor.getString(makerGroupIndex);
                String connectionType = namesCursor.isNull(connectionTypeIndex) ? null : namesCursor.getString(connectionTypeIndex);
                String moduleType = namesCursor.isNull(moduleTypeIndex) ? null : namesCursor.getString(moduleTypeIndex);
                moduleNames.add(new DBModuleNames(id, code, lang, name, makerGroup, connectionType, moduleType));
            }
        } finally {
            namesCursor.close();
            namesQuery.release();
        }
        // Each row's stored name is decrypted and passed to copyWithName, and those results form
        // the list used for matching.
        ArrayList arrayList2 = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(moduleNames, 10));
        for (DBModuleNames dBModuleNames : (ArrayList<DBModuleNames>) moduleNames) {
            String storedName = dBModuleNames.name;
            arrayList2.add(DBModuleNames.copyWithName(dBModuleNames, carDataRepository.cryptoManager.decrypt(storedName)));
        }
        // Extra placeholder entry with id -1 and empty header/module
        modules.add(new DBModule((Integer) (-1), null, null, "", "", null, null, null, null, null, Boolean.FALSE, null));
        for (DBModule dBModule : (ArrayList<DBModule>) modules) {
            // Linear search per module: the first name row whose code equals the module code wins,
            // so with duplicate codes the earlier row in cursor order is used; areEqual also
            // treats two nulls as equal.
            Iterator it2 = arrayList2.iterator();
            DBModuleNames candidate;
            while (true) {
                if (!it2.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = (DBModuleNames) it2.next();
                if (Intrinsics.areEqual(candidate.code, dBModule.module)) {
                    break;
                }
            }
            DBModuleNames matchedName = candidate;
            // No match sets name to null, overwriting any name the module held before.
            dBModule.name = matchedName != null ? matchedName.name : null;
            // A null isEngine counts as not an engine, since only Boolean.TRUE passes.
            if (Intrinsics.areEqual(dBModule.isEngine, Boolean.TRUE)) {
                DBCar dBCar3 = modulesViewModel.carInfo;
                String str2 = dBCar3 != null ? dBCar3.engines : null;
                // Engine modules get the car's engines string split on ";", e.g. "1.6;2.0" gives
                // ["1.6", "2.0"]; with no car or no engines the value is null, and a limit of 0
                // puts no cap on the pieces. Non-engine modules keep whatever engines they had.
                dBModule.engines = (str2 == null || str2 == null) ? null : StringsKt.split(str2, new String[]{";"}, false, 0);
            }
        }
        // Sorting and publishing of the named list, placeholder included, continue in SortItemsJob
        // on a new scope.
        Coroutines.launch(Coroutines.newScope(), null, new SortItemsJob(modulesViewModel, modules, null), 3);
        return Unit.INSTANCE;
    }
}
