package cn.gardarel.refuel.ui.forum.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.http.main.HttpManager;
import cn.gardarel.refuel.utils.ClickUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.BackendStub;

/**
 * Job 10, reporting a post: the report needs a type and a text (each missing one stops it with a
 * message), then sends the type's code with the post and its author; a refused report shows the
 * server's message and keeps the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TipOffTest {
    private static final String REPORT = "/su-oil-app/api/article/report";
    private BackendStub mStub;

    /** The screens' fast-click guard keeps its last tap in a static field, which outlives a test. */
    @Before
    public void forgetTaps() throws Exception {
        Field last = ClickUtils.class.getDeclaredField("sLastFastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    @After
    public void tearDown() throws Exception {
        forgetTaps();
        HttpManager.setGateway(null);
        mStub.stop();
    }

    @Test
    public void reportNeedsTypeAndTextAndShowsARefusal() throws Exception {
        mStub = new BackendStub().start();
        HttpManager.setGateway(mStub.baseUrl());
        AppApplication.getAppApplication().getConfig().setUserId("u1");
        mStub.reply("/su-oil-app/api/article/reportTypes", "{\"code\":200,\"result\":[{\"code\":\"AD\",\"title\":\"广告\"}]}");
        mStub.reply(REPORT, "{\"code\":500,\"msg\":\"今日举报次数已用完\"}");

        TipOffActivity tipOff = Robolectric.buildActivity(TipOffActivity.class,
                TipOffActivity.getInstance(RuntimeEnvironment.getApplication(), "u9", "1", "7")).setup().get();
        RecyclerView types = tipOff.findViewById(R.id.rv_tip_off_content);
        for (int i = 0; i < 50 && types.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        submit(tipOff);
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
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
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        tipOff.findViewById(R.id.tv_tip_off_submit).performClick();
    }
}
