package deferred

/** A value computed by [init] when it is first read, and only once. */
class LazyValue(init: () -> Any?) : Lazy<Any?> by lazy(init)
