/*
 * Declares no methods of its own; it only marks a type as a FunctionBase.
 */
package app.diagnostic.callback;

import app.collections.FunctionBase;

public interface DiagnosticMarker extends FunctionBase {
}
