package com.garrilix.common.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the open activities, so that the app can close them all.
 */
class AppManager private constructor() : Application.ActivityLifecycleCallbacks {
    /**
     * Activities are kept in creation order. They are added on create and removed on destroy.
     */
    private val activities = mutableListOf<Activity>()

    fun exitApp() {
        // The flag is set before finishing, so a screen that comes up during the close sees it.
        App.instance.isFinishRequested = true
        // This iterates over a copy, because onActivityDestroyed removes from the list.
        activities.toList().forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
        // The last one gone, the app has closed: a later launch starts afresh.
        if (activities.isEmpty()) App.instance.isFinishRequested = false
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private val instance = AppManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
