// Stand-in for the data-binding mapper of BaseRecyclerViewAdapterHelper's module, which its AAR does not ship.
package com.chad.library;

import androidx.databinding.DataBinderMapper;

/** BaseRecyclerViewAdapterHelper binds no layout of this app. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
