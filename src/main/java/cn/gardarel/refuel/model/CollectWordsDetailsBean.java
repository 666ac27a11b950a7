/*
 * Holds the details of a word-collecting activity in nested holders and turns some of them into
 * display text. attendMemberLevel and attendStation join names from
 * wordActivityParticipantsRuleInfoVO. activityDateRange joins the time slots of
 * wordActivityTimeRuleInfoVO. activityDate combines the date range of wordActivity with monthly or
 * weekly day numbers. These methods read those objects without a null check, so the objects must
 * be filled before any of the methods is called. Only the refuel and top-up rule holders have
 * setters here.
 */
package cn.gardarel.refuel.model;

import android.text.TextUtils;

import cn.gardarel.refuel.utils.AppUtils;

import java.util.List;

public class CollectWordsDetailsBean {
    /**
     * Member grades and stations that may take part. A null or empty list is shown as everyone or
     * every station.
     */
    private MemberAndStation wordActivityParticipantsRuleInfoVO;
    /**
     * Date and time rule that activityDate and activityDateRange read: dateType, comma-separated
     * dateNumbers and the time-slot list.
     */
    private CollectWordsDetailsDate wordActivityTimeRuleInfoVO;
    /**
     * Rule for earning words by refueling, with money bands and their word counts.
     */
    private RefuelGetWordRuleInfoVOBean refuelGetWordRuleInfoVO;
    /**
     * Rule for earning words by topping up, with station-strategy pairs and money bands.
     */
    private TopUpGetWordRuleInfoVOBean topUpGetWordRuleInfoVO;
    /**
     * Prize pool of the activity. It is only exposed through its getter here.
     */
    private List<PrizeBean> activityRelatedPrizePoolVOS;
    /**
     * Activity name, recommend flag, draw count and start and end strings. activityDate keeps only
     * the part before the first space of each date.
     */
    private CollectWordsDetails wordActivity;
    /**
     * Has a getter but no setter in this class, so it is never assigned here.
     */
    private String activeText;

    public RefuelGetWordRuleInfoVOBean getRefuelGetWordRuleInfoVO() {
        return refuelGetWordRuleInfoVO;
    }

    public void setRefuelGetWordRuleInfoVO(RefuelGetWordRuleInfoVOBean refuelGetWordRuleInfoVO) {
        this.refuelGetWordRuleInfoVO = refuelGetWordRuleInfoVO;
    }

    public TopUpGetWordRuleInfoVOBean getTopUpGetWordRuleInfoVO() {
        return topUpGetWordRuleInfoVO;
    }

    public void setTopUpGetWordRuleInfoVO(TopUpGetWordRuleInfoVOBean topUpGetWordRuleInfoVO) {
        this.topUpGetWordRuleInfoVO = topUpGetWordRuleInfoVO;
    }

    public String getActiveText() {
        return activeText;
    }

    /**
     * Top-up rule: a money value, a rule set type, the stations each strategy applies to, and the
     * money bands with their word counts.
     */
    public static class TopUpGetWordRuleInfoVOBean {
        private int money;
        private int ruleSetType;
        private List<StationAndStrategyVOSBean> stationAndStrategyVOS;
        private List<WordActivityStrategyVosBean> wordActivityStrategyVos;

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getRuleSetType() {
            return ruleSetType;
        }

        public void setRuleSetType(int ruleSetType) {
            this.ruleSetType = ruleSetType;
        }

        public List<StationAndStrategyVOSBean> getStationAndStrategyVOS() {
            return stationAndStrategyVOS;
        }

        public void setStationAndStrategyVOS(List<StationAndStrategyVOSBean> stationAndStrategyVOS) {
            this.stationAndStrategyVOS = stationAndStrategyVOS;
        }

        public List<WordActivityStrategyVosBean> getWordActivityStrategyVos() {
            return wordActivityStrategyVos;
        }

        public void setWordActivityStrategyVos(List<WordActivityStrategyVosBean> wordActivityStrategyVos) {
            this.wordActivityStrategyVos = wordActivityStrategyVos;
        }

        /**
         * Pairs one top-up strategy id and name with one station.
         */
        public static class StationAndStrategyVOSBean {
            private String topUpStrategyId;
            private String topUpStrategyName;
            private WordActivityStationVOBean wordActivityStationVO;

