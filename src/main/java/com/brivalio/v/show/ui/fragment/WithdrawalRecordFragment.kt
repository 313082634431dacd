package com.brivalio.v.show.ui.fragment

import android.os.Bundle
import android.view.View
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentWithdrawalRecordBinding
import com.brivalio.v.show.viewmodel.OneDayWorldViewModel
import com.garrilix.common.app.appEvents
import com.garrilix.mvvm.base.BaseDbFragment

/**
 * The withdrawal record: the withdrawals made, newest first, or with none a way to the withdrawal
 * sheet; pull to refresh.
 */
class WithdrawalRecordFragment : BaseDbFragment<OneDayWorldViewModel, FragmentWithdrawalRecordBinding>() {
    override fun layoutId() = R.layout.fragment_withdrawal_record

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setFragment(this)
        mDatabind.refreshLayout.setOnRefreshListener { mViewModel.requestWithdrawals() }
    }

    override fun initData() {
        mViewModel.requestWithdrawals()
    }

    override fun createObserver() {
        mViewModel.withdrawals.observe(viewLifecycleOwner) {
            // Any answer ends the pull to refresh, an empty list included.
            mDatabind.refreshLayout.finishRefresh()
            mDatabind.recyclerView.setData(it)
            // The three empty-state views show only when there are no withdrawals; otherwise they
            // are gone.
            val none = if (it.isEmpty()) View.VISIBLE else View.GONE
            mDatabind.ivBack.visibility = none
            mDatabind.tvWithdrawalNoStr.visibility = none
            mDatabind.tvWithdrawalNo.visibility = none
        }
    }

    fun onBackClick() = mActivity.finish()

    /** With no withdrawal yet: to the withdrawal sheet on the main screen. */
    fun onWithdrawalNoClick() {
        // Set before finishing so the main screen, on seeing goldEvent 0, can go to the withdrawal
        // sheet.
        appEvents().goldEvent.value = 0
        mActivity.finish()
    }
}
