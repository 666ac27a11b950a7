/*
 * Holds one words-activity result as a tree of plain data objects, with WordsActivityBean at the
 * root. The root keeps two int counters, one WordActivityInfoVOBean and a list of
 * TextCollectedVOSBean entries. The info object in turn gathers an activity record, participant
 * rules, time rules, word rules, a text, a prize list and two money-based rule objects for refuel
 * and top-up. Nearly all members are getters and setters that read or write one field. The only
 * logic is a set of int-to-boolean flag checks in two prize classes, and no class validates,
 * copies or links its fields.
 */
package cn.gardarel.refuel.ui.activity.model;

import cn.gardarel.refuel.model.CollectWordsDetailsBean;
import cn.gardarel.refuel.model.PrizeBean;

import java.util.List;

/**
 * Every field starts at its Java default (0 for ints, null for objects and lists) until a setter
 * runs. Callers reading nested objects must therefore check for null at each level, for example
 * getWordActivityInfoVO() before getWordActivity().
 */
public class WordsActivityBean {

    /**
     * Both counters are plain ints, so a value of 0 looks the same whether the source sent 0 or
     * the setter was never called.
     */
    private int lotteryLogId;
    private int lotteryNum;
    /**
     * The activity details live in this single nested object; it is null until
     * setWordActivityInfoVO is called.
     */
    private WordActivityInfoVOBean wordActivityInfoVO;
    /**
     * Holds one entry for each collected text item. The list may be null or empty, and each case
     * needs its own check.
     */
    private List<TextCollectedVOSBean> textCollectedVOS;

    public int getLotteryLogId() {
        return lotteryLogId;
    }

    public void setLotteryLogId(int lotteryLogId) {
        this.lotteryLogId = lotteryLogId;
    }

    public int getLotteryNum() {
        return lotteryNum;
    }

    public void setLotteryNum(int lotteryNum) {
        this.lotteryNum = lotteryNum;
    }

    public WordActivityInfoVOBean getWordActivityInfoVO() {
        return wordActivityInfoVO;
    }

    public void setWordActivityInfoVO(WordActivityInfoVOBean wordActivityInfoVO) {
        this.wordActivityInfoVO = wordActivityInfoVO;
    }

