/*
 * Abstract center popup that subclasses extend for shared ad and event-bus handling. onCreate
 * obtains the full-screen reward ad presenter for the host activity, onDismiss drops any EventBus
 * registration a subclass made, and showBottomAd decides whether a banner fills the given
 * container.
 */
package com.brivalio.v.show.ui.dialog

import android.app.Activity
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.BannerAdManager
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.app.App
import com.garrilix.common.bean.BottomADParam
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.AdSwitchConfig

/**弹窗基础页
 * @param mActivity Activity
 * @param closeListener () -> Unit
 * @constructor
 */
abstract class BaseCenterPopup(private val mActivity: Activity, private val closeListener: (() -> Unit)? = null) :
    CenterPopupView(mActivity) {


    override fun onCreate() {
        super.onCreate()
        BestInterFullRewardAdPresenter.getInstance(mActivity)
    }

    /**
     * Unregistering here lets subclasses that register in onCreate, such as DramaCircleRedDialog,
     * skip their own cleanup.
     */
    override fun onDismiss() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDismiss()
    }

    /**底部展示banner
     * @param ad_layout FrameLayout?
     * @param param BottomADParam
     */
    fun showBottomAd(ad_layout: FrameLayout?, param: BottomADParam) {
        // The container is hidden when ads are hidden or the dialog-bottom switch is off; only
        // otherwise does the banner manager take param's values and show the banner.
        if (App.isAdHidden()) {
            ad_layout?.gone()
        } else {
            if (AdSwitchConfig.config.isDialog_bottom_ad_switch()) {
                val mBannerADMgr: BannerAdManager = BannerAdManager.getInstance(mActivity)
                mBannerADMgr.setAdParams(param.isDialog(), param.getModule_type(), param.getDid())
                mBannerADMgr.showBanner(mActivity, ad_layout)
            } else {
                ad_layout?.gone()
            }
        }
    }
}
