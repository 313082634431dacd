package com.garrilix.common.bean

import androidx.fragment.app.Fragment

/** A built tab: its menu id, title, icon (-1 for none) and page. */
data class TabData(val id: Int, val title: String, val icon: Int, val content: Fragment?)
