package cn.gardarel.refuel.http.ocr;

import cn.gardarel.refuel.http.main.HttpManager;

import com.alibaba.cloudapi.sdk.client.OkHttp3Client;
import com.alibaba.cloudapi.sdk.enums.HttpMethod;
import com.alibaba.cloudapi.sdk.enums.Scheme;
import com.alibaba.cloudapi.sdk.model.ApiCallback;
import com.alibaba.cloudapi.sdk.model.ApiRequest;
import com.alibaba.cloudapi.sdk.model.HttpClientBuilderParams;

/**
 * Client of the ID-card OCR service behind the cloud API gateway: ocrIdcard posts the JSON body
 * (image in Base64 plus the side to read), signed with the app key and secret, and answers
 * through the callback.
 * The gateway is HOST over HTTPS unless the system property "refuel.ocr.gateway", or else the
 * app's gateway setting (HttpManager.gateway: "refuel.gateway" / REFUEL_GATEWAY), names another,
 * e.g. "http://127.0.0.1:8080"; the app key and secret can be set with "refuel.ocr.appKey" and
 * "refuel.ocr.appSecret".
 */
public class HttpApiClient extends OkHttp3Client {

    public static final String HOST = "ocr-idcard.gateway.example";
    public static final String PATH_OCR_IDCARD = "/rest/160601/ocr/ocr_idcard.json";

    private static HttpApiClient sInstance;

    public static synchronized HttpApiClient getInstance() {
        if (sInstance == null) {
            HttpClientBuilderParams params = new HttpClientBuilderParams();
            params.setAppKey(System.getProperty("refuel.ocr.appKey", "refuel-ocr-app-key"));
            params.setAppSecret(System.getProperty("refuel.ocr.appSecret", "refuel-ocr-app-secret"));
            String gateway = System.getProperty("refuel.ocr.gateway");
            if (gateway == null || gateway.isEmpty()) {
                gateway = HttpManager.getGateway();
            }
            if (gateway == null || gateway.isEmpty()) {
                params.setScheme(Scheme.HTTPS);
                params.setHost(HOST);
            } else {
                params.setScheme(gateway.startsWith("https://") ? Scheme.HTTPS : Scheme.HTTP);
                String host = gateway.replaceFirst("^[a-z]+://", "");
                // only host[:port] is used; a trailing path of the setting is dropped
                int slash = host.indexOf('/');
                params.setHost(slash >= 0 ? host.substring(0, slash) : host);
            }
            HttpApiClient client = new HttpApiClient();
            client.init(params);
            sInstance = client;
        }
        return sInstance;
    }

    /**
     * Sends the OCR request asynchronously; callback gets the reply (code 200 with a JSON body on
     * success) or the failure.
     */
    public void ocrIdcard(byte[] body, ApiCallback callback) {
        ApiRequest request = new ApiRequest(HttpMethod.POST_BODY, PATH_OCR_IDCARD, body);
        sendAsyncRequest(request, callback);
    }
}
