package com.garrilix.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.databinding.FragmentZxBindingImpl;
import com.garrilix.common.databinding.ToolFragmentWebBindingImpl;

/**
 * Data-binding mapper of the common module: its layouts and their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  final static int LAYOUT_TOOLFRAGMENTWEB = 1;

  final static int LAYOUT_FRAGMENTZX = 2;

  private static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.tool_fragment_web, LAYOUT_TOOLFRAGMENTWEB);
    layoutIds.put(R.layout.fragment_zx, LAYOUT_FRAGMENTZX);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TOOLFRAGMENTWEB: {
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
      }
    }
    return null;
  }
}
