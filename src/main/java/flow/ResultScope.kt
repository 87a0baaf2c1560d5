package flow

/** Receives the values that a [ResultCallback] emits. */
interface ResultScope {
    suspend fun emit(value: Any?)
}
