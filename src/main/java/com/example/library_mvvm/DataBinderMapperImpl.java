package com.example.library_mvvm;

import androidx.databinding.DataBinderMapper;

/**
 * Data-binding mapper of the library_mvvm module, which binds no layout of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
