package unnamed;

import android.content.Context;

/**
 * The titles of an indicator strip.
 */
public abstract class CommonNavigatorAdapter {
    /**
     * One observer at a time. Setting another one replaces it.
     */
    private Runnable observer;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The mark under the selected title; none by default. */
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    public void setObserver(Runnable observer) {
        this.observer = observer;
    }

    /** Rebuilds the strip's titles. */
    public void notifyDataSetChanged() {
        if (observer != null) {
            // Without an observer this does nothing.
            observer.run();
        }
    }
}
