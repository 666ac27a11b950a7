/*
 * Serves the home tab fragments from a list that the caller creates and keeps changing. The
 * adapter stores a reference to that list, not a copy, so every change shows up here immediately
 * but must be followed by notifyDataSetChanged. Item ids and positions come from fragment
 * identity, so a replaced fragment is dropped and its successor is created fresh.
 */
package cn.gardarel.refuel.ui.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页底部各tab的页面；列表由MainActivity持有，替换其中的页面后调用notifyDataSetChanged。
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList;

    @SuppressWarnings("deprecation")
    public MainViewPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        // Edits the caller makes to the list are seen here with no further step, because only the
        // reference is kept.
        mFragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /** 以页面对象区分，替换后的页面会重新创建 */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragmentList.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A fragment that has been swapped out of the list is not found and returns POSITION_NONE,
        // so the pager removes it. Fragments still in the list report their current index.
        int index = mFragmentList.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
