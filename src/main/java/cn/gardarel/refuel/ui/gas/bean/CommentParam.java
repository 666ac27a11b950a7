/*
 * Order, merchant and shop identifiers are fixed by the constructor, while member number, grade,
 * grade description and content are filled in later through setters. Until set, grade is 0 and the
 * strings are null. Being Serializable lets the whole object be put into an Intent or Bundle.
 */
package cn.gardarel.refuel.ui.gas.bean;

import java.io.Serializable;

/**
 * 描述:     提交评论的参数
 */
public class CommentParam implements Serializable {

    private String orderNo;
    private String merchantId;
    private String shopId;
    private String memberNo;// 会员编号
    private String gradeDesc; //评分描述
    private int grade; // 评分等级
    private String content; // 评论内容

    public CommentParam(String orderNo, String merchantId, String shopId) {
        this.orderNo = orderNo;
        this.merchantId = merchantId;
        this.shopId = shopId;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setGradeDesc(String gradeDesc) {
        this.gradeDesc = gradeDesc;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGradeDesc() {
        return gradeDesc;
    }

    public int getGrade() {
        return grade;
    }

    public String getContent() {
        return content;
    }
}
