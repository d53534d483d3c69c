package com.fendatix.daole.bean;

/**
 * The open refund: an empty refundId means none. Type "6" is the margin account, any other the
 * balance; status "0" submitted, "1" reviewed, "2" finished.
 */
public class ReturnMoneyInfoBean {
    private String refundId;
    private String status;
    private String type;
    private String addTime;
    private String wordDay;
    private String finishTime;

    public String getRefundId() {
        return refundId;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getWordDay() {
        return wordDay;
    }

    public String getFinishTime() {
        return finishTime;
    }

    @Override
    public String toString() {
        return "ReturnMoneyInfoBean{refundId='" + refundId + "', status='" + status + "', type='" + type + "'}";
    }
}
