package com.garrilix.common.bean.tx

/** A WeChat account bound for withdrawals. */
class WechatBean(val openId: String?)
