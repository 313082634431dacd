/*
 * Loads short dramas from the DPSdk drama API for a list screen and publishes them through
 * LiveData, alongside several one-shot fetches for home page, red packet, RTA target, sign-in and
 * recently watched data. The entry point requestAllDrama2 first fetches a server id list. If that
 * list is non-empty it stores the ids and requests exactly those dramas; otherwise, or on later
 * loads once hasMore is false, it pages through all dramas and drops any whose id is in the stored
 * list. All list results pass through buildDramaItems, which shares the itemCount counter across
 * calls to number items and place ad slots.
 */
package com.brivalio.v.show.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.google.gson.GsonBuilder
import com.garrilix.common.bean.NewerSevenSignInBean
import com.garrilix.common.bean.NewerSignInBean
import com.garrilix.common.bean.RedPacketBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.drama.DramaHomeBean
import com.garrilix.common.bean.drama.GetVedioIdsBean
import com.garrilix.common.network.NetworkClient
import com.garrilix.mvvm.room.manager.DatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AdSwitchConfig
import unnamed.DPDramaModel
import unnamed.DramaListState
import unnamed.RequestFailInfo
import unnamed.ResultCallback
import com.blankj.utilcode.util.ThreadUtils
import unnamed.createCallback

class DPDramaViewModel2 : BaseViewModel() {

    private val tag = this::class.java.simpleName


    /**
     * 是否加载
     */
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * 数据集合
     */
    val dramaItemsLiveData = MutableLiveData<DramaListState<DPDramaModel>>()

    /**
     * 最近观看的短剧列表
     */
    val dramaListLiveData = MutableLiveData<List<DPDrama>>()

    /**
     * 新人签到 7 日签到
     */
    var signInDataLiveData = MutableLiveData<NewerSevenSignInBean?>()

    /**
     * 首页看剧页面bean
     */
    val homePageLiveData = MutableLiveData<DramaHomeBean?>()

    /**
     * 新用户红包
     */
    val redPacketLiveData = MutableLiveData<RedPacketBean?>()

    val rtaIsTargetLiveData = MutableLiveData<RtaIsTargetBean?>()

    /**
     * 已添加的短剧条目数
     */
    var itemCount = 0
    /**
     * page starts at 1 and is advanced only by a successful requestAllDramas; hasMore is cleared
     * after the id-list load and restored only by a refresh.
     */
    var page = 1
    var hasMore = true
    val pageSize = 10
    var firstAdPosition = 6
    /**
     * ids serves both as the list of dramas to request by id and as the exclusion filter for paged
     * results.
     */
    var ids = arrayListOf<Long>()

    /**
     * 广告插入间隔
     */
    private var adInterval = 16

    /**
     * Returns the ids list itself, so clearing or filling ids is seen here immediately.
     */
    private val idList: List<Long>
        get() = ids

    /**
     * 根据剧 ID 列表，请求获取其中短剧列表
     */
    private fun requestDramaByIds(isRefresh: Boolean) {
        if (DPSdk.isStartSuccess()) {
            loadingLiveData.value = true
            DPSdk.factory().requestDrama(idList, object : IDPWidgetFactory.DramaCallback {
                override fun onSuccess(dramas: List<DPDrama>?, extra: Map<String, Any>?) {
                    // Resets the shared counter so numbering and ad positions restart from the top
                    // on refresh.
                    if (isRefresh) itemCount = 0
                    // Marks the id-list load as done, so the next non-refresh requestAllDrama2
                    // call goes straight to paging all dramas.
                    hasMore = false
                    // The fourth argument is fixed to true here, whereas the paged path derives it
                    // from how full the page was.
                    dramaItemsLiveData.value =
                        DramaListState(
                            true,
                            isRefresh,
                            isRefresh && dramas?.isEmpty() == true,
                            true,
                            buildDramaItems(dramas)
                        )
                }

                override fun onError(code: Int, msg: String?) {
                    dramaItemsLiveData.value =
                        DramaListState(false, isRefresh)
                }
            })
        } else {
            // 请求剧数据时，SDK 未初始化成功
            loadingLiveData.value = false
        }
    }


