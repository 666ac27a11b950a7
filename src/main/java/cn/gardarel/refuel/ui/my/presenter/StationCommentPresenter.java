/*
 * Loads a gas station's comments one page at a time and tells the view whether the page was a
 * refresh, an appended page or the last one.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.BaseListBean;
import cn.gardarel.refuel.http.utils.HttpListBean;
import cn.gardarel.refuel.ui.home.IHomeHttpAPI;
import cn.gardarel.refuel.ui.my.view.IStationCommentView;
import cn.gardarel.refuel.ui.order.model.CommentBean;

import io.reactivex.Observable;

/**
 * 油站的评论
 */

public class StationCommentPresenter extends BaseMVPPresenter<IStationCommentView> {

    public void getCommentInfor(String gasStationNo, Context context, int pageNum, int pageSize){
        Observable<HttpListBean<CommentBean>> observable =
                getRequest(IHomeHttpAPI.class).getOilStationComment(gasStationNo,pageNum,pageSize);
        // The HttpListBean Observable goes through toListSubscriber, whose subscriber receives a
        // BaseListBean holding the page's list and the total page count.
        toListSubscriber(observable, new BaseSubscriber<BaseListBean<CommentBean>>(context,false) {
            @Override
            public void onNext(BaseListBean<CommentBean> bean) {
                super.onNext(bean);
                if(getView()!=null){
                    // Page 1 replaces the shown list; every later page is appended.
                    if(pageNum==1){
                        getView().onRefreshSuccess(bean.getList());
                    }else{
                        getView().onLoadMoreSuccess(bean.getList());
                    }
                    // Checked after the page is delivered, so the last page is shown before
                    // load-more ends: with totalPage 3, pageNum 3 gives onLoadMoreSuccess then
                    // onLoadMoreEnd, and a totalPage of 0 on page 1 still ends loading right after
                    // the refresh.
                    if(pageNum>=bean.getTotalPage()){
                        getView().onLoadMoreEnd();
                    }
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if(getView()!=null){
                    if(pageNum==1){
                        // Only on the first page is error code 1008 routed to onRefreshNoData; any
                        // other code there is a refresh failure, and every error on a later page
                        // is a load-more failure.
                        if(ex.getCode()==1008){
                            getView().onRefreshNoData();
                        }else {
                            getView().onRefreshFail();
                        }
                    }else{
                        getView().onLoadMoreFail();
                    }
                }
            }
        });
    }
}
