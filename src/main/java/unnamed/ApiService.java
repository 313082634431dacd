/*
 * Declares HTTP endpoints for a Retrofit client. Every method is a form-encoded POST that takes
 * one string, sent as a header named HEADER, and a map whose entries become the form fields. Each
 * returns a Call of QdResponse wrapping that endpoint's payload type. Calling a method only builds
 * the request; nothing is sent until its Call is executed or enqueued. Paths carry no leading
 * slash, so each is appended to the base URL's path. Several endpoints share a payload type, so
 * one response handler can serve more than one of them.
 */
package unnamed;

import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.HomeCircleRedBean;
import com.garrilix.common.bean.HomePageBean;
import com.garrilix.common.bean.LoginBean;
import com.garrilix.common.bean.NewGetRedPaperModel;
import com.garrilix.common.bean.NewTaskListBean;
import com.garrilix.common.bean.RedPacketBean;
import com.garrilix.common.bean.RtaIsTargetBean;
import com.garrilix.common.bean.TargetWithdrawResultBean;
import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.common.bean.WithdrawalBean;
import com.garrilix.common.bean.YIDunAuthBean;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.caige.CaigeDatiBean;
import com.garrilix.common.bean.caige.CaigeHomePageBean;
import com.garrilix.common.bean.caige.CaigeRedInfoBean;
import com.garrilix.common.bean.caige.CaigeSmallRedBean;
import com.garrilix.common.bean.NewerSecondSignInWithdrawInfoBean;
import com.garrilix.common.bean.NewerSignInBean;
import com.garrilix.common.bean.NewerSignInWithdrawResultBean;
import com.garrilix.common.bean.drama.DramaCircleRedBean;
import com.garrilix.common.bean.drama.DramaHomeBean;
import com.garrilix.common.bean.drama.DramaRedBean;
import com.garrilix.common.bean.drama.GetVedioIdsBean;
import com.garrilix.common.bean.userbean.MeFragmentResult;
import com.garrilix.common.bean.userbean.PermissionSettingBean;
import com.garrilix.common.model.videoshow.ALiAuthModel;
import com.garrilix.common.model.videoshow.ClockInModel;
import com.garrilix.common.model.videoshow.ClockInRewardModel;
import com.garrilix.common.model.videoshow.DepositSuccessModel;
import com.garrilix.common.model.videoshow.NewsTypeNameModel;
import com.garrilix.common.model.videoshow.RedPaperModel;
import com.garrilix.common.model.videoshow.TaskRedXiaoBean;
import com.garrilix.common.model.videoshow.VerificationCodeModel;
import com.garrilix.common.model.videoshow.YiDunVerifyModel;
import com.zzxy.httplibrary.QdResponse;

import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 网络请求服务接口
 * 使用Retrofit框架定义所有HTTP API
 * 包含用户登录、任务管理、红包领取、提现等各类接口
 */
public interface ApiService {

    /**
     * 提现记录
     *
     * @param header 请求头
     * @param params 请求参数
     * @return 响应体
     */
    @FormUrlEncoded
    @POST("DshipingIndex/flowJiLu")
    Call<QdResponse<WithdrawalBean>> fetchWithdrawalRecords(@Header("HEADER") String header,
                                                            @FieldMap Map<String, String> params);

    /**
     * Shares its payload type EmptyBean with bindPhone, unlockScreen, bindWechat and authAliPay,
     * so a handler typed on QdResponse<EmptyBean> can be reused across all five; which form fields
     * to send is left wholly to the caller's map.
     */
    @FormUrlEncoded
    @POST("DshipingIndex/hqsjjetxjh")
    Call<QdResponse<EmptyBean>> fetchRedTask(@Header("HEADER") String header,
                                             @FieldMap Map<String, String> params);

    /**
     * 一键认证
     *
     * @param header 请求头
     * @param params 请求参数
     * @return 响应体
     */
    @FormUrlEncoded
    @POST("Yidun/oneclick")
    Call<QdResponse<YIDunAuthBean.Result>> oneClickVerify(@Header("HEADER") String header,
                                                          @FieldMap Map<String, String> params);

