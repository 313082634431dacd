package com.garrilix.common.bean.drama;

/**
 * Server data of ApiService; its fields are the ones the screens read.
 */
public class DramaHomeBean {}
