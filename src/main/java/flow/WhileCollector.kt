package flow

import callbacks.TakeWhilePredicate
import flowinternal.AbortCollection

/** Passes values on to [downstream] while [predicate] holds; the first other value aborts. */
class WhileCollector(private val predicate: TakeWhilePredicate, private val downstream: ResultScope) : ResultScope {
    override suspend fun emit(value: Any?) {
        if (!predicate.test(value)) throw AbortCollection(this)
        downstream.emit(value)
    }
}