            public String getTopUpStrategyId() {
                return topUpStrategyId;
            }

            public void setTopUpStrategyId(String topUpStrategyId) {
                this.topUpStrategyId = topUpStrategyId;
            }

            public String getTopUpStrategyName() {
                return topUpStrategyName;
            }

            public void setTopUpStrategyName(String topUpStrategyName) {
                this.topUpStrategyName = topUpStrategyName;
            }

            public WordActivityStationVOBean getWordActivityStationVO() {
                return wordActivityStationVO;
            }

            public void setWordActivityStationVO(WordActivityStationVOBean wordActivityStationVO) {
                this.wordActivityStationVO = wordActivityStationVO;
            }

            /**
             * Station id and name for a top-up strategy.
             */
            public static class WordActivityStationVOBean {
                private String stationId;
                private String stationName;

                public String getStationId() {
                    return stationId;
                }

                public void setStationId(String stationId) {
                    this.stationId = stationId;
                }

                public String getStationName() {
                    return stationName;
                }

                public void setStationName(String stationName) {
                    this.stationName = stationName;
                }
            }
        }

        /**
         * Word count granted for a band between minMoney and maxMoney. Both bounds are strings, so
         * a numeric comparison must parse them first.
         */
        public static class WordActivityStrategyVosBean {
            private int getWordNum;
            private String maxMoney;
            private String minMoney;

            public int getGetWordNum() {
                return getWordNum;
            }

            public void setGetWordNum(int getWordNum) {
                this.getWordNum = getWordNum;
            }

            public String getMaxMoney() {
                return maxMoney;
            }

            public void setMaxMoney(String maxMoney) {
                this.maxMoney = maxMoney;
            }

            public String getMinMoney() {
                return minMoney;
            }

            public void setMinMoney(String minMoney) {
                this.minMoney = minMoney;
            }
        }
    }

    /**
     * Refuel rule: a money value, oil types and pay types each held as one string, a rule set type
     * and the money bands.
     */
    public static class RefuelGetWordRuleInfoVOBean {
        private int money;
        private String oilTypes;
        private String payTypes;
        private int ruleSetType;
        private List<WordActivityMoneysBean> wordActivityMoneys;

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public String getOilTypes() {
            return oilTypes;
        }

        public void setOilTypes(String oilTypes) {
            this.oilTypes = oilTypes;
        }

        public String getPayTypes() {
            return payTypes;
        }

        public void setPayTypes(String payTypes) {
            this.payTypes = payTypes;
        }

        public int getRuleSetType() {
            return ruleSetType;
        }

        public void setRuleSetType(int ruleSetType) {
            this.ruleSetType = ruleSetType;
        }

        public List<WordActivityMoneysBean> getWordActivityMoneys() {
            return wordActivityMoneys;
        }

        public void setWordActivityMoneys(List<WordActivityMoneysBean> wordActivityMoneys) {
            this.wordActivityMoneys = wordActivityMoneys;
        }

        /**
         * Same fields as WordActivityStrategyVosBean, but a separate type, so a list of one cannot
         * be passed where the other is expected.
         */
        public static class WordActivityMoneysBean {
            private int getWordNum;
            private String maxMoney;
            private String minMoney;

            public int getGetWordNum() {
                return getWordNum;
            }

            public void setGetWordNum(int getWordNum) {
                this.getWordNum = getWordNum;
            }

            public String getMaxMoney() {
                return maxMoney;
            }

            public void setMaxMoney(String maxMoney) {
                this.maxMoney = maxMoney;
            }

            public String getMinMoney() {
                return minMoney;
            }

            public void setMinMoney(String minMoney) {
                this.minMoney = minMoney;
            }
        }
    }

    /**
     * Non-static inner class, so an instance needs an enclosing CollectWordsDetailsBean.
     * attendMemberLevel and attendStation read its two lists.
     */
    public class MemberAndStation {
        private List<MemberLevelBean> wordActivityMemberVOS;
        private List<StationBean> wordActivityStationVOS;

        public List<MemberLevelBean> getWordActivityMemberVOS() {
            return wordActivityMemberVOS;
        }

        public List<StationBean> getWordActivityStationVOS() {
            return wordActivityStationVOS;
        }
    }


