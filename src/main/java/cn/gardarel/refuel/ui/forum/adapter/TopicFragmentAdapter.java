package cn.gardarel.refuel.ui.forum.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.gardarel.refuel.model.TopicBean;
import cn.gardarel.refuel.ui.forum.controller.ArticleListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager with one ArticleListFragment per non-null topic.
 */
public class TopicFragmentAdapter extends FragmentPagerAdapter {
    private List<TopicBean> mTopicBeanList;
    private List<ArticleListFragment> mFragmentList = new ArrayList<>();

    public TopicFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void updateView(List<TopicBean> courseClassList) {
        mFragmentList.clear();
        // Null topics get no fragment but remain in mTopicBeanList. After a null entry, page
        // titles shift away from their fragments.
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

    @Override
    public CharSequence getPageTitle(int position) {
        TopicBean topicBean = mTopicBeanList.get(position);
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
