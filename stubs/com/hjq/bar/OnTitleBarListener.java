// Stand-in for TitleBar (com.hjq.bar), which the registry does not serve.
package com.hjq.bar;

/**
 * Lacks TitleBar's onTitleClick and onRightClick.
 */
public interface OnTitleBarListener {
    /** The back arrow was tapped. */
    void onLeftClick(TitleBar titleBar);
}
