/*
 * Holds a single card number string, set in the constructor and only read afterwards.
 */
package cn.gardarel.refuel.model;

public class CardNum {
    private String cardNum;

    public CardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardNum() {
        return cardNum;
    }
}
