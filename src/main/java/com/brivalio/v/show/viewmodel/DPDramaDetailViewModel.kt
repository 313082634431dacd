package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bytedance.sdk.dp.DPDrama
import com.garrilix.common.bean.HomePageBean
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.DramaEntity
import unnamed.ResultCallback
import unnamed.createCallback

/**
 * The drama player's data: the drama's page (balances, unlocked episodes), the watch history and
 * the play reports.
 */
class DPDramaDetailViewModel : BaseViewModel() {
    val homeBean = MutableLiveData<HomePageBean>()

    fun loadDetail(dramaId: String) =
        createCallback().dramaPage(dramaId, ResultCallback({ bean -> bean?.let { homeBean.value = it } }, {}))

    /** The drama now playing, at its episode: it goes to the top of the watch history. */
    fun setDrama(drama: DPDrama?) {
        // A null drama records nothing.
        drama ?: return
        val entity = DramaEntity().apply {
            time = System.currentTimeMillis()
            dramaId = drama.id
            // The whole drama is stored as JSON, which the history reads back into a DPDrama.
            dramaData = Gson().toJson(drama)
        }
        // Written on the IO dispatcher, off the main thread.
        viewModelScope.launch(Dispatchers.IO) { DatabaseManager.database().dramaDao().insert(entity) }
    }

    fun reportPlay(dramaId: String, index: String) =
        createCallback().reportPlay(dramaId, index, ResultCallback({}, {}))
}
