/*
 * Runs the same two-step sequence as r4.b_2, but also passes a context value together with
 * completion to its s4.c_2 base.
 */
package r4

class c_2(
    completion: q4.d_2<Any?>,
    context: q4.i_2,
    block: (Any?, q4.d_2<Any?>) -> Any?,
    receiver: Any?
) : s4.c_2(completion, context) {
    /**
     * 0 before the block runs, 1 while waiting for its result, 2 once finished; a k call in state
     * 2 throws.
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
                // The block is called with the receiver and with this object, which then takes the
                // block's later result on the second k call.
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
