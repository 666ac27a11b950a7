/*
 * A custom vertical-capable layout that inflates a placeholder panel (an image, a hint text and a
 * button) once at construction, adds it centred to fill itself, and hides it. Callers then fill
 * and reveal the panel with showPlaceholderView, hide it again with hidePlaceholderView, and
 * control the button separately through its visibility and click listener.
 */
package cn.gardarel.refuel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import cn.gardarel.refuel.R;

public class PlaceholderView extends LinearLayoutCompat {
    /**
     * Kept so initView can inflate from the same context the view was built with.
     */
    private Context mContext;
    private View mView;
    private ImageView mIVPlaceholderImage;
    private TextView mIVPlaceholderHint;
    private Button btPlaceholderOpen;

    public PlaceholderView(@NonNull Context context) {
        super(context);

        mContext = context;
        initView();
    }

    public PlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        initView();
    }

    private void initView() {
        // The panel fills this view in both directions, and the gravity set below centres it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );

        // 布局
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_placeholder_layout, null);
        // 图标
        mIVPlaceholderImage = mView.findViewById(R.id.iv_placeholder_image);
        // 提示信息
        mIVPlaceholderHint = mView.findViewById(R.id.iv_placeholder_hint);
        // 操作按钮
        btPlaceholderOpen = mView.findViewById(R.id.bt_placeholder_open);

        // 把新View视图布局添加到该控件中
        layoutParams.gravity = Gravity.CENTER;
        // Inflating with a null parent drops the root layout's own params, so these params are the
        // ones that apply.
        addView(mView, layoutParams);

        // 设置为隐藏
        mView.setVisibility(GONE);
    }

    /**
     * nIcon must be a drawable resource id; if any inflated part was not found, the call does
     * nothing and the panel stays as it was.
     */
    public void showPlaceholderView(int nIcon, String strHint) {
        if (mIVPlaceholderImage == null) {
            return;
        }
        if (mIVPlaceholderHint == null) {
            return;
        }
        if (mView == null) {
            return;
        }

        mIVPlaceholderImage.setImageResource(nIcon);
        mIVPlaceholderHint.setText(strHint);
        mView.setVisibility(VISIBLE);
    }

    public void hidePlaceholderView() {
        if (mView == null) {
            return;
        }

        mView.setVisibility(GONE);
    }

    public void setOpenButtonVisiable(boolean visiable) {
        // The button sits inside the panel, so it only appears on screen while the panel is also
        // shown.
        btPlaceholderOpen.setVisibility(visiable ? VISIBLE : GONE);
    }

    public void setOpenClick(OnClickListener clickListener) {
        if (btPlaceholderOpen != null) {
            btPlaceholderOpen.setOnClickListener(clickListener);
        }
    }
}
