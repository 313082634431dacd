package unnamed;

import android.content.Context;

/**
 * The titles of an indicator strip.
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);
}
