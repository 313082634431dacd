/*
 * Exposes the views of the nine-lottery layout as typed fields and gives static ways to get a
 * binding, either by inflating that layout or by attaching to a view already inflated from it.
 * Every factory ends in a ViewDataBinding helper called with R.layout.fragment_nine_lottery. When
 * the caller gives no component, the default binding component is passed. The concrete subclass
 * fills the fields through its constructor.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.brivalio.v.show.R;

public abstract class FragmentNineLotteryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final LottieAnimationView lavShouzhi;

  @NonNull
  public final GridView lotteryGridView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView startIv;

  /**
   * Views arrive in a fixed order, and each is stored by position into its final field, so a
   * subclass must pass them in exactly this order.
   */
  protected FragmentNineLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView closeIv, TextView countDownTv,
      LottieAnimationView lavShouzhi, GridView lotteryGridView, ImageView startIv, ImageView topBg,
      FrameLayout ttAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.closeIv = closeIv;
    this.countDownTv = countDownTv;
    this.lavShouzhi = lavShouzhi;
    this.lotteryGridView = lotteryGridView;
    this.startIv = startIv;
  }

  /**
   * Works only on a view whose layout is fragment_nine_lottery, because the cast in
   * bindWithComponent needs the returned binding to be of this type.
   */
  public static FragmentNineLotteryBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNineLotteryBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view gets no layout params from
    // any container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_nine_lottery, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentNineLotteryBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNineLotteryBinding>inflateInternal(inflater, R.layout.fragment_nine_lottery, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentNineLotteryBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (FragmentNineLotteryBinding)bind(component, view, R.layout.fragment_nine_lottery);
  }

  @NonNull
  public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
