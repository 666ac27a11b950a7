/*
 * Task lists split into daily and new-user groups, plus a top-level integral value, all in public
 * fields.
 */
package cn.gardarel.refuel.model;

import java.util.List;

public class TaskBean {

    public int integral;

    public List<DailyBean> daily;

    public List<NewHandBean> newHand;

    public static class DailyBean {
        public int finishNum;//完成次数
        public String getIntegralFlag;
        public int id;//Id
        public int integral;//积分数量
        public int integralCountType;//积分到账类型
        public String remarks;
        public String taskColumn;//任务字段
        public int taskGetType;//任务领取类型
        public String taskName;//任务名称
        public String taskType;
    }

    /**
     * Mirrors DailyBean without remarks, but the two are unrelated types, so code that handles
     * both lists must treat each type separately.
     */
    public static class NewHandBean {
        public int finishNum;
        public String getIntegralFlag;
        public int id;
        public int integral;
        public int integralCountType;
        public String taskColumn;
        public int taskGetType;
        public String taskName;
        public String taskType;

    }
}
