/*
 * Checks the headers that the interceptor from HttpHeaderInterceptor.getRequestHeader adds to
 * outgoing requests: a saved token becomes the token header, and the URL's parameter signature
 * becomes the sign header. Each test saves a token through HttpHeaderUtil and then sends one
 * request through a client. That client's last interceptor records the finished request and
 * answers it locally, so no network is used.
 */
package cn.gardarel.refuel.http.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import cn.gardarel.refuel.http.utils.HttpHeaderData;
import cn.gardarel.refuel.http.utils.HttpHeaderUtil;
import cn.gardarel.refuel.http.utils.ParameterSignatureUtil;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpHeaderInterceptorTest {

    private Request sent;

    /**
     * Interceptors run in the order they were added, so the recording one sees the request after
     * the headers were set. It returns a fixed 200 response instead of proceeding, and send then
     * returns the request it stored in sent.
     */
    private Request send(Context context, String url) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HttpHeaderInterceptor().getRequestHeader(context))
                .addInterceptor(chain -> {
                    sent = chain.request();
                    return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(null, "{}")).build();
                }).build();
        client.newCall(new Request.Builder().url(url).build()).execute().close();
        return sent;
    }

    @Test
    public void requestsCarryTheSavedTokenAndTheParameterSignature() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HttpHeaderUtil.INSTANCE.setToken(context, "tk-42");
        HttpHeaderData.Companion.setToken("");   // read back from the preferences

        Request request = send(context, "https://gateway.example/app/x?id=7");

        assertEquals("tk-42", request.header("token"));
        // The sign header must equal the signature computed from the sent URL, with its query id=7
        // included.
        assertEquals(new ParameterSignatureUtil().SHA1(request.url()), request.header("sign"));
    }

    @Test
    public void loggedOutRequestsCarryNoToken() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HttpHeaderUtil.INSTANCE.setToken(context, "");

        // With an empty saved token, the header is left out entirely rather than sent empty.
        assertNull(send(context, "https://gateway.example/app/x").header("token"));
    }
}
