/*
 * One member level: a config id and name plus a grade id and name. The config name is what
 * LotteryDetailsModel and MallProductBean join into their member-level text; the grade name is
 * exposed only through its getter.
 */
package cn.gardarel.refuel.model;

public class MemberLevelBean {

    /**
     * memberConfigName : 高级会员
     * memberGradeId : 1
     * memberConfigId : 1
     * memberGradeName : 青铜会员
     */

    private String memberConfigName;
    private int memberGradeId;
    private int memberConfigId;

    private String memberGradeName;  //根据设置展示对应等级名称 青铜、白银、黄金；
    public String getMemberConfigName() {
        return memberConfigName;
    }

    public int getMemberConfigId() {
        return memberConfigId;
    }

    public String getMemberGradeName() {
        return memberGradeName;
    }

    public int getMemberGradeId() {
        return memberGradeId;
    }

}
