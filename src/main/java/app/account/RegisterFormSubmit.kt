/*
 * Checks the email and password fields, then submits them as a registration on the IO dispatcher
 * while a progress dialog is shown. On success it clears the demoMode preference and passes
 * CryptoManager to the view model's setViewUseCase. On failure it maps the server's error code, or
 * else the HTTP code, to a string and shows it in an AlertDialogFragment. Field errors and dialogs
 * are handled on the caller's dispatcher, so the calling scope must be one where Android allows
 * view access.
 */
package app.account

import android.util.Patterns

import app.api.ApiSuccess
import app.api.ErrorResult

import D3.ModeChangeEvent as CryptoManager

import app.extensions.inputLayout
import app.extensions.inputText

import app.model.ErrorResponse

import app.ui3.AlertDialogFragment

import belvafen.sdprog.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.registerFormSubmit(owner: LoginFragment) {
    // A null binding ends the call quietly, before any field is read or cleared.
    val binding = owner.binding ?: return
    // Errors left over from an earlier attempt are cleared first, so only the current failure is
    // shown.
    binding.emailInput.inputLayout()?.error = null
    binding.passwordInput.inputLayout()?.error = null
    // Both values are trimmed, so a password made only of spaces counts as empty below.
    val newValue = binding.emailInput.inputText().trim().toString()
    val newValue2 = binding.passwordInput.inputText().trim().toString()

    // Validaciones básicas
    if (!Patterns.EMAIL_ADDRESS.matcher(newValue).matches()) {
        // Only the first failing field gets an error, because the password is not checked until
        // the email matches.
        binding.emailInput.inputLayout()?.error = owner.getString(R.string.email_invalid)
        return
    }
    if (newValue2.isEmpty()) {
        binding.passwordInput.inputLayout()?.error = owner.getString(R.string.general_empty_field)
        return
    }

    // 1. Mostrar progreso
    owner.showMessageDialog(owner.getString(R.string.send_info))

    // 2. Ejecutar registro
    val resource = withContext(Dispatchers.IO) {
        // The request runs off the main thread, and its ApiResult picks the branch below.
        owner.sendRegistrationRequest(newValue, newValue2)
    }
    // 3. Ocultar diálogo de progreso
    owner.dismissDialog()

    // Any result that is neither ApiSuccess nor ErrorResult falls through with no dialog.
    when (resource) {
        // --- CASO ÉXITO ---
        is ApiSuccess -> {
            // After a successful registration the stored demoMode flag is reset before the view is
            // changed.
            owner.viewModelC.value.prefManager.putBoolean("demoMode", false)
            owner.viewModelA.value.setViewUseCase(CryptoManager)
        }
        // --- CASO ERROR ---
        is ErrorResult -> {
            val resources = resource as ErrorResult
            val resCode = (resources.data as ErrorResponse).code
            val errorCode = resources.code
            // The code in the ErrorResponse body takes priority. For example, body code 602 shows
            // error_serial_exists whatever the HTTP status, while an unknown body code with HTTP
            // code 400 falls through to api_bad_request.
            val messages = when (resCode) {
                601 -> R.string.error_user_exists
                602 -> R.string.error_serial_exists
                603 -> R.string.error_invalid_format
                604 -> R.string.error_bluetooth_invalid
                605 -> R.string.server_error
                606 -> R.string.error_register_failed
                607 -> R.string.error_token_generation
                608 -> R.string.error_api
                else -> {
                    // The HTTP-level code is checked only when the body code is outside 601–608,
                    // and -1 selects the network-connection message.
                    when (errorCode) {
                        -1 -> R.string.error_network_connection
                        400 -> R.string.api_bad_request
                        else -> R.string.api_message_error
                    }
                }
            }
            val message = owner.getString(messages)
            val message2 = owner.getString(R.string.dialog_error_title)
            val alertDialogFragment = AlertDialogFragment()
            alertDialogFragment.callback = { }
            alertDialogFragment.message = message
            alertDialogFragment.subtitle = null
            alertDialogFragment.title = message2
            // Any exception thrown while showing the dialog is caught and dropped, so in that case
            // no error message appears.
            try {
                alertDialogFragment.b0(owner.m(), "Dialog")
            } catch (ignored: Exception) {
            }
        }
    }
}
