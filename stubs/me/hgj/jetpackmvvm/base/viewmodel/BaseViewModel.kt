// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which the registry does not serve.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

/** The base of the app's view models. */
open class BaseViewModel : ViewModel()
