package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.garrilix.common.widget.NumberFlipView;

/**
 * Typed entry points for the dialog_part_withdraw layout: the counting amount and the line on the rest.
 */
public abstract class DialogPartWithdrawBinding extends ViewDataBinding {

    @NonNull
    public final NumberFlipView numberFlipView;

    @NonNull
    public final TextView tvDayRentMoney;

    /**
     * Views come in slot order, numberFlipView then tvDayRentMoney, and a subclass must pass them
     * in that order.
     */
    protected DialogPartWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,NumberFlipView numberFlipView
         ,TextView tvDayRentMoney
    ) {
        // No fields are observed here, so subclasses pass 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.numberFlipView = numberFlipView;
        this.tvDayRentMoney = tvDayRentMoney;
    }
}
