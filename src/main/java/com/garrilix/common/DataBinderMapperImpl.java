package com.garrilix.common;

import androidx.databinding.DataBinderMapper;

/**
 * Data-binding mapper of the common module.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
