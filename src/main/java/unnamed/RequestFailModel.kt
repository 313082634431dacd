/*
 * Same three failure fields, defaulting to false, 0 and an empty message.
 */
package unnamed

data class RequestFailModel(
    var serverError: Boolean = false,
    var errCode: Int = 0,
    var errMsg: String = ""
)
