/*
 * Carries member discount figures as strings, together with two float ratios. Three of the string
 * fields start as "0", so their getters return "0" rather than null when the data omits them. The
 * actual grade and limit discounts have no default and can be null.
 */
package cn.gardarel.refuel.model;

import android.text.TextUtils;

import java.io.Serializable;

public class MemberDiscountBean implements Serializable {

    /**
     * actualGradeDiscount : 8.5
     * actualLimitDiscount : 9.0
     * gradeRatio:8.8
     * timeLimitRatio:7.5
     */

    private String actualGradeDiscount;
    private  String actualLimitDiscount;
    private  String gradeDiscount="0";
    private  String timeLimitDiscount="0";
    private  String discount="0";
    /**
     * The ratios have no fallback in their getters; a missing value reads as 0.0f.
     */
    private  float gradeRatio;
    private  float timeLimitRatio;

    public float getTimeLimitRatio() {
        return timeLimitRatio;
    }

    public float getGradeRatio() {
        return gradeRatio;
    }

    public String getActualGradeDiscount() {
        return actualGradeDiscount;
    }

    public void setActualGradeDiscount(String actualGradeDiscount) {
        this.actualGradeDiscount = actualGradeDiscount;
    }

    public String getActualLimitDiscount() {
        return actualLimitDiscount;
    }

    public void setActualLimitDiscount(String actualLimitDiscount) {
        this.actualLimitDiscount = actualLimitDiscount;
    }


    public String getGradeDiscount() {
        return gradeDiscount;
    }

    public String getTimeLimitDiscount() {
        return timeLimitDiscount;
    }

    /**
     * 若该字段为空，则默认返回"0"
     */
    public String getDiscount() {
        // TextUtils.isEmpty treats null and "" the same way, so both become "0"; values such as
        // "0.0" or a blank space are returned unchanged.
        return TextUtils.isEmpty(discount) ? "0" : discount;
    }

    public void setTimeLimitDiscount(String timeLimitDiscount) {
        this.timeLimitDiscount = timeLimitDiscount;
    }
}
