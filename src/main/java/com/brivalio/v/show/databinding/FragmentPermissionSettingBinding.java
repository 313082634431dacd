/*
 * Holds the status bar frame, title bar and list of the permission-setting layout as typed fields.
 * Static factories inflate R.layout.fragment_permission_setting or bind a view already inflated
 * from it. Calls without a component use the default binding component, and each path ends in
 * ViewDataBinding's inflate or bind helper.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.brivalio.v.show.R;

public abstract class FragmentPermissionSettingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Views arrive in the order the subclass lists its slots, and each is stored by position.
   */
  protected FragmentPermissionSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flStatusBar, RecyclerView rvList, TitleBar titleBar,
      ConstraintLayout titleTop, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.rvList = rvList;
    this.titleBar = titleBar;
  }

  public static FragmentPermissionSettingBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPermissionSettingBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, no container's layout params are applied to the root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_permission_setting, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPermissionSettingBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPermissionSettingBinding>inflateInternal(inflater, R.layout.fragment_permission_setting, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentPermissionSettingBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast requires a view whose layout is fragment_permission_setting.
    return (FragmentPermissionSettingBinding)bind(component, view, R.layout.fragment_permission_setting);
  }

  @NonNull
  public static FragmentPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToRoot false.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
