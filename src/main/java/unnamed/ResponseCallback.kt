/*
 * Each endpoint method packs its arguments into a Map of strings under the server's field names,
 * takes the Retrofit call from NetworkClient.getApi() and hands it with the caller's Callback to
 * enqueue. enqueue is the only place where answers are sorted: a missing body, a body that does
 * not report success and a transport error all reach onFailure, told apart by serverError and
 * errCode, while a successful body reaches onSuccess with its data. The token is fetched from
 * UserManager at each call and instances keep no state of their own, so a new instance can be made
 * per request.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.HomeCircleRedBean
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.bean.NewTaskListBean
import com.garrilix.common.model.videoshow.TaskRedXiaoBean
import com.garrilix.common.bean.NewerSecondSignInWithdrawInfoBean
import com.garrilix.common.bean.NewerSignInBean
import com.garrilix.common.bean.NewerSignInWithdrawResultBean
import com.garrilix.common.bean.YIDunAuthBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.model.videoshow.VerificationCodeModel
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.bean.RedPacketBean
import com.garrilix.common.bean.drama.DramaCircleRedBean
import com.garrilix.common.bean.drama.DramaHomeBean
import com.garrilix.common.bean.drama.DramaRedBean
import com.garrilix.common.bean.drama.GetVedioIdsBean
import com.garrilix.common.bean.LoginBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.userbean.MeFragmentResult
import com.garrilix.common.bean.userbean.PermissionSettingBean
import com.garrilix.common.model.videoshow.ALiAuthModel
import com.garrilix.common.model.videoshow.NewsTypeNameModel
import com.garrilix.common.network.NetworkClient
import com.zzxy.httplibrary.QdResponse
import retrofit2.Call
import retrofit2.Response
import java.util.Objects

/**
 * The server's calls for screens and view models: each sends the session's HEADER with its fields
 * and answers on the main thread.
 */
class ResponseCallback {

    /**
     * Receives one request's outcome once per enqueue; the in variance lets a Callback of a wider
     * type, such as Callback<Any>, serve any endpoint.
     */
    interface Callback<in T> {
        /**
         * serverError is true only for a body whose success flag is off, with that body's code and
         * msg; a missing body gives false with the HTTP status code and reason phrase, and a
         * transport error gives false, -1 and the exception message, which may be null.
         */
        fun onFailure(serverError: Boolean, errCode: Int, errMsg: String?)
        /**
         * Reached only when the body reports success; t is the body's data and can still be null,
         * and errCode and errMsg are the body's own code and msg.
         */
        fun onSuccess(t: T?, errCode: Int, errMsg: String?)
    }

    /**
     * An empty map sends no fields, so the request carries only the token header.
     */
    fun appConfig(callback: Callback<AppConfigBean>) =
        enqueue(NetworkClient.getApi().fetchAppConfig(header(), mapOf()), callback)

    fun rtaIsTarget(callback: Callback<RtaIsTargetBean>) =
        enqueue(NetworkClient.getApi().fetchRtaIsTarget(header(), mapOf()), callback)

    /**
     * The three credentials go out as openid, unionid and access_token; all are Strings, so
     * swapping two arguments compiles but sends the wrong values.
     */
    fun wechatLogin(openId: String, unionId: String, token: String, callback: Callback<LoginBean>) =
        enqueue(NetworkClient.getApi().wechatLogin(header(), mapOf("openid" to openId, "unionid" to unionId, "access_token" to token)), callback)

    fun aliAuthString(callback: Callback<ALiAuthModel.Result>) =
        enqueue(NetworkClient.getApi().fetchAliAuthString(header(), mapOf()), callback)

    /**
     * authCode goes out under the key auth_code.
     */
    fun aliUserAuth(authCode: String, callback: Callback<EmptyBean>) =
        enqueue(NetworkClient.getApi().authAliPay(header(), mapOf("auth_code" to authCode)), callback)

