/*
 * Supplies one ArticleListFragment per topic to a ViewPager and titles each page with its topic's
 * name. updateView rebuilds the fragment list from the non-null topics and keeps the full topic
 * list for getData and getPageTitle.
 */
package cn.gardarel.refuel.ui.forum.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.gardarel.refuel.model.TopicBean;
import cn.gardarel.refuel.ui.forum.controller.ArticleListFragment;

import java.util.ArrayList;
import java.util.List;

public class TopicFragmentAdapter extends FragmentPagerAdapter {
    private List<TopicBean> mTopicBeanList;
    private List<ArticleListFragment> mFragmentList = new ArrayList<>();

    public TopicFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void updateView(List<TopicBean> courseClassList) {
        mFragmentList.clear();
        // Null topics get no fragment but remain in mTopicBeanList. Page titles skip null
        // entries so they stay aligned with their fragments.
        for (int i = 0; i < courseClassList.size(); i++) {
            TopicBean topicBean = courseClassList.get(i);
            if (topicBean == null) {
                continue;
            }

            mFragmentList.add(ArticleListFragment.getInstance(topicBean.id));
        }

        mTopicBeanList = courseClassList;
        notifyDataSetChanged();
    }

    public List<TopicBean> getData() {
        return mTopicBeanList;
    }

    @Override
    public ArticleListFragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * Finds the position-th non-null topic, matching the order used in updateView; index only
     * advances for non-null beans because the && check short-circuits. For [A, null, B], page 1 is
     * titled with B's name. A position past the last topic gives an empty title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        TopicBean topicBean = null;
        int index = 0;
        for (TopicBean bean : mTopicBeanList) {
            if (bean != null && index++ == position) {
                topicBean = bean;
                break;
            }
        }
        if (topicBean == null) {
            return "";
        }

        return topicBean.name;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
