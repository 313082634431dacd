/*
 * Packs a DpRewardDramaView, the clicked View and the click join point into an AroundClosure, so
 * the click aspect's around advice can resume the click by calling run, which passes those three
 * values to handleClick in the same order.
 */
package com.brivalio.v.show.ui.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 点击切面的Closure类，执行被拦截的点击处理
 */
public class ClickAspectClosure extends AroundClosure {

    public ClickAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DpRewardDramaView view = (DpRewardDramaView) state[0];
        View v = (View) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        DpRewardDramaView.handleClick(view, v, thisJoinPoint);
        return null;
    }
}
