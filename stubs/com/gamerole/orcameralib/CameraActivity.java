// Stand-in for ORCamera's CameraActivity (com.gamerole.orcameralib), which no registry serves. Instead of its
// own ID-card camera screen it asks the device's camera app for a picture (ACTION_IMAGE_CAPTURE), writes the
// returned picture as a JPEG into the cache directory and finishes with RESULT_OK and the file's path in the
// "outputFilePath" extra. Without a camera app, or when the shot is cancelled, it finishes with
// RESULT_CANCELED and no data.
package com.gamerole.orcameralib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends Activity {

    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";

    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        Bitmap picture = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        File file = picture == null ? null : save(picture);
        if (file == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(KEY_OUTPUT_FILE_PATH, file.getAbsolutePath()));
        }
        finish();
    }

    private File save(Bitmap picture) {
        String type = getIntent().getStringExtra(KEY_CONTENT_TYPE);
        File file = new File(getCacheDir(), "camera_" + (type == null ? "picture" : type) + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            return picture.compress(Bitmap.CompressFormat.JPEG, 90, out) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }
}
