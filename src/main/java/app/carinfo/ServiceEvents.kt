package app.carinfo

/**
 * A service-mode screen request, posted on DtcViewModel.state: which screen follows the current
 * choice of maker, car, engine, module group or module.
 */
abstract class CarInfoItem

/** The choice is complete: go on to the module list. */
object SaveEvent : CarInfoItem()

/** The maker's cars are grouped: go on to the module groups first. */
object RetryEvent : CarInfoItem()

/** Back to the previous service-mode screen. */
object BackNavigationEvent : CarInfoItem()
