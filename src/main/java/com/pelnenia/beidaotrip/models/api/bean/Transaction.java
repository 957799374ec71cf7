/*
 * Holds one card or wallet transaction record that Gson fills from JSON, with @SerializedName
 * mapping snake_case keys such as "createtime" and "pay_amt" onto the fields. Money fields are
 * ints in hundredths of the display unit, and the *Str methods divide by 100 and print two
 * decimals. createTime and payTime are epoch milliseconds that the overloaded
 * getCreateTime(String) and getPayTime(String) render with a pattern the caller supplies. The
 * other accessors only read and write fields.
 */
package com.pelnenia.beidaotrip.models.api.bean;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;

/**
 * Serializable, so any field added here must itself be serializable; every current field is a
 * primitive or a String.
 */
public class Transaction implements Serializable {


    /**
     * 未退款
     */
    public static final int STATE_UN_REFUND = 0;

    /**
     * 已退款
     */
    public static final int STATE_REFUNDED = 1;


    /**
     * Codes for payWay; any value other than 1 or 2 matches neither constant.
     */
    public static final int PAY_WAY_WECHAT = 1; //微信


    public static final int PAY_WAY_ALIPAY = 2; //支付宝

    /**
     * Filled from the JSON key "id", not "thisId".
     */
    @Expose
    @SerializedName(value = "id")
    private String thisId;

    @Expose
    private String remark;

    /**
     * Compared with STATE_UN_REFUND and STATE_REFUNDED; if the key is missing, Gson leaves the
     * default 0, which reads as not refunded.
     */
    @Expose
    private int state;


    /**
     * Epoch milliseconds, the input that getCreateTime(String) formats.
     */
    @Expose
    @SerializedName(value = "createtime")
    private long createTime;

    @Expose
    @SerializedName(value = "user_no")
    private String userNo;

    @Expose
    private String sno; //学号


    @Expose
    @SerializedName(value = "cloudcard_id")
    private String cardId; //电子卡ID

    @Expose
    @SerializedName(value = "pay_way")
    private int payWay; //支付方式

    /**
     * Like preMoney, afterMoney and the balance fields, an int in hundredths, so 1050 prints as
     * 10.50 once formatted.
     */
    @Expose
    @SerializedName(value = "recharge_money")
    private int rechargeMoney;  //充值金额


    @Expose
    @SerializedName(value = "pre_money")
    private int preMoney;  //充值前钱包余额


    @Expose
    @SerializedName(value = "after_money")
    private int afterMoney;  //充值后钱包余额


    @Expose
    @SerializedName(value = "transaction_no")
    private String transactionNo; //电子卡交易记录

    @Expose
    @SerializedName(value = "before_balance")
    private int beforeBalance; //交易前卡余额


    @Expose
    private int amt;  //交易额



    @Expose
    @SerializedName(value = "pay_amt")
    private int payAmt;  //实付额

    @Expose
    @SerializedName(value = "after_balance")
    private int afterBalance; //交易后余额

    /**
     * Epoch milliseconds, formatted by getPayTime(String).
     */
    @Expose
    @SerializedName(value = "pay_time")
    private long payTime; //支付时间

    @Expose
    @SerializedName(value = "card_no")
    private String cardNo; //电子卡号

    @Expose
    @SerializedName(value = "order_no")
    private String orderNo;


    public String getThisId() {
        return thisId;
    }

    public void setThisId(String thisId) {
        this.thisId = thisId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public int getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(int rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public int getPreMoney() {
        return preMoney;
    }

    public void setPreMoney(int preMoney) {
        this.preMoney = preMoney;
    }

    public int getAfterMoney() {
        return afterMoney;
    }

    public void setAfterMoney(int afterMoney) {
        this.afterMoney = afterMoney;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    public int getBeforeBalance() {
        return beforeBalance;
    }

    public void setBeforeBalance(int beforeBalance) {
        this.beforeBalance = beforeBalance;
    }

    public int getAmt() {
        return amt;
    }

    public void setAmt(int amt) {
        this.amt = amt;
    }

    public int getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(int payAmt) {
        this.payAmt = payAmt;
    }

    public int getAfterBalance() {
        return afterBalance;
    }

    public void setAfterBalance(int afterBalance) {
        this.afterBalance = afterBalance;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Builds a new SimpleDateFormat on every call, using the default locale and time zone, so
     * format is any SimpleDateFormat pattern such as "yyyy-MM-dd HH:mm"; an invalid pattern throws
     * IllegalArgumentException.
     */
    public String getCreateTime(String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return TimeUtils.millis2String(createTime, simpleDateFormat);
    }

    /**
     * Same formatting as getCreateTime(String), applied to payTime.
     */
    public String getPayTime(String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return TimeUtils.millis2String(payTime, simpleDateFormat);
    }

    /**
     * 充值后余额
     */
    public String getAfterMoneyStr() {
        // Divides by 100 as a float and rounds to two places, so afterMoney 12345 gives "123.45"
        // and -5 gives "-0.05"; the decimal separator follows the default locale.
        return String.format("%.2f", afterMoney / 100.f);
    }

    /**
     * 充值金额
     */
    public String getRechargeMoneyStr() {
        return String.format("%.2f", rechargeMoney / 100.f);
    }

    /**
     * Same conversion as getAfterMoneyStr, applied to afterBalance.
     */
    public String getAfterBalanceStr() {
        return String.format("%.2f", afterBalance / 100.f);
    }

    /**
     * Same conversion, applied to payAmt.
     */
    public String getPayAmtStr() {
        return String.format("%.2f", payAmt / 100.f);
    }
}
