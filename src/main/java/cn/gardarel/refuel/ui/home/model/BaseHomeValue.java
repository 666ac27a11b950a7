/*
 * Empty marker interface: it declares no methods for implementers to provide.
 */
package cn.gardarel.refuel.ui.home.model;

public interface BaseHomeValue {
}
