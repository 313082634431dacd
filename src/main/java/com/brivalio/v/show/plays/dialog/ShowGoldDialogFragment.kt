package com.brivalio.v.show.plays.dialog

import android.view.View
import android.widget.TextView
import com.brivalio.v.show.R

/**
 * Shows the gold just granted; OK closes it.
 */
class ShowGoldDialogFragment : BaseDialogFragment() {
    private var gold = ""
    private var source = ""

    override fun layoutId() = R.layout.dialog_show_gold

    /** gold: the amount; type and showAd: how it was earned; source: the page it came from. */
    fun setGoldInfo(gold: String, type: Int, showAd: Boolean, source: String) {
        this.gold = gold
        this.source = source
    }

    override fun initView(view: View) {
        // gold is read only when the view is made. setGoldInfo must come before the dialog is
        // shown, because later calls do not change the text.
        view.findViewById<TextView>(R.id.tv_gold).text = getString(R.string.show_gold, gold)
        // OK closes the dialog and then calls the listener set through setDialogListener.
        view.findViewById<View>(R.id.tv_ok).setOnClickListener { answer() }
    }

    companion object {
        fun newInstance() = ShowGoldDialogFragment()
    }
}
