package app.chart

internal suspend fun ModeSelectionFragment.checkService() {
    val dvm = deviceViewModel.value
    // when settings load, service mode starts at once. Otherwise SERVICE is remembered as the mode
    // and initial data is loaded.
    if (dvm.loadSettings()) {
        startServiceMode()
    } else {
        selectedMode = AppMode.SERVICE
        settingsModelViewModel.value.loadInitialData()
    }
}
