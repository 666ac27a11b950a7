/*
 * Holds one order comment: the grade, its description and the text, plus the author's nickname and
 * creation time when read back.
 */
package cn.gardarel.refuel.ui.order.model;

import java.io.Serializable;

public class CommentBean implements Serializable {

    private String createTime;
    private String nickName;
    private String content;
    private int grade;
    private String gradeDesc;

    public CommentBean() {
    }

    /**
     * Builds a comment from the user's input; createTime and nickName stay null in this case.
     */
    public CommentBean(int grade, String gradeDesc, String content) {
        this.content = content;
        this.grade = grade;
        this.gradeDesc = gradeDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public int getGrade() {
        return grade;
    }

    public String getGradeDesc() {
        return gradeDesc;
    }

    public String getNickName() {
        return nickName;
    }
}
