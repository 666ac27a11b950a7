package cn.gardarel.refuel.ui.home.model;

/**
 * An entry of a choice dialog (station, payment way, recharge strategy): showText is the line the
 * dialog shows for it.
 */
public abstract class DialogBaseBean {
    public abstract String showText();
}
