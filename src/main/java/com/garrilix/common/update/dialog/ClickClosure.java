/*
 * Wraps the fragment, the clicked view and the join point so that an around aspect can run the
 * click; run unpacks them from state and calls handleClick, ignoring its own args.
 */
package com.garrilix.common.update.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] argsArray = state;
        Update1DialogFragment.handleClick((Update1DialogFragment) argsArray[0], (View) argsArray[1],
                (JoinPoint) argsArray[2]);
        return null;
    }
}
