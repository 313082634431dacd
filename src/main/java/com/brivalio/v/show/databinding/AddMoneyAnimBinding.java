/*
 * Holds the reward layer's eight views: the root frame, its content frame, and two rows, each with
 * an icon and a text. The subclass passes them in from the mapped layout, and bind attaches to a
 * view that is already inflated.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;

/**
 * Typed entry points for the add_money_anim layout: the reward layer with its gold and ingot rows.
 */
public abstract class AddMoneyAnimBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout addAnimLay;

    @NonNull
    public final FrameLayout addAnimContentLay;

    @NonNull
    public final LinearLayout animRedLay;

    @NonNull
    public final ImageView redIcon;

    @NonNull
    public final TextView goldText;

    @NonNull
    public final LinearLayout animYbLay;

    @NonNull
    public final ImageView ybIcon;

    @NonNull
    public final TextView ybText;

    protected AddMoneyAnimBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,FrameLayout addAnimLay
         ,FrameLayout addAnimContentLay
         ,LinearLayout animRedLay
         ,ImageView redIcon
         ,TextView goldText
         ,LinearLayout animYbLay
         ,ImageView ybIcon
         ,TextView ybText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addAnimLay = addAnimLay;
        this.addAnimContentLay = addAnimContentLay;
        this.animRedLay = animRedLay;
        this.redIcon = redIcon;
        this.goldText = goldText;
        this.animYbLay = animYbLay;
        this.ybIcon = ybIcon;
        this.ybText = ybText;
    }

    /**
     * DataBindingUtil.bind returns the binding for the view's layout, and the return type casts it
     * to this class, so the view should be the root of an inflated add_money_anim layout.
     */
    public static AddMoneyAnimBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