    fun rtaWithdraw(callback: Callback<TargetWithdrawResultBean>) =
        enqueue(NetworkClient.getApi().rtaWithdraw(header(), mapOf()), callback)

    /**
     * The version is sent as text under the key version, so callers convert a numeric code
     * themselves.
     */
    fun appUpdate(versionCode: String, callback: Callback<UpdateInfoBean>) =
        enqueue(NetworkClient.getApi().checkAppUpdate(header(), mapOf("version" to versionCode)), callback)

    fun fetchNewsTypeNameList(callback: Callback<NewsTypeNameModel.Result>) =
        enqueue(NetworkClient.getApi().fetchToolTab(header(), mapOf()), callback)

    fun fetchPermissionSetting(callback: Callback<PermissionSettingBean>) =
        enqueue(NetworkClient.getApi().fetchPermissionSettings(header(), mapOf()), callback)

    fun fetchMePageConfig(callback: Callback<MeFragmentResult>) =
        enqueue(NetworkClient.getApi().fetchMePageToolConfig(header(), mapOf()), callback)

    fun clearUser(callback: Callback<Objects>) =
        enqueue(NetworkClient.getApi().clearUser(header(), mapOf()), callback)

    fun getVedioIds(callback: Callback<GetVedioIdsBean>) =
        enqueue(NetworkClient.getApi().fetchVideoIds(header(), mapOf()), callback)

    fun getDramaHomePage(callback: Callback<DramaHomeBean>) =
        enqueue(NetworkClient.getApi().fetchDramaHome(header(), mapOf()), callback)

    fun getNewUserRedPacket(callback: Callback<RedPacketBean>) =
        enqueue(NetworkClient.getApi().fetchUserRedPacket(header(), mapOf()), callback)

    fun getSignInList(callback: Callback<NewerSignInBean>) =
        enqueue(NetworkClient.getApi().fetchSignInList(header(), mapOf()), callback)

    /**
     * The drama id goes out under duanju_id, the same key reportPlay sends together with the
     * episode index.
     */
    fun dramaPage(dramaId: String, callback: Callback<HomePageBean>) =
        enqueue(NetworkClient.getApi().fetchIndexPage(header(), mapOf("duanju_id" to dramaId)), callback)

    fun reportPlay(dramaId: String, index: String, callback: Callback<Objects>) =
        enqueue(NetworkClient.getApi().reportDspVideo(header(), mapOf("duanju_id" to dramaId, "index" to index)), callback)

    fun dramaCircleRed(callback: Callback<DramaCircleRedBean>) =
        enqueue(NetworkClient.getApi().fetchDramaCircleRed(header(), mapOf()), callback)

    /** A drama red packet: without redId it asks for one, with it the reward (and with dramaId the episodes) is claimed. */
    fun dramaRed(fields: Map<String, String>, callback: Callback<DramaRedBean>) =
        enqueue(NetworkClient.getApi().dramaRed(header(), fields), callback)

    fun signInDay(day: String, callback: Callback<NewerSecondSignInWithdrawInfoBean>) =
        enqueue(NetworkClient.getApi().signInDay(header(), mapOf("day" to day)), callback)

    /**
     * Five String parameters map one to one onto money, type, withdraw_id, result_type and source;
     * the compiler cannot catch a swapped pair, so the argument order is the contract.
     */
    fun signInWithdraw(money: String, type: String, withdrawId: String, resultType: String, source: String,
                       callback: Callback<NewerSignInWithdrawResultBean>) =
        enqueue(NetworkClient.getApi().signInWithdraw(header(), mapOf("money" to money, "type" to type,
            "withdraw_id" to withdrawId, "result_type" to resultType, "source" to source)), callback)

    /**
     * accessCode is sent under the key accessToken, and token under token.
     */
    fun oneClickVerify(token: String, accessCode: String, callback: Callback<YIDunAuthBean.Result>) =
        enqueue(NetworkClient.getApi().oneClickVerify(header(), mapOf("token" to token, "accessToken" to accessCode)), callback)

