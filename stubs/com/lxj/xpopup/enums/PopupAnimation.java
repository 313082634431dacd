// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve: the kind of a popup's
// animation (this build's popups show without one).
package com.lxj.xpopup.enums;

/**
 * Has no constants, unlike XPopup's enum of animations.
 */
public enum PopupAnimation {
}
