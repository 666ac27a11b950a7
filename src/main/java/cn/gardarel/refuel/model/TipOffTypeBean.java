/*
 * Checkable option with a code and a title, in public fields.
 */
package cn.gardarel.refuel.model;

public class TipOffTypeBean {

    public boolean isChecked;
    public String code;
    public String title;
}
