/*
 * Drives the confirm step of a recharge with two independent requests: checking the user's payment
 * password and placing the recharge order. Each one builds a parameter map, sends it through
 * IRechargeHttpAPI and reports success or failure to the attached IRechargeConfirmView. Neither
 * method calls the other, so the order of the two is up to the caller.
 */
package cn.gardarel.refuel.ui.recharge.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.ui.recharge.IRechargeHttpAPI;
import cn.gardarel.refuel.ui.recharge.model.RechargeOrderDetail;
import cn.gardarel.refuel.ui.recharge.model.RechargeParams;
import cn.gardarel.refuel.ui.recharge.view.IRechargeConfirmView;
import cn.gardarel.refuel.utils.MoneyCalculateUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * <p><b>Package:</b> cn.gardarel.refuel.ui.recharge.presenter </p>
 * <p><b>Project:</b> interal </p>
 * <p><b>Description:</b> 充值 </p>
 */

public class RechargeConfirmPresenter extends BaseMVPPresenter<IRechargeConfirmView> {

    public void orderRecharge(Context context, RechargeParams params) {
        // Only the balance, card number, gift amount, member number and recharge amount go into
        // the map. The three amounts are passed with "100" to MoneyCalculateUtils.multiply2, so an
        // entered 20.00 is sent as 2000.
        HashMap<String, Object> paramsMap = new HashMap<>();

        // 账户余额
        paramsMap.put("balanceAmount", MoneyCalculateUtils.multiply2(params.getBalanceAmount(), "100"));
        // 小加卡号
        paramsMap.put("cardNo", params.getCardNo());
        // 充值赠送金额
        paramsMap.put("giveAmount", MoneyCalculateUtils.multiply2(params.getGiveAmount(), "100"));
        // 会员号
        paramsMap.put("memberNo", params.getMemberNo());
        // 充值金额
        paramsMap.put("rechargeAmount", MoneyCalculateUtils.multiply2(params.getRechargeAmount(), "100"));

        Observable<HttpBean<RechargeOrderDetail>> observable = getRequest(IRechargeHttpAPI.class)
                .orderRecharge(paramsMap);
        // super.onNext and super.onError run first, so BaseSubscriber's own handling happens
        // before the view is told.
        toSubscriber(observable, new BaseSubscriber<RechargeOrderDetail>(context, true) {
            @Override
            public void onNext(RechargeOrderDetail result) {
                super.onNext(result);
                if (getView() != null) {
                    getView().getRechargePaySuccess(result);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getRechargePayFailed(ex.getMsg());
                }
            }
        });
    }

    /**
     * The password and user id go into the map exactly as they are passed in.
     */
    public void verifyPayPwdPay(Context context, String pwd, String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("payPassword", pwd);
        Observable<HttpBean<String>> observable = getRequest(IRechargeHttpAPI.class).verifyPayPwd(map);
        toSubscriber(observable, new BaseSubscriber<String>(context, true) {

            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null) {
                    getView().verifyPayPwdSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // Unlike the other failures here, the error code is passed along with the
                    // message, so the view can tell kinds of password failure apart.
                    getView().verifyPayPwdFailed(ex.getCode(), ex.getMsg());
                }
            }
        });
    }
}
