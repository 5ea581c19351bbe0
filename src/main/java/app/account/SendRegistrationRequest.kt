/*
 * Sends the email and password through viewModel.login, adding a brand-and-model label and
 * ColorUtils.deviceInfo().
 */
package app.account

import android.os.Build

import app.api.ApiResult
import app.cache.ColorUtils

internal suspend fun LoginFragment.sendRegistrationRequest(email: String, password: String): ApiResult {
    return viewModel.login(email, password, "${Build.BRAND} ${Build.MODEL}", ColorUtils.deviceInfo())
}
