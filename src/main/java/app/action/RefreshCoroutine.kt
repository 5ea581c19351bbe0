/*
 * Returns whatever measurementStorage reports as the measurement API status.
 */
package app.action

internal suspend fun MeasurementManager2.refreshMeasurements() = measurementStorage.getMeasurementApiStatus()
