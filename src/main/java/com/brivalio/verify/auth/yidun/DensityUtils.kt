/*
 * Small Android helpers that launch an Activity by its type, convert between dp and pixels using
 * the display density, and read the default display's size in dp. The screen-size helpers call
 * pxToDp, so they round the same way.
 */
package com.brivalio.verify.auth.yidun

import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * 启动 T 对应的 Activity，block 用于配置 Intent
 */
inline fun <reified T> startActivity(context: Context, block: Intent.() -> Unit) {
    val intent = Intent(context, T::class.java)
    intent.block()
    context.startActivity(intent)
}

/**
 * Density调整后的相素，用于控件
 */
fun dpToPx(dp: Float, context: Context): Int {
    val scale = context.getResources().getDisplayMetrics().density
    // Adding 0.5 before toInt rounds a positive result to the nearest pixel: 15 dp at density 2.75
    // is 41.25 + 0.5 = 41.75, which gives 41 px.
    return (dp * scale + 0.5f).toInt()
}

/**
 * 像素转换为dp
 */
fun pxToDp(pxValue: Float, context: Context): Int {
    val scale = context.getResources().getDisplayMetrics().density
    // The rounding matches dpToPx: 1080 px at density 2.75 is 392.7, plus 0.5 is 393.2, which
    // gives 393 dp.
    return (pxValue / scale + 0.5f).toInt()
}

/**
 * 获取屏幕宽度
 */
fun getScreenWidthDp(context: Context): Int {
    // 获取屏幕宽度
    val wmManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    wmManager.defaultDisplay.getMetrics(outMetrics)
    return pxToDp(outMetrics.widthPixels.toFloat(), context)
}

/**
 * 获取屏幕高度
 */
fun getScreenHeightDp(context: Context): Int {
    val wmManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    wmManager.defaultDisplay.getMetrics(outMetrics)
    return pxToDp(outMetrics.heightPixels.toFloat(), context)
}
