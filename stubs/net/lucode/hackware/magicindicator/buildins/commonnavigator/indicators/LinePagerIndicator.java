// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which the registry does not
// serve: a line under the selected tab, drawn by CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.view.View;

import unnamed.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;

    private int mode;
    private float roundRadius;
    private float yOffset;
    private int color;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    /**
     * Only the first colour is kept; the library's indicator can blend between several colours as
     * pages scroll.
     */
    public void setColors(Integer... colors) {
        color = colors.length > 0 ? colors[0] : 0;
    }

    @Override
    public int getLineColor() {
        return color;
    }
}
