/*
 * Builds TipOffActivity from the intent made by its own getInstance and waits for the report types
 * to fill from the reportTypes reply. It then presses submit three times: with nothing chosen,
 * with a type but no text, and with both. The first two are judged by the latest toast and by no
 * report request having gone out. The third is judged by the request body and by the refusal
 * toast. The submit helper moves the main looper clock forward before every press.
 */
package cn.gardarel.refuel.ui.forum.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Reporting a post: the report needs a type and a text (each missing one stops it with a
 * message), then sends the type's code with the post and its author; a refused report shows the
 * server's message and keeps the screen.
 */
public class TipOffTest extends AppJobTest {
    /**
     * Report path, checked for absence after the blocked submits and for its body after the valid
     * one.
     */
    private static final String REPORT = "/su-oil-app/api/article/report";

    @Test
    public void reportNeedsTypeAndTextAndShowsARefusal() throws Exception {
        AppApplication.getAppApplication().getConfig().setUserId("u1");
        mStub.reply("/su-oil-app/api/article/reportTypes", "{\"code\":200,\"result\":[{\"code\":\"AD\",\"title\":\"广告\"}]}");
        mStub.reply(REPORT, "{\"code\":500,\"msg\":\"今日举报次数已用完\"}");

        TipOffActivity tipOff = Robolectric.buildActivity(TipOffActivity.class,
                TipOffActivity.getInstance(RuntimeEnvironment.getApplication(), "u9", "1", "7")).setup().get();
        RecyclerView types = tipOff.findViewById(R.id.rv_tip_off_content);
        // Waits up to about 5 seconds for the types reply to fill the adapter, so the first submit
        // is blocked by the missing choice and not by an empty list.
        for (int i = 0; i < 50 && types.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        submit(tipOff);
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        // The row is created and bound by hand rather than laid out, so its item can be clicked to
        // choose the first type, whose code is AD.
        RecyclerView.ViewHolder type = types.getAdapter().createViewHolder(types, types.getAdapter().getItemViewType(0));
        types.getAdapter().bindViewHolder(type, 0);
        type.itemView.findViewById(R.id.ll_tip_off_item).performClick();
        submit(tipOff);
        assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());
        assertNull(mStub.last(REPORT));

        ((EditText) tipOff.findViewById(R.id.et_tip_off_detail)).setText("  卖假油  ");
        submit(tipOff);
        assertTrue(mStub.await(REPORT, 1, 5000));
        JsonObject sent = JsonParser.parseString(mStub.last(REPORT).body).getAsJsonObject();
        assertEquals("AD", sent.get("question").getAsString());
        assertEquals("卖假油", sent.get("content").getAsString());
        assertEquals("u9", sent.get("reporteeId").getAsString());
        assertEquals("7", sent.get("articleId").getAsString());
        for (int i = 0; i < 50 && !"今日举报次数已用完".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("今日举报次数已用完", ShadowToast.getTextOfLatestToast());
        assertTrue(!tipOff.isFinishing());
    }

    /** Taps submit after the screen's fast-click window has passed. */
    private static void submit(TipOffActivity tipOff) {
        // Advances the main looper by 3 seconds before each press so that no submit lands inside
        // the window in which a quick second click is ignored.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        tipOff.findViewById(R.id.tv_tip_off_submit).performClick();
    }
}
