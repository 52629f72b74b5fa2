/*
 * Stores coroutine context elements as an immutable chain: each node holds one element, and left
 * holds everything added before it, ending in a plain element. Lookups and removal walk from the
 * outermost node inwards. plus folds another context's elements in one at a time, removing any
 * element with the same key first. Equality ignores order: it needs the same number of elements
 * and each element found by key in the other chain.
 */
package app.coroutines

import java.io.Serializable

class ContextChain(val element: ContextElement, val left: CoroutineContext) : CoroutineContext,
    Serializable {
    /** @suppress */
    override operator fun get(key: ContextKey): ContextElement? {
        var cur = this
        while (true) {
            // Checks the outer node first; once left is no longer a chain it is the innermost
            // context and answers the lookup itself.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is ContextChain) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /** @suppress */
    override operator fun plus(context: CoroutineContext): CoroutineContext = if (context === EmptyCoroutineContext) this else
        context.fold<CoroutineContext>(this) { acc, element ->
            val removed = acc.minusKey(element.key)
            // If dropping the key leaves nothing, the element alone becomes the accumulator
            // instead of a chain wrapped around an empty context.
            if (removed === EmptyCoroutineContext) element else {
                // make sure interceptor is always last in the context (and thus is fast to get when present)
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) ContextChain(element, removed) else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyCoroutineContext) ContextChain(element, interceptor) else
                        ContextChain(element, ContextChain(interceptor, left))
                }
            }
        }

    // Number of elements in the chain; the innermost chain already holds two.
    private val size: Int
        get() {
            var cur = this
            var size = 2
            while (true) {
                cur = cur.left as? ContextChain ?: return size
                size++
            }
        }

    /**
     * Removes an element from this coroutine context.
     */
    override fun minusKey(key: ContextKey): CoroutineContext {
        // A key match here drops just this node; otherwise removal recurses into left. The
        // identity checks below reuse this node when nothing was removed and return the bare
        // element when left emptied, e.g. removing b's key from a chain of a over b gives a.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> ContextChain(element, newLeft)
        }
    }

    private fun containsAll(context: ContextChain): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is ContextChain) {
                cur = next
            } else {
                return contains(next as ContextElement)
            }
        }
    }

    /**
     * Counts as present only when the element stored under that key is equal to this one, not
     * merely when the key exists.
     */
    private operator fun contains(element: ContextElement): Boolean = this[element.key] == element

    /** @suppress */
    override fun equals(other: Any?): Boolean =
        this === other || other is ContextChain && other.size == size && other.containsAll(this)

    /** @suppress */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    /** @suppress */
    override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R = operation(left.fold(initial, operation), element)

    /** @suppress */
    override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"

}
