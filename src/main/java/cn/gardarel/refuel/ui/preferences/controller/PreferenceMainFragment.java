/*
 * Builds the discount screen in MainActivity: a title bar with its back button hidden and a tab
 * strip of five service categories, each backed by a MerchListFragment in a ViewPager. initViews
 * finds the views and records an analytics event. initData then creates one list fragment per
 * title, gives each tab a custom text view and keeps the selected tab's text bold through a
 * selection listener. initData relies on the views found in initView, and the titles array fixes
 * both the tab order and the category number each list requests.
 */
package cn.gardarel.refuel.ui.preferences.controller;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPFragment;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.ui.preferences.adapter.TabFragmentAdapter;
import cn.gardarel.refuel.ui.preferences.presenter.PreferenceMainPresenter;
import cn.gardarel.refuel.ui.preferences.view.IPreferenceMainView;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.ImmersiveView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PreferenceMainFragment extends BaseMVPFragment<IPreferenceMainView, PreferenceMainPresenter> implements IPreferenceMainView, View.OnClickListener {
    private MainActivity mContext;

    private ImageView mIVBack;
    private TextView mTVTitle;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Index i here becomes tab i and the list fragment for category i + 2.
     */
    private String [] titles = {"洗车", "维修", "保养", "打蜡", "抛光"};

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (MainActivity) context;
    }

    @Override
    protected PreferenceMainPresenter createPresenter() {
        return new PreferenceMainPresenter();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_preference_main;
    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    protected void initViews() {
        initView();
        UMCustomEvents();
    }

    /**
     * Records one analytics event, with an event id and a label, each time the views are set up.
     */
    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(getActivity(), "index_main_preference", "优惠");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initView() {
        ImmersiveView vImmersiveView  = getRootView().findViewById(R.id.v_immersive_view);
        // Prepares the immersive status-bar area against the host activity.
        vImmersiveView.openImmersive(mContext, 0, false);

        mIVBack = getRootView().findViewById(R.id.iv_back);
        mTVTitle = getRootView().findViewById(R.id.tv_title);
        viewPager = getRootView().findViewById(R.id.viewPager);
        tabLayout = getRootView().findViewById(R.id.tabLayout);
    }

    @Override
    protected void initData() {
        mIVBack.setVisibility(View.GONE);
        mTVTitle.setText("优惠");

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // The offset of 2 makes the first title request category 2 and the fifth request
            // category 6.
            fragments.add(MerchListFragment.getInstance(i+2));
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }

        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        viewPager.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), fragments, titles));

        // Each tab gets an inflated item layout showing its title, which updateTabTextView later
        // restyles.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }

        //指示器宽度与标签内容一致
        tabLayout.setTabIndicatorFullWidth(false);
        //初始化样式
        updateTabTextView(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()), true);
        // The initial bolding on the line above covers the tab selected before this listener
        // existed; from then on, selection bolds the new tab, un-bolds the old one and moves the
        // pager to the matching page.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            //选择了某个选项卡
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);
                viewPager.setCurrentItem(tab.getPosition()); //选中后显示对应的内容页
            }

            //取消选择时调用此方法
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            //重新选择了已经选择的标签时调用此方法
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Linking the pager lets swipes move the selected tab; TabLayout then fills its tabs from
        // the pager adapter, so updateTabTextView can meet a tab with no custom view.
        tabLayout.setupWithViewPager(viewPager);
    }

    //自定义TabItem布局
    private View getTabView(int currentPosition) {
        // Inflated with a null parent, so the layout parameters of the item's root are not
        // applied.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_order_tabitem, null);
        TextView textView = v.findViewById(R.id.tab_item);
        textView.setText(titles[currentPosition]);
        return v;
    }

    //设置TabLayout的文本样式
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        // A tab without a custom view gets one built from its own text; a tab that has one only
        // has its text and typeface reset.
        if (tab.getCustomView() == null) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_order_tabitem, null);
            TextView textView = v.findViewById(R.id.tab_item);
            textView.setText(tab.getText());
            //选中时使用粗体
            textView.setTypeface(Typeface.defaultFromStyle(isSelect ? Typeface.BOLD : Typeface.NORMAL));
            tab.setCustomView(textView);
        } else {
            TextView tabSelect = tab.getCustomView().findViewById(R.id.tab_item);
            tabSelect.setText(tab.getText());
            //对选中的标签使用粗体文本
            if (isSelect) {
                tabSelect.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tabSelect.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


}
