/*
 * Turns a layout resource id into its binding class. The static block maps each of the module's
 * five R.layout ids to a local constant from 1 to 5. getDataBinder looks the id up, checks that
 * the root view's tag names that same layout, and builds the matching BindingImpl. Ids outside the
 * map give null, so another module's mapper can answer for them.
 */
package com.garrilix.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.databinding.ActivityWebBindingImpl;
import com.garrilix.common.databinding.FragmentZxBindingImpl;
import com.garrilix.common.databinding.IncludeTitleBarBindingImpl;
import com.garrilix.common.databinding.IncludeWebContentBindingImpl;
import com.garrilix.common.databinding.ToolFragmentWebBindingImpl;

/**
 * Data-binding mapper of the common module: its layouts and their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  final static int LAYOUT_TOOLFRAGMENTWEB = 1;

  final static int LAYOUT_FRAGMENTZX = 2;

  final static int LAYOUT_ACTIVITYWEB = 3;

  final static int LAYOUT_INCLUDETITLEBAR = 4;

  final static int LAYOUT_INCLUDEWEBCONTENT = 5;

  /**
   * SparseIntArray.get returns 0 for a key it lacks. That is why the constants start at 1: 0 means
   * the layout is not one of this module's.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    layoutIds.put(R.layout.tool_fragment_web, LAYOUT_TOOLFRAGMENTWEB);
    layoutIds.put(R.layout.fragment_zx, LAYOUT_FRAGMENTZX);
    layoutIds.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    layoutIds.put(R.layout.include_title_bar, LAYOUT_INCLUDETITLEBAR);
    layoutIds.put(R.layout.include_web_content, LAYOUT_INCLUDEWEBCONTENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // An unknown id, looked up as 0, skips the tag check and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view inflated without the binding layout's tag cannot be told apart, so this throws
      // instead of guessing.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TOOLFRAGMENTWEB: {
          // Only the exact tag string of this layout passes. Any other non-null tag, such as
          // another layout's, throws IllegalArgumentException naming the layout and the tag
          // received.
          if("layout/tool_fragment_web_0".equals(tag)) {
            return new ToolFragmentWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTZX: {
          if("layout/fragment_zx_0".equals(tag)) {
            return new FragmentZxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zx is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEBAR: {
          if("layout/include_title_bar_0".equals(tag)) {
            return new IncludeTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEWEBCONTENT: {
          if("layout/include_web_content_0".equals(tag)) {
            return new IncludeWebContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_web_content is invalid. Received: " + tag);
        }
      }
    }
    // This is also the result for an id that maps to none of the five cases. The switch has no
    // default, though all five constants are covered.
    return null;
  }
}
