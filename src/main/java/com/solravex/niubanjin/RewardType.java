package com.solravex.niubanjin;

/**
 * The guides GuideDialogFragment can show, each at most once.
 */
public enum RewardType {
    score, score_1, score_2, score_3, score_4, coupon, coupon_1, coupon_2, coupon_3, coupon_4, save
}
