package com.garrilix.common.bean

/** A question answered on the guess-song page: the answer last chosen. */
class DatiCache(var lastAnswer: Int = -1)
