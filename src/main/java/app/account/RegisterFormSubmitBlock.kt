package app.account

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The login form's submit as a coroutine block, as ButtonClickListener launches it
 * (`new RegisterFormSubmit(fragment, null)`); it runs registerFormSubmit.
 */
class RegisterFormSubmit(
    private val owner: LoginFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.registerFormSubmit(owner)
    }
}
