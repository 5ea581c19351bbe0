package holders;

/** The car of a vehicle profile: make, VIN and fuel (an app.model.TextValue). */
public final class CarMarkHolder {
    public Object mark;
    public Object vin;
    public Object fuel;
}
