package com.garrilix.common.bean;

import java.util.List;

/**
 * The daily tasks and the day's ingots.
 */
public class NewTaskListBean {
    /**
     * Null, not empty, when the server sends no list.
     */
    private List<Ren_wu> ren_wu;
    private Yb yb;

    public List<Ren_wu> getRen_wu() {
        return ren_wu;
    }

    public Yb getYb() {
        return yb;
    }

    /** A task: what it is, its reward, and its status (0 to do, 1 to claim, 2 claimed); type says which tab does it. */
    public static class Ren_wu {
        private int tid;
        private int type;
        /**
         * A primitive int, so a missing status reads 0, the same as a task still to do.
         */
        private int status;
        private String title;
        private String gold;

        public int getTid() {
            return tid;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getGold() {
            return gold;
        }
    }

    /** The ingots to earn by video today: the range of one, how many are left of how many. */
    public static class Yb {
        private String msg_max;
        private String msg_min;
        /**
         * Both read 0 when absent.
         */
        private int yb_num;
        private int yb_len_num;

        public String getMsg_max() {
            return msg_max;
        }

        public String getMsg_min() {
            return msg_min;
        }

        public int getYb_num() {
            return yb_num;
        }

        public int getYb_len_num() {
            return yb_len_num;
        }
    }
}
