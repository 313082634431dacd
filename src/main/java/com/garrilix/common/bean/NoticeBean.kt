package com.garrilix.common.bean

/** Posted on EventBus when the feed's balances change: gold and ingots with their units. */
class NoticeBean(val gold: String, val yb: String, val goldUnit: String?, val ybUnit: String?)
