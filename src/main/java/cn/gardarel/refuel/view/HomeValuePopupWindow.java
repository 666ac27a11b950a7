/*
 * Shows a full-width popup, anchored below one of two views given at construction, with a title, a
 * four-column grid of choices and a confirm button. Tapping a grid item only records it in
 * mHomeValue. The confirm button hands the recorded choice to OnSureClick and closes the popup,
 * and tapping the bottom area or outside also closes it. Each dismissal is reported through
 * OnPopDissmiss. The caller builds it once, may call notifyView after the list changes, and then
 * calls show.
 */
package cn.gardarel.refuel.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.home.adapter.HomePopGridAdapter;
import cn.gardarel.refuel.ui.home.model.BaseHomeValue;
import cn.gardarel.refuel.ui.imagepicker.util.Utils;

import java.util.List;

/**
 * desc：选项列表的popWindow
 */
public class HomeValuePopupWindow {

    private RecyclerView mRecyclerView;
    private OnSureClick mOnSureClick;
    private OnPopDissmiss mOnPopDissmiss;
    private HomePopGridAdapter mGridAdapter;
    private PopupWindow mPopWindow;
    private Activity activity;
    private View targetView;
    private View targetViewUp;
    private List<BaseHomeValue> mApplyList;
    /**
     * Last item tapped in the grid. It stays null until a tap, so confirming without a choice
     * passes null to OnSureClick, and it is not reset when the popup closes.
     */
    private BaseHomeValue mHomeValue;

    public HomeValuePopupWindow(Activity activity, View targetView, View targetViewUp, List<BaseHomeValue> applyList, String popTitle) {
        this.activity = activity;
        this.mApplyList = applyList;
        this.targetView = targetView;
        this.targetViewUp = targetViewUp;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_howfarhome_popupwindow, null);
        mRecyclerView = contentView.findViewById(R.id.recyclerview_value_poplist);
        TextView title = contentView.findViewById(R.id.tv_home_value_title);
        View viewHomePopBottem = contentView.findViewById(R.id.view_home_pop_bottem);
        viewHomePopBottem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button btnSure = contentView.findViewById(R.id.btnSure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss, so it runs while the popup is still
                // showing.
                if (mOnSureClick != null)
                    mOnSureClick.onClick(mHomeValue);
                dismiss();
            }
        });
        title.setText(popTitle);
        mGridAdapter = new HomePopGridAdapter(applyList, popTitle);
        mGridAdapter.setOnItemClickListener(new HomePopGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseHomeValue homeValue) {
                mHomeValue = homeValue;
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        mRecyclerView.setAdapter(mGridAdapter);
        // More than 12 choices (over three rows of four) caps the list at three 46 dp rows so the
        // rest scroll. With 12 or fewer, the layout's own height stays.
        if (applyList.size() > 12) {
            mRecyclerView.getLayoutParams().height = Utils.dp2px(mRecyclerView.getContext(), 46) * 3;
        }
        mPopWindow = new PopupWindow(contentView);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 控制中可否获得焦点
        mPopWindow.setFocusable(true);
        // 点击外部区域是否关闭pop窗体
        mPopWindow.setOutsideTouchable(true);

        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x99000000);
        // The ARGB colour is black at alpha 0x99, roughly 60% opaque, and fills the popup's
        // background.
        mPopWindow.setBackgroundDrawable(dw);

        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnPopDissmiss != null)
                    mOnPopDissmiss.ondismiss();
            }
        });
    }

    //当apply改变后，重新绘制recyclerview的height
    public void notifyView() {
        // Raises the cap to four 46 dp rows only when there are more than 16 choices, and it never
        // lowers the height. It checks the same list object given to the constructor, so changes
        // show only if the caller changed that list.
        if (mApplyList.size() > 16) {
            mRecyclerView.getLayoutParams().height = Utils.dp2px(mRecyclerView.getContext(), 46) * 4;
        }
    }

    public void show(boolean showBindUpView) {
        int[] location = new int[2];
        if (showBindUpView) {
            targetViewUp.getLocationInWindow(location); //获取需要点击控件的位置(x,y)
            // The height is the screen height minus the anchor's top y in the window, so the popup
            // reaches the bottom of the screen. For example, an anchor at y 300 on a 1920 px
            // screen gives 1620 px.
            int height = Utils.getScreenPix(activity).heightPixels - location[1];
            mPopWindow.setHeight(height);

            mPopWindow.showAsDropDown(targetViewUp); //以传入的控件为anchor定位pop
        } else {
            targetView.getLocationInWindow(location); //获取需要点击控件的位置(x,y)
            int height = Utils.getScreenPix(activity).heightPixels - location[1];
            mPopWindow.setHeight(height);

            mPopWindow.showAsDropDown(targetView); //以传入的控件为anchor定位pop
        }
    }

    public void dismiss() {
        mPopWindow.dismiss();
    }

    public void setOnSureClick(OnSureClick onSureClick) {
        this.mOnSureClick = onSureClick;
    }

    public void setOnPopDissmiss(OnPopDissmiss onPopDissmiss) {
        this.mOnPopDissmiss = onPopDissmiss;
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host window. Nothing here restores it on dismiss, so
        // callers reset it themselves.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public interface OnSureClick {
        void onClick(BaseHomeValue value);
    }

    public interface OnPopDissmiss {
        void ondismiss();
    }
}
