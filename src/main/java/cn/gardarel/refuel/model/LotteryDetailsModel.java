/*
 * Describes one lottery activity, including its prizes, entry conditions, limits, date rules,
 * allowed stations and member levels, and turns several of these lists into display strings. Each
 * show- method joins list items with "、" and then cuts the last character to drop the trailing
 * separator. showAttendDate also appends a monthly day or weekday rule chosen by ruleType.
 * activityDateRange joins daily time windows the same way and falls back to a whole-day range. The
 * inner classes hold per-rule condition data, and timeList is the only list with a setter.
 */
package cn.gardarel.refuel.model;

import android.text.TextUtils;

import cn.gardarel.refuel.utils.AppUtils;

import java.util.List;

public class LotteryDetailsModel {
    public static final int RULE_TYPE_RECHARGE = 1;
    public static final int RULE_TYPE_RECEIPT = 2;

    private int activityPartakeMaxCount;  //活动总参与限制
    private int userPartakeMaxCount;  //用户参与限制
    private List<PrizeBean> prizePools;
    private List<SuperLotteryAttendConditions> drawSuperConditions;
    private List<NormalLotteryAttendConditions> drawRules;

    private String activityName;
    private String endTime;
    private String startTime;
    private int ruleType;  //规则（1：充值规则，"成为核销点"抽奖活动使用）（2：小票规则，除此以外所有抽奖活动使用）
    /**
     * Read only by showAttendDate: as day-of-month numbers when ruleType is 2, as codes passed to
     * AppUtils.getDayOfWeek when ruleType is 3, and ignored for any other ruleType.
     */
    private List<Integer> ruleDate;
    private List<MemberLevelBean> drawMembers;
    private  List<StationBean> drawStations;

    private  int walkerRecommend;  //字段判断活动是否为热游活动

    private List<TimeListBean> timeList;

    public List<PrizeBean> getPrizePools() {
        return prizePools;
    }

    public List<SuperLotteryAttendConditions> getDrawSuperConditions() {
        return drawSuperConditions;
    }

    public List<NormalLotteryAttendConditions> getDrawRules() {
        return drawRules;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getRuleType() {
        return ruleType;
    }

    public int getActivityPartakeMaxCount() {
        return activityPartakeMaxCount;
    }

    public int getUserPartakeMaxCount() {
        return userPartakeMaxCount;
    }

    /**
     * True only for walkerRecommend 1; a missing field leaves 0, which reads as not hot.
     */
    public boolean isHotActivity(){
        return walkerRecommend ==1;
    }

    /**
     * Builds "start 至 end" from the text before the first space of each time, then appends a
     * monthly rule when ruleDate is non-empty. Example: ruleType 2 with ruleDate [1, 15] gives "S
     * 至 E  每月1、15号". The last "、" is cut and "号" is added. ruleType 3 gives the weekday names with
     * no suffix, and any other ruleType returns the range alone.
     */
    public String showAttendDate(){
        StringBuffer dateTepm = new StringBuffer();

        String start ="";
        // start is filled only when both times are present. end is filled whenever endTime is present.
        if(!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)){
            start = startTime.split(" ")[0];
        }
        // With no endTime the text ends right after " 至 ".
        String end = TextUtils.isEmpty(endTime) ? "" : endTime.split(" ")[0];

        dateTepm.append(start);
        dateTepm.append(" 至 ");
        dateTepm.append(end);

        //规则类型（2：每月中几号 3：每月中的星期）
        if(ruleDate !=null && ruleDate.size() > 0){
            if(ruleType == 2){
                dateTepm.append("  每月");
                for(int i : ruleDate){
                    dateTepm.append(i);
                    dateTepm.append("、");
                }
                String temp = dateTepm.toString();
                // The non-empty check above guarantees at least one "、" at the end, so removing
                // one character takes off exactly that separator.
                temp = temp.substring(0,temp.length()-1);
                return temp+"号";
            }else if(ruleType == 3){
                dateTepm.append("  每月");
                for(int i : ruleDate){
                    dateTepm.append(AppUtils.getDayOfWeek(i));
                    dateTepm.append("、");
                }
                String temp = dateTepm.toString();
                temp = temp.substring(0,temp.length()-1);
                return temp;
            }
        }
        return dateTepm.toString();
    }