    /**
     * 提现信息
     *
     * @param header 请求头
     * @param params 请求参数
     * @return 响应体
     */
    @FormUrlEncoded
    @POST("DshipingIndex/txinfo3")
    Call<QdResponse<RedPaperModel.Result>> fetchWithdrawInfo(@Header("HEADER") String header,
                                                             @FieldMap Map<String, String> params);


    /**
     * 用户红包
     *
     * @param header 请求头
     * @param params 请求参数
     * @return 响应体
     */
    @FormUrlEncoded
    @POST("Users/nuserRed")
    Call<QdResponse<RedPacketBean>> fetchUserRedPacket(@Header("HEADER") String header,
                                                       @FieldMap Map<String, String> params);

    /**
     * One of the Users/ endpoints; with a base URL whose path is /api/ (Retrofit requires the
     * trailing slash), this path resolves to /api/Users/bindPhone.
     */
    @FormUrlEncoded
    @POST("Users/bindPhone")
    Call<QdResponse<EmptyBean>> bindPhone(@Header("HEADER") String header,
                                          @FieldMap Map<String, String> params);


    /**
     * 易盾验证
     *
     * @param header 请求头
     * @param params 请求参数
     * @return 响应体
     */
    @FormUrlEncoded
    @POST("Yidun/verify")
    Call<QdResponse<YiDunVerifyModel.Result>> verifyYiDun(@Header("HEADER") String header,
                                                          @FieldMap Map<String, String> params);


    /**
     * 清除用户
     *
     * @param header 请求头
     * @param params 请求参数
     * @return 响应体
     */
    @FormUrlEncoded
    @POST("Users/clearUser")
    Call<QdResponse<Objects>> clearUser(@Header("HEADER") String header,
                                        @FieldMap Map<String, String> params);


    /**
     * 检查更新
     *
     * @param header 请求头
     * @param params 请求参数
     * @return 响应体
     */
    @FormUrlEncoded
    @POST("Index/appUpdate")
    Call<QdResponse<UpdateInfoBean>> checkAppUpdate(@Header("HEADER") String header,
                                                    @FieldMap Map<String, String> params);

    /**
     * A Call runs once: executing or enqueuing the same Call again throws IllegalStateException,
     * so resending the request, as in a retry, takes clone().
     */
    @FormUrlEncoded
    @POST("DshipingIndex/kspingjiesuo")
    Call<QdResponse<EmptyBean>> unlockScreen(@Header("HEADER") String header,
                                             @FieldMap Map<String, String> params);


    /**
     * The only endpoint under HlkkVersionThree; its payload GetVedioIdsBean comes from the same
     * drama bean package as DramaHomeBean, DramaRedBean and DramaCircleRedBean.
     */
    @FormUrlEncoded
    @POST("HlkkVersionThree/getVedioIds")
    Call<QdResponse<GetVedioIdsBean>> fetchVideoIds(@Header("HEADER") String header,
                                                    @FieldMap Map<String, String> params);


    /**
     * 首页转圈金币
     *
     * @param header
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("DshipingIndex/getCircleRed")
    Call<QdResponse<HomeCircleRedBean>> fetchCircleRed(@Header("HEADER") String header,
                                                       @FieldMap Map<String, String> params);


    /**
     * The only WifiTool endpoint; PermissionSettingBean sits in the userbean package next to
     * MeFragmentResult, which fetchMePageConfig and fetchMePageToolConfig return.
     */
    @FormUrlEncoded
    @POST("WifiTool/ttqsqx")
    Call<QdResponse<PermissionSettingBean>> fetchPermissionSettings(@Header("HEADER") String header,
                                                                    @FieldMap Map<String, String> params);


