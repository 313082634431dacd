/*
 * Exposes the views of the item_newer_sign_in layout as public fields and provides the inflate and
 * bind entry points for that layout. It declares no bindable variables, so the public view fields
 * are the only way this class gives access to the item's views. Each overload without a component
 * argument fills in DataBindingUtil.getDefaultComponent() and delegates to an overload that has
 * one.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.brivalio.v.show.R;

public abstract class ItemNewerSignInBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ShapeTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvDay;

  @NonNull
  public final AppCompatTextView tvReward;

  /**
   * Stores the resolved views as fields; _localFieldCount is passed to the base class unchanged.
   */
  protected ItemNewerSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Group group, AppCompatImageView ivIcon,
      AppCompatImageView ivCheck, ShapeTextView tvStatus, AppCompatTextView tvDay,
      AppCompatTextView tvReward, ShapeTextView tvDialogupgrade, View viewPopupSeparate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.group = group;
    this.ivIcon = ivIcon;
    this.tvStatus = tvStatus;
    this.tvDay = tvDay;
    this.tvReward = tvReward;
  }

  /**
   * Delegates to the four-argument overload, using the default binding component from
   * DataBindingUtil.
   */
  @NonNull
  public static ItemNewerSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNewerSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload and the next are where the inflate paths end. Both call inflateInternal with
   * this layout and cast the result to this type.
   */
  @Deprecated
  @NonNull
  public static ItemNewerSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemNewerSignInBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_newer_sign_in, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemNewerSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemNewerSignInBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_newer_sign_in, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component, instead of
   * inflating a new one.
   */
  public static ItemNewerSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewerSignInBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemNewerSignInBinding)bind(bindingComponent, view, R.layout.item_newer_sign_in);
  }
}