    fun verifyCaptcha(validate: String, captchaId: String, callback: Callback<YiDunVerifyModel.Result>) =
        enqueue(NetworkClient.getApi().verifyYiDun(header(), mapOf("validate" to validate, "captcha_id" to captchaId)), callback)

    fun captchaErrorRecord(callback: Callback<YiDunVerifyErrorBean.Result>) =
        enqueue(NetworkClient.getApi().fetchYiDunErrorRecord(header(), mapOf()), callback)

    /**
     * The phone number is sent as given; nothing here checks its format before the request goes
     * out.
     */
    fun requestVerificationCode(phone: String, callback: Callback<VerificationCodeModel.Result>) =
        enqueue(NetworkClient.getApi().sendVerificationCode(header(), mapOf("phone" to phone)), callback)

    fun bindPhone(phone: String, code: String, callback: Callback<EmptyBean>) =
        enqueue(NetworkClient.getApi().bindPhone(header(), mapOf("phone" to phone, "code" to code)), callback)

    fun taskList(callback: Callback<NewTaskListBean>) =
        enqueue(NetworkClient.getApi().fetchNewTaskList(header(), mapOf()), callback)

    /** A task's plain reward, without the video. */
    fun taskRedSmall(taskId: String, callback: Callback<TaskRedXiaoBean>) =
        enqueue(NetworkClient.getApi().fetchTaskRedSmall(header(), mapOf("tid" to taskId)), callback)

    /** A task's red packet: with red id "0" the offer, with the offer's red id (after its video) the reward. */
    fun taskRed(taskId: String, redId: String, ecpm: String?, callback: Callback<HomeCircleRedBean>) =
        enqueue(NetworkClient.getApi().fetchTaskRed(header(), mapOf("tid" to taskId, "red_id" to redId, "ecpm" to (ecpm ?: ""))), callback)

    /**
     * A null ecpm becomes an empty string, so the ecpm key is sent on every call; taskRed,
     * circleRedNew and caigeHomePage treat their nullable fields the same way, and the server sees
     * an empty value rather than a missing key.
     */
    fun circleYuanBao(ecpm: String?, callback: Callback<HomeCircleRedBean>) =
        enqueue(NetworkClient.getApi().fetchCircleYuanBao(header(), mapOf("ecpm" to (ecpm ?: ""))), callback)

    /** The video feed's page; type "1" once the ingot countdown ran out. */
    fun feedPage(type: String, callback: Callback<HomePageBean>) =
        enqueue(NetworkClient.getApi().fetchHomePageNew(header(), mapOf("type" to type)), callback)

    /** The feed's circle red packet: with red id "0" the offer, with the offer's red id (after its video) the doubled reward. */
    fun circleRed(ecpm: String, redId: String, callback: Callback<HomeCircleRedBean>) =
        enqueue(NetworkClient.getApi().fetchCircleRed(header(), mapOf("ecpm" to ecpm, "red_id" to redId)), callback)

    /** The disappearing red packet: with red id "0" the red id, then with it (and the video's ecpm) the reward. */
    fun circleRedNew(ecpm: String, redId: String, adEcpm: String?, callback: Callback<HomeCircleRedBean>) =
        enqueue(NetworkClient.getApi().fetchCircleRedNew(header(), mapOf("ecpm" to ecpm, "red_id" to redId, "ad_ecpm" to (adEcpm ?: ""))), callback)

    /** A circle's small amount (red id "0"), or the circle red packet's small amount without its video. */
    fun smallRed(redId: String, callback: Callback<HomeCircleRedBean>) =
        enqueue(NetworkClient.getApi().fetchSmallRed(header(), mapOf("red_id" to redId)), callback)

    /** A video of the feed was watched. */
    fun redExchange(callback: Callback<EmptyBean>) =
        enqueue(NetworkClient.getApi().fetchRedTask(header(), mapOf()), callback)

