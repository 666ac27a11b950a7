/*
 * Empty marker interface that view contracts such as IBaseRecyclerView extend.
 */
package cn.gardarel.refuel.base;

public interface IBaseView {
}