    /**
     * CaigeRedInfoBean is also the payload of updateCaigeStatus and claimCaigeFbRed, so these
     * three DspCaiGe responses can go through one parser; the other DspCaiGe paths, zaiLingOneRed
     * and nineLottery, return different types.
     */
    @FormUrlEncoded
    @POST("DspCaiGe/getCaiGeRedInfo")
    Call<QdResponse<CaigeRedInfoBean>> fetchCaigeRedInfo(@Header("HEADER") String header,
                                                         @FieldMap Map<String, String> params);

    /**
     * The payload is the nested Result class of NewsTypeNameModel, not the model itself, so a
     * handler must be typed on NewsTypeNameModel.Result; the same holds for every other videoshow
     * model endpoint except fetchTaskRedSmall.
     */
    @FormUrlEncoded
    @POST("DshipingIndex/toolTap")
    Call<QdResponse<NewsTypeNameModel.Result>> fetchToolTab(@Header("HEADER") String header,
                                                            @FieldMap Map<String, String> params);

    /**
     * Returns the same CaigeRedInfoBean as fetchCaigeRedInfo, so its response can be read by the
     * code that reads that fetch; the interface fixes no field names, so nothing checks the map's
     * keys before sending.
     */
    @FormUrlEncoded
    @POST("DspCaiGe/setxStatus")
    Call<QdResponse<CaigeRedInfoBean>> updateCaigeStatus(@Header("HEADER") String header,
                                                         @FieldMap Map<String, String> params);


    /**
     * One of five endpoints typed HomeCircleRedBean, with fetchCircleRed, fetchCircleRedNew,
     * fetchSmallRed and fetchTaskRed; a change to that bean touches the parsing of all five
     * responses.
     */
    @FormUrlEncoded
    @POST("DshipingIndex/gerCircleYuanBao")
    Call<QdResponse<HomeCircleRedBean>> fetchCircleYuanBao(@Header("HEADER") String header,
                                                           @FieldMap Map<String, String> params);


    //首页新接口
    @FormUrlEncoded
    @POST("DshipingIndex/indexnew")
    Call<QdResponse<HomePageBean>> fetchHomePageNew(@Header("HEADER") String header,
                                                    @FieldMap Map<String, String> params);

    /**
     * Returns MeFragmentResult like fetchMePageConfig, from the neighbouring path
     * mePageConfigTool, so both results fit the same consumer type.
     */
    @FormUrlEncoded
    @POST("DshipingIndex/mePageConfigTool")
    Call<QdResponse<MeFragmentResult>> fetchMePageToolConfig(@Header("HEADER") String header,
                                                             @FieldMap Map<String, String> params);

    /**
     * The Yidun endpoints here are sendCode, oneclick, verify and errRecord, each with its own
     * nested Result type. Retrofit form-encodes every map key and value, so a value holding a
     * space or & is escaped, not split into extra fields.
     */
    @FormUrlEncoded
    @POST("Yidun/sendCode")
    Call<QdResponse<VerificationCodeModel.Result>> sendVerificationCode(@Header("HEADER") String header,
                                                                        @FieldMap Map<String, String> params);

    /**
     * Typed like fetchCircleRed, so switching a caller from getCircleRed to getCircleRedNew needs
     * no change to its response handling, only to the method it calls.
     */
    @FormUrlEncoded
    @POST("DshipingIndex/getCircleRedNew")
    Call<QdResponse<HomeCircleRedBean>> fetchCircleRedNew(@Header("HEADER") String header,
                                                          @FieldMap Map<String, String> params);


    //----------------------短剧-------------------------------
    @FormUrlEncoded
    @POST("DshipingIndex/indexTap")
    Call<QdResponse<DramaHomeBean>> fetchDramaHome(@Header("HEADER") String header,
                                                   @FieldMap Map<String, String> params);

    /**
     * Retrofit skips the HEADER header when the string passed is null. It rejects a null map, or a
     * null key or value in it, with IllegalArgumentException when the request is built.
     */
    @FormUrlEncoded
    @POST("Users/bindwx")
    Call<QdResponse<EmptyBean>> bindWechat(@Header("HEADER") String header,
                                           @FieldMap Map<String, String> params);

