package com.garrilix.splash;

import androidx.databinding.DataBinderMapper;

/**
 * Data-binding mapper of the splash module.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
