package unnamed

/** A companion base that makes its class's one instance on first use. */
open class SingletonHolder<T>(private val creator: () -> T) {
    @Volatile
    private var instance: T? = null

    /**
     * Double-checked: a volatile read, then a locked recheck, so creator runs at most once.
     */
    fun instance(): T = instance ?: synchronized(this) { instance ?: creator().also { instance = it } }
}
