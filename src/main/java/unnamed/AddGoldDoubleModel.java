/*
 * Posts a signed current timestamp to a caller-given URL and relays the NetworkClient result to
 * the AddGoldCallback given at construction. onSuccess passes on only a non-null bean, together
 * with its requestId. onFailed passes on the message and code, and the nativeApiError flag is only
 * logged.
 */
package unnamed;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.network.NetworkClient;

/**
 * 金币翻倍数据模型
 * 处理金币翻倍相关的网络请求
 * 实现NetworkClient的结果回调接口
 */
public class AddGoldDoubleModel implements NetworkClient.ResultCallback<GoldBean> {

    private NetworkClient network;

    private AddGoldCallback callback;

    public AddGoldDoubleModel(AddGoldCallback callback) {
        this.callback = callback;
        this.network = new NetworkClient();
    }

    @Override
    public void onFailed(boolean nativeApiError, int errNo, String errMsg) {

        LogUtils2.d("AddGoldDoubleModel", "onFailed serverError = " + nativeApiError + " errCode = " + errNo + " errMsg = " + errMsg);

        if (callback != null) {
            callback.onFailed(errMsg, errNo);
        }
    }

    @Override
    public void onSuccess(GoldBean data, int requestId, String tag) {

        LogUtils2.d("AddGoldDoubleModel", " status = " + requestId);

        if (data != null) {
            if (callback != null) {
                LogUtils2.d("AddGoldDoubleModel", " gold  = " + data.getGold());
                callback.onSuccess(data, requestId);
            }
        }
    }

    /**
     * 请求增加金币
     * 发起网络请求并携带时间戳签名
     * @param url 请求地址
     */
    public void requestAddGold(String url) {
        if (network != null) {
            // 获取当前时间戳并进行签名
            String time = System.currentTimeMillis() + "";
            // The sign is computed from the millisecond timestamp text alone; the URL plays no
            // part, and only the sign is handed to post.
            String sign = SignUtil.sign(time);

            network.post(url, sign, this);
        }
    }
}
