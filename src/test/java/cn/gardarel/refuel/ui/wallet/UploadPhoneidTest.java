/*
 * Runs the ID card step against the backend stub, with the OCR gateway pointed at the stub as
 * well. Each test first clears the OCR client's static singleton, so the client is built again
 * from the current gateway property; tearDown clears it once more. shootCard drives one card side
 * through the dialog and the card camera, returns a generated JPEG, and waits until the stub has
 * counted the OCR calls. The face picture goes through the system camera's EXTRA_OUTPUT uri. The
 * upload request and the intent that opens the form are then checked against the recognised card.
 */
package cn.gardarel.refuel.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.provider.MediaStore;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.http.ocr.HttpApiClient;
import cn.gardarel.refuel.ui.wallet.controller.OpenWalletActivity;
import cn.gardarel.refuel.ui.wallet.controller.UploadPhoneidActivity;
import cn.gardarel.refuel.ui.wallet.model.OpenWalletBean;

import com.gamerole.orcameralib.CameraActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import server.BackendStub;

/**
 * The ID card step of opening the wallet: both card sides come from the card camera and are
 * recognised, the face from the system camera; "next" uploads the three pictures with the card's
 * number, name and validity, and the recognised card goes on to the account form.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadPhoneidTest extends AppJobTest {
    /**
     * The same OCR endpoint path that IdCardOcrTest asserts, now served by the stub.
     */
    private static final String OCR = "/rest/160601/ocr/ocr_idcard.json";
    private static final String UPLOAD = "/su-oil-app/icbc/realTime/imgUpload";

    @Before
    public void setUp() throws Exception {
        // Must be set before the client is cleared, so the next client built reads the stub's
        // address.
        System.setProperty("refuel.ocr.gateway", mStub.baseUrl());
        freshOcrClient();
        AppApplication.getAppApplication().getConfig().setUserId("u-8");
        Application app = AppApplication.getAppApplication();
        // Granted up front so the camera flows are not stopped by permission prompts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("refuel.ocr.gateway");
        // Cleared again after the property is removed, so no later test reuses a client bound to
        // this stub.
        freshOcrClient();
    }

    /** The OCR client is made once with the gateway of its time: each test makes its own. */
    private static void freshOcrClient() throws Exception {
        // Uses reflection to null the private static field sInstance on HttpApiClient, so the next
        // use builds a fresh client.
        java.lang.reflect.Field f = HttpApiClient.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    private static File picture(String name) throws Exception {
        File file = File.createTempFile(name, ".jpg");
        // A real 40 by 25 JPEG is written, since the app decodes the picture it receives; its
        // pixels are all zero, which is black.
        ImageIO.write(new BufferedImage(40, 25, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /**
     * ocrCount is cumulative: the front side waits for 1 OCR call and the back side for 2.
     */
    private void shootCard(UploadPhoneidActivity upload, int button, int ocrCount) throws Exception {
        upload.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.takeAPhoto).performClick();
        Intent camera = shadowOf(upload).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The card camera hands back its file path in the "outputFilePath" extra.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("outputFilePath", picture("card").getAbsolutePath()));
        // Waits up to ten seconds for the stub to have seen ocrCount OCR requests, then lets their
        // replies be handled.
        assertTrue(mStub.await(OCR, ocrCount, 10000));
        settle(null, mStub);
    }

    @Test
    public void cardSidesAndFaceAreUploadedThenTheFormOpens() throws Exception {
        // start_date and end_date come as eight digits; the app is expected to pass them on with
        // dashes, in yyyy-MM-dd form.
        mStub.reply(OCR, "{\"success\":true,\"name\":\"张三\",\"sex\":\"男\",\"num\":\"320102199001011234\","
                + "\"address\":\"南京市玄武区\",\"start_date\":\"20160322\",\"end_date\":\"20360322\"}");
        UploadPhoneidActivity upload = Robolectric.buildActivity(UploadPhoneidActivity.class).setup().get();
        // Marks the app's external pictures folder as mounted, so the face capture has a place to
        // write its file.
        ShadowEnvironment.setExternalStorageState(upload.getExternalFilesDir(Environment.DIRECTORY_PICTURES), Environment.MEDIA_MOUNTED);
        shootCard(upload, R.id.btn_card_front, 1);
        shootCard(upload, R.id.btn_card_back, 2);

        // Registers one activity for IMAGE_CAPTURE, so the face button's intent resolves to
        // something.
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "Camera";
        shadowOf(upload.getPackageManager()).addResolveInfoForIntent(new Intent("android.media.action.IMAGE_CAPTURE"), cameraApp);
        upload.findViewById(R.id.btn_face).performClick();
        Intent capture = shadowOf(upload).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        // the camera app writes its shot where EXTRA_OUTPUT points
        try (OutputStream out = upload.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Files.copy(picture("face").toPath(), out);
        }
        // An empty result intent is enough, because the picture was already written to the
        // EXTRA_OUTPUT uri.
        shadowOf(upload).receiveResult(capture, Activity.RESULT_OK, new Intent());
        settle(null, mStub);
        // Next is expected to be enabled once both sides and the face are present.
        assertTrue(upload.findViewById(R.id.btn_open_wallet_next).isEnabled());

        upload.findViewById(R.id.btn_open_wallet_next).performClick();
        settle(UPLOAD, mStub);
        BackendStub.Request sent = mStub.last(UPLOAD);
        assertTrue(sent.query, sent.query.contains("certNo=320102199001011234"));
        // The end_date of the OCR reply comes back here as validityPeriod in dashed form.
        assertTrue(sent.query, sent.query.contains("validityPeriod=2036-03-22"));
        // Each picture must be sent as its own multipart part under these names.
        for (String part : new String[]{"frontImgFile", "backImgFile", "faceImgFile"}) {
            assertTrue(part, sent.body.contains("name=\"" + part + "\""));
        }

        Intent form = shadowOf(upload).getNextStartedActivity();
        assertEquals(OpenWalletActivity.class.getName(), form.getComponent().getClassName());
        OpenWalletBean bean = (OpenWalletBean) form.getSerializableExtra("openWalletBean");
        assertEquals("张三", bean.getCustName());
        assertEquals("2016-03-22", bean.getSignDate());
        // The recognised sex value is expected as gender 1, and the member id is copied from the
        // config.
        assertEquals(1, bean.getGender());
        assertEquals("u-8", bean.getMobileUserId());
    }
}
