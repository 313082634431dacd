package unnamed

@SinceKotlin("1.1")
class IntegerRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int>  {
    override val endInclusive: Int get() = last
    override val start: Int get() = first

    override fun equals(other: Any?): Boolean {
        // All empty ranges are equal whatever their bounds.
        return other is IntegerRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)
    }

    override fun hashCode(): Int {
        // Empty ranges share hash -1 to match equals.
        return if (isEmpty()) -1 else (31 * first + last)
    }

    override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Int. */
        val EMPTY: IntegerRange = IntegerRange(1, 0)
    }
}
