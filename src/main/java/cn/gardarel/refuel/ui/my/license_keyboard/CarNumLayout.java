/*
 * Builds the plate row entirely in code, with no layout XML. The constructor creates a horizontal
 * row holding a padded province box, with the character text and an arrow image, followed by an
 * EditText that takes the remaining width. The views are exposed through getters so callers can
 * attach the plate keyboard and click handlers; the class handles no input itself. The field's
 * length limit is PlateKeyboards.MAX_NUMBER_LENGTH, the same limit the keyboard enforces.
 */
package cn.gardarel.refuel.ui.my.license_keyboard;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gardarel.refuel.R;

/**
 * The plate row of a form: a province box (the province character, default "苏", and a
 * pull-down arrow) followed by the plate number field. The plate keyboard fills both.
 */
public class CarNumLayout extends LinearLayout {

    private final LinearLayout mProvinceOuter;
    private final TextView mProvinceTv;
    private final ImageView mProvinceArrow;
    private final EditText mEditText;

    public CarNumLayout(Context context) {
        // Delegates so that construction from code and inflation from XML build the same views.
        this(context, null);
    }

    public CarNumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The same 8 dp is used for the province box padding and for the gap before the number
        // field.
        int pad = dp(8);

        mProvinceOuter = new LinearLayout(context);
        mProvinceOuter.setOrientation(HORIZONTAL);
        mProvinceOuter.setGravity(Gravity.CENTER_VERTICAL);
        mProvinceOuter.setPadding(pad, pad, pad, pad);
        mProvinceOuter.setBackgroundResource(R.drawable.shape_register_carnumber_province_bg);

        mProvinceTv = new TextView(context);
        mProvinceTv.setText("苏");
        mProvinceTv.setTextColor(Color.parseColor("#212121"));
        mProvinceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mProvinceOuter.addView(mProvinceTv);

        mProvinceArrow = new ImageView(context);
        mProvinceArrow.setBackgroundResource(R.mipmap.register_province_pulldowm);
        // The arrow has a fixed size of 10 by 6 dp and sits 4 dp to the right of the character.
        LayoutParams arrowParams = new LayoutParams(dp(10), dp(6));
        arrowParams.leftMargin = dp(4);
        mProvinceOuter.addView(mProvinceArrow, arrowParams);
        addView(mProvinceOuter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setHint("请输入车牌号");
        mEditText.setSingleLine(true);
        // Removing the default EditText background leaves the province box as the only drawn
        // background in the row.
        mEditText.setBackground(null);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        // The filter applies to any input, typed or pasted, so an eighth character is refused even
        // if it does not come from the plate keyboard.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PlateKeyboards.MAX_NUMBER_LENGTH)});
        // A width of 0 with weight 1 gives the field all the width the province box leaves over.
        LayoutParams editParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        editParams.leftMargin = pad;
        addView(mEditText, editParams);
    }

    private int dp(float value) {
        // Converts dp to pixels with the display density and truncates toward zero: 8 dp at
        // density 2.0 is 16 px, and 10 dp at 2.75 is 27 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public EditText getEditTextView() {
        return mEditText;
    }

    public TextView getProvinceChoiceTv() {
        return mProvinceTv;
    }

    /** The box around the province and its arrow. */
    public LinearLayout getIvCarProvinceOuter() {
        return mProvinceOuter;
    }

    public ImageView getProvinceChoiceArrow() {
        return mProvinceArrow;
    }

    /**
     * Moves the focus into the number field, cursor at its end.
     */
    public void setEditTextFocus() {
        mEditText.requestFocus();
        // Setting the selection after requesting focus puts the cursor after the last character,
        // so keyboard inserts append rather than land at the start.
        mEditText.setSelection(mEditText.getText().length());
    }
}
