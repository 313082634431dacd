package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.apm.applog.AppLog;
import com.bytedance.apm.common.utility.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends body with a JSON content type and an X-APIKEY header. The outcome is always posted to the
 * main thread: SuccessDispatcher after the request, ClickAspect with 0 when the network check
 * fails, and 1 on any throwable.
 */
public class UploadTask implements Runnable {
    public Context context;
    public String url;
    public String apiKey;

    public String body;
    public final ViewPagerHelper callback;
    public final static Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public UploadTask(String url, String apiKey, String body, ViewPagerHelper callback, Context context) {
        this.url = url;
        this.apiKey = apiKey;
        this.body = body;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            if (NetworkUtils.फ़(context)) {
                Map<String, String> header = new HashMap<>();
                header.put("Content-Type", "application/json");
                header.put("X-APIKEY", apiKey);
                // getBytes uses the platform default charset. A null body throws here and ends in
                // the catch, which posts 1.
                AppLog.getNetClient().न(url, body.getBytes(), header);
                MAIN_HANDLER.post(new SuccessDispatcher(this));
            } else {
                MAIN_HANDLER.post(new ClickAspect(this, 0));
            }
        } catch (Throwable th) {
            th.printStackTrace();
            MAIN_HANDLER.post(new ClickAspect(this, 1));
        }
    }
}
