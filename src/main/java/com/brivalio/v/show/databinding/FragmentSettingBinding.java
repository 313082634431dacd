/*
 * Declares what callers can use for the fragment_setting layout: public references to four views,
 * a bindable SettingFragment that receives clicks, setters for that fragment and for a
 * UserMeSettingModel, and static factories that inflate or bind the layout.
 * FragmentSettingBindingImpl supplies the setters and the click routing.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.destroy.UserMeSettingModel;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.SettingFragment;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final Switch remindSwitch;

  @NonNull
  public final RelativeLayout clearHistoryLayout;

  /**
   * The subclass reads this when a click happens, not when the listeners are attached.
   */
  @Bindable
  protected SettingFragment settingFragment;

  /**
   * Views arrive from the subclass's bindings array; four of them are stored as public fields.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView1, TextView oneworldLeftName2, RelativeLayout settingTopbar,
      Switch remindSwitch, RelativeLayout topLayout, RelativeLayout clearHistoryLayout,
      AppCompatTextView usersettingTop) {
    // The subclass passes 0 for _localFieldCount because it observes no data.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView1 = imageView1;
    this.topLayout = topLayout;
    this.remindSwitch = remindSwitch;
    this.clearHistoryLayout = clearHistoryLayout;
  }

  public abstract void setFragment(@Nullable SettingFragment fragment);

  /**
   * The subclass maps the viewModel variable id to this setter.
   */
  public abstract void setSettingModel(@Nullable UserMeSettingModel settingModel);

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any DataBindingComponent installed through DataBindingUtil
    // applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the root view's layout params are not applied, and
    // the caller must add the view to a parent.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_setting layout; the result is cast to this
    // type.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
