package D3

import app.carinfo.ViewUseCase

/**
 * What the main screen shows next. ServiceModeViewModel.viewState carries one of these and
 * MainActivity opens the matching screen (app.ui2.ActionHandler, mode 0).
 */
sealed class NavigationEvent : ViewUseCase

/** Connection status screen (OBD mode). */
object ConnectionEvent : NavigationEvent()

/** Shows nothing. */
object NoOpEvent : NavigationEvent()

/** Licence terms, the first screen before any login. */
object TermsEvent : NavigationEvent()

/** Login screen, reached after the store page or when a stored session is reset. */
object RefreshEvent : NavigationEvent()

/** Store page, after the terms are accepted. */
object DismissEvent : NavigationEvent()

object SpeedTestEvent : NavigationEvent()

object BatteryEvent : NavigationEvent()

object InfoEvent : NavigationEvent()

object GaugesEvent : NavigationEvent()

object TabbedListEvent : NavigationEvent()

object GSensorEvent : NavigationEvent()

object HelpEvent : NavigationEvent()

object BluetoothHelpEvent : NavigationEvent()

object MonitorsEvent : NavigationEvent()

object ParametersActionEvent : NavigationEvent()

object RaceEvent : NavigationEvent()

object SettingsEvent : NavigationEvent()

/** Choice between OBD mode and service mode, shown once logged in (or in demo mode). */
object ModeChangeEvent : NavigationEvent()

/** The use cases as the mode-selection screen names them. */
object ViewUseCases {
    @JvmField
    val OBD: NavigationEvent = ConnectionEvent
}

/**
 * A request to the OBD service from a screen, posted on DeviceViewModel.selectedModel and sent on
 * by MainActivity (app.ui2.ActionHandler, mode 1). app.carinfo.ReadParamsAction, SetRvAction and
 * ReadRvAction carry values.
 */
abstract class DeviceEvent

/** Connect by the stored connection type. */
object ConnectEvent : DeviceEvent()

object DisconnectEvent : DeviceEvent()

/** Nothing to do. */
object IdleEvent : DeviceEvent()

/** Clear the fault codes. */
object ResetEvent : DeviceEvent()

/** Poll the fault codes. */
object ScanDtcsEvent : DeviceEvent()

/** Stop polling the fault codes. */
object LoadEvent : DeviceEvent()

/** Read every parameter the car supports. */
object ReadAllPidsEvent : DeviceEvent()
