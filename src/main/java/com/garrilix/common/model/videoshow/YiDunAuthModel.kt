package com.garrilix.common.model.videoshow

/** A one-tap phone check's result: the check's token and the carrier's access code. */
data class YiDunAuthModel(val token: String, val accessCode: String)
