/*
 * Requests the ad ID configuration through a NetworkClient with this object as the callback:
 * load() starts the request, a non-null result is saved via AbTestUtils and then reported to the
 * listener, and a failure forwards its code and message. A null listener only suppresses
 * notifications.
 */
package unnamed;

import com.garrilix.common.bean.AdIdConfigBean;
import com.garrilix.common.network.NetworkClient;

public class AdIdConfigLoader  implements NetworkClient.ResultCallback<AdIdConfigBean> {

       private NetworkClient network;
       private AdIdListener listener;

    public AdIdConfigLoader(AdIdListener listener){
        this.listener=listener;
         network = new NetworkClient();
    }
    @Override
    public void onFailed(boolean nativeApiError, int code, String msg) {
        if (listener==null){
            return;
        }
        listener.onLoadFinished(code, msg);
    }

    @Override
    public void onSuccess(AdIdConfigBean adIdConfigBean, int state, String msg) {
        // A null bean ends here, so nothing is saved and the listener hears nothing.
        if (adIdConfigBean==null){
            return;
        }

        //保存广告ID数据
        AbTestUtils.saveConfig(adIdConfigBean);

        if (listener==null){
            return;
        }
        listener.onSuccess(state,msg);


    }
    public void load(){
        if(network!=null){
            network.request(this);
        }
    }
}
