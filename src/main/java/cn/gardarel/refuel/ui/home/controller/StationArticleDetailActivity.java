/*
 * Looks up its views, then sends the id and stationId extras to getHomeOilStaionSeek through the
 * presenter. On success it fills the title, the station and date line, the cover and the HTML
 * body; on failure it toasts the server's message or a default text. The lookups come before
 * loadArticle, so the fields are set before any reply is drawn.
 */
package cn.gardarel.refuel.ui.home.controller;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.ui.home.IHomeHttpAPI;
import cn.gardarel.refuel.ui.home.model.StationSeek;
import cn.gardarel.refuel.ui.home.persenter.StationArticleDetailPresenter;
import cn.gardarel.refuel.ui.home.view.IStationArticleDetailView;
import cn.gardarel.refuel.utils.GlideUtil.GlideImgManager;
import cn.gardarel.refuel.utils.TimeUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.TitleView;

import java.util.HashMap;

/**
 * 油站资讯详情: shows one station article, fetched by the "id" and "stationId" extras that the
 * article list passes.
 */
public class StationArticleDetailActivity extends BaseMVPActivity<IStationArticleDetailView, StationArticleDetailPresenter> implements IStationArticleDetailView {

    private TextView mTvTitle;
    private TextView mTvInfo;
    private ImageView mIvCover;
    private TextView mTvContent;

    @Override
    protected StationArticleDetailPresenter createPresenter() {
        return new StationArticleDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_article_detail);
        new TitleView(this, "资讯详情").showBackButton();
        mTvTitle = findViewById(R.id.tv_article_title);
        mTvInfo = findViewById(R.id.tv_article_info);
        mIvCover = findViewById(R.id.iv_article_cover);
        mTvContent = findViewById(R.id.tv_article_content);
        loadArticle();
    }

    private void loadArticle() {
        HashMap<String, Object> map = new HashMap<>();
        // A missing extra is put in the map as null, and the map is passed on as is.
        map.put("id", getIntent().getStringExtra("id"));
        map.put("stationId", getIntent().getStringExtra("stationId"));
        appPresenter.toSubscriber(appPresenter.getRequest(IHomeHttpAPI.class).getHomeOilStaionSeek(map),
                new HttpSubscriber<StationSeek>(this, true) {
                    @Override
                    public void onSuccess(StationSeek seek) {
                        super.onSuccess(seek);
                        // The reply can arrive after the screen closes; isFinishing skips drawing
                        // then, and a null reply draws nothing.
                        if (!isFinishing() && seek != null) {
                            showArticle(seek);
                        }
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        super.onFail(status, msg);
                        // An empty or null message falls back to the fixed text.
                        ToastUitl.showShort(TextUtils.isEmpty(msg) ? "资讯获取失败" : msg);
                    }
                });
    }

    private void showArticle(StationSeek seek) {
        mTvTitle.setText(seek.getTitle());
        // Builds the station name, then two spaces, then the converted date. A null name with a
        // date gives two spaces followed by the date, and a null date leaves the name alone.
        String info = seek.getStationName() == null ? "" : seek.getStationName();
        if (seek.getCreateDate() != null) {
            info += "  " + TimeUtils.timeConversion(seek.getCreateDate());
        }
        mTvInfo.setText(info);
        // An empty or null cover hides the image view; otherwise the view is shown again and
        // loaded, with the default picture shown while loading and on error.
        if (TextUtils.isEmpty(seek.getCoverPic())) {
            mIvCover.setVisibility(View.GONE);
        } else {
            mIvCover.setVisibility(View.VISIBLE);
            GlideImgManager.glideImageLoader(seek.getCoverPic(), R.mipmap.ic_rectangle_default, R.mipmap.ic_rectangle_default, mIvCover);
        }
        // A null body clears the text view instead of passing null to Html.fromHtml.
        mTvContent.setText(seek.getContent() == null ? "" : Html.fromHtml(seek.getContent()));
    }
}
