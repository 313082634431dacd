package unnamed

import android.app.Activity
import android.app.Dialog

/** The "please wait" of a withdrawal's requests. */
class LoadingDialog(activity: Activity?, callback: ViewModelCallback?) : Dialog(activity!!)
