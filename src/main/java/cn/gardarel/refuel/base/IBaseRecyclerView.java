/*
 * Callbacks through which a presenter reports refresh and load-more results, typed by list
 * element.
 */
package cn.gardarel.refuel.base;

import java.util.List;

public interface IBaseRecyclerView<T> extends IBaseView {

    void onRefreshSuccess(List<T> list);

    void onRefreshFail();

    void onRefreshNoData();

    void onLoadMoreSuccess(List<T> list);

    void onLoadMoreEnd();

    void onLoadMoreFail();
}
