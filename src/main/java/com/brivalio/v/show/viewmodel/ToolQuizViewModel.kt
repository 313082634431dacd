/*
 * Drives a quiz screen by posting server results to LiveData, with every request error going to
 * toastMsg. requestCaigeHomePage copies three server counters into local fields, which isQuizDone
 * then reads. Answering through requestCaigeHllkkcgDati triggers a home-page refresh, so those
 * counters are re-read after each answer.
 */
package com.brivalio.v.show.viewmodel

import android.util.Log
import android.view.View

import androidx.collection.ArraySet
import androidx.lifecycle.MutableLiveData

import com.garrilix.common.bean.DatiCache
import com.garrilix.common.bean.caige.CaigeDatiBean
import com.garrilix.common.bean.caige.CaigeHomePageBean
import com.garrilix.common.bean.caige.CaigeRedInfoBean
import com.garrilix.common.bean.caige.CaigeSmallRedBean

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.ResponseCallback
import unnamed.ResultCallback
import unnamed.createCallback

class ToolQuizViewModel : BaseViewModel() {
    private val request by lazy { ResponseCallback() }
    val homePage = MutableLiveData<CaigeHomePageBean>()
    val datiData = MutableLiveData<CaigeDatiBean>()
    val smallRed = MutableLiveData<CaigeSmallRedBean>()
    val redInfo = MutableLiveData<CaigeRedInfoBean>()
    val lqRedInfo = MutableLiveData<CaigeRedInfoBean>()
    val toastMsg = MutableLiveData<String>()

    /**
     * Nothing in this class adds entries to either cache, so lookups for unknown ids return null.
     */
    val viewCache = HashMap<Long, View?>()
    val datiCache = HashMap<Long, DatiCache>()
    var currentIndex = 0
    /**
     * These defaults only hold until a successful home-page response overwrites them.
     */
    var skipDoubleRewardNum = 5
    val quizLimit = 5
    var cgFbNum = 8
    var fbJlTime = 10
    val selectedIds = ArraySet<String>()
    var pendingId = -1L

    /**
     * Companion fields are shared by every instance and outlive any single ViewModel. Only
     * savedRedId is written here.
     */
    companion object {
        var savedFc: String = ""
        var savedRedId: String = ""
        var savedMode: Int = 1
    }
    fun incrementIndex() {
        currentIndex++
    }

    fun resetIndex() {
        currentIndex = 0
    }

    fun getCachedView(id: Long): View? {
        return viewCache[id]
    }

    fun getCachedDati(id: Long): DatiCache? {
        return datiCache[id]
    }

    /**
     * repeat_qid is sent as text, so 3 becomes "3". A non-null result also decrements cgFbNum
     * locally, and isQuizDone sees the lower count before the next home-page refresh. A null
     * success changes nothing.
     */
    fun requestGetCaiGeFbLqRed(red_id: String, fc: String, repeat_qid: Int) {
        Log.d("TAG+++", "requestGetCaiGeFbLqRed() called with: red_id = $red_id, fc = $fc")

        createCallback().getCaigeFbLqRed(red_id, fc, repeat_qid.toString(), ResultCallback(
            onSuccess = {
                if (it != null) {
                    lqRedInfo.value = it
                    cgFbNum--
                }
            },
            onError = {
                toastMsg.value = it.errMsg
            }
        ))


    }

    /**
     * flag is sent as "1" or "0". The home-page refresh after a non-null result overwrites
     * cgFbNum, replacing any local decrement.
     */
    fun requestCaigeHllkkcgDati(flag: Boolean, gj_id: String) {
        createCallback().caigeHllkkcgDati(if(flag) "1" else "0", gj_id, ResultCallback(
            onSuccess = {
                if (it != null) {
                    datiData.value = it
                    requestCaigeHomePage()
                }
            },
            onError = {
                toastMsg.value = it.errMsg
            }
        ))
    }

    fun requestCaigeHomePage() {
        createCallback().caigeHomePage(null, ResultCallback(
            onSuccess = {
                if (it != null) {
                    cgFbNum = it.cg_fb_num
                    skipDoubleRewardNum = it.skip_doublereward_num
                    fbJlTime = it.fb_jl_time
                    homePage.value = it
                }
            },
            onError = {
                toastMsg.value = it.errMsg
            }
        ))
    }

    /**
     * With currentIndex 5, skipDoubleRewardNum 5 and cgFbNum 8, this returns true. With cgFbNum 0
     * it returns false whatever the index.
     */
    fun isQuizDone(): Boolean {
        return currentIndex >= skipDoubleRewardNum && cgFbNum > 0
    }

    /**
     * The cached object is changed in place, so any holder of the same reference sees the new
     * answer. An uncached id is silently ignored.
     */
    fun updateAnswer(id: Long, answer: Int) {
        val cache = datiCache[id]
        if (cache != null) {
            cache.lastAnswer = answer
        }
    }

    fun requestCaigeZqjXiaoeRedNew() {
        createCallback().caigeZqjXiaoeRedNew(ResultCallback(
            onSuccess = {
                if (it != null) {
                    smallRed.value = it
                }
            },
            onError = {
                toastMsg.value = it.errMsg
            }
        ))
    }

    fun requestCaigeRedInfo(fc: String) {
        createCallback().caigeRedInfo(fc, ResultCallback(
            onSuccess = {
                if (it != null) {
                    // savedRedId is stored before redInfo is posted, so an observer reading it on
                    // notification gets the new id.
                    savedRedId = it.red_id
                    redInfo.value = it
                }
            },
            onError = {
                toastMsg.value = it.errMsg
            }
        ))
    }
}
