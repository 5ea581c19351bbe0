/*
 * Lists the app's screens plus two application modes, each constant holding a fixed label string.
 * Most labels equal the constant's name, while the two mode constants use underscored labels that
 * differ from their names.
 */
package app.diag;

public enum ScreenView {
    ConnectionView("ConnectionView"),
    MonitorsView("MonitorsView"),
    DTCView("DTCView"),
    ParametersView("ParametersView"),
    GaugesView("GaugesView"),
    SpeedTestView("SpeedTestView"),
    BatteryView("BatteryView"),
    GSensorView("GSensorView"),
    RaceView("RaceView"),
    InfoView("InfoView"),
    HelpView("HelpView"),
    SettingsView("SettingsView"),
    DTCDetailsView("DTCDetailsView"),
    ParameterDetailsView("ParameterDetailsView"),
    CarMakerView("CarMakerView"),
    CarModelView("CarModelView"),
    CarModuleView("CarModuleView"),
    ServiceDTCView("ServiceDTCView"),
    ServiceDPFView("ServiceDPFView"),
    ApplicationModeOBD("Application_Mode_OBD"),
    ApplicationModeService("Application_Mode_Service");

    public final String label;

    ScreenView(String label) {
        this.label = label;
    }
}
