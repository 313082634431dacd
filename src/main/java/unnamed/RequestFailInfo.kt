package unnamed

data class RequestFailInfo(
    var serverError: Boolean = false,
    var errCode: Int = 0,
    var errMsg: String = ""
) {
    /**
     * The text names RequestFailModel although this type is RequestFailInfo.
     */
    override fun toString(): String =
        "RequestFailModel(serverError=$serverError, errCode=$errCode, errMsg=$errMsg)"
}
