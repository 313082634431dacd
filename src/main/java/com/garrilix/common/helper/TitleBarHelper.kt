package com.garrilix.common.helper

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.garrilix.common.R

/**
 * A screen's title bar: its back arrow goes back.
 */
object TitleBarHelper {
    fun setup(activity: AppCompatActivity, toolbar: Toolbar) {
        toolbar.setNavigationIcon(R.mipmap.ic_back_arrow)
        // Goes through the dispatcher, so registered back callbacks run before the activity is
        // finished.
        toolbar.setNavigationOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
    }
}
