package com.garrilix.splash;

/**
 * Variable ids of the splash module's bindings.
 */
public class BR {
    /**
     * _all, 0, names every variable; setVariable matches the others by id.
     */
    public static final int _all = 0;
    public static final int clickHandler = 22;
    public static final int viewModel = 16;
    public static final int vm = 15;
}
