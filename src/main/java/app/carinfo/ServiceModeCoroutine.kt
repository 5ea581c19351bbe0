package app.carinfo

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import serviceMode.model.DBCar

internal suspend fun ServiceModeViewModel2.ServiceModeCoroutine(model: DBCar?) {
    // A model with id -1 is ignored outright. A null model still proceeds, setting carInfo and
    // selectedModule to null. A new car drops the module group chosen for the last one.
    if (model != null && model.id == -1) return

    logger.log("SERVICE_MODE", "Model = ${model?.model}")
    carInfo = model
    selectedModule = null
    carModel = null
    withContext(Dispatchers.Default) {
        (YearRangeBuilder(this@ServiceModeCoroutine, null) as Function2<Any?, Any?, Any?>).invoke(this, null)
    }
}

/** The block that launches ServiceModeCoroutine for a model, in the form its callers build it. */
internal class ServiceModeCoroutine(
    private val model: DBCar?,
    private val viewModel: ServiceModeViewModel2,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.ServiceModeCoroutine(model)
}
