package unnamed

/** Hears the binding of an Alipay account. */
interface AliBindCallback {
    fun onAliBindSuccess()
    /**
     * msg is the message of whichever of the two requests failed.
     */
    fun onAliBindFail(msg: String)
}
