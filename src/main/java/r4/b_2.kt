/*
 * Wraps a receiver and a block as a step object whose k runs the block on the first call, returns
 * the passed result on the second call, and throws on any call after that.
 */
package r4

class b_2(
    receiver: Any?,
    completion: q4.d_2<Any?>,
    block: (Any?, q4.d_2<Any?>) -> Any?
) : s4.g_2(completion) {
    /**
     * 0 before the block runs, 1 while waiting for its result, 2 once finished.
     */
    var state = 0
    val block: (Any?, q4.d_2<Any?>) -> Any? = block
    val receiver: Any? = receiver

    // first resume runs the block, second one hands back its result
    override fun k(result: Any?): Any? =
        when (state) {
            0 -> {
                state = 1
                m4.a_2.d(result)
                // The block receives this object as its second argument, so a later k call on it
                // delivers the block's result.
                block(receiver, this)
            }
            1 -> {
                state = 2
                m4.a_2.d(result)
                result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
