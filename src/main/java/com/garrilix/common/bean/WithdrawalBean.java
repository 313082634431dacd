/*
 * Wraps a list of withdrawal Records, each made of four strings read through getters.
 */
package com.garrilix.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The withdrawal record (flowJiLu): each withdrawal's amount, kind, account and time, newest first.
 */
public class WithdrawalBean {
    /**
     * Starts as an empty ArrayList, so a newly built bean has an empty list rather than null; the
     * getter returns this same list.
     */
    private List<Record> list = new ArrayList<>();

    public List<Record> getList() {
        return list;
    }

    public static class Record {
        private String money;
        private String type;
        private String account;
        private String time;

        public String getMoney() {
            return money;
        }

        public String getType() {
            return type;
        }

        public String getAccount() {
            return account;
        }

        public String getTime() {
            return time;
        }
    }
}
