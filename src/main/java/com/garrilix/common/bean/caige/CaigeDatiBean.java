package com.garrilix.common.bean.caige;

/**
 * Server data of ApiService; its fields are the ones the screens read.
 */
public class CaigeDatiBean {}
