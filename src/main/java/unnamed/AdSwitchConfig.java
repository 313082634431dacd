package unnamed;

import com.garrilix.common.bean.AppConfigBean;

/**
 * Loads the app's config from the server. The config decides the mode (KEY_TO_MAIN_ACTIVITY) and
 * the switches the screens read from {@link #config}.
 */
public class AdSwitchConfig {
    /** The last config loaded; defaults until the first load. */
    public static AppConfigBean config = new AppConfigBean();

    private final AdIdListener listener;

    public AdSwitchConfig(AdIdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new ResponseCallback().appConfig(new ResponseCallback.Callback<AppConfigBean>() {
            @Override
            public void onFailure(boolean serverError, int errCode, String errMsg) {
                // Only the message goes on; serverError and errCode are dropped.
                listener.onError(errMsg);
            }

            @Override
            public void onSuccess(AppConfigBean bean, int errCode, String errMsg) {
                // An answer with no config keeps the last config and the stored values. The
                // listener still hears the end.
                if (bean != null) {
                    config = bean;
                    // The mode is read from storage, so it holds on later launches before a new
                    // load ends.
                    SpUtil.putInt("KEY_TO_MAIN_ACTIVITY", bean.getTo_main_activity());
                    SpUtil.putString("注销", bean.getZx_url());
                }
                listener.onLoadFinished(errCode, errMsg);
            }
        });
    }
}
