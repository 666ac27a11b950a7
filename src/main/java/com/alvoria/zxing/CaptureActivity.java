/*
 * A scanner screen: a camera preview on a SurfaceView feeds single frames to a DecodeThread
 * through CaptureActivityHandler, and a decoded frame returns to handleDecode, which beeps, keeps
 * the Result in lastResult and runs ScanResultTask. A picture picked from the album takes another
 * route: its file path goes into scanSource before ScanResultTask runs. decodeQrCode gives out a
 * pending camera result first, else decodes the picture at a path. The camera opens only once both
 * onResume has run and the surface exists, and onPause stops the decoder, then the preview, then
 * releases the camera.
 */
package com.alvoria.zxing;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alvoria.R;
import com.alvoria.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import unnamed.BeepManager;
import unnamed.CameraConfig;
import unnamed.CaptureCancelListener;
import unnamed.CaptureHolder;
import unnamed.DecodeThread;
import unnamed.QrModeClickListener;
import unnamed.ResultPointForwarder;
import unnamed.ScanModeSwitchListener;
import unnamed.ScanResultTask;

/**
 * 扫一扫：相机取景，二维码 / 条形码两种模式；识别到的内容（或从相册选取的图片中识别出的内容）
 * 交给 ScanResultTask 解密后打开付款页面。付款页面的结果原样返回给调用方。
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    public static final String TAG = "CaptureActivity";
    /**
     * onActivityResult uses this code to tell an album pick from any other result, which it
     * forwards to the caller.
     */
    public static final int REQUEST_CODE_PHOTO = 0x1234;

    /** Scan mode chosen by the QR button ("qrcode") ... */
    public static String scanMode = "qrcode";
    /** ... and by the bar-code button ("onecode"); the screen follows the last one set. */
    public static String a = "qrcode";

    /**
     * Copied from the launching intent's extras in onCreate; with no extras they stay null.
     */
    public String orgNo, userId, privateKey, publicKey, orderNo, remark;
    /**
     * Stays 0 unless the extras hold an Integer under "resultCode"; a value of any other type also
     * leaves 0.
     */
    public Integer resultCode = 0;
    /** Path of a picked picture to decode, when the scan comes from the album. */
    public String scanSource;
    /** A result handed in by the camera decoder, waiting for ScanResultTask. */
    public Result lastResult;

    public ViewfinderView viewfinderView;
    public TextView qrCodeButton, storeButton, scanTitleView;
    public View scanLineView;
    public CameraManager cameraManager;
    /**
     * Null before the first surface and after onPause; initCamera creates one only when null,
     * while restartScanning always replaces it.
     */
    public CaptureActivityHandler handler;
    public BeepManager beepManager;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to open the camera at
     * once or wait for the surface.
     */
    public boolean hasSurface;

    // 供监听器、Handler 等外部类访问
    public static CaptureActivityHandler a(CaptureActivity activity) { return activity.handler; }

    public static CameraManager b(CaptureActivity activity) { return activity.cameraManager; }

    public static TextView i(CaptureActivity activity) { return activity.qrCodeButton; }

    public static TextView j(CaptureActivity activity) { return activity.storeButton; }

    public static TextView k(CaptureActivity activity) { return activity.scanTitleView; }

    public static View l(CaptureActivity activity) { return activity.scanLineView; }

    /** Restarts scanning in bar-code mode. */
    public static void m(CaptureActivity activity) {
        // Copies a into scanMode, the field currentFormats reads, then rebuilds the handler so the
        // new formats take effect.
        scanMode = a;
        activity.restartScanning();
    }

    /** Restarts scanning in QR mode. */
    public static void restartScan(CaptureActivity activity) {
        // Copies scanMode into a and rebuilds the handler; scanMode itself, and so the formats,
        // stay as they were.
        a = scanMode;
        activity.restartScanning();
    }

    public static TextView getQrCodeButton(CaptureActivity activity) { return activity.qrCodeButton; }

    public static TextView getStoreButton(CaptureActivity activity) { return activity.storeButton; }

    public static TextView getScanTitleView(CaptureActivity activity) { return activity.scanTitleView; }

    public static View getScanLineView(CaptureActivity activity) { return activity.scanLineView; }

    public static String getScanSource(CaptureActivity activity) { return activity.scanSource; }

    public static String getOrgNo(CaptureActivity activity) { return activity.orgNo; }

    public static String getUserId(CaptureActivity activity) { return activity.userId; }

    public static String getPrivateKey(CaptureActivity activity) { return activity.privateKey; }

    public static String getPublicKey(CaptureActivity activity) { return activity.publicKey; }

    public static String getOrderNo(CaptureActivity activity) { return activity.orderNo; }

    public static Integer getResultCode(CaptureActivity activity) { return activity.resultCode; }

    /**
     * The scan to handle: the camera's pending result if there is one, else the code found in the
     * picture at source; null when there is none.
     */
    public static Result decodeQrCode(CaptureActivity activity, String source) {
        // The camera result is cleared as it is taken, so each decoded frame is handed out once; a
        // later call then falls through to the picture at source.
        if (activity.lastResult != null) {
            Result result = activity.lastResult;
            activity.lastResult = null;
            return result;
        }
        if (source == null) {
            return null;
        }
        // decodeFile returns null for a path it cannot read or decode as an image, which ends here
        // with null.
        Bitmap bitmap = BitmapFactory.decodeFile(source);
        if (bitmap == null) {
            return null;
        }
        // One ARGB int per pixel, row by row, with a stride equal to the width; a 4000 by 3000
        // picture needs 12 million ints.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes ZXing spend more time searching the whole picture, which suits a single
        // still image.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), hints);
        } catch (Exception e) {
            // Any failure to find or read a code gives null, the same as having no picture.
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        // Each extra is cast to String; a missing key leaves its field null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orgNo = (String) extras.getSerializable("orgNo");
            userId = (String) extras.getSerializable("userId");
            privateKey = (String) extras.getSerializable("private_key");
            publicKey = (String) extras.getSerializable("public_Key");
            orderNo = (String) extras.getSerializable("mOrderNo");
            remark = (String) extras.getSerializable("remark");
            Object code = extras.getSerializable("resultCode");
            resultCode = code instanceof Integer ? (Integer) code : 0;
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_img);
        toolbar.setNavigationIcon(R.mipmap.nav_back_white);
        toolbar.setNavigationOnClickListener(new CaptureCancelListener(this));
        ((TextView) findViewById(R.id.toolbar_img_title)).setText("扫一扫");
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        qrCodeButton = (TextView) findViewById(R.id.capture_qr_button);
        storeButton = (TextView) findViewById(R.id.capture_store_button);
        scanTitleView = (TextView) findViewById(R.id.capture_scan_title);
        scanLineView = findViewById(R.id.capture_scan_line);
        qrCodeButton.setOnClickListener(new QrModeClickListener(this));
        storeButton.setOnClickListener(new ScanModeSwitchListener(this));
        findViewById(R.id.capture_album_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPicture();
            }
        });
        // Starts in QR mode: the button shows as selected and both static mode fields are reset,
        // since statics keep whatever an earlier screen left in them.
        qrCodeButton.setSelected(true);
        scanMode = "qrcode";
        a = "qrcode";
        // Only the manager is made here; the camera opens later in initCamera.
        cameraManager = new CameraManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        // With the surface still alive the camera opens now; otherwise surfaceCreated calls
        // initCamera once the surface is ready.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // The decode thread is stopped before the camera, and handler is nulled so the next
        // initCamera builds a fresh one with a new DecodeThread.
        if (handler != null) {
            handler.f();
            handler = null;
        }
        // Preview stops (g) before the camera is released (b).
        cameraManager.g();
        cameraManager.b();
        super.onPause();
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Handler getHandler() {
        return handler;
    }

    /** Decode formats of the current mode. */
    public Collection<BarcodeFormat> currentFormats() {
        Collection<BarcodeFormat> formats = new ArrayList<>();
        // Any mode other than "onecode" decodes QR formats.
        if ("onecode".equals(scanMode)) {
            formats.addAll(DecodeThread.ONE_D_FORMATS);
        } else {
            formats.addAll(DecodeThread.QR_CODE_FORMATS);
        }
        return formats;
    }

    public void initCamera(SurfaceHolder surfaceHolder) {
        // A camera failure is only logged; the handler is still made below, where startPreview and
        // requestPreviewFrame do nothing without a camera, so the decode thread idles while album
        // picks still work.
        try {
            cameraManager.openDriver(surfaceHolder);
        } catch (Exception e) {
            // No camera here: the screen stays open and still decodes what it is handed.
            Log.w(TAG, "camera unavailable: " + e);
        }
        // An existing handler is kept, so a second call does not start a second decode thread.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, currentFormats());
        }
    }

    public void restartScanning() {
        if (handler != null) {
            // The old decode thread is told to quit and its queued results are dropped before the
            // new handler starts another.
            handler.f();
        }
        handler = new CaptureActivityHandler(this, currentFormats());
    }

    /** A code was found in a camera frame. */
    public void handleDecode(Result rawResult) {
        // Made on the first decode and reused for later ones.
        if (beepManager == null) {
            beepManager = new BeepManager(this);
        }
        beepManager.playFeedback();
        // Kept for decodeQrCode to pick up; the task then runs at once on this thread, the main
        // thread that built the handler.
        lastResult = rawResult;
        new ScanResultTask(new CaptureHolder(this)).run();
    }

    /** Opens the album to scan a saved picture. */
    public void pickPicture() {
        // Opens a picker over the shared image store; the chosen Uri arrives in onActivityResult
        // under REQUEST_CODE_PHOTO.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCodeIn, Intent data) {
        super.onActivityResult(requestCode, resultCodeIn, data);
        if (requestCode == REQUEST_CODE_PHOTO) {
            // A cancelled pick or a result without a Uri changes nothing, and the album branch
            // returns either way.
            if (resultCodeIn == RESULT_OK && data != null && data.getData() != null) {
                scanSource = pathOf(data.getData());
                // Called on the UI thread already, so runOnUiThread runs the task at once.
                runOnUiThread(new ScanResultTask(new CaptureHolder(this)));
            }
            return;
        }
        // The pay screen's result goes back to whoever opened the scanner.
        if (data != null) {
            // Any other result carrying data is passed on unchanged and the scanner closes; one
            // without data is ignored and the scanner stays open.
            setResult(resultCodeIn, data);
            finish();
        }
    }

    public String pathOf(Uri uri) {
        // file: URIs carry the path themselves and need no query.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The media store's DATA column holds the file path; with no cursor or no row the Uri's
        // own path is used instead.
        String[] columns = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, columns, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
        } finally {
            // The cursor closes on every path out, the early returns included.
            cursor.close();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag makes initCamera run once per surface lifetime.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes here; the camera is released in onPause.
        hasSurface = false;
    }

    /**
     * Runs the decode thread and passes camera frames to it; a decoded frame goes to
     * handleDecode, a failed one asks the camera for the next frame.
     */
    public static class CaptureActivityHandler extends Handler {
        /**
         * Built on the main thread, so messages from the decode thread are handled there.
         */
        public final CaptureActivity activity;
        public final DecodeThread decodeThread;

        public CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> formats) {
            this.activity = activity;
            decodeThread = new DecodeThread(activity, formats, null, new ResultPointForwarder(activity.viewfinderView));
            // Order matters: the preview must be running before requestFrame, because
            // requestPreviewFrame returns without asking for a frame when not previewing, and then
            // no frame would ever flow.
            decodeThread.start();
            activity.cameraManager.startPreview();
            requestFrame();
        }

        public void requestFrame() {
            // The callback is one-shot, so every frame is asked for again: decode_failed does so,
            // decode_succeeded does not, so scanning stops after a hit until restartScanning.
            activity.cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == R.id.decode_succeeded) {
                activity.handleDecode((Result) message.obj);
            } else if (message.what == R.id.decode_failed) {
                requestFrame();
            }
        }

        /** Stops the decode thread and drops pending results. */
        public void f() {
            // Asks the decode thread to quit, then waits up to 500 ms; the thread may still be
            // running afterwards.
            Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
            try {
                decodeThread.join(500L);
            } catch (InterruptedException e) {
                // going away anyway
            }
            // Drops results already posted so a frame decoded just before quitting does not reach
            // handleDecode.
            removeMessages(R.id.decode_succeeded);
            removeMessages(R.id.decode_failed);
        }
    }

    /**
     * The camera: opens it on the preview surface, hands single preview frames to the decoder and
     * crops frames to the centre square for decoding.
     */
    public static class CameraManager {
        public final CameraConfig config;
        /**
         * Null until openDriver succeeds and again after b(); every other method checks it first.
         */
        public Camera camera;
        public boolean previewing;

        public CameraManager(CaptureActivity activity) {
            this.config = new CameraConfig(activity);
        }

        public void openDriver(SurfaceHolder holder) throws IOException {
            // An open camera is reused, so repeated calls do not open it twice.
            if (camera == null) {
                // Camera.open() opens the first back-facing camera and returns null when there is
                // none.
                camera = Camera.open();
                if (camera == null) {
                    throw new IOException("no camera");
                }
                camera.setPreviewDisplay(holder);
                config.initFromCameraParameters(camera);
                config.setDesiredCameraParameters(camera);
            }
        }

        public void startPreview() {
            // The previewing flag makes repeated start and stop calls do nothing.
            if (camera != null && !previewing) {
                camera.startPreview();
                previewing = true;
            }
        }

        /** Stops the preview. */
        public void g() {
            if (camera != null && previewing) {
                camera.stopPreview();
                previewing = false;
            }
        }

        /** Releases the camera. */
        public void b() {
            if (camera != null) {
                camera.release();
                // Nulled so the next openDriver opens the camera again.
                camera = null;
            }
        }

        public void requestPreviewFrame(final Handler decodeHandler, final int what) {
            // No camera or no preview means no callback and no message, so the decode loop waits
            // until a frame is asked for again.
            if (camera == null || !previewing) {
                return;
            }
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    // The message carries the preview width in arg1, the height in arg2 and the
                    // raw frame bytes in obj.
                    Message.obtain(decodeHandler, what, config.cameraResolution.x, config.cameraResolution.y, data).sendToTarget();
                }
            });
        }

        /** The centre square (60 % of the shorter side) of a frame, or null when it is too small. */
        public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
            // For 1280 by 720, size is 432 and the offsets are 424 and 144; the Y plane of a YUV
            // frame needs width times height bytes, so shorter data is refused.
            int size = Math.min(width, height) * 3 / 5;
            if (size <= 0 || data.length < width * height) {
                return null;
            }
            // The last argument false means the crop is not mirrored.
            return new PlanarYUVLuminanceSource(data, width, height, (width - size) / 2, (height - size) / 2, size, size, false);
        }
    }
}
