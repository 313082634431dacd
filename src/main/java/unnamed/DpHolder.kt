/*
 * Starts the content SDK and reports the outcome as a DPInitEvent on EventBus. isSdkReady asks the
 * SDK afresh on every read, and news widgets come from the SDK's factory.
 */
package unnamed

import android.content.Context
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPWidget
import org.greenrobot.eventbus.EventBus

/**
 * Starts the content SDK and builds its widgets.
 */
object DpHolder {
    val isSdkReady: Boolean
        get() = DPSdk.isStartSuccess()

    fun init(context: Context) {
        DPSdk.start(context) { isSuccess, _ -> EventBus.getDefault().post(DPInitEvent(isSuccess)) }
    }

    fun buildNewsWidget(params: DPWidgetNewsParams): IDPWidget = DPSdk.factory().createNews(params)
}
