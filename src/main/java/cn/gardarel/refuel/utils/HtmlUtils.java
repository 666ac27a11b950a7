/*
 * Turns HTML into plain text in fixed stages: script and style blocks are removed with their
 * contents, line-break-like tags become newlines, all remaining tags are dropped, and a few
 * entities are decoded. A second helper repeatedly strips a given prefix and suffix.
 */
package cn.gardarel.refuel.utils;

import java.util.regex.Pattern;

/**
 * 富文本转纯文本
 */
public class HtmlUtils {
    /**
     * The backreference \1 makes the closing tag match the opening one, and the lazy body stops at
     * the first such close.
     */
    private static final Pattern SCRIPT_STYLE = Pattern.compile("<(script|style)[^>]*?>[\\s\\S]*?</\\1>", Pattern.CASE_INSENSITIVE);
    private static final Pattern LINE_BREAK = Pattern.compile("<br\\s*/?>|</p>|</div>", Pattern.CASE_INSENSITIVE);
    private static final Pattern TAG = Pattern.compile("<[^>]+>");

    /** 去掉标签，段落和换行标签变为换行，常见实体还原 */
    public static String stripHtml(String html) {
        if (html == null) {
            return "";
        }
        String text = SCRIPT_STYLE.matcher(html).replaceAll("");
        text = LINE_BREAK.matcher(text).replaceAll("\n");
        text = TAG.matcher(text).replaceAll("");
        // &amp; is decoded last, so "&amp;lt;" becomes "&lt;" rather than "<".
        return text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
    }

    /** 去掉开头和结尾连续出现的element */
    public static String trimFirstAndLastChar(String source, String element) {
        // An empty element is rejected because startsWith("") is always true and the loop below
        // would never end.
        if (source == null || element == null || element.isEmpty()) {
            return source;
        }
        // Strips repeatedly; for example, ("--a--", "-") gives "a", and a source made only of the
        // element ends up empty.
        while (source.startsWith(element)) {
            source = source.substring(element.length());
        }
        while (source.endsWith(element)) {
            source = source.substring(0, source.length() - element.length());
        }
        return source;
    }
}
