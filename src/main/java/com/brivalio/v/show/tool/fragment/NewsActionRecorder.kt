/*
 * Keeps two sets of news ids, liked and saved, as comma-joined strings in SpUtil; each add or
 * remove reads the whole set, changes one id and writes it back.
 */
package com.brivalio.v.show.tool.fragment

import com.bytedance.sdk.dp.IDPNativeData
import unnamed.SpUtil

/**
 * The news the user liked and saved, kept by their ids across runs.
 */
class NewsActionRecorder private constructor() {

    fun addLike(item: IDPNativeData) = update(LIKES, item, true)

    fun removeLike(item: IDPNativeData) = update(LIKES, item, false)

    fun addFavor(item: IDPNativeData) = update(FAVORS, item, true)

    fun removeFavor(item: IDPNativeData) = update(FAVORS, item, false)

    /**
     * Entries that are not numbers are dropped, and so is the empty stored string, so a missing
     * key reads as an empty set.
     */
    private fun ids(key: String): Set<Long> =
        SpUtil.getString(key, "").orEmpty().split(",").mapNotNull { it.toLongOrNull() }.toSet()

    private fun update(key: String, item: IDPNativeData, add: Boolean) {
        // Set arithmetic keeps each id once and keeps their order: with "3,5" stored, adding 5
        // writes "3,5" again and adding 7 writes "3,5,7".
        val ids = if (add) ids(key) + item.groupId else ids(key) - item.groupId
        SpUtil.putString(key, ids.joinToString(","))
    }

    companion object {
        private const val LIKES = "KEY_NEWS_LIKES"
        private const val FAVORS = "KEY_NEWS_FAVORS"
        private val instance = NewsActionRecorder()

        @JvmStatic
        fun getInstance() = instance
    }
}
