/*
 * Sends a picture file through the ID-card OCR client to a local HTTP server and checks both the
 * request and the parsed reply. The server handler records the request path and the UTF-8 body in
 * shared references, then answers with a fixed JSON card. The gateway is set through the
 * refuel.ocr.gateway system property before the call, and cleared once the call is done. The
 * listener callbacks hand their outcome back to the test thread through a latch and atomic
 * references. The test then asserts the endpoint path, the Base64 image, the requested side and
 * the recognised fields.
 */
package cn.gardarel.refuel.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import cn.gardarel.refuel.ui.wallet.controller.UploadPhoneidActivity;
import cn.gardarel.refuel.ui.wallet.model.OcrResult;

/**
 * Opening the wallet: the ID card's front side goes to the OCR gateway that the setting
 * names (never the code's own host), and the gateway's reply becomes the recognised card.
 */
@RunWith(RobolectricTestRunner.class)
public class IdCardOcrTest {

    @Test
    public void frontSideGoesToTheConfiguredGatewayAndItsReplyIsTheResult() throws Exception {
        // Written on the server's handler thread and read by the test thread after the latch, so
        // atomic references carry the values across.
        AtomicReference<String> path = new AtomicReference<>();
        AtomicReference<String> body = new AtomicReference<>();
        // Port 0 lets the operating system pick a free port; the real port is read back when the
        // gateway property is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path.set(exchange.getRequestURI().getPath());
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // InputStream.read returns -1 at end of stream, so the loop stops there; a
                // zero-length read would also end it.
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                body.set(new String(out.toByteArray(), StandardCharsets.UTF_8));
            }
            // The reply has success true plus name, sex, number and address, which the OCR client
            // turns into an OcrResult.
            byte[] reply = "{\"success\":true,\"name\":\"张三\",\"sex\":\"男\",\"num\":\"320102199001011234\",\"address\":\"南京市玄武区\"}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            // The content length is the UTF-8 byte count, not the character count, because the
            // names hold multibyte characters.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(reply);
            }
        });
        server.start();
        // The client reads its gateway from this property, so the request reaches the local server
        // rather than a remote host.
        System.setProperty("refuel.ocr.gateway", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            // A small fixed byte array stands in as the picture file; its exact Base64 form is
            // compared with what the client sent.
            byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5, 6, 7, (byte) 0xFF, (byte) 0xD9};
            File file = File.createTempFile("idcard", ".jpg");
            Files.write(file.toPath(), picture);

            // Either callback counts the latch down, so the await below ends on success or failure
            // alike.
            CountDownLatch done = new CountDownLatch(1);
            AtomicReference<OcrResult> result = new AtomicReference<>();
            AtomicReference<String> failure = new AtomicReference<>();
            // Type 1 is passed in, and it comes back unchanged as the first callback argument; the
            // body check below expects side "face" for it.
            UploadPhoneidActivity.ocrIdcardHttp(file, 1, new UploadPhoneidActivity.OcrResultListener() {
                @Override
                public void succ(int type, OcrResult r) {
                    result.set(r);
                    done.countDown();
                }

                @Override
                public void failure(int type, String failReason) {
                    failure.set(failReason);
                    done.countDown();
                }
            });
            // Twenty seconds bounds the wait, so a client that never calls back fails the test
            // instead of hanging it.
            assertTrue("no answer from the OCR client", done.await(20, TimeUnit.SECONDS));

            // A null failure reason shows the failure callback was never taken.
            assertEquals(null, failure.get());
            assertEquals("/rest/160601/ocr/ocr_idcard.json", path.get());
            JSONObject sent = JSON.parseObject(body.get());
            // Whitespace is stripped before the comparison, so it still holds if the client's
            // Base64 is wrapped into lines.
            assertEquals(Base64.getEncoder().encodeToString(picture), sent.getString("image").replaceAll("\\s", ""));
            // The configure field is itself a JSON string, so it is parsed a second time to read
            // the side.
            assertEquals("face", JSON.parseObject(sent.getString("configure")).getString("side"));
            assertNotNull(result.get());
            assertEquals("张三", result.get().getName());
            assertEquals("320102199001011234", result.get().getNum());
        } finally {
            // Runs even when an assertion fails, so no later test inherits a gateway pointing at a
            // stopped server.
            System.clearProperty("refuel.ocr.gateway");
            server.stop(0);
        }
    }
}
