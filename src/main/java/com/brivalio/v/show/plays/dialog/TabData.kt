package com.brivalio.v.show.plays.dialog

/** A tab of the episode picker: its page, how many episodes it holds and its title ("1-30"). */
data class TabData(val pageIndex: Int, val itemCount: Int, val rangeText: String)