    /**
     * Core activity data. Dates are strings that may carry a time after a space.
     */
    public class CollectWordsDetails {
        private String wordActivityName;
        private int hasRecommend;
        private int drawsCountNum;
        private String startDate;
        private String endDate;

        public String getWordActivityName() {
            return wordActivityName;
        }

        /**
         * Only the value 1 counts as recommended; 0, 2 or any other value gives false.
         */
        public boolean isHasRecommend() {
            return hasRecommend == 1;
        }

        public int getDrawsCountNum() {
            return drawsCountNum;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }

    /**
     * dateType 1 means only the date range is shown, 2 means days of the month and 3 means days of
     * the week. dateNumbers holds the comma-separated day numbers.
     */
    public class CollectWordsDetailsDate {
        private String dateNumbers;
        private int dateType;
        private List<CollectWordsDetailsTime> wordActivityTimeSlotInfoVOS;

        public String getDateNumbers() {
            return dateNumbers;
        }

        public int getDateType() {
            return dateType;
        }

        public List<CollectWordsDetailsTime> getWordActivityTimeSlotInfoVOS() {
            return wordActivityTimeSlotInfoVOS;
        }
    }

    /**
     * One time slot. activityDateRange prints its start and end strings without parsing them.
     */
    public class CollectWordsDetailsTime {
        private String endTime;
        private String startTime;

        public String getEndTime() {
            return endTime;
        }

        public String getStartTime() {
            return startTime;
        }
    }

    /**
     * Prize flags are ints exposed as booleans that are true only when exactly 1. Nothing else in
     * this class refers to this type.
     */
    public class CollectWordsDetailsPrize {
        private String goodsName;
        private String rechargeAmount;
        private int hasCoupon;
        private int hasGoods;
        private int hasMoney;
        private List<CollectWordsDetailsCoupon> wordActivityCouponVOS;

        public String getGoodsName() {
            return goodsName;
        }

        public String getRechargeAmount() {
            return rechargeAmount;
        }

        public List<CollectWordsDetailsCoupon> getWordActivityCouponVOS() {
            return wordActivityCouponVOS;
        }

        public boolean isHasMoney() {
            return hasMoney == 1;
        }

        public boolean isHasCoupon() {
            return hasCoupon == 1;
        }

        public boolean isHasGoods() {
            return hasGoods == 1;
        }
    }

    /**
     * Static nested coupon holder. Only couponName can be set here; the other fields keep 0 or
     * null.
     */
    public static class CollectWordsDetailsCoupon {
        private String couponName;
        private int couponNumber;
        private String couponId;
        private int couponType;

        /**
         * The goods name passed in becomes the coupon name.
         */
        public CollectWordsDetailsCoupon(String goodsName) {
            this.couponName = goodsName;
        }

        public String getCouponName() {
            return couponName;
        }

        public int getCouponNumber() {
            return couponNumber;
        }

        public String getCouponId() {
            return couponId;
        }

        public int getCouponType() {
            return couponType;
        }
    }

    /**
     * Appends every grade name followed by "、", then drops the last character. For example, grades
     * A and B build "A、B、" and give "A、B". A null name is appended as "null". A null or empty list
     * gives "全部会员". wordActivityParticipantsRuleInfoVO must be non-null.
     */
    public String attendMemberLevel() {
        if (wordActivityParticipantsRuleInfoVO.getWordActivityMemberVOS() != null && wordActivityParticipantsRuleInfoVO.getWordActivityMemberVOS().size() > 0) {
            StringBuffer memberLeveBuffer = new StringBuffer();
            for (MemberLevelBean memberLevelBean : wordActivityParticipantsRuleInfoVO.getWordActivityMemberVOS()) {
                memberLeveBuffer.append(memberLevelBean.getMemberGradeName());
                memberLeveBuffer.append("、");
            }
            // "、" is a single char, so cutting one char removes exactly the trailing separator.
            return memberLeveBuffer.toString().substring(0, memberLeveBuffer.toString().length() - 1);
        } else {
            return "全部会员";
        }
    }

