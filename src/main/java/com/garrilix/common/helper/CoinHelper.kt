package com.garrilix.common.helper

/** The app's balances, handed to the screens that observe their change. */
class CoinHelper private constructor() {
    companion object {
        /**
         * Created once with the companion. instance() always returns this same object.
         */
        private val helper = CoinHelper()

        fun instance() = helper
    }
}
