package com.brivalio.v.show;

/**
 * The binding variable ids under the names some bindings use.
 */
public final class ShowConstants {
    public static final int ALL = BR._all;
    public static final int CLICK = BR.click;
    public static final int VIEW_MODEL = BR.viewModel;

    private ShowConstants() {
    }
}
