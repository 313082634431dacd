/*
 * Declares the typed views and the click-handler variable for the target-withdraw dialog. A
 * subclass passes the button and money views into the constructor and implements setClickHandler,
 * while getClickHandler returns whatever was last stored.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.ui.dialog.TargetWithdrawDialog;

/**
 * Typed entry points for the dialog_target_withdraw layout: the amount and the withdraw button.
 */
public abstract class DialogTargetWithdrawBinding extends ViewDataBinding {

    @NonNull
    public final TextView btn;

    @NonNull
    public final TextView tvMoney;

    /**
     * This stays null until setClickHandler runs. With a null handler, taps in the implementing
     * class do nothing.
     */
    @Bindable
    protected TargetWithdrawDialog.ClickHandler mClickHandler;

    protected DialogTargetWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,TextView btn
         ,TextView tvMoney
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.tvMoney = tvMoney;
    }

    /**
     * The implementation stores the handler, marks it dirty and schedules a rebind that reinstalls
     * the listeners.
     */
    public abstract void setClickHandler(@Nullable TargetWithdrawDialog.ClickHandler clickHandler);

    @Nullable
    public TargetWithdrawDialog.ClickHandler getClickHandler() {
        return mClickHandler;
    }
}
