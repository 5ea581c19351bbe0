/*
 * Removes the device while a progress message is shown. It shows the revoke message, runs
 * fetchApiKey on the IO dispatcher, closes the message, and then reopens the main screen through
 * BaseActivity.
 */
package app.chart

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import app.api.ApiSuccess
import app.api.ErrorResult
import app.dialog.BaseActivity
import belvafen.sdprog.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SettingsFragment.showProgress() {
    showMessageDialog(o(R.string.device_revoke_message))
    val code = withContext(Dispatchers.IO) {
        fetchApiKey()
    }
    // The message is closed only after withContext returns, so it stays up for the whole request.
    dismissDialog()
    // Success and error both lead to resetAndOpenMain. Any other result type leaves the screen as
    // it is, and nothing happens when h() is not a BaseActivity.
    when (code) {
        is ApiSuccess ->
            (h() as? BaseActivity)?.resetAndOpenMain()

        is ErrorResult ->
            (h() as? BaseActivity)?.resetAndOpenMain()
    }
}

/** Device removal as the confirm dialog launches it; completion is unused. */
class ShowProgressCoroutine(fragment: SettingsFragment, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> by suspendLambda({ fragment.showProgress() })
