/*
 * Turns a layout resource id into a binding for this module's three layouts. getDataBinder maps
 * the resource id to a local constant through layoutIds and then checks the root view's tag before
 * building the matching binding class. An id that is not in the table yields null.
 */
package com.garrilix.splash;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.splash.databinding.ActivityMainBindingImpl;
import com.garrilix.splash.databinding.ActivityToolMainBindingImpl;
import com.garrilix.splash.databinding.DialogNewUserRedPacketBindingImpl;

/**
 * Data-binding mapper of the splash module: its layouts and their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  final static int LAYOUT_ACTIVITYMAIN = 1;

  final static int LAYOUT_ACTIVITYTOOLMAIN = 2;

  final static int LAYOUT_DIALOGNEWUSERREDPACKET = 3;

  /**
   * Maps a layout resource id to one of the constants above; SparseIntArray.get returns 0 for a
   * missing key, which is why the constants start at 1.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_tool_main, LAYOUT_ACTIVITYTOOLMAIN);
    layoutIds.put(R.layout.dialog_new_user_red_packet, LAYOUT_DIALOGNEWUSERREDPACKET);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A result of 0 means the layout is not one of this module's three, so the method skips
    // straight to returning null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with an untagged root cannot be matched to its binding, so it fails here
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The tag must equal this exact string; a root whose tag names another layout throws
          // below and does not get bound as activity_main.
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOOLMAIN: {
          if("layout/activity_tool_main_0".equals(tag)) {
            return new ActivityToolMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tool_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWUSERREDPACKET: {
          if("layout/dialog_new_user_red_packet_0".equals(tag)) {
            return new DialogNewUserRedPacketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_user_red_packet is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts that are not in layoutIds.
    return null;
  }
}
