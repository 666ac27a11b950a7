package cn.gardarel.refuel.http.main;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.POST;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rule: with the gateway setting, every request (the base URL's and the absolute URLs of the
 * annotations) goes to this machine with its path kept, and no request goes to a host the code names.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerGatewayTest {

    interface Api {
        @POST("https://gateway.refuel.example/su-oil-app/app/api/privilegeVersion/availableByVersion")
        Call<ResponseBody> absolute();

        @POST("merchant/list")
        Call<ResponseBody> relative();
    }

    private HttpServer mServer;

    @After
    public void tearDown() {
        HttpManager.setGateway(null);
        if (mServer != null) {
            mServer.stop(0);
        }
    }

    @Test
    public void gatewayReceivesEveryRequestWithItsPath() throws Exception {
        final List<String> seen = Collections.synchronizedList(new ArrayList<>());
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            seen.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("X-Original-Host"));
            byte[] body = "{\"code\":200}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        mServer.start();
        HttpManager.setGateway("http://127.0.0.1:" + mServer.getAddress().getPort());

        Api api = HttpManager.Companion.getRequest(Api.class);
        assertEquals(200, api.absolute().execute().code());
        assertEquals(200, api.relative().execute().code());

        assertEquals("/su-oil-app/app/api/privilegeVersion/availableByVersion gateway.refuel.example", seen.get(0));
        assertEquals("/su-oil-app/merchant/list gateway.refuel-app.example", seen.get(1));
    }
}
