package collector

import flow.ResultScope
import kotlin.coroutines.CoroutineContext

/**
 * Forwards values to [scope] while it is bound to the collecting coroutine's [context]; once
 * released, a further emit throws IllegalStateException.
 */
class CoroutineContextHolder(private val scope: ResultScope, @JvmField val context: CoroutineContext) : ResultScope {
    @Volatile
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "Flow collector was released" }
        scope.emit(value)
    }

    fun releaseIntercepted() {
        released = true
    }
}
