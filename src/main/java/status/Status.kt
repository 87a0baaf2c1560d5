package status

import flow.ResultScope

/** The status of a task; [level] orders progress, and a final status outranks all of it. */
sealed class Status(val level: Int)

/** Nothing has started. */
object IdleStatus : Status(0)

/** The previous result was cleared. */
class ClearedStatus : Status(0)

/** The task has finished. */
class FinalStatus : Status(Int.MAX_VALUE)

/** The task has reached [level]. */
class ProgressStatus(level: Int) : Status(level)

/** Hands what is emitted to [downstream]; kind 0, the only one, forwards each value as it is. */
class ForwardingScope(kind: Int, private val downstream: ResultScope) : ResultScope {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
