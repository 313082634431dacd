// Stand-in for TitleBar (com.hjq.bar), which the registry does not serve. Members the project
// overrides under obfuscated names keep those names.
package com.hjq.bar;

public interface OnTitleBarListener {
    /** onLeftClick: the back arrow was tapped. */
    void न(TitleBar titleBar);
}
