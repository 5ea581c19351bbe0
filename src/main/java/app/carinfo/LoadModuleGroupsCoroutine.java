/*
 * Loads the module groups for the current car's maker group, ordered by position, and gives each a
 * name decrypted from its row for the current language. The list goes to PublishModulesCoroutine
 * on a new scope. All queries run inline in invokeSuspend, each after a call to
 * assertNotMainThread. When the car info or its maker group is missing, no query runs and null is
 * published instead of a list.
 */
package app.carinfo;

import android.database.Cursor;

import app.ble.connect.CarDataRepository;
import cardata.CarDao;
import app.collections.ResultUtil;
import app.collections.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import coroutines.Coroutines;
import dbquery.DbQueries;
import belvafen.sdprog.serviceMode.manager.AppDatabase;
import functions.Function2;
import serviceMode.model.DBCar;
import serviceMode.model.DBModuleGroup;
import sqlite.QueryStatement;
import suspend.SuspendLambda;
import uiutils.ActivityUiUtils;

import java.util.ArrayList;
import java.util.Locale;

public final class LoadModuleGroupsCoroutine extends SuspendLambda implements Function2 {
    public final ServiceModeViewModel2 viewModel;

    public LoadModuleGroupsCoroutine(ServiceModeViewModel2 modulesViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = modulesViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body runs synchronously on the new instance; its return value is dropped and Unit is
        // returned.
        LoadModuleGroupsCoroutine loadModuleGroupsCoroutine = (LoadModuleGroupsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadModuleGroupsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadModuleGroupsCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtil.throwOnFailure(obj);
        ServiceModeViewModel2 modulesViewModel = this.viewModel;
        DBCar dBCar = modulesViewModel.carInfo;
        CarDataRepository carDataRepository = modulesViewModel.repository;
        String carMakerGroup;
        ArrayList moduleGroupByMaker;
        // Either null leaves moduleGroupByMaker null, which the name loop skips and which is
        // published as is.
        if (dBCar != null && (carMakerGroup = dBCar.makerGroup) != null) {
            CarDao moduleDao = carDataRepository.getDatabase().getDao();
            QueryStatement query = QueryStatement.acquire("SELECT * FROM modules_group WHERE maker_group = ? ORDER BY position ASC", 1);
            query.bindString(carMakerGroup, 1);
            AppDatabase database = (AppDatabase) moduleDao.database;
            database.assertNotMainThread();
            Cursor cursor = DbQueries.query(database, query);
            try {
                int keyIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "key");
                int positionIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "position");
                int makerGroupIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "maker_group");
                // The list is presized to the row count, which is also its final size since every
                // row is added.
                moduleGroupByMaker = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String key = cursor.getString(keyIndex);
                    // Nullable columns map to null rather than 0 or an empty string; key is read
                    // directly with getString.
                    Integer position = cursor.isNull(positionIndex) ? null : Integer.valueOf(cursor.getInt(positionIndex));
                    String makerGroup = cursor.isNull(makerGroupIndex) ? null : cursor.getString(makerGroupIndex);
                    moduleGroupByMaker.add(new DBModuleGroup(key, position, makerGroup));
                }
            } finally {
                // The finally block closes the cursor and releases the statement even when a
                // column lookup throws, e.g. getColumnIndexOrThrow on a missing column.
                cursor.close();
                query.release();
            }
        } else {
            moduleGroupByMaker = null;
        }
        if (moduleGroupByMaker != null) {
            // Resolve each group's name for the current language
            for (DBModuleGroup dBModuleGroup : (ArrayList<DBModuleGroup>) moduleGroupByMaker) {
                String key = dBModuleGroup.key;
                // The language code is fetched again for each group and each group gets its own
                // name query, so n groups cost n + 1 queries in all.
                String languageCode = ServiceModeViewModel2.getLanguageCode(modulesViewModel);
                CarDao namesDao = carDataRepository.getDatabase().getDao();
                // Locale.ROOT makes lowercasing independent of the device locale, e.g. "IT"
                // becomes "it" on a Turkish device rather than taking a dotless i.
                String lowerLanguageCode = languageCode.toLowerCase(Locale.ROOT);
                QueryStatement nameQuery = QueryStatement.acquire("SELECT name FROM module_group_names WHERE key = ? AND lang = ?", 2);
                nameQuery.bindString(key, 1);
                nameQuery.bindString(lowerLanguageCode, 2);
                AppDatabase namesDatabase = (AppDatabase) namesDao.database;
                namesDatabase.assertNotMainThread();
                Cursor nameCursor = DbQueries.query(namesDatabase, nameQuery);
                String storedName;
                try {
                    // Only the first row is used; no row or a NULL name leaves storedName null.
                    storedName = nameCursor.moveToFirst() && !nameCursor.isNull(0) ? nameCursor.getString(0) : null;
                } finally {
                    nameCursor.close();
                    nameQuery.release();
                }
                // The result of decrypt replaces moduleGroupName in place, so the objects in the
                // published list carry the decrypted names.
                dBModuleGroup.moduleGroupName = carDataRepository.cryptoManager.decrypt(storedName);
            }
        }
        // The list, or null, goes to a new scope; sorting and posting to engineState happen there,
        // not in this coroutine.
        Coroutines.launch(Coroutines.newScope(), null, new PublishModulesCoroutine(modulesViewModel, moduleGroupByMaker, null), 3);
        return Unit.INSTANCE;
    }
}
