/*
 * Checks three things about NotificationParams built from a suspend block: it runs the block with
 * a CoroutineContextHolder that emits into the collecting scope, it lets the block's failure
 * propagate, and once the block has ended the holder rejects any further emit.
 */
package app.notification

import collector.CoroutineContextHolder
import flow.ResultScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import org.junit.Assert.assertEquals
import org.junit.Test

class NotificationParamsFlowTest : ResultScope {
    private val got = mutableListOf<Any?>()

    override suspend fun emit(value: Any?) {
        got.add(value)
    }

    private fun failure(block: suspend () -> Unit): String? {
        var result: Result<Unit>? = null
        // Nothing here dispatches or suspends for real, so the coroutine finishes on this thread
        // and result is set before it is read.
        block.startCoroutine(Continuation(EmptyCoroutineContext) { result = it })
        return result!!.exceptionOrNull()?.message
    }

    @Test
    fun blockEmitsToScopeAndHolderIsReleased() {
        var holder: CoroutineContextHolder? = null
        val block: suspend (CoroutineContextHolder) -> Unit = { holder = it; it.emit(1); error("failed") }
        assertEquals("failed", failure { NotificationParams(block as Function2<*, *, *>).collect(this) })
        assertEquals("Flow collector was released", failure { holder!!.emit(2) })
        assertEquals(listOf<Any?>(1), got)
    }
}
