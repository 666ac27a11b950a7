package cn.gardarel.refuel.ui.my.controller;

import android.content.Context;
import android.content.Intent;

import cn.gardarel.refuel.http.utils.HttpHeaderUtil;

/**
 * 转赠记录: the coupons the user gave away and received, for an enterprise and user.
 */
public class CouponTransferRecordsActivity extends WebPageActivity {

    /**
     * Base page address; the enterpriseId, userId and token query parameters are appended.
     */
    public static String STATIC_URL = "https://gateway.app.example/h5/pages/pages/couponTransferRecords.html";

    public static void openActivity(Context context, String enterpriseId, String userId) {
        Intent intent = new Intent(context, CouponTransferRecordsActivity.class);
        intent.putExtra("enterpriseId", enterpriseId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected String getInitialTitle() {
        return "转赠记录";
    }

    @Override
    protected String getLoadUrl() {
        return STATIC_URL + "?enterpriseId=" + getIntent().getStringExtra("enterpriseId")
                + "&userId=" + getIntent().getStringExtra("userId")
                + "&token=" + HttpHeaderUtil.INSTANCE.getToken(this);
    }
}
