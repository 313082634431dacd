/*
 * Declares the unlock-result dialog's typed views and its click-handler variable. A subclass
 * passes seven views into the constructor in a fixed order: the confirm button, description, gold
 * text, progress bar, progress text, title and the ybTv text. It also implements setClickHandler.
 * The getter returns the handler as stored.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.ui.dialog.DramaUnlockSuccessDialog;

/**
 * Typed entry points for the dialog_unlock_success layout: the unlock's rewards, its progress and the confirm button.
 */
public abstract class DialogUnlockSuccessBinding extends ViewDataBinding {

    @NonNull
    public final TextView confirmBtn;

    @NonNull
    public final TextView descTv;

    @NonNull
    public final TextView goldTv;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressTv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView ybTv;

    /**
     * This stays null until setClickHandler runs. With a null handler, confirm and cancel taps do
     * nothing in the implementing class.
     */
    @Bindable
    protected DramaUnlockSuccessDialog.ResultClickHandler mClickHandler;

    /**
     * The argument order must match the slot order the implementing class passes: bindings[2]
     * through bindings[8].
     */
    protected DialogUnlockSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,TextView confirmBtn
         ,TextView descTv
         ,TextView goldTv
         ,ProgressBar progressBar
         ,TextView progressTv
         ,TextView titleTv
         ,TextView ybTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmBtn = confirmBtn;
        this.descTv = descTv;
        this.goldTv = goldTv;
        this.progressBar = progressBar;
        this.progressTv = progressTv;
        this.titleTv = titleTv;
        this.ybTv = ybTv;
    }

    /**
     * The implementation stores the handler, sets dirty bit 0x1 and requests a rebind.
     */
    public abstract void setClickHandler(@Nullable DramaUnlockSuccessDialog.ResultClickHandler clickHandler);

    @Nullable
    public DramaUnlockSuccessDialog.ResultClickHandler getClickHandler() {
        return mClickHandler;
    }
}
