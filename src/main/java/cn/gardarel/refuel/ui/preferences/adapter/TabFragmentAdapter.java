/*
 * Feeds a ViewPager a fixed list of fragments with matching tab titles; both the list and the
 * array are kept by reference, not copied.
 */
package cn.gardarel.refuel.ui.preferences.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, titled by the title at the same index.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final String[] mTitles;

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages below RESUMED, so only the
        // visible tab runs onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as the fragment list, or this throws
        // ArrayIndexOutOfBoundsException for the extra pages.
        return mTitles[position];
    }
}
