package app.callbacks;

import app.bluetooth.CarMakerListFragment;
import app.carinfo.CarInfoEngineView;
import app.carinfo.CarInfoView;
import app.carinfo.DtcViewModel;
import serviceMode.model.DBCarMaker;

/**
 * The car maker list's confirmation (kind 5): with the maker's notice confirmed, the car choice
 * opens. Makers whose modules come by car, by maker or by module group (opel, fiat, honda, and
 * saab, whose cars carry opel modules) choose only car and year (ServiceSelectFragment, request
 * CarInfoView); the others choose the engine too (CarModelFragment, request CarInfoEngineView),
 * whose code keys their modules.
 */
public final class ConfirmAction implements z4.a_2 {
    public final DBCarMaker maker;
    public final int kind;
    public final CarMakerListFragment fragment;

    public ConfirmAction(DBCarMaker maker, int kind, CarMakerListFragment fragment) {
        this.maker = maker;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        String name = maker.name != null ? maker.name : "";
        String group = maker.makerGroup != null ? maker.makerGroup.toLowerCase(java.util.Locale.ROOT) : "";
        DtcViewModel events = (DtcViewModel) fragment.viewModelB.getValue();
        switch (group) {
            case "opel":
            case "fiat":
            case "honda":
            case "saab":
                events.postEvent(new CarInfoView(name));
                break;
            default:
                events.postEvent(new CarInfoEngineView(name));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
