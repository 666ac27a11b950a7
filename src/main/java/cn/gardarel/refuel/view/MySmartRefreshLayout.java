/*
 * Refresh layout whose finish() ends either a pull-to-refresh or a load-more, choosing between
 * them with the TYPE_ constants.
 */
package cn.gardarel.refuel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class MySmartRefreshLayout extends SmartRefreshLayout {

    /**
     * 下拉刷新
     */
    public static final int TYPE_FRESH = 0;

    /**
     * 上拉加载
     */
    public static final int TYPE_LOAD_MORE = 1;

    public MySmartRefreshLayout(Context context) {
        // Delegates with null attributes, as used when the layout is built in code.
        this(context, null);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void init() {
        setDragRate(0.5f);//显示下拉高度/手指真实下拉高度=阻尼效果
        setEnableOverScrollBounce(true);//是否启用越界回弹
        setReboundDuration(300);//回弹动画时长（毫秒）
        setEnableOverScrollDrag(true);//是否启用越界拖动
        //设置 Header 为 经典 样式
        setRefreshHeader(new ClassicsHeader(getContext()));
        //设置 Footer 为 经典 样式
        setRefreshFooter(new ClassicsFooter(getContext()));

        setDisableContentWhenRefresh(false);//是否在刷新的时候禁止列表的操作
        setDisableContentWhenLoading(false);//是否在加载的时候禁止列表的操作
    }

    /**
     * 完成后处理
     */
    public void finish(int type, boolean success, boolean noMoreData) {

        if (type == TYPE_FRESH) {
            finishRefresh(success);
        } else if (TYPE_LOAD_MORE == type) {
            // Zero delay. noMoreData is used only on this path, where the library can mark the
            // list as fully loaded. A type other than the two constants does nothing.
            finishLoadMore(0, success, noMoreData);
        }

    }

}
