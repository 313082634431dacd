package com.garrilix.common.event

/** Posted on EventBus when a web page screen closes; target names the screen. */
class WebViewCloseEvent(val target: String)
