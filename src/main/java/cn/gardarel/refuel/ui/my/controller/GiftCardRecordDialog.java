/*
 * Dialog that lists gift card usage records, or a no-data view when there are none, and closes
 * when its confirm button is tapped. initView binds the list and the empty view. setList and
 * showEmptyView each make exactly one of the two visible and return the dialog so that show can be
 * chained.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.model.GiftCardRecordBean;
import cn.gardarel.refuel.ui.my.adapter.GiftCardRecordAdapter;
import cn.gardarel.refuel.view.BaseDialog;

import java.util.List;

public class GiftCardRecordDialog extends BaseDialog {

    private RecyclerView rvRecord;
    private LinearLayout llNoData;
    private GiftCardRecordAdapter mAdapter;

    public GiftCardRecordDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View getLayoutView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_gift_card_record, null);
        return view;
    }

    @Override
    public void initView(View v) {
        rvRecord = v.findViewById(R.id.rv_dialog_record);
        llNoData = v.findViewById(R.id.ll_no_data);
        ((SimpleItemAnimator) rvRecord.getItemAnimator()).setSupportsChangeAnimations(false);
        rvRecord.setLayoutManager(new LinearLayoutManager(mContext));
        rvRecord.setAdapter(mAdapter = new GiftCardRecordAdapter());
        v.findViewById(R.id.btn_dialog_sure).setOnClickListener((view) -> dismiss());
    }

    /**
     * 设置记录
     */
    public GiftCardRecordDialog setList(List<GiftCardRecordBean> result) {
        // Hiding the empty view matters because callers reuse one dialog instance, which may last
        // have been shown empty. This method relies on initView having already assigned the views.
        llNoData.setVisibility(View.GONE);
        rvRecord.setVisibility(View.VISIBLE);
        mAdapter.setNewList(result);
        return this;
    }

    /**
     * 空的Dialog
     */
    public GiftCardRecordDialog showEmptyView() {
        // The adapter keeps its previous records; they are only hidden, not cleared.
        llNoData.setVisibility(View.VISIBLE);
        rvRecord.setVisibility(View.GONE);
        return this;
    }
}
