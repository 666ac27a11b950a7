/*
 * Builds a home-screen block: it inflates a layout holding a two-column vertical staggered grid
 * and fills it with hot-activity entries through HotActivitiesAdapter. The constructor inflates
 * and wires everything once. Callers then push data with updateData and register a click callback
 * with setOnLoginQuickListener. Item taps go from the adapter to the stored OnItemClickListener,
 * which is read at tap time, so the listener may be set before or after data arrives.
 */
package cn.gardarel.refuel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.model.HotActivitiesBean;
import cn.gardarel.refuel.ui.home.adapter.HotActivitiesAdapter;

import java.util.List;

/**
 * @Description: 热门活动
 */
public class HomeHotActivitiesView extends LinearLayoutCompat {

    private Context mContext;
    private View mView;
    private RecyclerView mRVHotActivitiesList;

    private HotActivitiesAdapter mHotActivitiesAdapter;

    /**
     * Only stores the callback. It is read when an item is tapped, so replacing it later takes
     * effect on the next tap, and a null value makes taps do nothing.
     */
    public void setOnLoginQuickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 监听点击
     */
    private OnItemClickListener mOnItemClickListener;

    public HomeHotActivitiesView(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public HomeHotActivitiesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        //加载布局
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Inflated with no parent, so the layout's own root params are ignored. The MATCH_PARENT
        // width and WRAP_CONTENT height params built above apply when the view is added at the
        // end.
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_hot_activities_view, null);

        mRVHotActivitiesList = (RecyclerView) mView.findViewById(R.id.rv_hot_activities_list);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRVHotActivitiesList.setLayoutManager(layoutManager);

        mHotActivitiesAdapter = new HotActivitiesAdapter();
        mRVHotActivitiesList.setAdapter(mHotActivitiesAdapter);


        addView(mView, layoutParams);
    }

    public void updateData(List<HotActivitiesBean> hotActivitiesBeanList) {
        // A null list is ignored and the grid keeps whatever it last held. An empty list is still
        // passed on to the adapter.
        if (hotActivitiesBeanList == null) {
            return;
        }

        mHotActivitiesAdapter.updateData(hotActivitiesBeanList);
        mHotActivitiesAdapter.setOnClickItemListener(new HotActivitiesAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(HotActivitiesBean data) {
                if (mOnItemClickListener == null) {
                    return;
                }
                mOnItemClickListener.onItemClickListener(data);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClickListener(HotActivitiesBean data);
    }
}
