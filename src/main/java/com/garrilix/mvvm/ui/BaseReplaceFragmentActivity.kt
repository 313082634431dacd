package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * A screen that shows one fragment, handed over as the instance (so that listeners set on it
 * stay), with the bundle as its arguments.
 */
class BaseReplaceFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself; replacing again
        // would add a second copy.
        if (savedInstanceState != null) return
        // The fragment lives only in process memory. A key lost with the process, or already
        // taken, finds nothing, and the screen closes.
        val fragment = pending.remove(intent.getIntExtra(KEY_FRAGMENT, -1))
        if (fragment == null) {
            finish()
            return
        }
        // Replaces any arguments the fragment had, but only when a bundle was given.
        intent.getBundleExtra(KEY_ARGS)?.let { fragment.arguments = it }
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    companion object {
        private const val KEY_FRAGMENT = "fragment"
        private const val KEY_ARGS = "args"
        private val pending = HashMap<Int, Fragment>()
        private var nextKey = 0

        /** Opens fragment in its own screen; with a launcher, the screen's result goes to it. */
        @JvmStatic
        @JvmOverloads
        fun start(
            fragment: Fragment,
            context: Context,
            bundle: Bundle? = null,
            launcher: ActivityResultLauncher<Intent>? = null
        ) {
            // Keys count up from 0 per process. Each entry stays until its screen removes it.
            val key = nextKey++
            pending[key] = fragment
            val intent = Intent(context, BaseReplaceFragmentActivity::class.java)
                .putExtra(KEY_FRAGMENT, key)
                .putExtra(KEY_ARGS, bundle)
            when {
                launcher != null -> launcher.launch(intent)
                // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                context is Activity -> context.startActivity(intent)
                else -> context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }
}
