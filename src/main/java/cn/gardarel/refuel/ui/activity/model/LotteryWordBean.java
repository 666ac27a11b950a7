/*
 * Holds a won word: its activity log id, the word text and an integer grade, each with a plain
 * getter and setter.
 */
package cn.gardarel.refuel.ui.activity.model;

/**
 * 中奖字
 */
public class LotteryWordBean {
    private int wordActivityLogId;
    private String wordData;
    /**
     * Grade is a bare int with no range or meaning defined in this class.
     */
    private int wordGrade;

    public int getWordActivityLogId() {
        return wordActivityLogId;
    }

    public void setWordActivityLogId(int wordActivityLogId) {
        this.wordActivityLogId = wordActivityLogId;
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
}
