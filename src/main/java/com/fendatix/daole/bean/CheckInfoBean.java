/*
 * Maps the whole check.info response. Extending BaseResult gives it success and message, and
 * DataBean holds the figures, all as strings.
 */
package com.fendatix.daole.bean;

/**
 * 订单确认信息（check.info 的整个应答）
 */
public class CheckInfoBean extends BaseResult<CheckInfoBean.DataBean> {

    /**
     * Gson matches these fields by their exact names, such as margin_system and allhours, so
     * renaming one leaves it null after parsing; missing values also stay null.
     */
    public static class DataBean {
        private String allhours;
        private String rent;
        private String mileageFee;
        private String margin;
        private String margin_system;
        private String money;
        private String coins;
        private String computekilom;
        private String price;
        private String secure;
        private String insure;

        public String getAllhours() {
            return allhours;
        }

        public String getRent() {
            return rent;
        }

        public String getMileageFee() {
            return mileageFee;
        }

        public String getMargin() {
            return margin;
        }

        public String getMargin_system() {
            return margin_system;
        }

        public String getMoney() {
            return money;
        }

        public String getCoins() {
            return coins;
        }

        public String getComputekilom() {
            return computekilom;
        }

        public String getPrice() {
            return price;
        }

        public String getSecure() {
            return secure;
        }

        public String getInsure() {
            return insure;
        }
    }
}
