package com.garrilix.common.bean;

/**
 * The ad ids the server gives this install (AdIdConfigLoader), kept as they come.
 */
public class AdIdConfigBean {
}
