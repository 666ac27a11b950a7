/*
 * A LinearLayout that inflates a layout holding a RecyclerView, lays topics out with
 * AutoLineLayoutManager and hands content, selection type, selection limit and the selected ids to
 * a TopicAdapter. Both constructors build the child views immediately, so the adapter exists
 * before any public method is called.
 */
package cn.gardarel.refuel.ui.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.model.TopicBean;
import cn.gardarel.refuel.ui.forum.adapter.TopicAdapter;

import java.util.List;

/**
 * 发帖 -> 话题ui view
 */
public class PublishTopicView extends LinearLayout {


    /**
     * Context kept from the constructor; it is used for inflating and for creating the layout
     * manager and adapter.
     */
    private Context mContext;
    private RecyclerView mRVHotTopicContent;
    private TopicAdapter mTopicAdapter;

    public PublishTopicView(Context context) {
        super(context);
        mContext = context;
        _init();
    }

    public PublishTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        _init();
    }



    private void _init() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the inflated content fills the width and
        // takes its own height.
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        // Inflating with a null parent means the layout's root params are not applied; the params
        // built above are given to addView instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_publish_topic, null);
        initView(view);
        addView(view, layoutParams);
    }

    private void initView(View view) {
        mRVHotTopicContent = view.findViewById(R.id.rv_hot_topic_content);

        RecyclerView.LayoutManager layout = new AutoLineLayoutManager(mContext);
        mRVHotTopicContent.setLayoutManager(layout);
        mRVHotTopicContent.setNestedScrollingEnabled(false);
        mTopicAdapter = new TopicAdapter(mContext);
        mRVHotTopicContent.setAdapter(mTopicAdapter);
    }


    public void updateView(List<TopicBean> topicBeanList) {
        if (topicBeanList == null) return;
        if (mTopicAdapter == null) return;
        mTopicAdapter.setNewData(topicBeanList);
    }


    //设置当前动弹的类型
    public void setCurrentType(int nType) {
        // A type of 0 is ignored, leaving the adapter's current type unchanged; a limit of 0 is
        // ignored the same way below.
        if (nType == 0) return;
        if (mTopicAdapter == null) return;
        mTopicAdapter.setCurrentType(nType);
    }


    public void setMaxSelectedNum(int maxSelectedNum) {
        if (maxSelectedNum == 0) return;
        if (mTopicAdapter == null) return;
        
        mTopicAdapter.setMaxSelectedNum(maxSelectedNum);
    }


    public TopicAdapter getTopicAdapter() {
        if (mTopicAdapter == null) return null;
        return mTopicAdapter;
    }

    public String getSelectAllDataIdString() {
        if (mTopicAdapter == null) return null;
        return mTopicAdapter.getSelectAllDataIdString();
    }

}
