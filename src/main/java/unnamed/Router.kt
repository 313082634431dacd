/*
 * Resolves a path against a fixed four-entry table and starts the match from the application
 * instance, so callers need no Context of their own.
 */
package unnamed

import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment
import com.brivalio.v.show.ui.fragment.AboutUsFragment
import com.garrilix.common.app.App
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.splash.activity.HomeSplashActivity
import com.garrilix.splash.activity.MainActivity
import com.garrilix.splash.activity.ToolMainActivity

/**
 * Opens a screen by the path of its @Route; a fragment opens in its own BaseReplaceFragmentActivity.
 */
object Router {
    /**
     * Keys must match the path strings exactly; any other path is logged as a warning and ignored.
     */
    private val routes: Map<String, Class<*>> = mapOf(
        "/library_mvvm/HomeSplashActivity" to HomeSplashActivity::class.java,
        "/library_mvvm/MainActivity" to MainActivity::class.java,
        "/library_mvvm/ToolMainActivity" to ToolMainActivity::class.java,
        "/b_video_show/AboutUsFragment" to AboutUsFragment::class.java,
    )

    fun navigate(path: String) {
        val target = routes[path]
        if (target == null) {
            Log.w("Router", "no screen for $path")
            return
        }
        // isAssignableFrom matches any Fragment subclass, which needs a public no-argument
        // constructor or newInstance throws.
        if (Fragment::class.java.isAssignableFrom(target)) {
            BaseReplaceFragmentActivity.start(target.getDeclaredConstructor().newInstance() as Fragment, App.instance)
        } else {
            // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK, as there is
            // no calling activity's task to join.
            App.instance.startActivity(Intent(App.instance, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
