package app.chart

internal suspend fun ModeSelectionFragment.checkConnection() {
    val dvm = deviceViewModel.value
    // when settings load, OBD mode starts at once. Otherwise OBD is remembered as the mode and
    // initial data is loaded.
    if (dvm.loadSettings()) {
        startObdMode()
    } else {
        selectedMode = AppMode.OBD
        settingsModelViewModel.value.loadInitialData()
    }
}
