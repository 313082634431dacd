/*
 * Supplies this module's data-binding mapper, which maps layout ids to bindings, tag strings to
 * layout ids, and binding-resource ids to property names, and lists nine other mappers as
 * dependencies. Its own layout tables are empty, so both getDataBinder overloads return null and
 * getLayoutId returns 0 for every input. Any layout resolution is left to the mappers from
 * collectDependencies, while property names come from the fixed BrIdNames table.
 */
package com.brivalio.show;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Has no entries, so get returns its default 0 for any key and the "> 0" checks below never
   * pass.
   */
  private static final SparseIntArray emptyIntArray = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 matches the nine mappers added, and each call builds a new list of new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.ad.msdk.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new com.garrilix.splash.DataBinderMapperImpl());
    result.add(new com.garrilix.tool.DataBinderMapperImpl());
    result.add(new com.brivalio.v.show.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Against the empty table this is 0 for every layoutId, so the tag check is skipped and null
    // is returned.
    int localizedLayoutId = emptyIntArray.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown tag, and because layoutIds is empty every tag
    // gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // A null or empty array returns early, before view[0] is read, which would otherwise throw.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = emptyIntArray.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 15 give their names, for example 15 gives "vm", and any other id gives null from
    // the SparseArray.
    String tmpVal = BrIdNames.names.get(localId);
    return tmpVal;
  }

  private static class BrIdNames {
    /**
     * Capacity 16 matches the sixteen entries, which the static block fills once when the class
     * first loads.
     */
    static final SparseArray<String> names = new SparseArray<String>(16);

    static {
      names.put(0, "_all");
      names.put(1, "callback");
      names.put(2, "click");
      names.put(3, "controller");
      names.put(4, "errorDes");
      names.put(5, "errorDescription");
      names.put(6, "isTransparent");
      names.put(7, "mBtnType");
      names.put(8, "mController");
      names.put(9, "mIsTransparent");
      names.put(10, "mSeeVideo");
      names.put(11, "mWatchVideo");
      names.put(12, "resource");
      names.put(13, "seeVideo");
      names.put(14, "sm");
      names.put(15, "vm");
    }
  }

  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
