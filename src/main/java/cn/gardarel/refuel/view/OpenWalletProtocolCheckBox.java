/*
 * Draws a checkbox-like agreement line as a SpannableString of the content text. An icon span sits
 * over the first character, and clickable spans cover the hint text and each agreement title.
 * Tapping the hint span flips isChecked, swaps the icon and notifies the listener. Tapping an
 * agreement title notifies the listener with that title's index as its tag. Texts, colours, icons
 * and the initial state come from XML attributes, with built-in defaults.
 */
package cn.gardarel.refuel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import cn.gardarel.refuel.R;

/**
 *  钱包开通协议勾选控件
 */
public class OpenWalletProtocolCheckBox extends AppCompatTextView {

    /**
     * Current tick state. It is public, but writing it directly does not update the icon.
     */
    public boolean isChecked = false;

    //协议内容
    private String agreementContext="我已阅读知晓并同意《个人电子银行账户服务协议》并确认信息准确";
    //协议提示文字
    private String agreementHintText="我已阅读知晓并同意";
    //协议提示图标
    private Drawable agreementCheckDrawable;
    private Drawable agreementUnCheckDrawable;

    private static final String AgreementHintTag="AgreementHintTag";
    //个人协议文本
    private CharSequence[] agreements=new String[] {"《个人电子银行账户服务协议》"};
    //协议内容文字颜色
    private int agreementContextColor;
    //提示文字颜色
    private int agreementHintColor;
    //协议文字颜色
    private int agreementsColor;

    //协议点击事件
    private OnAgreementClickListener agreementClickListener;
    /**
     * Built once in initView from agreementContext. setDrawable and setAgreement add spans to this
     * same object and set it as the text again.
     */
    private SpannableString spannableString=null;

    /**
     * Builds no spannable text, since initView runs only from the two constructors that take
     * attributes.
     */
    public OpenWalletProtocolCheckBox(Context context) {
        super(context);
    }

    public OpenWalletProtocolCheckBox(Context context, AttributeSet attrs ) {
        super(context, attrs);
        initView(context,attrs);
    }

    public OpenWalletProtocolCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);

    }

    private void initView(Context context, AttributeSet attrs) {
        //获得这个控件对应的属性。
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UrAgreementTextView);
        // Attributes are read by position in the UrAgreementTextView styleable array. Null or
        // empty strings keep the defaults above.
        String content = a.getString(1);
        String  hintText= a.getString(4);
        CharSequence[] agreements=a.getTextArray(7);
        agreementContextColor= a.getColor(2, Color.BLACK);
        agreementHintColor= a.getColor(3, Color.BLACK);
        agreementsColor=a.getColor(6, Color.RED);
        isChecked=a.getBoolean(8,false);
        agreementCheckDrawable= a.getDrawable(0);
        agreementUnCheckDrawable = a.getDrawable(5);

        //注意需要回收
        a.recycle();

        if(!TextUtils.isEmpty(content)){
            this.agreementContext=content;
        }

        if(!TextUtils.isEmpty(hintText)){
            this.agreementHintText=hintText;
        }

        if(agreements!=null){
            // Copies the XML titles as plain Strings, replacing the default list entirely.
            this.agreements=new String[agreements.length];
            for(int i=0;i<agreements.length;i++){
                this.agreements[i]=agreements[i].toString();
            }
        }
        // A transparent highlight hides the background that LinkMovementMethod paints on a pressed
        // span.
        setHighlightColor(getResources().getColor(android.R.color.transparent));
        spannableString=new SpannableString(agreementContext);
        // The icon goes on first, then the clickable spans; both calls set the text again.
        setDrawable(isChecked?agreementCheckDrawable:agreementUnCheckDrawable);
        setAgreement();
    }

    private void setDrawable(Drawable drawable) {
        if(drawable!=null){
            // Sizes the icon to a 13dp square. With the default texts the hint starts at index 0,
            // so the icon character lies inside the toggle span and tapping the icon also toggles.
            drawable.setBounds(0,0, dip2px(13f), dip2px(13f));
            spannableString.setSpan(new UrImageSpan(drawable),0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannableString);
    }


    /**
     * 设置协议点击
     */
    public void setAgreement(){
        //设置个人协议点击
        for(int i=0;i<agreements.length;i++){
            CharSequence privacy=agreements[i];
            // Each title must occur in agreementContext. indexOf finds only the first match, and a
            // missing title yields start -1, which setSpan rejects. The tag is the title's index
            // as text, e.g. "0" for the first title.
            int start=agreementContext.indexOf(privacy.toString());
            int end=start+privacy.length();
            spannableString.setSpan(new MyClickableSpan(String.valueOf(i),privacy.toString(),agreementsColor),start,end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }


        // The hint text must likewise occur in agreementContext, and only its first occurrence
        // becomes clickable.
        int hintStart=agreementContext.indexOf(agreementHintText);
        int hintEnd=hintStart+agreementHintText.length();

        spannableString.setSpan(new MyClickableSpan(AgreementHintTag,agreementHintText,agreementHintColor),hintStart,hintEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        setText(spannableString);
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }


    public void setAgreementClickListener(OnAgreementClickListener agreementClickListener) {
        this.agreementClickListener = agreementClickListener;
    }

    public  int dip2px(float dipValue) {
        final float scale =getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 13dp at density 2.75 is 35.75 + 0.5 = 36.25, which gives
        // 36.
        return (int) (dipValue * scale + 0.5f);
    }


    private class MyClickableSpan extends ClickableSpan {

        private String tag;
        private String agreement;
        private int color;
        public MyClickableSpan(String tag,String agreement,int color) {
            this.tag  = tag;
            this.agreement=agreement;
            this.color=color;
        }
        /**
         * For the hint span, the icon for the new state is set before isChecked flips, so the
         * listener receives the new state. For example, from unchecked it shows the checked icon,
         * sets isChecked to true, and passes true. Title spans leave the state unchanged and pass
         * it as it is.
         */
        @Override
        public void onClick(@NonNull View widget) {
            if(tag.equals(AgreementHintTag)){
                setDrawable(!isChecked?agreementCheckDrawable:agreementUnCheckDrawable);
                isChecked=!isChecked;
            }
            if (agreementClickListener != null) {
                agreementClickListener.clickListener(tag,agreement,isChecked);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }

    public interface OnAgreementClickListener{
        /**
         *
         * @param tag tag当做协议标示 用户自定义协议拼接
         * @param agreement 被点击的文字
         * @param isChecked 当前勾选状态
         */
        void clickListener(String tag,String agreement,boolean isChecked);
    }

}
