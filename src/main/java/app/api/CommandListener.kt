package app.api

/** Receives the UI's numbered commands for the OBD service (see ServiceCommandBinder). */
interface CommandListener {
    fun handleCommand(command: Int, vararg args: Any?)
}
