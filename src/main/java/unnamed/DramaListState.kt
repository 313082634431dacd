package unnamed

/**
 * A load of the drama list: whether it succeeded, whether it is the first page (replacing the list),
 * whether that first page was empty, whether more pages follow, and its items.
 */
class DramaListState<T>(
    val isSuccess: Boolean,
    val isRefresh: Boolean,
    val isEmpty: Boolean = false,
    val hasMore: Boolean = false,
    val data: ArrayList<T> = arrayListOf()
)
