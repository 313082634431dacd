package com.garrilix.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window

/**
 * A plain dialog without a title; with transparent set, its window has no background of its own,
 * so the layout's shape shows.
 */
open class BaseDialog(context: Context, private val transparent: Boolean) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before content is set, so this precedes
        // super.onCreate and any subclass's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        if (transparent) {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The width fills the screen and the height follows the content.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
