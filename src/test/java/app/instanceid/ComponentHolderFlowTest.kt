/*
 * Checks the flow forms of ComponentHolder. A holder built with 7 and a TakeWhilePredicate stops
 * at the first value the predicate rejects. The scope given to the start block cannot emit after
 * collection. An AbortCollection thrown by the downstream collector reaches the caller.
 */
package app.instanceid

import callbacks.TakeWhilePredicate
import flow.ResultCallback
import flow.ResultScope
import flowinternal.AbortCollection
import org.junit.Assert.*
import org.junit.Test
import kotlin.coroutines.*

class ComponentHolderFlowTest {
    // Starts the suspend block with a continuation that rethrows any failure, so assertThrows sees
    // exceptions from inside the block.
    private fun run(block: suspend () -> Unit) =
        block.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })

    private fun scope(block: (Any?) -> Unit) = object : ResultScope {
        override suspend fun emit(value: Any?) = block(value)
    }

    @Test
    fun collect() {
        val got = ArrayList<Any?>()
        var checked: ResultScope? = null
        val start: suspend (ResultScope) -> Unit = { checked = it; it.emit(1) }
        val upstream = ComponentHolder(6, start, object : ResultCallback {
            override suspend fun collect(scope: ResultScope) = (2..4).forEach { scope.emit(it) }
        })
        // The start block emits 1 before the upstream emits 2, 3 and 4. The predicate stops at 3,
        // which leaves 1 and 2.
        run { ComponentHolder(7, upstream, TakeWhilePredicate { (it as Int) < 3 }).collect(scope { got.add(it) }) }
        assertEquals(listOf(1, 2), got)
        // The scope captured by the start block throws IllegalStateException when used after
        // collection has finished.
        assertThrows(IllegalStateException::class.java) { run { checked!!.emit(0) } }
        assertThrows(AbortCollection::class.java) { run { ComponentHolder(7, upstream, TakeWhilePredicate { true }).collect(scope { throw AbortCollection(it) }) } }
    }
}
