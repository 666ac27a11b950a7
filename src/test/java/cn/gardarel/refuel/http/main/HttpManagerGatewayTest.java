package cn.gardarel.refuel.http.main;

import static org.junit.Assert.assertEquals;

import cn.gardarel.refuel.AppJobTest;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.POST;

import org.junit.Test;

/**
 * Rule: with the gateway setting, every request (the base URL's and the absolute URLs of the
 * annotations) goes to this machine with its path kept, and no request goes to a host the code names.
 */
public class HttpManagerGatewayTest extends AppJobTest {

    interface Api {
        @POST("https://gateway.refuel.example/su-oil-app/app/api/privilegeVersion/availableByVersion")
        Call<ResponseBody> absolute();

        @POST("merchant/list")
        Call<ResponseBody> relative();
    }

    @Test
    public void gatewayReceivesEveryRequestWithItsPath() throws Exception {
        Api api = HttpManager.Companion.getRequest(Api.class);
        assertEquals(200, api.absolute().execute().code());
        assertEquals(200, api.relative().execute().code());

        assertEquals("gateway.refuel.example", originalHost("/su-oil-app/app/api/privilegeVersion/availableByVersion"));
        assertEquals("gateway.refuel-app.example", originalHost("/su-oil-app/merchant/list"));
    }

    /** The host the request was meant for, as the gateway heard of it. */
    private String originalHost(String path) {
        return mStub.last(path).headers.entrySet().stream().filter(e -> e.getKey().equalsIgnoreCase("X-Original-Host"))
                .findFirst().get().getValue();
    }
}
