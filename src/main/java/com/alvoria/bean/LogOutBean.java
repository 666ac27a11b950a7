/*
 * Serializable holder for a key_values string and a sign string with plain getters and setters;
 * key_values starts empty while sign starts null.
 */
package com.alvoria.bean;

import java.io.Serializable;

public class LogOutBean implements Serializable {

    public String key_values = "";
    public String sign;

    public String getKey_values() {
        return key_values;
    }

    public String getSign() {
        return sign;
    }

    public void setKey_values(String key_values) {
        this.key_values = key_values;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

}
