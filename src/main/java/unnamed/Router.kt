package unnamed

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.garrilix.common.app.App
import com.garrilix.splash.activity.HomeSplashActivity
import com.garrilix.splash.activity.MainActivity
import com.garrilix.splash.activity.ToolMainActivity

/**
 * Opens a screen by the path of its @Route.
 */
object Router {
    private val routes: Map<String, Class<out Activity>> = mapOf(
        "/library_mvvm/HomeSplashActivity" to HomeSplashActivity::class.java,
        "/library_mvvm/MainActivity" to MainActivity::class.java,
        "/library_mvvm/ToolMainActivity" to ToolMainActivity::class.java,
    )

    fun navigate(path: String) {
        val target = routes[path]
        if (target == null) {
            Log.w("Router", "no screen for $path")
            return
        }
        App.instance.startActivity(Intent(App.instance, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
