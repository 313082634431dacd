// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which the registry does not serve.
package me.hgj.jetpackmvvm;

import androidx.databinding.DataBinderMapper;

/** JetpackMvvm binds no layout of this app. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