    /**
     * The counterpart fetchSmallRedNew, at zqjXiaoeRedNew, returns CaigeSmallRedBean instead of
     * HomeCircleRedBean, so moving a caller between the two changes the type it must parse.
     */
    @FormUrlEncoded
    @POST("DshipingIndex/zqjXiaoeRed")
    Call<QdResponse<HomeCircleRedBean>> fetchSmallRed(@Header("HEADER") String header,
                                                      @FieldMap Map<String, String> params);

    /**
     * Shares CaigeRedInfoBean with fetchCaigeRedInfo and updateCaigeStatus, so after this call the
     * caller receives data in the same shape the fetch returns.
     */
    @FormUrlEncoded
    @POST("DspCaiGe/getCaiGeFbLqRed")
    Call<QdResponse<CaigeRedInfoBean>> claimCaigeFbRed(@Header("HEADER") String header,
                                                       @FieldMap Map<String, String> params);

    /**
     * ShipingDakaJiLu holds two endpoints: this one returns ClockInRewardModel.Result, while
     * fetchClockInList returns ClockInModel.Result, so the list and the reward need separate
     * handlers.
     */
    @FormUrlEncoded
    @POST("ShipingDakaJiLu/getDakaRed")
    Call<QdResponse<ClockInRewardModel.Result>> fetchClockInReward(@Header("HEADER") String header,
                                                                   @FieldMap Map<String, String> params);

    /**
     * Under DshipingTask alongside taskRedXiaoe, newTaskList and doubleGold; unlike
     * fetchTaskRedSmall, which returns TaskRedXiaoBean, this one reuses HomeCircleRedBean.
     */
    @FormUrlEncoded
    @POST("DshipingTask/taskRed")
    Call<QdResponse<HomeCircleRedBean>> fetchTaskRed(@Header("HEADER") String header,
                                                     @FieldMap Map<String, String> params);

    /**
     * The payload comes from the caige bean package, yet the path sits under DshipingIndex rather
     * than DspCaiGe, as fetchCaigeHome's does.
     */
    @FormUrlEncoded
    @POST("DshipingIndex/hllkkcgDati")
    Call<QdResponse<CaigeDatiBean>> fetchCaigeQuiz(@Header("HEADER") String header,
                                                   @FieldMap Map<String, String> params);

    /**
     * Returns the nested Result of NewGetRedPaperModel, a bean-package type, not the videoshow
     * RedPaperModel.Result that fetchWithdrawInfo returns, so the two are parsed separately.
     */
    @FormUrlEncoded
    @POST("DspCaiGe/zaiLingOneRed")
    Call<QdResponse<NewGetRedPaperModel.Result>> claimOneRed(@Header("HEADER") String header,
                                                             @FieldMap Map<String, String> params);

    /**
     * Shares HomePageBean with fetchHomePageNew at indexnew, so both paths feed one result type
     * and a caller can switch between them without new parsing.
     */
    @FormUrlEncoded
    @POST("DshipingIndex/index")
    Call<QdResponse<HomePageBean>> fetchIndexPage(@Header("HEADER") String header,
                                                  @FieldMap Map<String, String> params);


    /**
     * This interface adds no header beyond HEADER, so any other header on the request comes from
     * how the Retrofit client is configured.
     */
    @FormUrlEncoded
    @POST("DshipingIndex/mePageConfig")
    Call<QdResponse<MeFragmentResult>> fetchMePageConfig(@Header("HEADER") String header,
                                                         @FieldMap Map<String, String> params);

    /**
     * The only endpoint returning CaigeHomePageBean. On Android, Retrofit delivers enqueue()
     * callbacks on the main thread by default, so UI updates in them need no thread switch.
     */
    @FormUrlEncoded
    @POST("DshipingIndex/hlkkCg")
    Call<QdResponse<CaigeHomePageBean>> fetchCaigeHome(@Header("HEADER") String header,
                                                       @FieldMap Map<String, String> params);

