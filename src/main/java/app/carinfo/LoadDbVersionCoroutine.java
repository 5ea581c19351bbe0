/*
 * Works out whether a local database is ready from a version stored in SharedPreferences and the
 * entries in the view model's repository. The answer goes into a BooleanRef shared with the code
 * that built the coroutine. Unit is returned, so that flag is the only output.
 */
package app.carinfo;

import android.content.SharedPreferences;

import app.collections.ResultUtil;
import app.collections.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import functions.Function2;
import intrinsics.BooleanRef;
import suspend.SuspendLambda;

public final class LoadDbVersionCoroutine extends SuspendLambda implements Function2 {
    /**
     * Shared holder for the result; create passes the same reference on, so every copy writes to
     * one flag.
     */
    public final BooleanRef ref;
    public final SharedPreferences preferences;
    public final DeviceViewModel viewModel;

    public LoadDbVersionCoroutine(BooleanRef booleanRef, SharedPreferences sharedPreferences, DeviceViewModel deviceViewModel, Continuation continuation) {
        super(2, continuation);
        this.ref = booleanRef;
        this.preferences = sharedPreferences;
        this.viewModel = deviceViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadDbVersionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadDbVersionCoroutine(this.ref, this.preferences, this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtil.throwOnFailure(obj);
        // The database counts as present once a version is stored and it holds entries
        boolean hasDatabase = this.preferences.getInt("dbVersion", 0) != 0 && this.viewModel.dbRepository.getAll().size() > 0;
        this.ref.element = hasDatabase;
        return Unit.INSTANCE;
    }
}
