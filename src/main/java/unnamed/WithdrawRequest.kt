package unnamed

/** A withdrawal to an account: how much, to which account, in whose name. */
data class WithdrawRequest(val amount: String, val account: String, val accountName: String)
