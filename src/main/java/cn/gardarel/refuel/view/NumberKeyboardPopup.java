/*
 * Shows a numeric keypad in a popup below an anchor view, with a row of four preset amounts above
 * the keys. The digit, decimal and delete keys edit a shared StringBuffer, and a preset tap
 * replaces its contents. After every edit, sure() passes the whole current string to the
 * OnKeyBoardClickListener, so the caller always sees the live value. The confirm key reports the
 * value once more and then dismisses the popup. isClickShortcut and selIndex tie the two input
 * paths together, so typing after a preset tap starts a fresh amount.
 */
package cn.gardarel.refuel.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.gardarel.refuel.R;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *  数字键盘
 */
public class NumberKeyboardPopup extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private OnKeyBoardClickListener mOnKeyBoardClickListener;
    private TextView mOne;
    private TextView mTwo;
    private TextView mThree;
    private TextView mfour;
    private TextView mFive;
    private TextView mSix;
    private TextView mSeven;
    private TextView mEight;
    private TextView mNine;
    private TextView mZero;
    private TextView mDecimal;
    private TextView mSure;

    private RecyclerView mPriceRecyclerView;
    private BaseRecyclerAdapter mPriceAdapter;

    /**
     * Holds the amount text being built. It is created once in init and is not cleared on dismiss,
     * so it keeps its value across shows until it is edited.
     */
    private StringBuffer stringBuffer;

    /**
     * True right after a preset tap. The next digit or decimal key then clears the buffer instead
     * of appending to the preset value.
     */
    private boolean isClickShortcut = false;
    /** 金额选择项下标 */
    private int selIndex = -1;
    private TextView mDelete;

    public NumberKeyboardPopup(@NonNull Context context, OnKeyBoardClickListener listener ) {
        super(context);
        this.mContext = context;
        this.mOnKeyBoardClickListener = listener;
        init();
    }


    private void init(){
        View view = View.inflate(mContext, R.layout.layout_keyboard, null);
        mPriceRecyclerView = view.findViewById(R.id.rv_price);

        mOne = (TextView) view.findViewById(R.id.keyboard_tv_1);
        mTwo = (TextView) view.findViewById(R.id.keyboard_tv_2);
        mThree = (TextView) view.findViewById(R.id.keyboard_tv_3);
        mfour = (TextView) view.findViewById(R.id.keyboard_tv_4);
        mFive = (TextView) view.findViewById(R.id.keyboard_tv_5);
        mSix = (TextView) view.findViewById(R.id.keyboard_tv_6);
        mSeven = (TextView) view.findViewById(R.id.keyboard_tv_7);
        mEight = (TextView) view.findViewById(R.id.keyboard_tv_8);
        mNine = (TextView) view.findViewById(R.id.keyboard_tv_9);
        mZero = (TextView) view.findViewById(R.id.keyboard_tv_0);
        mDecimal = (TextView) view.findViewById(R.id.keyboard_tv_decimal);
        mDelete = (TextView) view.findViewById(R.id.keyboard_tv_delete);
        mSure = (TextView) view.findViewById(R.id.keyboard_tv_sure);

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

        List<Integer> mPriceList = new ArrayList<>();
        // Fixed preset amounts. The four-column grid set up in setDataToPriceAdapter lays them out
        // in a single row.
        Collections.addAll(mPriceList, 100, 200, 300, 500);
        setDataToPriceAdapter(mPriceList);

        // The buffer is created after the adapter is wired. This works because the item click
        // lambda only runs on a later tap, after init has returned.
        if(stringBuffer==null)
            stringBuffer = new StringBuffer();

        setContentView(view);
        setting();
    }

    private void setting(){
        //设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets touches outside the popup dismiss it.
        setOutsideTouchable(true);
        setTouchable(true);
        //透明背景
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void show(View view) {
        // Matches the popup width to the anchor, then shows the popup under the anchor shifted up
        // by 10 pixels.
        int width = view.getWidth();
        setWidth(width);
        showAsDropDown(view, 0, -10);
    }

    /**
     * 设置加油价格
     */
    private void setDataToPriceAdapter(List<Integer> mPriceList){
        mPriceAdapter = new BaseRecyclerAdapter<Integer>(mContext, mPriceList, R.layout.item_oilprice_choice) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                TextView tvPrice = (TextView) helper.getView(R.id.item_menu_oil_price);
                tvPrice.setText(item+"");
            }
        };
        ((SimpleItemAnimator) mPriceRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mPriceRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        mPriceRecyclerView.setAdapter(mPriceAdapter);
        // On a preset tap, the buffer is cleared first. If the tapped position is new, it is
        // selected and its value fills the buffer. If the same position is tapped again, it is
        // deselected and the buffer stays empty. For example, tapping 200 reports "200", and
        // tapping it again reports "".
        mPriceAdapter.setOnRecyclerItemClickListener((view, position) -> {
            if(stringBuffer!=null && stringBuffer.length()>0){
                stringBuffer.delete(0, stringBuffer.length());
            }
            if(selIndex!=position){
                selIndex = position;
                stringBuffer.append(""+mPriceAdapter.getItem(position));
            }else {
                selIndex =-1;
            }
            mPriceAdapter.notifyDataSetChanged();
            isClickShortcut = true;
            sure();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Drops the last character. Clearing isClickShortcut means later digits append to what
            // is left: preset "200", then delete gives "20", then 5 gives "205".
            case R.id.keyboard_tv_delete:
                if(selIndex!=-1){
                    selIndex = -1;
                    mPriceAdapter.notifyDataSetChanged();
                }
                isClickShortcut = false;
                if(stringBuffer!=null && stringBuffer.length()>0){
                    stringBuffer.delete(stringBuffer.length()-1, stringBuffer.length());
                }
                sure();
                break;
            case R.id.keyboard_tv_sure:
                sure();
                dismiss();
                break;
            // Handles the digit and decimal keys; any preset selection is cleared first.
            default:
                if(selIndex!=-1){
                    selIndex = -1;
                    mPriceAdapter.notifyDataSetChanged();
                }
                if(isClickShortcut){
                    isClickShortcut = false;
                    if(stringBuffer!=null && stringBuffer.length()>0){
                        stringBuffer.delete(0, stringBuffer.length());
                    }
                }
                if(v instanceof TextView){
                    final String num = ((TextView) v).getText().toString();
                    final String  money = stringBuffer.toString();

                    // 只允许一个小数点，最多两位小数
                    if(!num.equals(".") || !money.contains(".")){
                        // A "." on an empty buffer becomes "0.". A second "." has already been
                        // filtered out by the check above.
                        if(num.equals(".") && TextUtils.isEmpty(money)){
                            stringBuffer.append("0" + num);
                        }else if(!money.contains(".") || money.split("\\.").length!=2 || money.split("\\.")[1].length()!=2){
                            // Caps the amount at 12 characters. Keys pressed beyond that are
                            // dropped, but the unchanged value is still reported.
                            if(stringBuffer!=null && stringBuffer.length()<12){
                                stringBuffer.append(num);
                            }
                        }
                    }
                }
                sure();
                break;
        }
    }

    /**
     * Reports the buffer as it is, empty string included. The listener is called without a null
     * check, so one must be passed to the constructor.
     */
    private void sure(){
        String money = stringBuffer.toString();
        mOnKeyBoardClickListener.OnKeyBoardClick(money);
    }


    public interface OnKeyBoardClickListener{
        void OnKeyBoardClick(String s);
    }

}
