package app.carinfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import serviceMode.model.DBCar

internal suspend fun ServiceModeViewModel2.ServiceModeCoroutine(model: DBCar?) {
    // A model with id -1 is ignored outright. A null model still proceeds, setting carInfo and
    // selectedModule to null.
    if (model != null && model.id == -1) return

    logger.log("SERVICE_MODE", "Model = ${model?.model}")
    carInfo = model
    selectedModule = null
    withContext(Dispatchers.Default) {
        YearRangeBuilder()
    }
}
