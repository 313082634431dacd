package unnamed

/** How many icons fly for a reward: one per 100, at least 1 and at most 10. */
object RewardCounter {
    /**
     * Integer division: 250 gives 2; 50, zero or negative amounts give 1; 5000 gives 10.
     */
    @JvmStatic
    fun calculate(amount: Int): Int = (amount / 100).coerceIn(1, 10)
}
