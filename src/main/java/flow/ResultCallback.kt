package flow

/** A source of values that hands each of them to the scope that collects it. */
interface ResultCallback {
    suspend fun collect(scope: ResultScope)
}
