/*
 * Holds one product listing as private fields behind plain getters and setters, covering identity,
 * type, titles, rates, dates, progress percent, money amounts, lock-up length and tags. Nothing is
 * computed or validated: each setter stores its argument unchanged and each getter returns it, so
 * any relation between fields, such as totalAmount against restAmount, holds only if whoever fills
 * the object keeps it.
 */
package com.solravex.niubanjin.entity;

import java.io.Serializable;

public class Plan implements Serializable {
    /**
     * Fixing the version at 1 keeps serialized instances readable after compatible edits such as
     * adding a field, which then deserializes with its default value.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    /**
     * 产品类型
     */
    private int type;
    /**
     * Stored as an int with no range check and reachable only through getConsumers and
     * setConsumers.
     */
    private int consumers;
    /**
     * These four topic strings are kept as separate prefix and postfix parts; the class never
     * joins them into one string.
     */
    private String majorTopicPrefix;
    private String majorTopicPostfix;
    private String minorTopicPrefix;
    private String minorTopicPostfix;
    /**
     * 标题
     */
    private String title;
    /**
     * 描述
     */
    private String description;
    /**
     * 利率
     */
    private String baseRate;
    /**
     * Both rates are held as strings, so comparison or arithmetic on them needs parsing first, and
     * a null or non-numeric value passes through untouched.
     */
    private String floatRate;
    /**
     * 完成百分比
     */
    private int percent;
    /**
     * 开始时间
     */
    private String startDate;
    /**
     * 结束时间
     */
    private String endDate;
    /**
     * 创建日期
     */
    private String createDate;
    /**
     * Like the other money fields, amount and currentAmount are strings, which keeps the exact
     * supplied text but leaves parsing and validation to the reader.
     */
    private String amount;
    private String currentAmount;
    /**
     * 总金额
     */
    private String totalAmount;
    /**
     * 剩余金额
     */
    private String restAmount;
    /**
     * 锁定期
     */
    private int length;
    /**
     * 标签1
     */
    private String tag1;
    /**
     * 标签2
     */
    private String tag2;
    /**
     * tip has no default and stays null until setTip is called.
     */
    private String tip;

    public String getAmount() {
        return amount;
    }

    public String getBaseRate() {
        return baseRate;
    }

    public int getConsumers() {
        return consumers;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCurrentAmount() {
        return currentAmount;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFloatRate() {
        return floatRate;
    }

    public String getId() {
        return id;
    }

    public int getLength() {
        return length;
    }

    public String getMajorTopicPostfix() {
        return majorTopicPostfix;
    }

    public String getMajorTopicPrefix() {
        return majorTopicPrefix;
    }

    public String getMinorTopicPostfix() {
        return minorTopicPostfix;
    }

    public String getMinorTopicPrefix() {
        return minorTopicPrefix;
    }

    /**
     * percent is not clamped, so values below 0 or above 100 come back exactly as stored.
     */
    public int getPercent() {
        return percent;
    }

    public String getRestAmount() {
        return restAmount;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTag1() {
        return tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public int getType() {
        return type;
    }

    /**
     * No setter checks for null or empty input, so passing null simply replaces the stored value
     * with null.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBaseRate(String baseRate) {
        this.baseRate = baseRate;
    }

    public void setConsumers(int consumers) {
        this.consumers = consumers;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCurrentAmount(String currentAmount) {
        this.currentAmount = currentAmount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFloatRate(String floatRate) {
        this.floatRate = floatRate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setMajorTopicPostfix(String majorTopicPostfix) {
        this.majorTopicPostfix = majorTopicPostfix;
    }

    public void setMajorTopicPrefix(String majorTopicPrefix) {
        this.majorTopicPrefix = majorTopicPrefix;
    }

    public void setMinorTopicPostfix(String minorTopicPostfix) {
        this.minorTopicPostfix = minorTopicPostfix;
    }

    public void setMinorTopicPrefix(String minorTopicPrefix) {
        this.minorTopicPrefix = minorTopicPrefix;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setRestAmount(String restAmount) {
        this.restAmount = restAmount;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * type is accepted as any int; this class maps it to no named product kinds.
     */
    public void setType(int type) {
        this.type = type;
    }
}
