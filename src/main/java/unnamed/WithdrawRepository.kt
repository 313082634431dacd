/*
 * Sends withdrawal requests through one ResponseCallback and reports each answer or failure to the
 * DataCallback, tagged with a ModelRequestType ordinal.
 */
package unnamed

import android.app.Activity
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.constant.ModelRequestType

/**
 * A withdrawal's requests: the withdrawal, the captcha check and its failure record, the one-tap
 * phone check. Each answer goes to the callback with its request type.
 */
class WithdrawRepository(private val activity: Activity?, private val callback: DataCallback<Any>) {
    private val api = ResponseCallback()

    /**
     * Builds a callback for type: an answer that ok rejects is reported as a failure with a fixed
     * message. The default ok accepts any answer, null included.
     */
    private fun <T> answer(type: ModelRequestType, ok: (T?) -> Boolean = { true }) = ResultCallback<T>({
        if (ok(it)) callback.onLoadDataSuccess(it, type.ordinal) else callback.onRequestFail("验证失败", type.ordinal)
    }, { callback.onRequestFail(it.errMsg, type.ordinal) })

    fun startWithdraw(money: String, withdraw_id: String, type: String, prepay: String, pay_type: String) =
        api.prizeWithdraw(money, withdraw_id, type, prepay, pay_type, ResultCallback({
            // Passes on a new WithdrawResult holding only the answer's money, not the answer
            // itself.
            callback.onLoadDataSuccess(WithdrawResult().apply { this.money = it?.money }, ModelRequestType.NEW_TI_XIAN_MODEL.ordinal)
        }, { callback.onRequestFail(it.errMsg, ModelRequestType.NEW_TI_XIAN_MODEL.ordinal) }))

    fun verifyCaptcha(validate: String, captchaId: String?) =
        api.verifyCaptcha(validate, captchaId.orEmpty(), answer(ModelRequestType.NEW_YI_DUN_VERIFY_MODEL) { it?.result == true })

    fun reportErrRecord() = api.captchaErrorRecord(answer(ModelRequestType.NEW_YI_DUN_VERIFY_ERROR_MODEL))

    fun bindOneClick(token: String, accessToken: String) =
        api.oneClickVerify(token, accessToken, answer(ModelRequestType.NEW_USER_AUTH_MODEL))
}
