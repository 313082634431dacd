/*
 * Declares what callers can use for the fragment_red_paper_dialog layout: public references to the
 * views they touch directly, two bindable variables (a RedPaperViewModel and a
 * RedPaperDialogFragment.ClickProxy), and static factories that inflate or bind the layout. A
 * caller gets an instance from inflate or bind and then sets both variables.
 * FragmentRedPaperDialogBindingImpl turns those variables into view updates and click routing.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.RedPaperDialogFragment;
import com.brivalio.v.show.viewmodel.RedPaperViewModel;

public abstract class FragmentRedPaperDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayout8;

  /**
   * The subclass reads this in executeBindings when a rebind runs. Set it through setViewModel so
   * that the dirty bit and the rebind request go with it.
   */
  @Bindable
  protected RedPaperViewModel viewModel;

  /**
   * Kept as a field rather than captured in the listeners, so a tap uses whichever proxy is
   * current when it happens.
   */
  @Bindable
  protected RedPaperDialogFragment.ClickProxy clickProxy;

  /**
   * Receives views that the subclass has already located in its bindings array, and keeps the ones
   * exposed to callers.
   */
  protected FragmentRedPaperDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
       ConstraintLayout firstLayout, ConstraintLayout secondLayout, ImageView imageView,
      ImageView imageView1, LinearLayout llPay, RecyclerView recyclerView,
      ShapeConstraintLayout shapeConstraintLayout2, TextView textView1, TextView textView2,
      TextView textView4, ShapeLinearLayout shapeLinearLayout8) {
    // _localFieldCount sizes the slots the base class keeps for observed data. The subclass passes
    // 6, one for each LiveData it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.shapeLinearLayout8 = shapeLinearLayout8;
  }

  public abstract void setViewModel(@Nullable RedPaperViewModel viewModel);

  public abstract void setClickProxy(@Nullable RedPaperDialogFragment.ClickProxy clickProxy);

  @NonNull
  public static FragmentRedPaperDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any DataBindingComponent installed through DataBindingUtil
    // applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRedPaperDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRedPaperDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRedPaperDialogBinding>inflateInternal(inflater, R.layout.fragment_red_paper_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRedPaperDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, LayoutInflater does not apply the layout params of
    // the layout's root view, so the caller must add the view to a parent itself.
    return ViewDataBinding.<FragmentRedPaperDialogBinding>inflateInternal(inflater, R.layout.fragment_red_paper_dialog, null, false, component);
  }

  public static FragmentRedPaperDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRedPaperDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_red_paper_dialog layout; the result is
    // cast to this type.
    return (FragmentRedPaperDialogBinding)bind(component, view, R.layout.fragment_red_paper_dialog);
  }
}
