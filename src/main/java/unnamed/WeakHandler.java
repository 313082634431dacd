package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that hands each message to its callback while the callback is still
 * referenced, so a pending message does not keep a closed screen alive.
 */
public class WeakHandler extends Handler {

    public interface MsgCallback {
        void handleMsg(Message msg);
    }

    /**
     * Only a weak reference is held. The caller must keep the callback reachable, or messages are
     * dropped once it is collected.
     */
    private final WeakReference<MsgCallback> callback;

    public WeakHandler(MsgCallback callback) {
        // Always the main looper, so handleMsg runs on the main thread.
        super(Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        MsgCallback target = callback.get();
        // A message that arrives after the callback is gone is discarded, not kept.
        if (target != null) {
            target.handleMsg(msg);
        }
    }
}
