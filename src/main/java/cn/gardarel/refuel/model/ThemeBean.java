/*
 * Holds a theme id, with THEME_DEFAULT as -1 and THEME_SPRING as 2; the accessors expose the id
 * value under the name themeId.
 */
package cn.gardarel.refuel.model;

public class ThemeBean {

    public static final int THEME_DEFAULT = -1;
    public static final int THEME_SPRING = 2;

    private int id;

    public int getThemeId() {
        return id;
    }

    public void setThemeId(int id) {
        this.id = id;
    }


}
