package com.garrilix.common.helper

/** The balances the screens show: gold and ingots. */
class CoinHelper private constructor() {
    var gold = 0.0
    var ingots = 0

    companion object {
        private val helper = CoinHelper()

        fun instance() = helper
    }
}
