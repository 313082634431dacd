/*
 * Declares typed view fields and two bindable variables, a fragment and a view model, for the
 * one-day-world layout. Static factories either inflate R.layout.fragment_oneworld or bind a view
 * already inflated from it. Calls that give no component use the default binding component and end
 * in ViewDataBinding's inflate and bind helpers. The setters are abstract: the concrete subclass
 * stores each variable, marks it dirty and requests a rebind, so the layout picks up new values on
 * the next binding pass.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.widget.YuanbaoRecycerView;
import com.garrilix.common.widget.bar.StripeProgressBar;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.OneDayWorldFragment;
import com.brivalio.v.show.viewmodel.OneDayWorldViewModel;

public abstract class FragmentOneworldBinding extends ViewDataBinding {
  @NonNull
  public final TextView topTitle;

  @NonNull
  public final TextView leftYuanbaoStr;

  @NonNull
  public final YuanbaoRecycerView recyclerView;

  @NonNull
  public final TextView yuanbaoCount;

  @NonNull
  public final TextView rightProgressText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View topBar;

  @NonNull
  public final StripeProgressBar progressBar;

  /**
   * Read by the click handling on yuanbaoCount. Change it only through setFragment so the change
   * is recorded.
   */
  @Bindable
  protected OneDayWorldFragment fragment;

  /**
   * Supplies the yuanbao LiveData whose value is shown. Replace it through setViewModel, not by
   * direct assignment, or the binding has no dirty bit telling it to refresh.
   */
  @Bindable
  protected OneDayWorldViewModel viewModel;

  /**
   * Parameter order must match the subclass's casts slot by slot.
   */
  protected FragmentOneworldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView oneworldLeftYuanbao, View oneworldLeftYuanbao1, TextView topTitle,
      TextView oneworldLeftYuanbaostr1, TextView leftYuanbaoStr, YuanbaoRecycerView recyclerView,
      TextView yuanbaoCount, ImageView oneworldRightImg, TextView oneworldRightNums,
      TextView oneworldRightProgress, TextView rightProgressText, NestedScrollView scrollView,
      View topBar, RelativeLayout oneworldTopReceicelayout,
      RelativeLayout oneworldTopReceicelayout2, StripeProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topTitle = topTitle;
    this.leftYuanbaoStr = leftYuanbaoStr;
    this.recyclerView = recyclerView;
    this.yuanbaoCount = yuanbaoCount;
    this.rightProgressText = rightProgressText;
    this.scrollView = scrollView;
    this.topBar = topBar;
    this.progressBar = progressBar;
  }

  public static FragmentOneworldBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOneworldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOneworldBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_oneworld, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOneworldBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOneworldBinding>inflateInternal(inflater, R.layout.fragment_oneworld, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentOneworldBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Casts the result, so the view must have been inflated from fragment_oneworld.
    return (FragmentOneworldBinding)bind(component, view, R.layout.fragment_oneworld);
  }

  @NonNull
  public static FragmentOneworldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setFragment(@Nullable OneDayWorldFragment fragment);

  public abstract void setViewModel(@Nullable OneDayWorldViewModel viewModel);
}
