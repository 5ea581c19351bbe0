/*
 * One-method function type that produces an untyped value from no input.
 */
package app.diagnostic.callback;

import app.collections.FunctionBase;

public interface ValueSupplier extends FunctionBase {
    Object get();
}
