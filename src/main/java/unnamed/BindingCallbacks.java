package unnamed;

import android.view.View;

/**
 * The click listener of a binding expression: it hands the tap to the binding with the
 * expression's id.
 */
public final class BindingCallbacks implements View.OnClickListener {

    public interface ClickCallback {
        /**
         * sourceId tells the binding which expression's listener fired, since one callback serves
         * them all.
         */
        void _internalCallbackOnClick(int sourceId, View view);
    }

    private final ClickCallback callback;
    private final int sourceId;

    /**
     * Each clickable expression gets its own instance holding its id.
     */
    public BindingCallbacks(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback._internalCallbackOnClick(sourceId, view);
    }
}
