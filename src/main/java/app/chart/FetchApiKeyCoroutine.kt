/*
 * Asks apiManager to delete the device named by deviceId() and returns that call's result.
 */
package app.chart

import app.util.deviceId

internal suspend fun SettingsFragment.fetchApiKey() =
    apiManager.deleteDevice(
        deviceId()
    )
