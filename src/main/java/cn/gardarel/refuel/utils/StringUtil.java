package cn.gardarel.refuel.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Text helpers.
 */
public class StringUtil {

    /**
     * A key word of a text, the colour it is drawn in and what a tap on it does.
     */
    public static class KeyWordClick {
        private final String keyWord;
        private final int color;
        private final View.OnClickListener listener;

        public KeyWordClick(String keyWord, int color, View.OnClickListener listener) {
            this.keyWord = keyWord;
            this.color = color;
            this.listener = listener;
        }
    }

    /**
     * Shows text in textView with the first occurrence of each key word coloured and clickable;
     * key words that the text lacks are skipped.
     */
    public static void setCustomKeyWordClickSpan(Context context, TextView textView, String text, KeyWordClick... keyWords) {
        SpannableString spannable = new SpannableString(text);
        for (final KeyWordClick keyWord : keyWords) {
            int start = text.indexOf(keyWord.keyWord);
            if (keyWord.keyWord.isEmpty() || start < 0) {
                continue;
            }
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (keyWord.listener != null) {
                        keyWord.listener.onClick(widget);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(keyWord.color);
                    ds.setUnderlineText(false);
                }
            }, start, start + keyWord.keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
