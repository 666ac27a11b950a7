// Stand-in for calendarview 3.x's Calendar (com.haibin.calendarview), which no registry serves: one day
// (month 1 to 12) with its marks ("schemes"), as the month and week views hand it to the app's drawing code.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

public class Calendar {

    /** A mark on a day: its kind and a text. */
    public static class Scheme {
        private final int mType;
        private final String mScheme;

        public Scheme(int type, String scheme) {
            mType = type;
            mScheme = scheme;
        }

        public int getType() {
            return mType;
        }

        public String getScheme() {
            return mScheme;
        }
    }

    private int mYear;
    private int mMonth;
    private int mDay;
    private boolean mCurrentMonth;
    private boolean mCurrentDay;
    private List<Scheme> mSchemes;

    public Calendar(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    public int getDay() {
        return mDay;
    }

    public boolean isCurrentMonth() {
        return mCurrentMonth;
    }

    public boolean isCurrentDay() {
        return mCurrentDay;
    }

    public List<Scheme> getSchemes() {
        return mSchemes;
    }

    public void addScheme(Scheme scheme) {
        if (mSchemes == null) {
            mSchemes = new ArrayList<>();
        }
        mSchemes.add(scheme);
    }

    void setSchemes(List<Scheme> schemes) {
        mSchemes = schemes;
    }

    void setCurrentMonth(boolean currentMonth) {
        mCurrentMonth = currentMonth;
    }

    void setCurrentDay(boolean currentDay) {
        mCurrentDay = currentDay;
    }

    boolean isSameDay(Calendar other) {
        return other != null && mYear == other.mYear && mMonth == other.mMonth && mDay == other.mDay;
    }
}
