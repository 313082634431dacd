package com.brivalio.v.show.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.drama.DramaCircleRedBean
import com.garrilix.common.bean.drama.DramaRedBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Resource
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import unnamed.createCallback

/**
 * The drama red packets: the circle red packet's info, and the two-step claims (a red id first, then
 * the reward) of the circle red packet and of an episode unlock.
 */
class DramaRedViewModel : BaseViewModel() {
    /** The unlock's answers: the red id, then the episodes unlocked. */
    val dramaRedLiveData = MutableLiveData<DramaRedBean?>()
    private val circleRed = MutableLiveData<Resource<DramaCircleRedBean>?>()
    private val takeResult = MutableLiveData<DramaRedBean?>()

    fun circleRedData(): LiveData<Resource<DramaCircleRedBean>?> = circleRed

    /** The circle red packet's answers: the red id, then the gold and ingots claimed. */
    fun redResult(): MutableLiveData<DramaRedBean?> = takeResult

    fun requestCircleRed() {
        // Loading is posted first, so observers see loading and then either success or error.
        circleRed.value = Resource.loading()
        createCallback().dramaCircleRed(ResultCallback({ circleRed.value = Resource.success(it) },
            { circleRed.value = Resource.error(it.errMsg) }))
    }

    fun requestRed(type: String, ecpm: String, redId: String, adEcpm: String?, did: String) =
        dramaRed(mapOf("type" to type, "ecpm" to ecpm, "red_id" to redId, "ad_ecpm" to (adEcpm ?: ""), "did" to did), dramaRedLiveData)

    fun submitUnlock(type: String, ecpm: String, redId: String, did: String, dramaId: String, jiShu: String) =
        dramaRed(mapOf("type" to type, "ecpm" to ecpm, "red_id" to redId, "did" to did, "duanju_id" to dramaId, "ji_shu" to jiShu), dramaRedLiveData)

    fun takeRed(type: String, ecpm: String, redId: String, adEcpm: String?) =
        dramaRed(mapOf("type" to type, "ecpm" to ecpm, "red_id" to redId, "ad_ecpm" to (adEcpm ?: "")), takeResult)

    private fun dramaRed(fields: Map<String, String>, result: MutableLiveData<DramaRedBean?>) =
        createCallback().dramaRed(fields, ResultCallback({ result.value = it }, { ToastHelper.show(it.errMsg) }))
}
