package com.garrilix.common.bean.userbean;

/**
 * Server data of ApiService; its fields are the ones the screens read.
 */
public class PermissionSettingBean {}
