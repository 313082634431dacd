package com.garrilix.tool;

import androidx.databinding.DataBinderMapper;

/**
 * Data-binding mapper of the tool module.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