    /**
     * 获取全部短剧，并分页
     */
    fun requestAllDramas(isRefresh: Boolean = false) {
        if (DPSdk.isStartSuccess()) {
            loadingLiveData.value = true
            DPSdk.factory().requestAllDrama(page, pageSize, true, object : IDPWidgetFactory.DramaCallback {

                override fun onSuccess(dramas: List<DPDrama>?, extra: Map<String, Any>?) {
                    // Incremented before filtering, so a retry below asks for the following page
                    // rather than the same one.
                    page++
                    if (isRefresh) itemCount = 0
                    /**
                     * 如果dramas数量大于0但是过滤后的列表为空，则重新发起请求
                     */
                    val newList = filterDramas(dramas)
                    // Example: page 2 returns 10 dramas that are all in ids, so page becomes 3 and
                    // the request repeats; this continues until a page keeps at least one drama,
                    // comes back empty, or fails.
                    if (dramas?.size?:0>0&&newList?.size?:0==0){
                        Log.e(tag,"过滤后是空的，继续请求")
                        requestAllDramas(isRefresh)
                    }else{
                        // The fourth argument uses the unfiltered size, e.g. 10 returned with 7
                        // left after filtering still gives true.
                        dramaItemsLiveData.value =
                            DramaListState(
                                true,
                                isRefresh,
                                isRefresh && dramas?.isEmpty() == true,
                                pageSize <= (dramas?.size ?: 0),
                                buildDramaItems(newList)
                            )
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    dramaItemsLiveData.value =
                        DramaListState(false, isRefresh)
                }
            })
        } else {
            // 请求剧数据时，SDK 未初始化成功
            loadingLiveData.value = false

        }
    }

    /**
     * Appends a drama model per input, with a first argument that alternates 0, 1, 0, ... from the
     * first item, and inserts an itemType 11 ad entry with no drama after item 6 and then after
     * every 16th item (22, 38, ...). Counts below 6 give a negative remainder, so no ad appears
     * earlier.
     */
    fun buildDramaItems(dramas: List<DPDrama>?): ArrayList<DPDramaModel> {
        val dramaItems = ArrayList<DPDramaModel>()
        dramas?.forEach { drama ->
            itemCount++
            dramaItems.add(DPDramaModel((itemCount - 1) % 2, 12, drama))
            // 第一个广告位之后，按固定间隔插入广告
            if (itemCount == firstAdPosition || (itemCount - firstAdPosition) % adInterval == 0) {
                dramaItems.add(DPDramaModel(itemType = 11, dpDrama = null))
            }
        }
        return dramaItems
    }

    /**
     * 获取rta信息
     */
    fun requestRtaIsTarget(){
        // A null bean sets the global RTA flag to false; a failure leaves the flag unchanged and
        // only posts null.
        val api = createCallback()
        api.rtaIsTarget(ResultCallback<RtaIsTargetBean?>({
            AdSwitchConfig.config.isIs_rta_target = it?.isIs_target?:false
            rtaIsTargetLiveData.value = it
        }, {
            rtaIsTargetLiveData.value = null
        }))
    }

    //过滤短剧
    fun  filterDramas(dramas: List<DPDrama>?): List<DPDrama>?{
        // Null input returns null; each drama is checked against the whole id list.
        return  dramas?.filterNot { drama ->
                    val isContained = idList.contains(drama.id)
                    if (isContained) {
                        Log.d(tag, "过滤： ${drama?.id}")
                    }
                    isContained
                }
    }

    /**
     *  获取剧列表
     *  先获取短剧 id 列表，如果有id，再根据 id 拿到短剧列表，如果没有就获取短剧列表
     */
    fun requestAllDrama2(isRefresh: Boolean = false) {
        // A refresh restarts paging and re-enables the id-list fetch.
        if (isRefresh) {
            page = 1
            hasMore = true
        }
        if (!hasMore) {
            requestAllDramas(false)
            return
        }
        requestGetVedioIds({
           // 成功 先获取短剧id列表
            ids.clear()
            val isHasId = !it?.id_list.isNullOrEmpty()
            if (isHasId) {
                // ID 列表存在，按 ID 列表请求短剧数据
                    ids.addAll(it.id_list)

                Log.d(tag, "onSuccess() called with: ids:$idList")
                requestDramaByIds(isRefresh)
            } else {
                // ID 列表为空，按短剧列表请求全部短剧数据
                requestAllDramas(isRefresh)
            }
        }, {
            // 失败 下发失败状态
            dramaItemsLiveData.value =
                DramaListState(false, isRefresh)
        })
    }

    /**
     * Forwards the id-list API result or failure to the given callbacks.
     */
    fun requestGetVedioIds(
        onSuccessCallback: (GetVedioIdsBean?) -> Unit,
        onFailedCallback: (RequestFailInfo) -> Unit
    ){
        val api = createCallback()
        api.getVedioIds(ResultCallback<GetVedioIdsBean?>({
            onSuccessCallback(it)
        }, { onFailedCallback(it) }))
    }


    /**
     * 请求首页短剧历史观看，取limit 10
     */
    fun getLastWatchLimit10() {
        // Parses the stored JSON of every row returned by the dao's all query on the IO
        // dispatcher, then posts the list on the main thread.
        val gson = GsonBuilder().create()
        viewModelScope.launch(Dispatchers.IO) {
            val dramas = arrayListOf<DPDrama>()
            DatabaseManager.database().dramaDao().all.forEach {
                val json = it.dramaData
                val dpDrama = gson.fromJson(json, DPDrama::class.java)
                dramas.add(dpDrama)
            }
            ThreadUtils.runOnUiThread {
                dramaListLiveData.value = dramas
            }
        }
    }

    //请求首页数据
    fun requestDramaHomePage(){
        val api = createCallback()
        api.getDramaHomePage(ResultCallback<DramaHomeBean?>({
            // A null result and a failure both leave the previous home page value in place.
            if (it != null) {
                homePageLiveData.value = it
            }
        }, {  }))
    }

    fun requestNewUserRedPacket(){
        val api = createCallback()
        // A null result emits nothing, but a failure emits null.
        api.getNewUserRedPacket(ResultCallback<RedPacketBean?>({
            if (it != null) {
                redPacketLiveData.value = it
            }
        }, { redPacketLiveData.value = null }))
    }

    //防止多次点击
    private var signInLoading = false
    private var signInJob: Job? = null

    /**
     * 获取新人签到数据
     */
    fun requestSignInListData() {
        // The flag blocks repeat calls until a response arrives or the 4 second timer below clears
        // it, whichever comes first.
        if (signInLoading) return
        signInLoading = true
        // Cancels the previous timer so an older one cannot clear the flag early; cancelling a
        // finished job has no effect.
        if (signInJob?.isCancelled == false) {
            signInJob?.cancel()
        }
        // 4 秒后无论请求是否返回，都允许再次请求
        signInJob = viewModelScope.launch {
            kotlinx.coroutines.delay(4000)
            signInLoading = false
        }
        val api = createCallback()
        api.getSignInList(ResultCallback<NewerSignInBean?>({
            signInLoading = false
            // Emits the nested seven-day data, or null when the response bean is null.
            signInDataLiveData.value = it?.sign_data
        }, {
            signInLoading = false
            signInDataLiveData.value = null
        }))
    }

    //网络请求client
    private val client= NetworkClient()
}
