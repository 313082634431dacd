/*
 * Declares the typed fields of the red packet dialog binding: three text views, two image views
 * and a RedPacketClickHandler variable. The concrete subclass hands in the views and uses the
 * handler to set click listeners on closeIv and takeIv. getClickHandler returns only the stored
 * field.
 */
package com.garrilix.splash.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.garrilix.splash.dialog.NewUserRedPacketDialog;

/**
 * The new user's red packet dialog: the amount, the take button, the close countdown and the auto-take countdown.
 */
public abstract class DialogNewUserRedPacketBinding extends ViewDataBinding {

    @NonNull
    public final TextView autoTakeTv;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final TextView downTimeTv;

    @NonNull
    public final TextView moneyTv;

    @NonNull
    public final ImageView takeIv;

    /**
     * Read by the subclass's executeBindings each time it sets the two image listeners.
     */
    @Bindable
    protected NewUserRedPacketDialog.RedPacketClickHandler mClickHandler;

    /**
     * Views are matched here by argument position only; the subclass passes its slots in the order
     * 3, 1, 4, 5, 2 so that each lands on the right field.
     */
    protected DialogNewUserRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,TextView autoTakeTv
         ,ImageView closeIv
         ,TextView downTimeTv
         ,TextView moneyTv
         ,ImageView takeIv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoTakeTv = autoTakeTv;
        this.closeIv = closeIv;
        this.downTimeTv = downTimeTv;
        this.moneyTv = moneyTv;
        this.takeIv = takeIv;
    }

    public abstract void setClickHandler(@Nullable NewUserRedPacketDialog.RedPacketClickHandler clickHandler);

    @Nullable
    public NewUserRedPacketDialog.RedPacketClickHandler getClickHandler() {
        return mClickHandler;
    }
}
