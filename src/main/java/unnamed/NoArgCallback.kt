package unnamed

/** A callback that takes nothing and answers a T. */
fun interface NoArgCallback<T> {
    /**
     * A fun interface, so a Kotlin or Java lambda can be passed where one is wanted.
     */
    fun invoke(): T
}