    /**
     * Shares its type argument, java.util.Objects, with clearUser; both sit under Users/.
     */
    @FormUrlEncoded
    @POST("Users/dspVideo")
    Call<QdResponse<Objects>> reportDspVideo(@Header("HEADER") String header,
                                             @FieldMap Map<String, String> params);

    /**
     * AliPay has two endpoints: this one returns EmptyBean, while fetchAliAuthString returns
     * ALiAuthModel.Result, so only the latter yields typed data.
     */
    @FormUrlEncoded
    @POST("AliPay/userAuth")
    Call<QdResponse<EmptyBean>> authAliPay(@Header("HEADER") String header,
                                           @FieldMap Map<String, String> params);


    //易盾验证错误记录
    @FormUrlEncoded
    @POST("Yidun/errRecord")
    Call<QdResponse<YiDunVerifyErrorBean.Result>> fetchYiDunErrorRecord(@Header("HEADER") String header,
                                                                        @FieldMap Map<String, String> params);


    /**
     * Each executed Call is a separate POST, so running two Calls, or a Call and its clone, sends
     * this form twice.
     */
    @FormUrlEncoded
    @POST("DshipingIndex/dspWithdraw3")
    Call<QdResponse<DepositSuccessModel.Result>> submitWithdraw(@Header("HEADER") String header,
                                                                @FieldMap Map<String, String> params);


    /**
     * 获取阿里支付授权字符串
     *
     * @param header
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("AliPay/authStr")
    Call<QdResponse<ALiAuthModel.Result>> fetchAliAuthString(@Header("HEADER") String header,
                                                             @FieldMap Map<String, String> params);

    /**
     * TaskRedXiaoBean comes from the videoshow model package but, unlike the other types imported
     * from there, is used directly and not through a nested Result class.
     */
    @FormUrlEncoded
    @POST("DshipingTask/taskRedXiaoe")
    Call<QdResponse<TaskRedXiaoBean>> fetchTaskRedSmall(@Header("HEADER") String header,
                                                        @FieldMap Map<String, String> params);


    /**
     * The DshipingTask prefix is shared with taskRed, taskRedXiaoe and doubleGold; NewTaskListBean
     * is returned only by this endpoint.
     */
    @FormUrlEncoded
    @POST("DshipingTask/newTaskList")
    Call<QdResponse<NewTaskListBean>> fetchNewTaskList(@Header("HEADER") String header,
                                                       @FieldMap Map<String, String> params);


    /**
     * 首页小红包新接口
     *
     * @param header
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("DshipingIndex/zqjXiaoeRedNew")
    Call<QdResponse<CaigeSmallRedBean>> fetchSmallRedNew(@Header("HEADER") String header,
                                                         @FieldMap Map<String, String> params);


    /**
     * Completes the ShipingDakaJiLu pair with fetchClockInReward; as with every method here, a
     * blocking execute() must not run on the Android main thread, while enqueue() may be called
     * from it.
     */
    @FormUrlEncoded
    @POST("ShipingDakaJiLu/getDakaList")
    Call<QdResponse<ClockInModel.Result>> fetchClockInList(@Header("HEADER") String header,
                                                           @FieldMap Map<String, String> params);


    /**
     * 应用配置（模式、开关、用户信息）
     */
    @FormUrlEncoded
    @POST("Index/appConfig")
    Call<QdResponse<AppConfigBean>> fetchAppConfig(@Header("HEADER") String header,
                                                   @FieldMap Map<String, String> params);

    /**
     * RTA 定向用户判断
     */
    @FormUrlEncoded
    @POST("Index/rtaIsTarget")
    Call<QdResponse<RtaIsTargetBean>> fetchRtaIsTarget(@Header("HEADER") String header,
                                                       @FieldMap Map<String, String> params);

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("Users/wxLogin")
    Call<QdResponse<LoginBean>> wechatLogin(@Header("HEADER") String header,
                                            @FieldMap Map<String, String> params);

