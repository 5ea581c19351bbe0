package app.api

/** What the service's fault code read is doing, reported to ServiceListener.onDtcState. */
enum class DtcState {
    IDLE,
    DTC_SEARCHING,
    FF_SEARCHING,
}
