package cn.gardarel.refuel.handler;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.annotation.NonNull;

import cn.gardarel.refuel.ui.imagepreview.ImgPreviewActivity;

import org.xml.sax.XMLReader;

import java.util.ArrayList;

/**
 * Makes the pictures of an article parsed by Html.fromHtml tappable: when the document closes
 * (Html passes its html/body tags to the tag handler), every picture gets a click that opens the
 * image preview at that picture, with all pictures of the article to swipe through.
 */
public class URLTagHandler implements Html.TagHandler {

    private final Context mContext;

    public URLTagHandler(Context context) {
        this.mContext = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (opening || !("html".equalsIgnoreCase(tag) || "body".equalsIgnoreCase(tag))) {
            return;
        }
        ImageSpan[] images = output.getSpans(0, output.length(), ImageSpan.class);
        ArrayList<String> urls = new ArrayList<>();
        for (ImageSpan image : images) {
            if (image.getSource() != null) {
                urls.add(image.getSource());
            }
        }
        for (ImageSpan image : images) {
            if (image.getSource() == null
                    || output.getSpans(output.getSpanStart(image), output.getSpanEnd(image), ClickableSpan.class).length > 0) {
                continue;
            }
            final int position = urls.indexOf(image.getSource());
            output.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (mContext instanceof Activity) {
                        ImgPreviewActivity.startAction((Activity) mContext, urls, position);
                    }
                }
            }, output.getSpanStart(image), output.getSpanEnd(image), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
