/*
 * Registers the given URI as a trigger with measurementStorage.
 */
package app.action

import android.net.Uri

internal suspend fun MeasurementManager2.shareUri(trigger: Uri) {
    measurementStorage.registerTrigger(trigger)
}
