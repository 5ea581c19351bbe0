/*
 * One-method function type that turns a single untyped value into another.
 */
package app.diagnostic.callback;

import app.collections.FunctionBase;

public interface Mapper extends FunctionBase {
    Object map(Object value);
}
