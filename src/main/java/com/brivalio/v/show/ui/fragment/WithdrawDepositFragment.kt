/*
 * Drives the deposit page from the shared redPaperResult. Each new result is shown through the
 * view model and ends a pull-to-refresh, while loadData asks for fresh data on start and on each
 * pull. A child fragment fills flFragment, and both switch controls flip the view model's
 * isSwitchOn. The rules link and the confirm sheet pick their tab from that flag.
 */
package com.brivalio.v.show.ui.fragment

import android.os.Bundle
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentWithdrawDepositBinding
import com.brivalio.v.show.ui.dialog.WithDrawDialog
import com.brivalio.v.show.viewmodel.WithdrawDepositViewModel
import com.garrilix.common.app.appEvents
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.tool.ToolWebActivity
import com.lxj.xpopup.XPopup

/**
 * The deposit page: the balance of the tab shown, cash or ingots (the ingot withdrawal page below
 * it), pull to refresh, the rules, and the withdrawal sheet.
 */
class WithdrawDepositFragment : BaseDbFragment<WithdrawDepositViewModel, FragmentWithdrawDepositBinding>() {
    override fun layoutId() = R.layout.fragment_withdraw_deposit

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClick(ProxyClick())
        childFragmentManager.beginTransaction().replace(R.id.flFragment, GoldCoinFragment()).commit()
        mDatabind.ivSwitch.setOnClickListener { switchTab() }
        mDatabind.tvSwitchGoldCoin.setOnClickListener { switchTab() }
        mDatabind.refreshLayout.setOnRefreshListener { mViewModel.loadData() }
    }

    private fun switchTab() {
        // A null flag counts as off, so the first tap turns it on; the last result is then shown
        // again so the balances match the new tab.
        mViewModel.isSwitchOn.value = mViewModel.isSwitchOn.value != true
        appEvents().redPaperResult.value?.let(mViewModel::show)
    }

    override fun initData() {
        mViewModel.loadData()
    }

    override fun createObserver() {
        appEvents().redPaperResult.observeInFragment(this) {
            mViewModel.show(it)
            mDatabind.refreshLayout.finishRefresh()
        }
    }

    private fun openSheet(tab: Int) {
        XPopup.Builder(mActivity).asCustom(WithDrawDialog(mActivity, tab) {}).show()
    }

    inner class ProxyClick {
        fun onCloseClick() = mActivity.finish()

        fun onRuleClick() {
            // Until a result has arrived there is no rules link, so the tap does nothing.
            val result = appEvents().redPaperResult.value ?: return
            ToolWebActivity.launch(mActivity, if (mViewModel.isSwitchOn.value == true) result.ybGuiZeUrl else result.glGuiZeUrl)
        }

        fun onWithdrawAllClick() = openSheet(0)

        fun onRechargeClick() = openSheet(1)

        /**
         * Confirm opens tab 1 when the switch is on and tab 0 otherwise; the other two buttons use
         * a fixed tab.
         */
        fun onConfirmClick() = openSheet(if (mViewModel.isSwitchOn.value == true) 1 else 0)
    }
}
