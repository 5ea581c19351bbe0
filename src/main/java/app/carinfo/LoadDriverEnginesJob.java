/*
 * Searches the driver_engines rows for the record that fits the view model's engine and selected
 * module, stores it in pendingOperation, then hands a new ObserveSelectedJob to J4.H_2.q. The rows
 * are filtered by the maker's group, pendingOperation is cleared first, and the scan runs only for
 * an engine module. With a selected engine, an entry matches by name prefix and module group;
 * otherwise it matches by whole name ignoring case. A later matching record overwrites an earlier
 * one.
 */
package app.carinfo;

import kotlin.text.StringsKt;
import android.database.Cursor;

import belvafen.sdprog.serviceMode.manager.AppDatabase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import cardata.CarDao;
import app.ble.connect.CarDataRepository;

import serviceMode.model.DBCarMaker;
import serviceMode.model.DBDriverEngine;
import serviceMode.model.DBModule;

import util.ActivityUiUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class LoadDriverEnginesJob extends SuspendLambda implements Function2 {
    public final ServiceModeViewModel2 viewModel;
    public LoadDriverEnginesJob(ServiceModeViewModel2 modulesViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = modulesViewModel;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadDriverEnginesJob loadDriverEnginesJob = (LoadDriverEnginesJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadDriverEnginesJob.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadDriverEnginesJob(this.viewModel, continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ServiceModeViewModel2 modulesViewModel = this.viewModel;
        CarDataRepository carDataRepository = modulesViewModel.repository;
        DBCarMaker dBCarMaker = modulesViewModel.vehicle;
        String str = "";
        String str2;
        // A missing maker or group falls back to an empty string, so the bound parameter is never
        // null.
        if (dBCarMaker == null || (str2 = dBCarMaker.makerGroup) == null) {
            str2 = "";
        }
        CarDao carDao = carDataRepository.getDatabase().getDao();
        // The group is bound as a LIKE pattern with no wildcards added, so SQLite LIKE rules
        // apply: ASCII case is ignored, and any % or _ in the group acts as a wildcard.
        y0.k_2 query = y0.k_2.c("SELECT * FROM driver_engines WHERE maker_group LIKE ?", 1);
        query.p(str2, 1);
        AppDatabase appDatabase = (AppDatabase) carDao.database;
        appDatabase.a();
        Cursor cursor = F4.h.B(appDatabase, query);
        ArrayList dBDriverEngines;
        try {
            int driverIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "driver");
            int enginesIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "engines");
            int makerGroupIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "maker_group");
            // Sized to the row count before filling.
            dBDriverEngines = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String driver = cursor.getString(driverIndex);
                String engines = cursor.isNull(enginesIndex) ? null : cursor.getString(enginesIndex);
                String makerGroup = cursor.isNull(makerGroupIndex) ? null : cursor.getString(makerGroupIndex);
                dBDriverEngines.add(new DBDriverEngine(driver, engines, makerGroup));
            }
        } finally {
            cursor.close();
            query.d();
        }
        // Lowercased with Locale.ROOT so the comparisons do not depend on the device locale; a
        // null engine keeps the empty string.
        String engine = this.viewModel.engine;
        if (engine != null) {
            str = engine.toLowerCase(Locale.ROOT);
        }
        // Cleared before the search so a stale record from an earlier run cannot survive a run
        // with no match.
        this.viewModel.pendingOperation = null;
        DBModule dBModule = this.viewModel.selectedModule;
        // Scans only when isEngine is exactly TRUE; a null or FALSE flag leaves pendingOperation
        // null.
        if (dBModule != null && Intrinsics.areEqual(dBModule.isEngine, Boolean.TRUE)) {
            Iterator it = dBDriverEngines.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                DBDriverEngine dBDriverEngine = (DBDriverEngine) it.next();
                if (this.viewModel.selectedEngine != null) {
                    String str3 = dBDriverEngine.engines;
                    if (str3 != null) {
                        // Entries are separated by semicolons; split keeps empty pieces, which the
                        // length checks below skip.
                        List engineList = StringsKt.split(str3, new String[]{";"}, false, 0);
                        if (!engineList.isEmpty()) {
                            Iterator it2 = engineList.iterator();
                            while (it2.hasNext()) {
                                String str4 = (String) it2.next();
                                // Engine name is the part before '('
                                String enginePrefix = str4;
                                // Example: the entry ABC(GRP_1) gives the prefix ABC; an entry
                                // with no '(' is used whole.
                                for (int i = 0; i < str4.length(); i++) {
                                    if (str4.charAt(i) == '(') {
                                        enginePrefix = str4.substring(0, i);
                                        break;
                                    }
                                }
                                // Module group follows '(' and ends at '_' or ')'
                                String engineGroup = StringsKt.substringAfter(str4, '(', str4);
                                // Text after the first '(' is cut at the first '_' or ')', so
                                // GRP_1) becomes GRP; with no '(' the whole entry is scanned
                                // instead.
                                for (int i = 0; i < engineGroup.length(); i++) {
                                    char charAt = engineGroup.charAt(i);
                                    if (charAt == '_' || charAt == ')') {
                                        engineGroup = engineGroup.substring(0, i);
                                        break;
                                    }
                                }
                                if (enginePrefix.length() > 0) {
                                    String lowerCase = enginePrefix.toLowerCase(Locale.ROOT);
                                    // Substring test: an engine name of abc 2.0 contains the
                                    // prefix abc. The module group must then equal the parsed
                                    // group exactly, case included.
                                    if (StringsKt.contains(str, lowerCase, false)) {
                                        DBModule dBModule2 = this.viewModel.selectedModule;
                                        if (Intrinsics.areEqual(dBModule2 != null ? dBModule2.moduleGroup : null, engineGroup)) {
                                            this.viewModel.pendingOperation = dBDriverEngine;
                                            // Leaves only the entry loop; the record loop goes on,
                                            // so a later matching record replaces this one.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    String str5 = dBDriverEngine.engines;
                    if (str5 != null) {
                        List engineList2 = StringsKt.split(str5, new String[]{";"}, false, 0);
                        if (!engineList2.isEmpty()) {
                            Iterator it3 = engineList2.iterator();
                            while (it3.hasNext()) {
                                String str6 = (String) it3.next();
                                // Without a selected engine, a non-empty entry must equal the
                                // whole engine name once both are lowercased.
                                if (str6.length() > 0 && str.toLowerCase(Locale.ROOT).equals(str6.toLowerCase(Locale.ROOT))) {
                                    this.viewModel.pendingOperation = dBDriverEngine;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on every path that does not throw, whether or not a match was found.
        J4.H_2.q(J4.H_2.c(), null, new ObserveSelectedJob(this.viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
