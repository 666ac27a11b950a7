// Stand-in for Android-PickerView 3.x's OptionsPickerView (com.bigkoo.pickerview), which no registry serves:
// a dialog with a title, a wheel of the given options and 取消/确定; 确定 reports the chosen option's index.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context mContext;
        private final OnOptionsSelectListener mListener;
        private boolean mOutSideCancelable = true;
        private String mTitle;

        public Builder(Context context, OnOptionsSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            mOutSideCancelable = cancelable;
            return this;
        }

        public Builder setTitleText(String title) {
            mTitle = title;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final Builder mBuilder;
    private List<T> mOptions = new ArrayList<>();
    private int mSelected;
    private AlertDialog mDialog;

    private OptionsPickerView(Builder builder) {
        mBuilder = builder;
    }

    /**
     * Only one list is taken, with no second or third linked wheel as in the library, so options2
     * and options3 are always reported as 0.
     */
    public void setPicker(List<T> options) {
        mOptions = options == null ? new ArrayList<T>() : options;
        mSelected = 0;
    }

    public void show() {
        final NumberPicker wheel = new NumberPicker(mBuilder.mContext);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        if (!mOptions.isEmpty()) {
            String[] names = new String[mOptions.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = String.valueOf(mOptions.get(i));
            }
            wheel.setMinValue(0);
            wheel.setMaxValue(names.length - 1);
            wheel.setDisplayedValues(names);
            wheel.setValue(Math.min(mSelected, names.length - 1));
        }
        // A plain system dialog stands in for the library's own bottom panel with its cancel and
        // confirm buttons in the title bar.
        mDialog = new AlertDialog.Builder(mBuilder.mContext)
                .setTitle(mBuilder.mTitle)
                .setView(wheel)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (!mOptions.isEmpty()) {
                        mSelected = wheel.getValue();
                        mBuilder.mListener.onOptionsSelect(mSelected, 0, 0, wheel);
                    }
                })
                .create();
        mDialog.setCanceledOnTouchOutside(mBuilder.mOutSideCancelable);
        mDialog.show();
    }
}
