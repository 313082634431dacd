/*
 * Lists permission rows and asks the context at each bind whether the row's permission is granted,
 * so a rebind after a return from settings shows the current state.
 */
package com.brivalio.v.show.adapter

import android.content.pm.PackageManager
import com.brivalio.v.show.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.userbean.PermissionSettingBean

/**
 * One row per permission: what it is for, and whether the app has it now.
 */
class PermissionSettingAdapter :
    BaseQuickAdapter<PermissionSettingBean.Item, BaseViewHolder>(R.layout.item_permission_setting) {

    override fun convert(holder: BaseViewHolder, item: PermissionSettingBean.Item) {
        // A row with no permission counts as not granted and shows the settings prompt.
        val granted = item.permission != null &&
            context.checkSelfPermission(item.permission) == PackageManager.PERMISSION_GRANTED
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_content, item.content)
            .setText(R.id.tv_state, if (granted) "已开启" else "去设置")
    }
}
