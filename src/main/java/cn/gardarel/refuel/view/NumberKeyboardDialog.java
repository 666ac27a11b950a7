/*
 * Bottom-anchored keypad dialog that builds an amount as text and passes the whole current text to
 * the listener after every key or quick-amount tap. Digit keys append their own label to a shared
 * buffer under decimal and length rules, delete removes the last character, and the sure key
 * reports and dismisses. Quick-amount chips replace the buffer with their value and are
 * highlighted through selIndex; tapping the selected chip again clears both. isClickShortcut marks
 * a buffer filled by a chip, so the next digit key starts a fresh number instead of appending.
 */
package cn.gardarel.refuel.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.home.adapter.SpaceItemDecoration;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 数字键盘
 */
public class NumberKeyboardDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    // 快捷金额列表
    private RecyclerView mPriceRecyclerView;
    private BaseRecyclerAdapter mPriceAdapter;
    private TextView mOne, mTwo, mThree, mfour, mFive, mSix, mSeven, mEight, mNine;
    private TextView mZero, mDecimal, mDelete;
    private TextView mSure;

    /**
     * Current amount text; created once in init and changed by both the chips and the keys.
     */
    private StringBuffer stringBuffer;
    private OnKeyBoardClickListener mOnKeyBoardClickListener;
    //是否是快捷菜单选择
    private boolean isClickShortcut = false;
    //快捷菜单选择索引
    private int selIndex = -1;

    public NumberKeyboardDialog(@NonNull Context context, int themeResId, OnKeyBoardClickListener listener) {
        super(context, themeResId);
        mContext = context;
        // Must be non-null, because sure() calls it without a check on every key press.
        mOnKeyBoardClickListener = listener;
        init();
        setting();
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.layout_keyboard, null);
        mPriceRecyclerView = view.findViewById(R.id.rv_price);
        mOne = view.findViewById(R.id.keyboard_tv_1);
        mTwo = view.findViewById(R.id.keyboard_tv_2);
        mThree = view.findViewById(R.id.keyboard_tv_3);
        mfour = view.findViewById(R.id.keyboard_tv_4);
        mFive = view.findViewById(R.id.keyboard_tv_5);
        mSix = view.findViewById(R.id.keyboard_tv_6);
        mSeven = view.findViewById(R.id.keyboard_tv_7);
        mEight = view.findViewById(R.id.keyboard_tv_8);
        mNine = view.findViewById(R.id.keyboard_tv_9);
        mZero = view.findViewById(R.id.keyboard_tv_0);
        mDecimal = view.findViewById(R.id.keyboard_tv_decimal);
        mDelete = view.findViewById(R.id.keyboard_tv_delete);
        mSure = view.findViewById(R.id.keyboard_tv_sure);

        mOne.setOnClickListener(this);
        mTwo.setOnClickListener(this);
        mThree.setOnClickListener(this);

        mfour.setOnClickListener(this);
        mFive.setOnClickListener(this);
        mSix.setOnClickListener(this);

        mSeven.setOnClickListener(this);
        mEight.setOnClickListener(this);
        mNine.setOnClickListener(this);

        mZero.setOnClickListener(this);
        mDecimal.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mSure.setOnClickListener(this);

        //快捷菜单数据
        List<Integer> mPriceList = new ArrayList<>();
        Collections.addAll(mPriceList, 100, 200, 300, 500);
        // Fixed quick amounts, one grid cell each.
        setDataToPriceAdapter(mPriceList);

        // Created after the adapter is bound, which is enough because the buffer is touched only
        // from click callbacks.
        if (stringBuffer == null) {
            stringBuffer = new StringBuffer();
        }

        setContentView(view);
    }

    private void setting() {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width and content height, anchored to the bottom with a transparent background.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 设置快捷菜单数据
     */
    private void setDataToPriceAdapter(List<Integer> mPriceList) {
        mPriceAdapter = new BaseRecyclerAdapter<Integer>(getContext(), mPriceList, R.layout.item_oilprice_choice) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                TextView tvPrice = (TextView) helper.getView(R.id.item_menu_oil_price);
                int position = helper.getLayoutPosition();
                // Only the chip at selIndex gets the selected background; -1 means none is
                // selected, so every chip binds as normal.
                if (selIndex == position && selIndex != -1) {
                    tvPrice.setBackgroundResource(R.drawable.shape_oil_gun_selected_bg);
                } else {
                    tvPrice.setBackgroundResource(R.drawable.shape_oil_gun_normal_bg);
                }
                tvPrice.setText("" + item);
            }
        };

        //避免更新更新Item时闪烁
        ((SimpleItemAnimator) mPriceRecyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);

        // Four spans match the four quick amounts, so they sit on one row.
        mPriceRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mPriceRecyclerView.addItemDecoration(new SpaceItemDecoration(15, 4, mContext));
        //给mPriceRecyclerView绑定适配器
        mPriceRecyclerView.setAdapter(mPriceAdapter);
        //Item点击
        mPriceAdapter.setOnRecyclerItemClickListener((view, position) -> {
            // Each chip tap clears the buffer first. Example: with buffer 35, tapping 200 (index
            // 1) gives selIndex 1 and buffer 200; tapping 200 again sets selIndex to -1 and leaves
            // the buffer empty, so the listener receives an empty string.
            if (stringBuffer != null && stringBuffer.length() > 0) {
                stringBuffer.delete(0, stringBuffer.length());
            }
            if (selIndex != position) {
                selIndex = position;
                stringBuffer.append("" + mPriceAdapter.getItem(position));
            } else {
                selIndex = -1;
            }
            // A full refresh redraws every chip, so the previous highlight is removed.
            mPriceAdapter.notifyDataSetChanged();
            // Marks the buffer as chip-filled, so the next digit key replaces it instead of
            // appending.
            isClickShortcut = true;
            sure();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.keyboard_tv_delete:
                // Delete edits a chip value in place: after chip 200, delete leaves 20 and clears
                // the flag, so later digits append to 20.
                isClickShortcut = false;
                if (selIndex != -1) {
                    selIndex = -1;
                    mPriceAdapter.notifyDataSetChanged();
                }
                if (stringBuffer != null && stringBuffer.length() > 0) {
                    // Removes only the last character; on an empty buffer nothing changes, but the
                    // listener is still told.
                    stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
                }
                sure();
                break;
            case R.id.keyboard_tv_sure:
                sure();
                dismiss();
                break;

            default:
                // Any typed key drops the chip highlight, since the text no longer matches a chip.
                if (selIndex != -1) {
                    selIndex = -1;
                    mPriceAdapter.notifyDataSetChanged();
                }
                if (isClickShortcut) {
                    isClickShortcut = false;
                    if (stringBuffer != null && stringBuffer.length() > 0) {
                        stringBuffer.delete(0, stringBuffer.length());
                    }
                }

                if (v instanceof TextView) {
                    // The key's label is the character appended, so digit and decimal keys must be
                    // labelled with exactly that text.
                    String num = ((TextView) v).getText().toString();
                    String money = stringBuffer.toString();
                    // Decimal rules: "." on an empty buffer gives 0.; a second "." is ignored;
                    // after two fraction digits, as in 12.34, further keys are ignored. For 12.
                    // the split drops the trailing empty part and gives one piece, so digits are
                    // still accepted.
                    if (num.equals(".") && money.contains(".")) {
                        // 已有小数点，忽略
                    } else if (num.equals(".") && TextUtils.isEmpty(money)) {
                        stringBuffer.append("0" + num);
                    } else if (money.contains(".") && money.split("\\.").length == 2 && money.split("\\.")[1].length() == 2) {
                        // 已有两位小数，忽略
                    } else {
                        // Caps the text at 12 characters; the 0. prefix above skips this check but
                        // applies only to an empty buffer.
                        if (stringBuffer != null && stringBuffer.length() < 12) {
                            stringBuffer.append(num);
                        }
                    }
                }
                sure();
                break;
        }
    }

    private void sure() {
        String content = stringBuffer.toString();
        // Reports the full current text, which may be empty.
        mOnKeyBoardClickListener.OnKeyBoardClick(content);
    }


    /**
     * Receives the whole amount text after each change, not the single key pressed.
     */
    public interface OnKeyBoardClickListener {
        //输出
        void OnKeyBoardClick(String content);
    }
}
