/*
 * Requests an SMS verification code for a phone number, then binds that phone with the entered
 * code. Outcomes reach the UI through two LiveData flags and toasts. The code request sets
 * codeResult to true or false.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.ResultCallback
import unnamed.ToastUtils
import unnamed.createCallback

class SMSVerificationViewModel : BaseViewModel() {

    val codeResult = MutableLiveData<Boolean>()

    /**
     * Only ever set to true. A failed bind shows a toast and leaves this value unchanged, so
     * observers never receive false.
     */
    val bindSuccess = MutableLiveData<Boolean>()

    fun getVerificationCode(phone: String) {
        createCallback().requestVerificationCode(phone, ResultCallback(
            onSuccess = {
                codeResult.value = true
                ToastUtils.showToast("获取验证码成功")
            },
            onError = {
                codeResult.value = false
                ToastUtils.showToast(it.errMsg)
            }
        ))
    }

    fun bindPhoneInfo(phone: String, code: String) {
        createCallback().bindPhone(phone, code, ResultCallback(
            onSuccess = {
                bindSuccess.value = true
            },
            onError = {
                ToastUtils.showToast(it.errMsg)
            }
        ))
    }
}
