package com.garrilix.common.bean.redenvelope

/** A red envelope of the group page: its id, its title, and whether it was taken. */
class HongBaoBean(val hongbao_id: String = "", val title: String = "", var taken: Boolean = false)

/** What an opened envelope holds: 0 a coupon of gold, 1 gold after a video, 2 cash to withdraw. */
class EnvelopeAwardResultBean(val hongbao_type: Int = 0)

/** A cash envelope's withdrawal: its amount, the accounts bound, and its rule (checks, account). */
class EnvelopeWithdrawInfoBean(
    val money: String = "",
    var bind_wx: Boolean? = false,
    var bind_zfb: Boolean? = false,
    val tixian_gui_ze: Tixian_gui_ze? = null
) {
    /** pay_type 1 pays to WeChat, any other to Alipay. */
    class Tixian_gui_ze(
        val type: String = "",
        val pay_type: Int = 0,
        val captcha_id: String = "",
        var is_verify_captcha: Boolean? = false,
        var is_verify_phone: Boolean? = false
    )
}

/** A withdrawal step's answer: the amount and the account (1 WeChat). */
class EnvelopeWithdrawResultBean(val money: String = "", val payType: Int = 0)

/** An award: its coupon, and after how many closes in a row a video is offered. */
class GlobBean(val list: List? = null, val continue_close_coupon_count: Int = 0) {
    /** The coupon: gold given, the user's gold, and whether a video may double it. */
    class List(val gold: String = "", val user_gold: String = "", var seeVideo: Boolean = false)
}
