package com.garrilix.common.webview

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The web page screen keeps its state in the activity; this is its screen's view model. */
class WebViewViewModel : BaseViewModel()
