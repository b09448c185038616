/*
 * Holds one coupon record as public fields, with its usage state kept as a Status enum that maps
 * to and from the integer codes 1, 2 and 3. It is Serializable, so instances can pass through Java
 * serialization.
 */
package com.solravex.niubanjin.entity;

import java.io.Serializable;

/**
 * 卡券, data bean.
 *
 */
public class Card implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 卡券ID */
    public String id;

    /** 卡券类型 */
    public int type;

    /** 利率 */
    public int rate;

    public int length;

    /** 卡券颜色 */
    public int color;

    /** 积分 */
    public int score;

    /** 失效期 */
    public String expiryDate;

    /** 名称 */
    public String name;

    /** 卡券使用状态, 1未使用, 2已使用, 3已失效 */
    public Status status;

    /**
     * 卡券状态. (1未使用, 2已使用, 3已失效)
     */
    public enum Status {
        UNUSED(1),
        USED(2),
        EXPIRATION(3);

        private int value;

        Status(int value) {
            this.value = value;
        }

        // get value.
        public int value() {
            return value;
        }

        @Override
        public String toString() {
            // Returns the numeric code rather than the constant name, so USED prints as "2", and
            // Card.toString shows the status that way too.
            return value + "";
        }

        /**
         * Maps an integer code back to its constant; any code other than 1, 2 or 3, such as 0,
         * yields null rather than an exception.
         */
        public static Status valueOf(int value) {
            switch (value) {
                case 1:
                    return UNUSED;
                case 2:
                    return USED;
                case 3:
                    return EXPIRATION;
                default:
                    return null;
            }
        }
    }


    @Override
    public String toString() {
        return "Card{" +
                "id=" + id +
                ", type=" + type +
                ", rate=" + rate +
                ", length=" + length +
                ", color=" + color +
                ", score=" + score +
                ", expiryDate='" + expiryDate + '\'' +
                ", name='" + name + '\'' +
                ", status=" + status +
                '}';
    }
}
