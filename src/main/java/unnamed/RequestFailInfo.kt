/*
 * Holds a request failure's server flag, code and message.
 */
package unnamed

data class RequestFailInfo(
    var serverError: Boolean = false,
    var errCode: Int = 0,
    var errMsg: String = ""
)
