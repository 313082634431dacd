/*
 * Loads the news type list through createCallback and publishes it in newsTypeList for UI code
 * that observes it.
 */
package com.brivalio.v.show.tool.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.videoshow.NewsTypeNameModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultObserver
import unnamed.createCallback

/**
 * Main tool page ViewModel
 */
class ToolMainViewModel : BaseViewModel() {

    /**
     * 新闻类型列表
     */
    val newsTypeList = MutableLiveData<List<NewsTypeNameModel.Result.Tap>>()

    /**
     * 获取新闻类型列表
     */
    fun requestGetNewsTypeNameList() {
        createCallback()
            .fetchNewsTypeNameList(ResultObserver {
                if(it!=null){
                    // Only the tap list of the result is published. A null result publishes
                    // nothing.
                    newsTypeList.value = it.tap
                }

            })
    }

}
