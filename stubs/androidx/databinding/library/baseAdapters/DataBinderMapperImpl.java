// Stand-in for the data-binding runtime (androidx.databinding), which the registry does not serve.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

/** The base adapters' mapper: it binds no layout of this app. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
