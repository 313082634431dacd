/*
 * Collects a phone number and an SMS code and binds the phone through SMSVerificationViewModel.
 * requestCode validates the typed number, stores it and asks the view model for a code. When
 * codeResult reports the code was sent, the countdown helper starts on the get-code view.
 * submitLogin sends the stored number with the typed code. The bindSuccess observer then shows a
 * toast, notifies the optional listener, reports the result and finishes the activity. Leaving
 * through the title bar or the back button also finishes the activity and posts SmsPageCloseEvent.
 */
package com.brivalio.v.show.ui.fragment

import android.os.Bundle
import android.text.TextUtils

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer

import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.app.appEvents
import com.garrilix.common.event.BindPhoneResultEvent
import com.garrilix.common.event.SmsPageCloseEvent
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentSmsVerificationBinding
import com.brivalio.v.show.viewmodel.SMSVerificationViewModel

import org.greenrobot.eventbus.EventBus

import unnamed.StatusBarHelper
import unnamed.CountDownHelper
import unnamed.PhoneUtils
import unnamed.ToastUtils

class SMSVerificationFragment : BaseDbFragment<SMSVerificationViewModel, FragmentSmsVerificationBinding>() {
    /**
     * Set only by requestCode once the typed number passes validation. submitLogin uses this
     * stored value, not the current text, so editing the field after requesting a code does not
     * change the number that gets bound.
     */
    private var phoneNumber: String = ""
    /**
     * Read from the arguments first, then from saved state if empty, and written back in
     * onSaveInstanceState so it survives recreation.
     */
    private var launchSmsPosition: String = ""
    private var countDownHelper : CountDownHelper? = null
    inner class ClickProxy {
        /**
         * 发送验证码
         */
        fun requestCode() {
            if (PhoneUtils.isPhoneNumber(mDatabind.etPhone.text.toString())) {
                phoneNumber = mDatabind.etPhone.text.toString()
                mViewModel.getVerificationCode(phoneNumber)
            } else {
                ToastUtils.showToast("请输入正确的手机号")
            }
        }

        /**
         * 提交绑定手机号
         */
        fun submitLogin() {
            // An empty phoneNumber here means a code was never requested with a valid number.
            if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(mDatabind.etCode.text.toString())) {
                ToastUtils.showToast("请填写完整信息")
            } else {
                mViewModel.bindPhoneInfo(phoneNumber,mDatabind.etCode.text.toString())
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        launchSmsPosition = arguments?.getString("launch_sms_position", "") ?: ""
        if (TextUtils.isEmpty(launchSmsPosition)) {
            launchSmsPosition =
                savedInstanceState?.getString("launch_sms_position", "") ?: ""
        }
        mDatabind.setClick(ClickProxy())
        mDatabind.setViewModel(mViewModel)
        StatusBarHelper.applyTo(requireActivity())
        // Created before any code can be requested, so the codeResult observer always finds it. It
        // is cancelled in onDestroyView.
        countDownHelper = CountDownHelper(mDatabind.tvGetCode,60)
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                activity?.finish()
                EventBus.getDefault().post(SmsPageCloseEvent(true))
            }
        })
        // Registered with this fragment as the lifecycle owner, so the dispatcher drops the
        // callback when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                    EventBus.getDefault().post(SmsPageCloseEvent(true))

                }
            })
    }

    override fun createObserver() {
        // A bound phone is reported either through a BindPhoneResultEvent carrying the launch
        // position, or, when no position was given, through appEvents().phoneVerified. It is never
        // reported through both.
        mViewModel.bindSuccess.observe(viewLifecycleOwner, Observer {
            if(!isFragmentDestroy()){
                ToastUtils.showToast("绑定手机号成功")
                successListener?.onSuccess(phoneNumber)
                if (!TextUtils.isEmpty(launchSmsPosition)) {
                    EventBus.getDefault().post(BindPhoneResultEvent(true, launchSmsPosition))
                } else {
                    appEvents().phoneVerified.value = true

                }
                // The activity is finished after every successful bind, whichever of the two
                // routes reported it.
                activity?.finish()
            }

        })
        // This observer uses the fragment itself as lifecycle owner, unlike bindSuccess. The
        // isFragmentDestroy check returns early once the fragment is being torn down.
        mViewModel.codeResult.observe(this, Observer {  sent->
            if(isFragmentDestroy()){
                return@Observer
            }
            // Only a true result starts the countdown; false does nothing here.
            if (sent){

            countDownHelper?.start()
            }

        })
    }

    override fun layoutId() = R.layout.fragment_sms_verification


    override fun onDestroyView() {
        // Cancelled here because the helper was built with tvGetCode from this view's binding.
        countDownHelper?.cancel()
        super.onDestroyView()
    }



    /**
     * 成功回调
     */
    interface OnBindSuccessListener {
        /**
         * The default empty body lets implementers leave the method out.
         */
        fun onSuccess(phoneNum: String) {}
    }
    private var successListener : OnBindSuccessListener? = null

    /**
     * Passing null removes the listener. It is invoked only from the bindSuccess observer, with
     * the stored phone number.
     */
    fun setOnBindSuccessListener(listener: OnBindSuccessListener?) {
        successListener = listener
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("launch_sms_position", launchSmsPosition)
        super.onSaveInstanceState(outState)
    }
}
