/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package cn.gardarel.refuel.ui.my.controller;

public class ChangeTeleBean {
}
