/*
 * Empty base class with no fields or methods.
 */
package cn.gardarel.refuel.model;

public class BaseActivityModel  {
}
