package app.diagnostic.callback;

import app.collections.FunctionBase;

/**
 * Two-argument function. Callers in app.ble.connect ignore its return value.
 */
public interface Callback extends FunctionBase {
    Object accept(Object first, Object second);
}