    /** The withdrawal page's balances, tiers and checks. */
    fun withdrawInfo(callback: Callback<com.garrilix.common.model.videoshow.RedPaperModel.Result>) =
        enqueue(NetworkClient.getApi().fetchWithdrawInfo(header(), mapOf()), callback)

    /** A withdrawal of a tier: type 1 cash (gold), 2 ingots; payType 1 WeChat, 2 Alipay. */
    fun withdraw(type: String, withdrawId: String, payType: String, content: String,
                 callback: Callback<com.garrilix.common.model.videoshow.DepositSuccessModel.Result>) =
        enqueue(NetworkClient.getApi().submitWithdraw(header(), mapOf("type" to type, "withdraw_id" to withdrawId,
            "pay_type" to payType, "content" to content)), callback)

    fun withdrawalRecords(callback: Callback<com.garrilix.common.bean.WithdrawalBean>) =
        enqueue(NetworkClient.getApi().fetchWithdrawalRecords(header(), mapOf()), callback)

    /** A withdrawal of a prize (or a tier): its amount, id and kind, and the account it pays to. */
    fun prizeWithdraw(money: String, withdrawId: String, type: String, prepay: String, payType: String,
                      callback: Callback<com.garrilix.common.model.videoshow.DepositSuccessModel.Result>) =
        enqueue(NetworkClient.getApi().submitWithdraw(header(), mapOf("money" to money, "withdraw_id" to withdrawId,
            "type" to type, "prepay" to prepay, "pay_type" to payType)), callback)

    /** The nine-grid lottery: go_type 1 its grid and chances, 2 a draw. */
    fun requestLottery(isCg: String, goType: String, callback: Callback<com.garrilix.common.bean.NineLotteryBean>) =
        enqueue(NetworkClient.getApi().fetchNineLottery(header(), mapOf("is_cg" to isCg, "go_type" to goType)), callback)

    /** The guessing game's red packet state. */
    fun caigeStatus(callback: Callback<com.garrilix.common.bean.caige.CaigeRedInfoBean>) =
        enqueue(NetworkClient.getApi().updateCaigeStatus(header(), mapOf()), callback)

    /**
     * fc is the only field and is forwarded unchanged.
     */
    fun caigeRedInfo(fc: String, callback: Callback<com.garrilix.common.bean.caige.CaigeRedInfoBean>) =
        enqueue(NetworkClient.getApi().fetchCaigeRedInfo(header(), mapOf("fc" to fc)), callback)

    /** A guess-song red packet claimed after its video (red id from caigeRedInfo). */
    fun getCaigeFbLqRed(redId: String, fc: String, repeatQid: String, callback: Callback<com.garrilix.common.bean.caige.CaigeRedInfoBean>) =
        enqueue(NetworkClient.getApi().claimCaigeFbRed(header(), mapOf("red_id" to redId, "fc" to fc, "repeat_qid" to repeatQid)), callback)

    fun caigeHllkkcgDati(flag: String, gjId: String, callback: Callback<com.garrilix.common.bean.caige.CaigeDatiBean>) =
        enqueue(NetworkClient.getApi().fetchCaigeQuiz(header(), mapOf("flag" to flag, "gj_id" to gjId)), callback)

    fun caigeHomePage(type: String?, callback: Callback<com.garrilix.common.bean.caige.CaigeHomePageBean>) =
        enqueue(NetworkClient.getApi().fetchCaigeHome(header(), mapOf("type" to (type ?: ""))), callback)

    fun caigeZqjXiaoeRedNew(callback: Callback<com.garrilix.common.bean.caige.CaigeSmallRedBean>) =
        enqueue(NetworkClient.getApi().fetchSmallRedNew(header(), mapOf()), callback)

    fun bindWechat(code: String, callback: Callback<EmptyBean>) =
        enqueue(NetworkClient.getApi().bindWechat(header(), mapOf("code" to code)), callback)

