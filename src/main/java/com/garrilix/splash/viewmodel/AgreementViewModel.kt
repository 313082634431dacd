package com.garrilix.splash.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The agreement screen keeps its state in the activity; this is its screen's view model. */
class AgreementViewModel : BaseViewModel()
