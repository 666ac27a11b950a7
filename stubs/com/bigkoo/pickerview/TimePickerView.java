// Stand-in for Android-PickerView 3.x's TimePickerView (com.bigkoo.pickerview), which no registry serves:
// a dialog with a title, a date picker limited to the given range and 取消/确定; 确定 reports the chosen
// date. Only the date columns are offered (the app asks for year, month and day); the time of day is kept
// from the starting date.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private boolean mOutSideCancelable = true;
        private String mTitle;
        private Calendar mStart;
        private Calendar mEnd;
        private Calendar mDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        /** Accepted; the date picker shows its own labels. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /** Accepted; year, month and day are always offered. */
        public Builder setType(boolean[] type) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            mOutSideCancelable = cancelable;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            mStart = start;
            mEnd = end;
            return this;
        }

        public Builder setDate(Calendar date) {
            mDate = date;
            return this;
        }

        public Builder setTitleText(String title) {
            mTitle = title;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder mBuilder;
    private final Calendar mSelected = Calendar.getInstance();
    private AlertDialog mDialog;

    private TimePickerView(Builder builder) {
        mBuilder = builder;
        if (builder.mDate != null) {
            mSelected.setTimeInMillis(builder.mDate.getTimeInMillis());
        }
    }

    public void show() {
        final DatePicker picker = new DatePicker(mBuilder.mContext);
        if (mBuilder.mEnd != null) {
            picker.setMaxDate(mBuilder.mEnd.getTimeInMillis());
        }
        if (mBuilder.mStart != null) {
            picker.setMinDate(mBuilder.mStart.getTimeInMillis());
        }
        picker.updateDate(mSelected.get(Calendar.YEAR), mSelected.get(Calendar.MONTH), mSelected.get(Calendar.DAY_OF_MONTH));
        mDialog = new AlertDialog.Builder(mBuilder.mContext)
                .setTitle(mBuilder.mTitle)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    mSelected.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    mBuilder.mListener.onTimeSelect(mSelected.getTime(), picker);
                })
                .create();
        mDialog.setCanceledOnTouchOutside(mBuilder.mOutSideCancelable);
        mDialog.show();
    }
}
