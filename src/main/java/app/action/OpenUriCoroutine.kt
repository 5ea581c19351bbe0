/*
 * Registers a URI as an attribution source with measurementStorage, passing along the optional
 * input event.
 */
package app.action

import android.net.Uri
import android.view.InputEvent

internal suspend fun MeasurementManager2.openUri(attributionSource: Uri, inputEvent: InputEvent?) {
    measurementStorage.registerSource(attributionSource, inputEvent)
}
