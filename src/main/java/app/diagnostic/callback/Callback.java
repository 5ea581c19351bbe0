/*
 * Lets classes that implement accept be passed wherever a two-argument Kotlin function is
 * expected, since invoke forwards to accept.
 */
package app.diagnostic.callback;

import app.collections.FunctionBase;

public interface Callback extends FunctionBase, kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object accept(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return accept(first, second);
    }
}