    /**
     * Joins station names with "、". For example, stations A and B give "A、B". A null or empty list
     * gives "". A null name is appended as the text "null" by StringBuffer.
     */
    public String showAttendStation(){
        if(drawStations !=null && drawStations.size() > 0){
            StringBuffer stationTemp = new StringBuffer();

            for( StationBean stationBean :  drawStations){
                stationTemp.append(stationBean.getStationName());
                stationTemp.append("、");
            }
            String temp = stationTemp.toString();
            temp = temp.substring(0,temp.length()-1);
            return temp;
        }else {
            return "";
        }
    }

    /**
     * Same joining as showAttendStation, using each level's memberConfigName; a null or empty list
     * gives "".
     */
    public String showAttendMemberLevel(){
        if(drawMembers !=null && drawMembers.size() > 0){
            StringBuffer memberTemp = new StringBuffer();

            for( MemberLevelBean memberLevelBean :  drawMembers){
                memberTemp.append(memberLevelBean.getMemberConfigName());
                memberTemp.append("、");
            }
            String temp = memberTemp.toString();
            temp = temp.substring(0,temp.length()-1);
            return temp;
        }else {
            return "";
        }
    }


    /**
     * Lists each time window as "begin 至 end", joined by "、". For example, windows
     * 08:00:00–12:00:00 and 14:00:00–18:00:00 give "08:00:00 至 12:00:00、14:00:00 至 18:00:00". The
     * loop reads getTimeList directly, so timeList must be non-null when this is called.
     */
    public String activityDateRange(){
        StringBuffer brFrom = new StringBuffer();

        for(TimeListBean  timeListBean: getTimeList()){
            brFrom.append(timeListBean.getBeginTime());
            brFrom.append(" 至 ");
            brFrom.append(timeListBean.getEndTime());
            brFrom.append("、");
        }
        // An empty buffer means no window was added, so the whole-day default is used; otherwise
        // the trailing "、" is removed.
        String range2 = TextUtils.isEmpty(brFrom.toString()) ? "00:00:00 至 23:59:59" : brFrom.toString().substring(0, brFrom.toString().length() - 1);
        return range2;
    }

    public List<TimeListBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<TimeListBean> timeList) {
        this.timeList = timeList;
    }

    /**
     * Non-static inner class, so Java needs an enclosing LotteryDetailsModel instance to create
     * one. It exposes regular and super start and end strings plus a type code, all read-only.
     */
    public class SuperLotteryAttendConditions{
        private String regularEnd;
        private String regularStart;
        private String superEnd;
        private String superStart;
        private int type;

        public int getType() {
            return type;
        }

        public String getSuperStart() {
            return superStart;
        }

        public String getSuperEnd() {
            return superEnd;
        }

        public String getRegularStart() {
            return regularStart;
        }

        public String getRegularEnd() {
            return regularEnd;
        }
    }

    /**
     * Read-only entry rule whose amount fields each come with a matching count field (recharge,
     * no-oil, balance, zero balance), plus the consumption type. It is also non-static, so it is
     * tied to an outer instance.
     */
    public class NormalLotteryAttendConditions{
        private float rechargeAmount; //充值金额
        private int rechargeCount;

        private float noOilAmount;  //未加油
        private int noOilCount;

        private float balance;  //金额大于
        private int balanceCount;

        private float noBalance;  //金额为0
        private int noBalanceCount;

        private int consumptionType;  //类型1:充值参与抽奖2:小票参与抽奖 3成为核销点

        public int getConsumptionType() {
            return consumptionType;
        }

        public float getRechargeAmount() {
            return rechargeAmount;
        }

        public int getRechargeCount() {
            return rechargeCount;
        }

        public float getNoOilAmount() {
            return noOilAmount;
        }

        public int getNoOilCount() {
            return noOilCount;
        }

        public float getBalance() {
            return balance;
        }

        public int getBalanceCount() {
            return balanceCount;
        }

        public float getNoBalance() {
            return noBalance;
        }

        public int getNoBalanceCount() {
            return noBalanceCount;
        }
    }


    /**
     * beginTime : 08:08:12
     * endTime : 23:44:11
     */

    public static class TimeListBean {
        /**
         * Both times are joined as-is by activityDateRange, so their stored format is exactly what
         * the range text shows.
         */
        private String beginTime;
        private String endTime;

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
