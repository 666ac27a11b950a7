/*
 * Builds a home-screen block that shows recommended mall products in a three-column vertical
 * staggered grid backed by QualityRecommendationAdapter. The constructor inflates and wires the
 * grid once. updateData then pushes a product list with a product type and registers an item click
 * handler. That handler forwards each tap, with the product and type the adapter reports, to the
 * listener set through setOnLoginQuickListener. The listener is read at tap time, so it can be set
 * before or after updateData.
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
import cn.gardarel.refuel.model.MallProductBean;
import cn.gardarel.refuel.ui.home.adapter.QualityRecommendationAdapter;

import java.util.List;

/**
 * @Description: 精品推荐
 */
public class HomeQualityRecommendationView extends LinearLayoutCompat {

    private Context mContext;
    private View mView;
    private RecyclerView mRVQualityRecommendationList;

    private QualityRecommendationAdapter mQualityRecommendationAdapter;

    /**
     * Only stores the callback. A null value makes item taps do nothing.
     */
    public void setOnLoginQuickListener(OnLoginQuickListener onNoLoginQuickListener) {
        mOnLoginQuickListener = onNoLoginQuickListener;
    }

    private OnLoginQuickListener mOnLoginQuickListener;

    public HomeQualityRecommendationView(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public HomeQualityRecommendationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        //加载布局
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Inflated without a parent, so the MATCH_PARENT width and WRAP_CONTENT height params
        // built above govern it once it is added.
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_quality_recommendation_view, null);

        mRVQualityRecommendationList = (RecyclerView) mView.findViewById(R.id.rv_quality_recommendation_list);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRVQualityRecommendationList.setLayoutManager(layoutManager);

        mQualityRecommendationAdapter = new QualityRecommendationAdapter();
        mRVQualityRecommendationList.setAdapter(mQualityRecommendationAdapter);

        addView(mView, layoutParams);
    }

    /**
     * The list is passed on with no null check, and a fresh click handler is registered on every
     * call.
     */
    public void updateData(List<MallProductBean> qualityRecommendationBeanList, int productType) {
        mQualityRecommendationAdapter.updateData(qualityRecommendationBeanList, productType);
        mQualityRecommendationAdapter.setOnClickItemListener(new QualityRecommendationAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(MallProductBean data, int productTypePrivate) {
                if (mOnLoginQuickListener == null) {
                    return;
                }
                // Forwards the type that the adapter supplies with the tap, not the productType
                // argument of updateData.
                mOnLoginQuickListener.onClickLoginQuickRecharge(data, productTypePrivate);
            }
        });
    }

    public interface OnLoginQuickListener {
        /**
         * 点击充值
         */
        void onClickLoginQuickRecharge(MallProductBean mallProductBean, int productType);
    }
}
