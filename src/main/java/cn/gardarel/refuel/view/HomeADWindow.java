/*
 * Full-screen advert popup shown from the bottom of a parent view over a translucent dark
 * backdrop. The constructor inflates the layout, sizes the PopupWindow to full width and the
 * display height, and makes it focusable and closable by an outside touch. Taps on the ad image
 * and on the close view both go to one onClick, which passes the tapped view's id to the
 * registered listener.
 */
package cn.gardarel.refuel.view;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.gardarel.refuel.R;

public class HomeADWindow implements View.OnClickListener {

    private Context mContext = null;
    private WindowManager mManager = null;
    private View mView = null;
    private PopupWindow mWindow = null;
    private OnADClickListener mListener = null;
    private ImageView mImageView;

    public HomeADWindow(Context context) {
        mContext = context;
        mManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mView = View.inflate(mContext, R.layout.layout_home_ad, null);
        mImageView = mView.findViewById(R.id.home_ad_iv);
        mImageView.setOnClickListener(this);
        mView.findViewById(R.id.home_close_ad).setOnClickListener(this);
        // The popup is as tall as the whole default display, not the parent view, so it covers the
        // screen when anchored at the bottom.
        int height = mManager.getDefaultDisplay().getHeight();
        mWindow = new PopupWindow(mView, MATCH_PARENT , height);
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
        // The backdrop colour is ARGB black with an alpha of 0xb0, so the content behind stays
        // faintly visible.
        mWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        mWindow.setAnimationStyle(R.style.myPopWindow_anim_style);
    }

    public void show(View parent) {
        mWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_ad_iv:
            case R.id.home_close_ad:
                // Both views report their id to the listener and then close the popup. With no
                // listener set, neither tap does anything, and only an outside touch or back
                // closes the popup.
                if (mListener != null) {
                    mListener.onADClick(view.getId());
                    mWindow.dismiss();
                }
                break;
        }
    }

    public void setOnADClickListener(OnADClickListener listener) {
        mListener = listener;
    }

    public interface OnADClickListener {
        void onADClick(int id);
    }
}
