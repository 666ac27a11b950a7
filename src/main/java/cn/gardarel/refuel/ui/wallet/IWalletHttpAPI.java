/*
 * Declares the wallet's HTTP endpoints as a Retrofit service. They cover bank account opening and
 * queries, SMS codes, quick-pay agreement signing, binding and unbinding cards, balance and
 * transaction queries, card photo upload, and member account, payment password and
 * income/expenditure lookups. Each method returns an RxJava Observable wrapping a response
 * envelope: HttpDataBean for the icbc paths, HttpBean for single member results and HttpListBean
 * for the paged detail list. GET calls put the customer or member number into the path, and the
 * detail list adds pageNo and pageSize as query parameters.
 */
package cn.gardarel.refuel.ui.wallet;

import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.http.utils.HttpDataBean;
import cn.gardarel.refuel.http.utils.HttpListBean;
import cn.gardarel.refuel.ui.wallet.model.BindingBankCard;
import cn.gardarel.refuel.ui.wallet.model.IncomeExpenditureDetail;
import cn.gardarel.refuel.ui.wallet.model.MemberInfo;
import cn.gardarel.refuel.ui.wallet.model.MobileUserInfo;
import cn.gardarel.refuel.ui.wallet.model.OccountBalance;
import cn.gardarel.refuel.ui.wallet.model.OccountTransDetail;
import cn.gardarel.refuel.ui.wallet.model.OpenAccountQuery;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation from these annotations, so each method's verb, path and
 * parameter annotations fully define its request. POST methods send a caller-built Map as the body
 * through the converter configured on Retrofit, and nothing here checks its keys, so callers must
 * supply what each endpoint expects. The multipart upload sends its map as query parameters and
 * the list of parts as the multipart body.
 */
public interface IWalletHttpAPI {

    /**
     * Every endpoint path is this constant plus a relative suffix, and annotation values must be
     * compile-time constants, which is why it is a String field here. Because the result is a full
     * URL with scheme and host, Retrofit uses it as is rather than resolving it against the base
     * URL given to the Retrofit builder. The trailing slash matters: the suffixes start without
     * one, so removing it would fuse the last path segment with each suffix.
     */
    String ICBC_BASE_URL = "https://gateway.fuelpay.example/su-oil-app/";

    /**
     * 开户查询
     */
    @POST(ICBC_BASE_URL + "icbc/account/open/query")
    Observable<HttpDataBean<OpenAccountQuery>> getOpenAccountQuery(
            @Body Map<String, Object> params);

    /**
     * 无卡快捷协议签约
     */
    @POST(ICBC_BASE_URL + "icbc/agreement/card/sign")
    Observable<HttpDataBean<String>> noCardAgreementSign(
            @Body Map<String, Object> params);

    /**
     * 无卡快捷签约短信发送
     */
    @POST(ICBC_BASE_URL + "icbc/agreement/card/send/sms")
    Observable<HttpDataBean<String>> sendNoCardSms(
            @Body Map<String, Object> params);

    /**
     * 无卡快捷协议维护
     */
    @POST(ICBC_BASE_URL + "icbc/agreement/card/less/protocol/maintenance")
    Observable<HttpDataBean<String>> protocolMaintenance(
            @Body Map<String, Object> params);

    /**
     * 发送验证码
     */
    @POST(ICBC_BASE_URL + "icbc/account/scode/send")
    Observable<HttpDataBean<String>> sendCode(
            @Body Map<String, Object> params);

    /**
     * 验证短信验证码
     */
    @POST(ICBC_BASE_URL + "icbc/account/scode/verify")
    Observable<HttpDataBean<String>> smsCodeVerify(
            @Body Map<String, Object> params);

    /**
     * 开户
     */
    @POST(ICBC_BASE_URL + "icbc/account/open")
    Observable<HttpDataBean<String>> openAccount(
            @Body Map<String, Object> params);

    /**
     * 查询个人信息
     *
     * @param mobileUserId 手机客户号
     */
    @GET(ICBC_BASE_URL + "icbc/account/{mobileUserId}/info")
    Observable<HttpDataBean<MobileUserInfo>> getMobileUserInfo(
            @Path("mobileUserId") String mobileUserId);

    /**
     * 绑卡申请
     */
    @POST(ICBC_BASE_URL + "icbc/account/binding")
    Observable<HttpDataBean<String>> bindBankCard(
            @Body Map<String, Object> params);

    /**
     * 查询绑卡列表
     *
     * @param mobileUserId 手机客户号
     */
    @GET(ICBC_BASE_URL + "icbc/account/binding/query/{mobileUserId}")
    Observable<HttpDataBean<List<BindingBankCard>>> getMyBankCards(
            @Path("mobileUserId") String mobileUserId);

    /**
     * 绑银行卡/电子账户实时充值------上传卡照（上传多图）
     */
    @Multipart
    @POST(ICBC_BASE_URL + "icbc/realTime/imgUpload")
    Observable<HttpDataBean<String>> imgUpload(@QueryMap Map<String, Object> queryParams, @Part List<MultipartBody.Part> params);

    /**
     * 查询余额
     *
     * @param mobileUserId 手机客户号
     */
    @GET(ICBC_BASE_URL + "icbc/account/balance/query/{mobileUserId}")
    Observable<HttpDataBean<OccountBalance>> getAccountBalance(
            @Path("mobileUserId") String mobileUserId);

    /**
     * 解绑
     */
    @POST(ICBC_BASE_URL + "icbc/account/unBinding")
    Observable<HttpDataBean<String>> unBindBankCard(
            @Body Map<String, Object> params);

    /**
     * 交易记录查询
     */
    @POST(ICBC_BASE_URL + "icbc/account/detail/query")
    Observable<HttpDataBean<OccountTransDetail>> getAccountDetailList(
            @Body Map<String, Object> params);

    /**
     * 通过会员号查询会员账户
     *
     * @param memberNo 会员号
     */
    @GET(ICBC_BASE_URL+"member/getMemAccountByMemberNo/{memberNo}")
    Observable<HttpBean<MemberInfo>> getMemAccountByMemberNo(
            @Path("memberNo") String memberNo);

    /**
     * 设置支付密码
     */
    @POST(ICBC_BASE_URL+"member/editPayPassword")
    Observable<HttpBean<String>> setPayPwd(
            @Body Map<String, Object> params);

    /**
     * 获取收支明细
     */
    @GET(ICBC_BASE_URL + "member/incomeExpenditureDetails/{memberNo}")
    Observable<HttpListBean<IncomeExpenditureDetail>> getIncomeExpenditureDetails(
            @Path("memberNo") String memberNo,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);
}
