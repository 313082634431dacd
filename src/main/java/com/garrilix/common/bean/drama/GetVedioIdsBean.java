package com.garrilix.common.bean.drama;

import java.util.List;

/**
 * The ids of the dramas the drama home tab lists first.
 */
public class GetVedioIdsBean {
    /**
     * The ids are longs; the list is null when absent.
     */
    private List<Long> id_list;

    public List<Long> getId_list() {
        return id_list;
    }
}
