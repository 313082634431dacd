package com.garrilix.common.bean;

/**
 * Server data of ApiService; its fields are the ones the screens read.
 */
public class RedPacketBean {}