    /**
     * The data is a whole list; a successful body without data gives onSuccess a null rather than
     * an empty list, so callers check for both.
     */
    fun hongBaoList(callback: Callback<List<com.garrilix.common.bean.redenvelope.HongBaoBean>>) =
        enqueue(NetworkClient.getApi().fetchHongBaoList(header(), mapOf()), callback)

    /**
     * The Boolean becomes is_double "1" for true or "0" for false; RedEnvelopeAwardPresenter
     * passes false and DoubleRewardPresenter passes true for the same hongbao id.
     */
    fun hongBaoAward(hongbaoId: String, double: Boolean, callback: Callback<com.garrilix.common.bean.redenvelope.GlobBean>) =
        enqueue(NetworkClient.getApi().takeHongBaoAward(header(), mapOf("hongbao_id" to hongbaoId, "is_double" to if (double) "1" else "0")), callback)

    fun hongBaoWithdrawInfo(callback: Callback<com.garrilix.common.bean.redenvelope.EnvelopeWithdrawInfoBean>) =
        enqueue(NetworkClient.getApi().fetchHongBaoWithdrawInfo(header(), mapOf()), callback)

    /**
     * Six String fields in the order hongbao_id, money, type, prepay, step and pay_type; as all
     * share one type, the argument order is the only guard against swapped values.
     */
    fun hongBaoWithdraw(hongbaoId: String, money: String, type: String, prepay: String, step: String, payType: String,
                        callback: Callback<com.garrilix.common.bean.redenvelope.EnvelopeWithdrawResultBean>) =
        enqueue(NetworkClient.getApi().hongBaoWithdraw(header(), mapOf("hongbao_id" to hongbaoId, "money" to money, "type" to type,
            "prepay" to prepay, "step" to step, "pay_type" to payType)), callback)

    /**
     * Read from UserManager on every request rather than kept in a field, so a token stored after
     * this object was made is still the one sent.
     */
    private fun header(): String = UserManager.getInstance().token

    /**
     * Every endpoint funnels through here: T is the data type wrapped in QdResponse, and the
     * callback receives that data already unwrapped along with the body's code and msg.
     */
    private fun <T> enqueue(call: Call<QdResponse<T>>, callback: Callback<T>) {
        // Retrofit's asynchronous enqueue returns at once, so every endpoint method returns before
        // any answer arrives.
        call.enqueue(object : retrofit2.Callback<QdResponse<T>> {
            override fun onResponse(call: Call<QdResponse<T>>, response: Response<QdResponse<T>>) {
                // The body is taken before posting so the posted block works on one value;
                // Retrofit leaves it null for a non-2xx status or an empty reply, which becomes
                // the non-server failure below.
                val body = response.body()
                // Posting through the shared main-looper Handler puts every outcome on the UI
                // thread, whichever thread Retrofit answered on.
                main.post {
                    // The null check must come first because the next branch reads isSuccess from
                    // the body. Example: an HTTP 404 gives onFailure(false, 404, reason); a body
                    // with the success flag off and code 1001 gives onFailure(true, 1001, msg); a
                    // successful body gives onSuccess(data, code, msg).
                    when {
                        body == null -> callback.onFailure(false, response.code(), response.message())
                        body.isSuccess -> callback.onSuccess(body.data, body.code, body.msg)
                        else -> callback.onFailure(true, body.code, body.msg)
                    }
                }
            }

            // Reached when no usable HTTP response exists, such as no connection, a timeout or a
            // body that failed to convert; -1 marks the missing status and the exception message,
            // possibly null, becomes errMsg.
            override fun onFailure(call: Call<QdResponse<T>>, t: Throwable) {
                main.post { callback.onFailure(false, -1, t.message) }
            }
        })
    }

    /**
     * A single Handler on the main looper, created once for the class and shared by all instances,
     * so making a ResponseCallback per request adds no Handler.
     */
    private companion object {
        val main = Handler(Looper.getMainLooper())
    }
}