    /**
     * Returns the stored list reference itself, so changes made through the returned list are seen
     * by every other holder of this bean.
     */
    public List<TextCollectedVOSBean> getTextCollectedVOS() {
        return textCollectedVOS;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show
     * through this bean.
     */
    public void setTextCollectedVOS(List<TextCollectedVOSBean> textCollectedVOS) {
        this.textCollectedVOS = textCollectedVOS;
    }

    /**
     * Declared static, so it can be created without an enclosing WordsActivityBean. It groups
     * every rule and description object for one activity, and each of them is null until its
     * setter runs.
     */
    public static class WordActivityInfoVOBean {

        private WordActivityBean wordActivity;
        private WordActivityParticipantsRuleInfoVOBean wordActivityParticipantsRuleInfoVO;
        private WordActivityTimeRuleInfoVOBean wordActivityTimeRuleInfoVO;
        private List<WordActivityWordRuleInfosBean> wordActivityWordRuleInfos;
        /**
         * Free text kept as given; nothing in this class trims or checks it.
         */
        private String activeText;
        /**
         * Prize entries use the shared PrizeBean type from the model package rather than a class
         * nested in this file.
         */
        private List<PrizeBean> activityRelatedPrizePoolVOS;
        private RefuelGetWordRuleInfoVOBean refuelGetWordRuleInfoVO;
        private TopUpGetWordRuleInfoVOBean topUpGetWordRuleInfoVO;

        /**
         * This list has a getter but no setter in this class, so this class's own code never
         * assigns it and it reads as null unless it is filled some other way.
         */
        public List<PrizeBean> getActivityRelatedPrizePoolVOS() {
            return activityRelatedPrizePoolVOS;
        }

        public String getActiveText() {
            return activeText;
        }

        public void setActiveText(String activeText) {
            this.activeText = activeText;
        }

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

        public WordActivityBean getWordActivity() {
            return wordActivity;
        }

        public void setWordActivity(WordActivityBean wordActivity) {
            this.wordActivity = wordActivity;
        }

        public WordActivityParticipantsRuleInfoVOBean getWordActivityParticipantsRuleInfoVO() {
            return wordActivityParticipantsRuleInfoVO;
        }

        public void setWordActivityParticipantsRuleInfoVO(WordActivityParticipantsRuleInfoVOBean wordActivityParticipantsRuleInfoVO) {
            this.wordActivityParticipantsRuleInfoVO = wordActivityParticipantsRuleInfoVO;
        }

        public WordActivityTimeRuleInfoVOBean getWordActivityTimeRuleInfoVO() {
            return wordActivityTimeRuleInfoVO;
        }

        public void setWordActivityTimeRuleInfoVO(WordActivityTimeRuleInfoVOBean wordActivityTimeRuleInfoVO) {
            this.wordActivityTimeRuleInfoVO = wordActivityTimeRuleInfoVO;
        }

        public List<WordActivityWordRuleInfosBean> getWordActivityWordRuleInfos() {
            return wordActivityWordRuleInfos;
        }

        public void setWordActivityWordRuleInfos(List<WordActivityWordRuleInfosBean> wordActivityWordRuleInfos) {
            this.wordActivityWordRuleInfos = wordActivityWordRuleInfos;
        }


        /**
         * Describes the top-up rule: a single int money value, an int rule-set code and two lists,
         * one tying strategies to stations and one mapping money bounds to a word count. The class
         * does not interpret ruleSetType, so any branching on it happens in the code that reads
         * this bean.
         */
        public static class TopUpGetWordRuleInfoVOBean {

            /**
             * Stored as an int, unlike the String bounds in the strategy entries below, so the two
             * cannot be compared without a conversion.
             */
            private int money;
            /**
             * An int code whose meaning is not defined in this class; the same field name appears
             * in RefuelGetWordRuleInfoVOBean.
             */
            private int ruleSetType;
            /**
             * Each element pairs one strategy id and name with exactly one station object, so a
             * strategy that covers several stations appears as several elements.
             */
            private List<StationAndStrategyVOSBean> stationAndStrategyVOS;
            /**
             * Each element pairs a word count with a min and max bound. The order of the list is
             * whatever the setter received, because nothing here sorts it.
             */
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
             * Has the same three fields as WordActivityMoneysBean in the refuel rule, but it is a
             * separate type. Code written for one cannot accept the other without copying each
             * field across.
             */
            public static class WordActivityStrategyVosBean {

                private int getWordNum;
                /**
                 * Both bounds are Strings, so comparing them as text gives wrong numeric answers.
                 * For example, "100".compareTo("9") is negative even though 100 is greater than 9,
                 * so callers should parse them before comparing ranges.
                 */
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


            /**
             * Links one top-up strategy, known by a String id and a name, to the station object it
             * applies to.
             */
            public static class StationAndStrategyVOSBean {

                /**
                 * The id is held as a String, so equality checks need equals() rather than ==.
                 */
                private String topUpStrategyId;
                private String topUpStrategyName;
                /**
                 * A single station per strategy entry; it is null if the setter is never called.
                 */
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
                 * Has the same two String fields as WordActivityStationVOSBean under the
                 * participant rule, but it is a distinct class nested at another level, so the two
                 * types are not interchangeable.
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
        }

        /**
         * Describes the refuel rule. It holds a money int, the oil and pay types as single
         * Strings, an int rule-set code and a list of money bands that each give a word count.
         */
        public static class RefuelGetWordRuleInfoVOBean {

            private int money;
            /**
             * Oil types and pay types are each one String, not a list. If the text carries several
             * values, splitting them is left to the reader of this bean.
             */
            private String oilTypes;
            private String payTypes;
            private int ruleSetType;
            /**
             * Band entries are kept in the order the setter received them, and nothing checks that
             * the bands overlap or leave gaps.
             */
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
             * One band in the refuel rule, pairing a word count with String min and max bounds. As
             * with the top-up strategy entries, the bounds need parsing before any numeric
             * comparison.
             */
            public static class WordActivityMoneysBean {

                /**
                 * getWordNum : 3
                 * maxMoney : 100
                 * minMoney : 1
                 */

                private int getWordNum;
                /**
                 * Only the count is an int; the bounds below are text.
                 */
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
         * Holds the time rule for the activity: a date-number String, an int date-type code and a
         * list of time slots. Nothing here interprets dateType or parses dateNumbers.
         */
        public static class WordActivityTimeRuleInfoVOBean {
            /**
             * dateNumbers :
             * dateType : 0
             * wordActivityTimeSlotInfoVOS : [{"endTime":"","startTime":""}]
             */

            private String dateNumbers;
            private int dateType;
            /**
             * The list of slots is kept in the order it was given; nothing here merges overlapping
             * slots or removes duplicates.
             */
            private List<WordActivityTimeSlotInfoVOSBean> wordActivityTimeSlotInfoVOS;

            public String getDateNumbers() {
                return dateNumbers;
            }

            public void setDateNumbers(String dateNumbers) {
                this.dateNumbers = dateNumbers;
            }

            public int getDateType() {
                return dateType;
            }

            public void setDateType(int dateType) {
                this.dateType = dateType;
            }

            public List<WordActivityTimeSlotInfoVOSBean> getWordActivityTimeSlotInfoVOS() {
                return wordActivityTimeSlotInfoVOS;
            }

            public void setWordActivityTimeSlotInfoVOS(List<WordActivityTimeSlotInfoVOSBean> wordActivityTimeSlotInfoVOS) {
                this.wordActivityTimeSlotInfoVOS = wordActivityTimeSlotInfoVOS;
            }

            /**
             * One time slot whose start and end are both plain Strings. Nothing parses them or
             * checks that the start comes before the end, so an inverted or empty pair is stored
             * as given.
             */
            public static class WordActivityTimeSlotInfoVOSBean {
                /**
                 * endTime :
                 * startTime :
                 */

                private String endTime;
                private String startTime;

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }
            }
        }

        /**
         * Describes one prize. Each of its three int flags has two accessors: a raw int getter and
         * a boolean view that is true only when the int equals 1.
         */
        public static class WordActivityPrizeInfoVOBean {

            private String goodsName;
            /**
             * These flags are ints rather than booleans, so any value other than 1, including 2 or
             * -1, counts as false in the is-methods.
             */
            private int hasCoupon;
            private int hasGoods;
            private int hasMoney;
            /**
             * Stored as a plain int; this class attaches no unit to it.
             */
            private int receiveTime;
            /**
             * The amount is kept as a String, unlike the int money fields elsewhere in this file.
             */
            private String rechargeAmount;
            /**
             * Elements use CollectWordsDetailsBean.CollectWordsDetailsCoupon from the model
             * package, not the WordActivityCouponVOSBean class nested below.
             */
            private List<CollectWordsDetailsBean.CollectWordsDetailsCoupon> wordActivityCouponVOS;

            /**
             * For example, hasMoney 1 gives true, while 0 (also the default when never set) or 2
             * gives false. The same rule holds for isHasCoupon and isHasGoods.
             */
            public boolean isHasMoney() {
                return hasMoney == 1;
            }

            public boolean isHasCoupon() {
                return hasCoupon == 1;
            }

            public boolean isHasGoods() {
                return hasGoods == 1;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            /**
             * Returns the raw int, so callers that need the stored code should use this method,
             * while callers that only need yes or no should use isHasCoupon.
             */
            public int getHasCoupon() {
                return hasCoupon;
            }

            public void setHasCoupon(int hasCoupon) {
                this.hasCoupon = hasCoupon;
            }

            public int getHasGoods() {
                return hasGoods;
            }

            public void setHasGoods(int hasGoods) {
                this.hasGoods = hasGoods;
            }

            public int getHasMoney() {
                return hasMoney;
            }

            public void setHasMoney(int hasMoney) {
                this.hasMoney = hasMoney;
            }

            public int getReceiveTime() {
                return receiveTime;
            }

            public void setReceiveTime(int receiveTime) {
                this.receiveTime = receiveTime;
            }

            public String getRechargeAmount() {
                return rechargeAmount;
            }

            public void setRechargeAmount(String rechargeAmount) {
                this.rechargeAmount = rechargeAmount;
            }

            public List<CollectWordsDetailsBean.CollectWordsDetailsCoupon> getWordActivityCouponVOS() {
                return wordActivityCouponVOS;
            }

            public void setWordActivityCouponVOS(List<CollectWordsDetailsBean.CollectWordsDetailsCoupon> wordActivityCouponVOS) {
                this.wordActivityCouponVOS = wordActivityCouponVOS;
            }

            /**
             * One coupon entry with a String id and name and int count and type codes.
             */
            public static class WordActivityCouponVOSBean {

                private String couponId;
                private int couponNumber;
                private int couponType;
                private String couponName;

                /**
                 * This is the only constructor, so Java supplies no no-argument constructor. It
                 * sets only the name, leaving couponNumber and couponType at 0 and couponId null
                 * until their setters run.
                 */
                public WordActivityCouponVOSBean(String couponName) {
                    this.couponName = couponName;
                }

                public String getCouponId() {
                    return couponId;
                }

                public void setCouponId(String couponId) {
                    this.couponId = couponId;
                }

                public String getCouponName() {
                    return couponName;
                }

                public void setCouponName(String couponName) {
                    this.couponName = couponName;
                }

                public int getCouponNumber() {
                    return couponNumber;
                }

                public void setCouponNumber(int couponNumber) {
                    this.couponNumber = couponNumber;
                }

                public int getCouponType() {
                    return couponType;
                }

                public void setCouponType(int couponType) {
                    this.couponType = couponType;
                }
            }
        }

        /**
         * Describes who may take part: an int member-type code plus a list of member grades and a
         * list of stations. The class does not decide whether the lists are used or ignored for a
         * given memberType.
         */
        public static class WordActivityParticipantsRuleInfoVOBean {
            /**
             * memberType : 0
             * wordActivityMemberVOS : [{"memberGradeId":0,"memberGradeName":""}]
             * wordActivityStationVOS : [{"stationId":"","stationName":""}]
             */

            private int memberType;
            /**
             * Each element is a grade id and name pair. The list may be null or empty, and each
             * case needs its own check.
             */
            private List<WordActivityMemberVOSBean> wordActivityMemberVOS;
            /**
             * Each station is identified by a String id, so lookups against it should use
             * equals().
             */
            private List<WordActivityStationVOSBean> wordActivityStationVOS;

            public int getMemberType() {
                return memberType;
            }

            public void setMemberType(int memberType) {
                this.memberType = memberType;
            }

            public List<WordActivityMemberVOSBean> getWordActivityMemberVOS() {
                return wordActivityMemberVOS;
            }

            public void setWordActivityMemberVOS(List<WordActivityMemberVOSBean> wordActivityMemberVOS) {
                this.wordActivityMemberVOS = wordActivityMemberVOS;
            }

            public List<WordActivityStationVOSBean> getWordActivityStationVOS() {
                return wordActivityStationVOS;
            }

            public void setWordActivityStationVOS(List<WordActivityStationVOSBean> wordActivityStationVOS) {
                this.wordActivityStationVOS = wordActivityStationVOS;
            }

            /**
             * One member grade: an int id and a display name.
             */
            public static class WordActivityMemberVOSBean {
                /**
                 * memberGradeId : 0
                 * memberGradeName :
                 */

                private int memberGradeId;
                private String memberGradeName;

                public int getMemberGradeId() {
                    return memberGradeId;
                }

                public void setMemberGradeId(int memberGradeId) {
                    this.memberGradeId = memberGradeId;
                }

                public String getMemberGradeName() {
                    return memberGradeName;
                }

                public void setMemberGradeName(String memberGradeName) {
                    this.memberGradeName = memberGradeName;
                }
            }

            /**
             * One station in the participant rule, kept as a String id and name; it is a separate
             * type from the station beans under the top-up rule.
             */
            public static class WordActivityStationVOSBean {
                /**
                 * stationId :
                 * stationName :
                 */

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
         * A flat record of twenty fields for the activity itself. Every status or yes-no value is
         * a raw int and every date or time is a String, and the class offers no boolean views or
         * date parsing.
         */
        public static class WordActivityBean {
            /**
             * activityStatus : 0
             * activityType : 0
             * awardName :
             * createTime :
             * createUserId : 0
             * drawsCountNum : 0
             * endDate :
             * enterpriseId : 0
             * enterpriseName :
             * hasOverdue : 0
             * hasRecommend : 0
             * id : 0
             * receiveCountNum : 0
             * startDate :
             * stationId :
             * stationName :
             * updateTime :
             * wordActivityName :
             * wordCanTransfer : 0
             * wordType : 0
             */

            private int activityStatus;
            /**
             * Status and type are int codes that this class neither names nor checks.
             */
            private int activityType;
            private String awardName;
            private String createTime;
            private int createUserId;
            private int drawsCountNum;
            /**
             * Start and end dates are Strings, so checking whether the activity is running means
             * parsing both, as text order only matches date order for fixed-width formats.
             */
            private String endDate;
            private int enterpriseId;
            private String enterpriseName;
            /**
             * These are int flags with no is-method, unlike the prize beans in this file, so
             * callers must compare the value themselves.
             */
            private int hasOverdue;
            private int hasRecommend;
            /**
             * A plain int id; its value 0 is also the default when the setter was never called.
             */
            private int id;
            private int receiveCountNum;
            private String startDate;
            /**
             * The station id is a String here too, matching the String station ids in the other
             * station beans.
             */
            private String stationId;
            private String stationName;
            private String updateTime;
            private String wordActivityName;
            /**
             * Another raw int flag with no boolean accessor.
             */
            private int wordCanTransfer;
            private int wordType;

            public int getActivityStatus() {
                return activityStatus;
            }

            public void setActivityStatus(int activityStatus) {
                this.activityStatus = activityStatus;
            }

            public int getActivityType() {
                return activityType;
            }

            public void setActivityType(int activityType) {
                this.activityType = activityType;
            }

            public String getAwardName() {
                return awardName;
            }

            public void setAwardName(String awardName) {
                this.awardName = awardName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(int createUserId) {
                this.createUserId = createUserId;
            }

            public int getDrawsCountNum() {
                return drawsCountNum;
            }

            public void setDrawsCountNum(int drawsCountNum) {
                this.drawsCountNum = drawsCountNum;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public int getEnterpriseId() {
                return enterpriseId;
            }

            public void setEnterpriseId(int enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public int getHasOverdue() {
                return hasOverdue;
            }

            public void setHasOverdue(int hasOverdue) {
                this.hasOverdue = hasOverdue;
            }

            public int getHasRecommend() {
                return hasRecommend;
            }

            public void setHasRecommend(int hasRecommend) {
                this.hasRecommend = hasRecommend;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getReceiveCountNum() {
                return receiveCountNum;
            }

            public void setReceiveCountNum(int receiveCountNum) {
                this.receiveCountNum = receiveCountNum;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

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

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getWordActivityName() {
                return wordActivityName;
            }

            public void setWordActivityName(String wordActivityName) {
                this.wordActivityName = wordActivityName;
            }

            public int getWordCanTransfer() {
                return wordCanTransfer;
            }

            public void setWordCanTransfer(int wordCanTransfer) {
                this.wordCanTransfer = wordCanTransfer;
            }

            public int getWordType() {
                return wordType;
            }

            public void setWordType(int wordType) {
                this.wordType = wordType;
            }
        }

        /**
         * One word rule of the activity, tying a word's text to its grade, count and an int
         * probability value, and back to its activity through wordActivityId.
         */
        public static class WordActivityWordRuleInfosBean {
            /**
             * createTime :
             * id : 0
             * updateTime :
             * winningProbability : 0
             * wordActivityId : 0
             * wordData :
             * wordGrade : 0
             * wordNum : 0
             */

            private String createTime;
            private int id;
            private String updateTime;
            /**
             * An int, so it can hold no fraction; the scale it is measured on is not defined in
             * this class.
             */
            private int winningProbability;
            /**
             * Refers back to an activity by an int id, which is the type of WordActivityBean.id;
             * nothing here enforces that the two match.
             */
            private int wordActivityId;
            /**
             * The word itself is held as a String, so one entry may hold more than one character.
             */
            private String wordData;
            private int wordGrade;
            /**
             * Named wordNum here but wordNumber in TextCollectedVOSBean, so code moving values
             * between the two must map the names by hand.
             */
            private int wordNum;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getWinningProbability() {
                return winningProbability;
            }

            public void setWinningProbability(int winningProbability) {
                this.winningProbability = winningProbability;
            }

            public int getWordActivityId() {
                return wordActivityId;
            }

            public void setWordActivityId(int wordActivityId) {
                this.wordActivityId = wordActivityId;
            }

            public String getWordData() {
                return wordData;
            }

            public void setWordData(String wordData) {
                this.wordData = wordData;
            }

            public int getWordGrade() {
                return wordGrade;
            }

            public void setWordGrade(int wordGrade) {
                this.wordGrade = wordGrade;
            }

            public int getWordNum() {
                return wordNum;
            }

            public void setWordNum(int wordNum) {
                this.wordNum = wordNum;
            }
        }
    }

    /**
     * An inner class, not a static one, so each instance needs an enclosing WordsActivityBean, as
     * in outer.new CollectWordsDetailsPrize().
     */
    public class CollectWordsDetailsPrize {
        /**
         * No constructor or setter in this class assigns these fields, so within its own code they
         * keep their defaults, with 0 for the flags and null for the strings and list.
         */
        private int hasMoney;
        private int hasCoupon;
        private int hasGoods;
        private String rechargeAmount;
        private String goodsName;
        private List<CollectWordsDetailsBean.CollectWordsDetailsCoupon> wordActivityCouponVOS;

        public String getGoodsName() {
            return goodsName;
        }

        public String getRechargeAmount() {
            return rechargeAmount;
        }

        public List<CollectWordsDetailsBean.CollectWordsDetailsCoupon> getWordActivityCouponVOS() {
            return wordActivityCouponVOS;
        }

        /**
         * True only when the flag equals exactly 1; at the default of 0 all three is-methods
         * return false.
         */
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
     * One collected text item: the word text, its grade, a count and the related log ids.
     */
    public static class TextCollectedVOSBean {
        /**
         * wordData : 字
         * wordGrade : 1
         * wordNumber : 1
         */

        private String wordData;
        private int wordGrade;
        /**
         * An int count that defaults to 0 when never set.
         */
        private int wordNumber;
        /**
         * The ids are boxed Integers, so unboxing a null element into an int throws
         * NullPointerException; the list itself is also null until set.
         */
        private List<Integer> wordActivityLogIds;

        public String getWordData() {
            return wordData;
        }

        public void setWordData(String wordData) {
            this.wordData = wordData;
        }

        public int getWordGrade() {
            return wordGrade;
        }

        public void setWordGrade(int wordGrade) {
            this.wordGrade = wordGrade;
        }

        public int getWordNumber() {
            return wordNumber;
        }

        public void setWordNumber(int wordNumber) {
            this.wordNumber = wordNumber;
        }

        public List<Integer> getWordActivityLogIds() {
            return wordActivityLogIds;
        }

        public void setWordActivityLogIds(List<Integer> wordActivityLogIds) {
            this.wordActivityLogIds = wordActivityLogIds;
        }

    }

}
