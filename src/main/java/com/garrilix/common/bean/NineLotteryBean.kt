package com.garrilix.common.bean

/**
 * The nine-grid lottery: the grid's cells (cjData, images) and the chances left (jlspNum); a draw
 * (go_type 2) answers with its prize (money, 0 for none) and the checks its withdrawal needs.
 */
class NineLotteryBean {
    var jlspNum: String? = null
    var cjData: List<String>? = null
    /**
     * dataList starts as an empty list, not null, though it can still be set to null.
     */
    var dataList: MutableList<LotteryData>? = ArrayList()
    /**
     * go_type and money are strings, so compare them with "2" and "0" as text, not numbers.
     */
    var go_type: String? = null
    var money: String? = null
    var withdrawId: String? = null
    var type: String? = null
    var bindWx: Boolean? = null
    var bindZfb: Boolean? = null
    var isVerifyPhone: Boolean? = null
    var isVerifyCaptcha: Boolean? = null
    var captchaId: String? = null
    var verifyMode: String? = null
}

/** A cell of the grid: its image, and whether the light is on it. */
class LotteryData {
    var url: String? = null
    var select = false
}

/** A withdrawal paid; status is the request's type. */
class WithdrawResult {
    var money: String? = null
    var status = 0
}
