/*
 * Loads the cars of the maker selected in a ServiceModeViewModel2 from the local database and
 * forwards them to EmitEnginesJob. invokeSuspend reads the maker id and binds it into a query on
 * the cars table ordered by model. It maps each cursor row to a DBCar, then closes the cursor in a
 * finally block. With no maker or no maker id the list is null, and that null is still forwarded,
 * so it reaches resultState.
 */
package app.carinfo;

import android.database.Cursor;

import belvafen.sdprog.serviceMode.manager.AppDatabase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import cardata.CarDao;

import serviceMode.model.DBCar;
import serviceMode.model.DBCarMaker;

import util.ActivityUiUtils;

import java.util.ArrayList;

public final class LoadCarsJob extends SuspendLambda implements Function2 {
    public final ServiceModeViewModel2 viewModel;
    public LoadCarsJob(ServiceModeViewModel2 modulesViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = modulesViewModel;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadCarsJob loadCarsJob = (LoadCarsJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadCarsJob.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadCarsJob(this.viewModel, continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ServiceModeViewModel2 modulesViewModel = this.viewModel;
        DBCarMaker dBCarMaker = modulesViewModel.vehicle;
        Number id;
        ArrayList arrayList;
        // The assignment inside the condition both null-checks the maker and captures its id; if
        // either is missing, the query is skipped.
        if (dBCarMaker != null && (id = dBCarMaker.id) != null) {
            int intValue = id.intValue();
            CarDao carDao = modulesViewModel.repository.getDatabase().getDao();
            // One placeholder is declared, matching the single bind at index 1 below.
            y0.k_2 query = y0.k_2.c("SELECT * FROM cars WHERE car_maker = ? ORDER BY model", 1);
            query.i(1, intValue);
            AppDatabase appDatabase = (AppDatabase) carDao.database;
            appDatabase.a();
            Cursor cursor = F4.h.B(appDatabase, query);
            try {
                // Indexes are resolved by column name once, before iterating the rows, rather than
                // for each row.
                int idIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "id");
                int carMakerIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "car_maker");
                int modelIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "model");
                int yearMinIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "year_min");
                int yearMaxIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "year_max");
                int enginesIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "engines");
                int makerGroupIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "maker_group");
                int moduleTypeIndex = ActivityUiUtils.getColumnIndexOrThrow(cursor, "module_type");
                // Sized to the row count so the list does not grow while it is filled.
                arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // isNull is checked first, so a SQL NULL becomes a Java null instead of a
                    // number.
                    Integer carId = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                    Integer carMaker = cursor.isNull(carMakerIndex) ? null : Integer.valueOf(cursor.getInt(carMakerIndex));
                    // model and year_min are read without an isNull check, unlike the other text
                    // columns.
                    String model = cursor.getString(modelIndex);
                    String yearMin = cursor.getString(yearMinIndex);
                    String yearMax = cursor.isNull(yearMaxIndex) ? null : cursor.getString(yearMaxIndex);
                    String engines = cursor.isNull(enginesIndex) ? null : cursor.getString(enginesIndex);
                    String makerGroup = cursor.isNull(makerGroupIndex) ? null : cursor.getString(makerGroupIndex);
                    String moduleType = cursor.isNull(moduleTypeIndex) ? null : cursor.getString(moduleTypeIndex);
                    arrayList.add(new DBCar(carId, carMaker, model, yearMin, yearMax, engines, makerGroup, moduleType));
                }
            } finally {
                // Runs on every path, so the cursor closes even when mapping a row throws.
                cursor.close();
                query.d();
            }
        } else {
            arrayList = null;
        }
        // The result, possibly null, is passed on in a new EmitEnginesJob handed to J4.H_2.q.
        J4.H_2.q(J4.H_2.c(), null, new EmitEnginesJob(this.viewModel, arrayList, null), 3);
        return Unit.INSTANCE;
    }
}
