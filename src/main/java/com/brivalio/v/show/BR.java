/*
 * Integer ids that each binding's setVariable compares against to pick a setter, and that
 * notifyPropertyChanged reports; each must stay unique, and _all, 0, stands for every property at
 * once.
 */
package com.brivalio.v.show;

/**
 * Variable ids of the show module's bindings.
 */
public class BR {
    public static final int _all = 0;
    public static final int click = 2;
    public static final int resource = 12;
    public static final int vm = 15;
    public static final int fragment = 16;
    public static final int viewModel = 17;
    public static final int listen = 18;
    public static final int retryListener = 19;
    public static final int showBanner = 20;
    public static final int vipState = 21;
    public static final int clickHandler = 22;
    public static final int flagId = 23;
    public static final int modeId = 24;
    public static final int onClick = 25;
}
