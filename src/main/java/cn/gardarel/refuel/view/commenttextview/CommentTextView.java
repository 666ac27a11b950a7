/*
 * Builds a comment line in a SpannableStringBuilder: the author's name, the replied-to name when
 * there is one, a colon and the content. Each name that has a user id becomes a bold, coloured
 * clickable span. onTouchEvent finds the character under the finger and fires that span's onClick
 * on ACTION_UP, with no movement method set; touches that miss every span fall through to the
 * normal TextView handling.
 */
package cn.gardarel.refuel.view.commenttextview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import cn.gardarel.refuel.model.ForumCommentBean;
import cn.gardarel.refuel.ui.forum.controller.ForumPersonalCenterActivity;

/**
 * 评论回复文字：shows "昵称 回复 被回复昵称：内容". Each name opens that user's forum page; a
 * touch anywhere else is left to the parent row (which starts a reply).
 */
public class CommentTextView extends AppCompatTextView {

    private static final int NAME_COLOR = Color.parseColor("#114ABE");

    public CommentTextView(Context context) {
        super(context);
    }

    public CommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(Activity activity, ForumCommentBean bean) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // The author comes first, and the reply part is added only when a reply name exists.
        appendName(text, activity, bean.getNickName(), bean.getUserId());
        if (!TextUtils.isEmpty(bean.getReplyNickName())) {
            text.append(" 回复 ");
            appendName(text, activity, bean.getReplyNickName(), bean.getReplyUserId());
        }
        text.append("：");
        // With null content the line ends at the colon.
        if (bean.getContent() != null) {
            text.append(bean.getContent());
        }
        setText(text);
    }

    private void appendName(SpannableStringBuilder text, Activity activity, String name, String userId) {
        int start = text.length();
        text.append(name == null ? "" : name);
        // No span is added when the user id is empty or the name added no characters, so the line
        // never holds an empty span.
        if (TextUtils.isEmpty(userId) || start == text.length()) {
            return;
        }
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The captured activity opens the forum page for this name's user id.
                ForumPersonalCenterActivity.startAction(activity, userId);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(NAME_COLOR);
                ds.setFakeBoldText(true);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        if (text instanceof Spanned && getLayout() != null) {
            int offset = getOffsetForPosition(event.getX(), event.getY());
            // The touch x in the layout's coordinates, with the left padding removed and the
            // horizontal scroll added.
            float x = event.getX() - getTotalPaddingLeft() + getScrollX();
            // getOffsetForPosition returns the nearest caret gap, which can lie just after the
            // touched character; stepping back when that gap is right of the finger lands on the
            // character itself. Tapping the right half of character 4 returns offset 5, which lies
            // further right than the finger, so the offset becomes 4.
            if (offset > 0 && getLayout().getPrimaryHorizontal(offset) > x) {
                offset--;
            }
            ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset + 1, ClickableSpan.class);
            // Every event on a span is claimed, including DOWN, so the later UP comes here as
            // well; only UP fires the click.
            if (spans.length > 0) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    spans[0].onClick(this);
                }
                return true;
            }
        }
        // Touches that miss every name go to the standard TextView touch handling.
        return super.onTouchEvent(event);
    }
}
