/*
 * Holds a chain of g_2 values as nested pairs, where each node keeps one element and a left part
 * that is either another c_2 or a single g_2 at the end. h folds from the innermost left part
 * outward. t searches from this node's element leftward. k rebuilds only the nodes above the
 * removed key. Two chains are equal when they have the same count and every element of one is
 * found by its key in the other, whatever the nesting.
 */
package q4

import java.io.Serializable

class c_2(val element: g_2, val left: i_2) : i_2, Serializable {

    override fun h(initial: Any?, operation: (Any?, g_2) -> Any?): Any? =
        operation(left.h(initial, operation), element)

    override fun t(key: h): g_2? {
        var cur = this
        while (true) {
            // The outermost element is checked first, and the loop walks the chain without
            // recursion.
            cur.element.t(key)?.let { return it }
            val next = cur.left
            if (next is c_2) {
                cur = next
            } else {
                return next.t(key)
            }
        }
    }

    private fun contains(element: g_2): Boolean =
        t(element.key) == element

    private fun containsAll(context: c_2): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is c_2) {
                cur = next
            } else {
                // The end of the chain is cast to g_2, since the last node's left part is expected
                // to be a single element.
                return contains(next as g_2)
            }
        }
    }

    private fun size(): Int {
        var cur = this
        // Counting starts at 2 because a node holds its own element plus at least one on the left;
        // a node whose left is a c_2 ending in a g_2 counts 3.
        var size = 2
        while (true) {
            cur = cur.left as? c_2 ?: return size
            size++
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is c_2 &&
                other.size() == size() && other.containsAll(this)
    }

    override fun hashCode(): Int {
        return element.hashCode() + left.hashCode()
    }

    override fun k(key: h): i_2 {
        // If this node's element matches the key, dropping it leaves just left.
        element.t(key)?.let {
            return left
        }
        val newLeft = left.k(key)
        return when {
            // An unchanged left means the key was not found, so the same node is returned.
            newLeft === left -> this
            newLeft === j_2.p -> element
            else -> c_2(element, newLeft)
        }
    }

    override fun n(context: i_2): i_2 =
        if (context === j_2.p) this else context.h(this, b_2.s) as i_2

    override fun toString(): String = "[" + h("", b_2.r) + "]"
}
