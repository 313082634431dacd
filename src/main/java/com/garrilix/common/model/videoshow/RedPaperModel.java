/*
 * Holds the withdrawal page's response as read-only values in Result, plus an LList with a
 * red-packet tier list and an ingot tier list. Both tier kinds extend one abstract base that holds
 * the amount, the per-tier check settings and a page-side selection flag. Red-packet tiers add
 * display text and video counts, while ingot tiers add only an id. The LList and both lists start
 * as empty instances, so a Result built without them yields empty lists instead of null.
 */
package com.garrilix.common.model.videoshow;

import java.util.ArrayList;
import java.util.List;

/**
 * The withdrawal page's data (txinfo3): the red-packet (gold) and ingot balances with their value in
 * yuan, the tiers of each, the checks a withdrawal needs and the day's remaining payouts.
 */
public class RedPaperModel {
    public static class Result {
        private boolean isVerifyCaptcha;
        /**
         * The rates and balances arrive as strings, and turning them into numbers is left to the
         * screens.
         */
        private String goldToYuan;
        private String userGoldNum;
        private String glGuiZeUrl;
        private int tiXianTaDayNum;
        private boolean sjtxSwitch;
        private boolean sjtxToday;
        private int payNum1;
        private int payNum2;
        private String userYbNum;
        private String ybToYuan;
        private String ybGuiZeUrl;
        /** The text of the explanation dialog before a large withdrawal's checks. */
        private String yzsm;
        /**
         * Starts as an empty LList, so a Result built without tier data still returns a usable
         * LList from getLList.
         */
        private LList lList = new LList();

        public boolean isVerifyCaptcha() {
            return isVerifyCaptcha;
        }

        public String getGoldToYuan() {
            return goldToYuan;
        }

        public String getUserGoldNum() {
            return userGoldNum;
        }

        public String getGlGuiZeUrl() {
            return glGuiZeUrl;
        }

        public int getTiXianTaDayNum() {
            return tiXianTaDayNum;
        }

        public boolean getSjtxSwitch() {
            return sjtxSwitch;
        }

        public boolean getSjtxToday() {
            return sjtxToday;
        }

        public int getPayNum1() {
            return payNum1;
        }

        public int getPayNum2() {
            return payNum2;
        }

        public String getUserYbNum() {
            return userYbNum;
        }

        public String getYbToYuan() {
            return ybToYuan;
        }

        public String getYbGuiZeUrl() {
            return ybGuiZeUrl;
        }

        public String getYzsm() {
            return yzsm;
        }

        public LList getLList() {
            return lList;
        }

        /** The tiers: red-packet (gold) tiers and ingot tiers. */
        public static class LList {
            private List<UserGold> userGoldList = new ArrayList<>();
            private List<UserYb> userYbList = new ArrayList<>();

            public List<UserGold> getUserGoldList() {
                return userGoldList;
            }

            public List<UserYb> getUserYbList() {
                return userYbList;
            }

            /** A tier's checks: a phone (isVerifyPhone 1), a captcha, and the explanation first for a big one. */
            public abstract static class Tier {
                /**
                 * Tier amounts are doubles here, while the balances and showMoney are strings.
                 */
                private double money;
                private String captchaId;
                private String verifyMode;
                public int isVerifyPhone;
                private boolean big;
                /** Selected on the page; not from the server. */
                public boolean select;

                public double getMoney() {
                    return money;
                }

                public String getCaptchaId() {
                    return captchaId;
                }

                public String getVerifyMode() {
                    return verifyMode;
                }

                /**
                 * Returns the public field's int as sent, not a boolean; the field can also be
                 * written directly.
                 */
                public int isVerifyPhone() {
                    return isVerifyPhone;
                }

                public boolean isBig() {
                    return big;
                }

                public boolean isSelect() {
                    return select;
                }

                /**
                 * The model's only setter, used for the page-side selection; the server values
                 * have getters only, apart from the public fields.
                 */
                public void setSelect(boolean select) {
                    this.select = select;
                }
            }

            /** A red-packet tier: the videos it needs watched today, and the ones watched. */
            public static class UserGold extends Tier {
                /**
                 * Identifies a red-packet tier by a string, where an ingot tier uses the int id.
                 */
                private String withdrawId;
                private String type;
                private String showMoney;
                private String explText;
                private int dayVideo;
                private int needVideo;

                public String getWithdrawId() {
                    return withdrawId;
                }

                public String getType() {
                    return type;
                }

                public String getShowMoney() {
                    return showMoney;
                }

                public String getExplText() {
                    return explText;
                }

                public int getDayVideo() {
                    return dayVideo;
                }

                public int getNeedVideo() {
                    return needVideo;
                }
            }

            /**
             * An ingot tier: it adds only an int id to the shared amount, checks and selection.
             */
            public static class UserYb extends Tier {
                private int id;

                public int getId() {
                    return id;
                }
            }
        }
    }
}
