// Stand-in for the ad SDK layer (com.garrilix.ad.msdk), which is not part of this build.
package com.garrilix.ad.msdk;

import androidx.databinding.DataBinderMapper;

/** The ad layer binds no layout of this app. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
