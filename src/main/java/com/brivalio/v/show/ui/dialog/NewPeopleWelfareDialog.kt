/*
 * Shows a full-screen popup with a looping pager of items from a view model, a claim button and
 * two optional countdowns. onCreate finds the views, builds the adapter, observes the view model's
 * pages and starts the load; beforeShow then starts the timers. The callback gets 0 when the
 * adapter reports a close, 1 on a claim (button tap or end of the auto-claim countdown) and 2 once
 * the popup is shown. dismiss cancels both timers.
 */
package com.brivalio.v.show.ui.dialog

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.lxj.xpopup.impl.FullScreenPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.NewPeopleWelfareDialogAdapter
import com.brivalio.v.show.ui.view.ScalePageTransformer2
import com.brivalio.v.show.viewmodel.NewPeopleWelfareViewModel

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class NewPeopleWelfareDialog(
    context: Context,
    var closeDuration: Int,
    var takeDuration: Int,
    var callback: (NewPeopleWelfareDialog, Int) -> Unit
) : FullScreenPopupView(context), View.OnClickListener {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_people_welfare
    }

    /** 领取新人礼包 */
    lateinit var btnLqfl: Button
    lateinit var viewpager: ViewPager2
    lateinit var adapter: NewPeopleWelfareDialogAdapter
    var countDownTimer: CountDownTimer? = null
    /**
     * Computed once at construction, so later changes to takeDuration do not change it; for
     * example, takeDuration 5 gives 5000 ms.
     */
    val countDownDuration = takeDuration * 1000L  // 倒计时时长，单位毫秒
    lateinit var tvAutoGet: TextView
    var countCloseShowDownTimer: CountDownTimer? = null

    val viewModel: NewPeopleWelfareViewModel by lazy {
        NewPeopleWelfareViewModel()
    }

    /**
     * Cancels the auto-claim timer before invoking the callback, so a manual claim cannot be
     * followed by a second claim from onFinish.
     */
    fun getJL() {
        cancelCountDownTimer()
        tvAutoGet.gone()
        callback.invoke(this, 1)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_ljlq -> getJL()
        }
    }

    private fun onListChanged(list: List<Any>) {
        adapter.setData(list)
        // 从一个很大的位置开始，使页面可以向两侧循环滑动
        val largePosition = 1073741823
        // Rounds down to a multiple of the list size so the pager starts at the first item: for
        // size 4, 1073741823 % 4 = 3 and the start is 1073741820. The list must be non-empty,
        // because size 0 makes % throw ArithmeticException.
        val remainder = largePosition % list.size
        val newItem = largePosition - remainder
        viewpager.setCurrentItem(newItem, false)
        adapter.notifyDataSetChanged()
    }

    fun observeData() {
        viewModel.pages.observe(this) { response ->
            onListChanged(response)
        }
    }

    fun cancelCountCloseShowTimer() {
        countCloseShowDownTimer?.cancel()
        countCloseShowDownTimer = null
    }

    fun startAutoGetCountdown() {
        // 如果已经在倒计时，先取消
        countDownTimer?.cancel()
        tvAutoGet.visible()
        // 创建倒计时
        countDownTimer = object : CountDownTimer(countDownDuration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 每秒更新一次界面
                val seconds = (millisUntilFinished - 20) / 1000 + 1
                tvAutoGet.text = "${seconds}S后自动领取"
            }

            override fun onFinish() {
                // 倒计时结束时执行自动领取操作
                tvAutoGet.gone()
                getJL()
            }
        }.start()
    }

    /**
     * Stopping both timers here keeps their onFinish from firing a claim callback or touching the
     * pager after the popup closes.
     */
    override fun dismiss() {
        super.dismiss()
        cancelCountDownTimer()
        cancelCountCloseShowTimer()
    }

    override fun onCreate() {
        super.onCreate()

        viewpager = findViewById(R.id.vp_drama)
        btnLqfl = findViewById(R.id.btn_ljlq)
        tvAutoGet = findViewById<TextView>(R.id.tv_auto_get)
        btnLqfl.setOnClickListener(this)
        tvAutoGet.setOnClickListener(this)
        // ViewPager 设置
        setupViewPager()
        observeData()
        viewModel.loadData()
    }

    override fun beforeShow() {
        super.beforeShow()
        // A non-positive takeDuration means no auto-claim, so the label is hidden and no timer
        // runs.
        if (takeDuration <= 0) {
            tvAutoGet.gone()
        } else {
            // 初始化并启动倒计时器
            startAutoGetCountdown()
        }
        if (closeDuration > 0) {
            startCloseCountdown()
        }
    }

    /**
     *
     * 方法名: cancelCountDownTimer
     * 功  能: 取消自动领取的倒计时
     *
     */
    fun cancelCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 关闭倒计时结束后刷新适配器并调整当前页
     */
    fun startCloseCountdown() {
        // 若已有定时器，先取消
        countCloseShowDownTimer?.cancel()
        // 初始化并启动倒计时器
        countCloseShowDownTimer = object : CountDownTimer((closeDuration * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 每秒触发一次，可用于更新 UI
            }

            // After the close delay, turns on the adapter's auto-scroll flag, refreshes it and
            // jumps back one full list length without animation; for size 4, 1073741820 becomes
            // 1073741816.
            override fun onFinish() {
                adapter.isAutoScroll = true
                adapter.notifyDataSetChanged()
                val currentItem = viewpager.currentItem
                viewpager.setCurrentItem(currentItem - adapter.getData().size, false)
            }
        }.start()
    }

    override fun onShow() {
        super.onShow()
        // Code 2 tells the caller the popup is now visible.
        callback.invoke(this, 2)
    }

    fun setupViewPager() {
        // 初始化适配器
        adapter = NewPeopleWelfareDialogAdapter(context)
        // The close control is enabled at once only when there is no close countdown.
        adapter.isCloseVisible = closeDuration <= 0
        tvAutoGet.visibility = if (takeDuration > 0) View.VISIBLE else View.GONE
        adapter.setOnItemActionListener(object : NewPeopleWelfareDialogAdapter.OnActionListener {
            override fun onClose() {
                callback.invoke(this@NewPeopleWelfareDialog, 0)
            }

            override fun onSelect(any: Any) {}
        })

        // Keeps two pages on each side attached so neighbouring pages stay laid out for the scale
        // transformer.
        viewpager.offscreenPageLimit = 2
        // 设置适配器给 ViewPager
        viewpager.adapter = adapter
        viewpager.setPageTransformer(ScalePageTransformer2(context))
    }

}
