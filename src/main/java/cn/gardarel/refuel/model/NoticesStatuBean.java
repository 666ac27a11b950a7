/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package cn.gardarel.refuel.model;

public class NoticesStatuBean {
}
