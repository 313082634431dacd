/*
 * Declares the view fields, the bindable fragment reference and the inflate and bind entry points
 * for the withdrawal record layout, and leaves the variable setters to a subclass. Every inflate
 * or bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_withdrawal_record. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.widget.WithdrawalRecycerView;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.WithdrawalRecordFragment;
import com.brivalio.v.show.viewmodel.OneDayWorldViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentWithdrawalRecordBinding extends ViewDataBinding {
  @NonNull
  public final WithdrawalRecycerView recyclerView;

  @NonNull
  public final TextView tvWithdrawalNo;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvWithdrawalNoStr;

  /**
   * Read by FragmentWithdrawalRecordBindingImpl when a listener fires, and set through
   * setFragment, which that class maps to the BR.click variable id.
   */
  @Bindable
  protected WithdrawalRecordFragment mFragment;

  /**
   * Stores the views the subclass resolved from the layout; _localFieldCount tells the base class
   * how many observable slots to track.
   */
  protected FragmentWithdrawalRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WithdrawalRecycerView recyclerView, TextView tvWithdrawalNo,
      SmartRefreshLayout refreshLayout, TextView titleText, ImageView ivBack,
      TextView tvWithdrawalNoStr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvWithdrawalNo = tvWithdrawalNo;
    this.refreshLayout = refreshLayout;
    this.ivBack = ivBack;
    this.tvWithdrawalNoStr = tvWithdrawalNoStr;
  }

  public abstract void setViewModel(@Nullable OneDayWorldViewModel viewModel);

  public abstract void setFragment(@Nullable WithdrawalRecordFragment fragment);

  /**
   * Inflates with root as parent and attaches the result to it only when attachToRoot is true;
   * root also supplies the layout parameters.
   */
  @NonNull
  public static FragmentWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the returned root view is not attached anywhere.
   */
  @NonNull
  public static FragmentWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The two-argument and three-argument overloads reach the two overloads marked deprecated and
   * differ only in supplying the default component themselves.
   */
  @Deprecated
  @NonNull
  public static FragmentWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentWithdrawalRecordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_withdrawal_record, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentWithdrawalRecordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_withdrawal_record, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentWithdrawalRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWithdrawalRecordBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentWithdrawalRecordBinding)bind(bindingComponent, view, R.layout.fragment_withdrawal_record);
  }
}
