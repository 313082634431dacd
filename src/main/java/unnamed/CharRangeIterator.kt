/*
 * Iterates chars from start toward end by step and ends on end itself; a range that runs against
 * the sign of step is empty.
 */
package unnamed

import java.util.NoSuchElementException

class CharRangeIterator(start: Char, val end: Char, val step: Int) : CharIterator() {
    private var hasNextValue: Boolean = if (step > 0) start <= end else start >= end
    private var next = if (hasNextValue) start.toInt() else end.toInt()

    override fun hasNext(): Boolean = hasNextValue

    override fun nextChar(): Char {
        val value = next
        // Reaching end clears hasNextValue, so 'a' to 'c' by 1 yields a, b, c.
        if (value == end.toInt()) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