    /**
     * RTA 定向用户支付宝提现
     */
    @FormUrlEncoded
    @POST("DshipingIndex/rtaWithdraw")
    Call<QdResponse<TargetWithdrawResultBean>> rtaWithdraw(@Header("HEADER") String header,
                                                           @FieldMap Map<String, String> params);

    /**
     * 短剧红包：无 red_id 时领号，带 red_id 时领取（带 duanju_id、ji_shu 时解锁剧集）
     */
    @FormUrlEncoded
    @POST("DshipingIndex/duanjuRed")
    Call<QdResponse<DramaRedBean>> dramaRed(@Header("HEADER") String header,
                                            @FieldMap Map<String, String> params);

    /**
     * 短剧转圈红包信息
     */
    @FormUrlEncoded
    @POST("DshipingIndex/duanjuCircleRed")
    Call<QdResponse<DramaCircleRedBean>> fetchDramaCircleRed(@Header("HEADER") String header,
                                                             @FieldMap Map<String, String> params);

    /**
     * 新人 7 日签到列表
     */
    @FormUrlEncoded
    @POST("Users/signList")
    Call<QdResponse<NewerSignInBean>> fetchSignInList(@Header("HEADER") String header,
                                                      @FieldMap Map<String, String> params);

    /**
     * 看完翻倍视频后领取翻倍金币
     */
    @FormUrlEncoded
    @POST("DshipingTask/doubleGold")
    Call<QdResponse<GoldBean>> doubleGold(@Header("HEADER") String header,
                                          @FieldMap Map<String, String> params);

    /**
     * 签到：签下某一天，返回当天的提现信息
     */
    @FormUrlEncoded
    @POST("Users/signDay")
    Call<QdResponse<NewerSecondSignInWithdrawInfoBean>> signInDay(@Header("HEADER") String header,
                                                                  @FieldMap Map<String, String> params);

    /**
     * 签到提现：result_type 1 校验，2 打款
     */
    @FormUrlEncoded
    @POST("Users/signWithdraw")
    Call<QdResponse<NewerSignInWithdrawResultBean>> signInWithdraw(@Header("HEADER") String header,
                                                                   @FieldMap Map<String, String> params);

    /** The nine-grid lottery: is_cg, go_type (1 the grid and chances, 2 a draw). */
    @FormUrlEncoded
    @POST("DspCaiGe/nineLottery")
    Call<QdResponse<com.garrilix.common.bean.NineLotteryBean>> fetchNineLottery(@Header("HEADER") String header,
                                                                            @FieldMap Map<String, String> params);

    /** The red-envelope group's envelopes. */
    @FormUrlEncoded
    @POST("Hongbao/list")
    Call<QdResponse<java.util.List<com.garrilix.common.bean.redenvelope.HongBaoBean>>> fetchHongBaoList(@Header("HEADER") String header,
                                                                                                    @FieldMap Map<String, String> params);

    /** A red envelope's award: hongbao_id, is_double (1 the doubled award after a video). */
    @FormUrlEncoded
    @POST("Hongbao/award")
    Call<QdResponse<com.garrilix.common.bean.redenvelope.GlobBean>> takeHongBaoAward(@Header("HEADER") String header,
                                                                                 @FieldMap Map<String, String> params);

    /** The withdrawal of the cash envelope opened last. */
    @FormUrlEncoded
    @POST("Hongbao/withdrawInfo")
    Call<QdResponse<com.garrilix.common.bean.redenvelope.EnvelopeWithdrawInfoBean>> fetchHongBaoWithdrawInfo(@Header("HEADER") String header,
                                                                                                         @FieldMap Map<String, String> params);

    /** A cash envelope's withdrawal: step 1 checks, step 2 pays. */
    @FormUrlEncoded
    @POST("Hongbao/withdraw")
    Call<QdResponse<com.garrilix.common.bean.redenvelope.EnvelopeWithdrawResultBean>> hongBaoWithdraw(@Header("HEADER") String header,
                                                                                                  @FieldMap Map<String, String> params);
}
