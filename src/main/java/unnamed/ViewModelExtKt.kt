/*
 * Returns a new ResponseCallback on each call; the view model itself is unused.
 */
package unnamed

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

fun BaseViewModel.createCallback():ResponseCallback{
    return ResponseCallback()
}
