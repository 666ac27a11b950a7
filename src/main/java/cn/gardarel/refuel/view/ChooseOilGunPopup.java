/*
 * Drop-down popup that lists oil guns in a four-column grid under an anchor view and reports the
 * one tapped. The caller passes a selection listener at construction, fills the list with
 * setData(), then calls show(anchor). Tapping an item first closes the popup and then hands the
 * item to the listener.
 */
package cn.gardarel.refuel.view;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.model.OilGunBean;
import cn.gardarel.refuel.ui.gas.adapter.SimpleChoiceOilGunAdapter;
import cn.gardarel.refuel.ui.imagepicker.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择油枪
 */
public class ChooseOilGunPopup extends PopupWindow {
    private Context mContext;
    private RecyclerView mRvGun;
    private List<OilGunBean> mList;
    private SimpleChoiceOilGunAdapter mAdapter;
    private OnSelectListener mOnSelectListener;

    protected DisplayMetrics mDisplayMetrics;
    protected int mWidth;

    public ChooseOilGunPopup(@NonNull Context context,OnSelectListener mOnSelectListener) {
        super(context);
        mContext = context;
        this.mOnSelectListener = mOnSelectListener;
        init();
    }

    private void init(){
        View view = View.inflate(mContext, R.layout.layout_choose_gun, null);
        mRvGun = view.findViewById(R.id.rv_gun_number);
        mList = new ArrayList<>();
        mAdapter = new SimpleChoiceOilGunAdapter();
        mRvGun.setLayoutManager(new GridLayoutManager(mContext,4));
        ((SimpleItemAnimator) mRvGun.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvGun.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(bean -> onItemClick(bean));
        setContentView(view);
        setting();
    }

    private void setting(){
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


    }

    public void show(View view){
        int height = WRAP_CONTENT;
        // Above 16 guns (four full rows of four), the height is capped at 45% of the screen; a
        // 2000 px tall screen gives (int)(2000*0.45) = 900 px. The cast requires the popup to have
        // been built with an Activity context.
        if (mList!=null&&mList.size()>16){
            // 油枪较多时限制高度为屏幕高度的45%
            DisplayMetrics dm = Utils.getScreenPix((Activity) mContext);
            height = (int) (dm.heightPixels*0.45);
        }
        // The width follows the anchor, so the anchor must already be laid out; before layout,
        // getWidth() returns 0.
        int width = view.getWidth();
        setHeight(height);
        setWidth(width);
        // The popup is shown 8 pixels higher, so it slightly overlaps the anchor's bottom edge.
        showAsDropDown(view,0,-8);
    }

    /**
     * The list reference is kept for the height check in show(), so call this before show().
     */
    public void setData(List<OilGunBean> list){
        mList = list;
        if (mAdapter!=null){
            mAdapter.setNewList(mList);
        }
    }

    private void onItemClick(OilGunBean bean){
        dismiss();
        // The listener is called without a null check, so the constructor must receive a non-null
        // one.
        mOnSelectListener.onSelected(bean);
    }

    public interface OnSelectListener{
        void onSelected(OilGunBean bean);
    }

}