    /**
     * Works like attendMemberLevel but joins station names. A null or empty list gives "全部站点".
     */
    public String attendStation() {
        if (wordActivityParticipantsRuleInfoVO.getWordActivityStationVOS() != null && wordActivityParticipantsRuleInfoVO.getWordActivityStationVOS().size() > 0) {
            StringBuffer stationBuffer = new StringBuffer();
            for (StationBean stationBean : wordActivityParticipantsRuleInfoVO.getWordActivityStationVOS()) {
                stationBuffer.append(stationBean.getStationName());
                stationBuffer.append("、");
            }
            return stationBuffer.toString().substring(0, stationBuffer.toString().length() - 1);
        } else {
            return "全部站点";
        }
    }

    /**
     * Writes each slot as "start 至 end" and joins the slots with "、". Slots 08:00–10:00 and
     * 18:00–20:00 give "08:00 至 10:00、18:00 至 20:00". The slot list must be non-null, because a
     * for-each over null throws.
     */
    public String activityDateRange() {
        StringBuffer activityDataRangeBuffer = new StringBuffer();
        for (CollectWordsDetailsBean.CollectWordsDetailsTime time : wordActivityTimeRuleInfoVO.getWordActivityTimeSlotInfoVOS()) {
            activityDataRangeBuffer.append(time.getStartTime()).append(" 至 ").append(time.getEndTime()).append("、");
        }
        // The buffer is empty only when there were no slots, because each slot adds at least " 至 "
        // and "、". In that case a whole-day range is returned.
        return TextUtils.isEmpty(activityDataRangeBuffer.toString()) ? "00:00:00 至 23:59:59" : activityDataRangeBuffer.toString().substring(0, activityDataRangeBuffer.toString().length() - 1);
    }

    // dateType 2 lists days of the month, 3 lists days of the week
    public String activityDate() {
        // Despite its name, this holds the full date range text, and it stays empty unless both
        // dates are present.
        String startDate = "";
        if (!TextUtils.isEmpty(wordActivity.getStartDate()) && !TextUtils.isEmpty(wordActivity.getEndDate())){
            // Keeps the date part before the first space, so "X 08:00:00" becomes "X". The
            // separator is " 至" with no trailing space, unlike the other joins.
            startDate  = wordActivity.getStartDate().split(" ")[0] + " 至" +
                            wordActivity.getEndDate().split(" ")[0];
        }
        // Type 1 ignores dateNumbers entirely.
        if (wordActivityTimeRuleInfoVO.getDateType() == 1) {
            return startDate;
        }
        // An empty dateNumbers value shows no weekly or monthly part.
        // Each item must parse as an integer, or parseInt throws.
        if (!TextUtils.isEmpty(wordActivityTimeRuleInfoVO.getDateNumbers())) {
            String[] rangeDate = wordActivityTimeRuleInfoVO.getDateNumbers().split(",");
            StringBuffer dateBuffer = new StringBuffer();
            for (String date : rangeDate) {
                if (wordActivityTimeRuleInfoVO.getDateType() == 2) {
                    // Parsing then appending drops leading zeros, so "05" is shown as 5.
                    dateBuffer.append(Integer.parseInt(date));
                    dateBuffer.append("、");
                } else if (wordActivityTimeRuleInfoVO.getDateType() == 3) {
                    // The day number is turned into text by AppUtils.getDayOfWeek.
                    dateBuffer.append(AppUtils.getDayOfWeek(Integer.parseInt(date)));
                    dateBuffer.append("、");
                }
            }
            if (wordActivityTimeRuleInfoVO.getDateType() == 2) {
                // With dateNumbers "1,15" this gives the date range, then two spaces, then
                // "每月1、15号".
                return startDate + "  每月" + dateBuffer.toString().substring(0, dateBuffer.toString().length() - 1) + "号";
            } else {
                // Type 3 arrives here, giving the range, then two spaces, then "每周" followed by
                // the joined weekday texts.
                return startDate + "  每周" + dateBuffer.toString().substring(0, dateBuffer.toString().length() - 1);
            }
        } else {
            return startDate;
        }
    }

    public CollectWordsDetailsDate getWordActivityTimeRuleInfoVO() {
        return wordActivityTimeRuleInfoVO;
    }

    public List<PrizeBean> getActivityRelatedPrizePoolVOS() {
        return activityRelatedPrizePoolVOS;
    }

    public CollectWordsDetails getWordActivity() {
        return wordActivity;
    }
}
