/*
 * Runtime permission requests for a FragmentActivity. request first filters out the permissions
 * already held; if none remain, it calls onGranted synchronously. Otherwise it finds or adds a
 * retained headless PermissionFragment under a fixed tag and has it ask for the rest. The fragment
 * keeps one pending listener and hands the system result to it once, granting only when every
 * result is granted.
 */
package cn.gardarel.refuel.utils;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：全部已授予时直接onGranted；否则通过一个无界面Fragment申请，全部同意onGranted，任一拒绝onDenied。
 */
public class PermissionUtils {
    private static final String TAG = "PermissionUtils";
    private static final int REQUEST_CODE = 0x6A1;

    public interface OnPermissionListener {
        void onGranted();

        void onDenied();
    }

    public static void request(FragmentActivity activity, String[] permissions, OnPermissionListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        // permissions must not be null; an empty array leaves nothing missing and so counts as
        // granted.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        // Reusing the tagged fragment avoids adding one per request; a second ask before the first
        // result replaces the pending listener.
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // commitNow attaches the fragment synchronously, so requestPermissions below runs on
            // an added fragment; AllowingStateLoss lets this run after the activity's state has
            // been saved.
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        // Only the missing permissions are requested.
        fragment.ask(missing.toArray(new String[0]), listener);
    }

    public static void request(FragmentActivity activity, String permission, OnPermissionListener listener) {
        request(activity, new String[]{permission}, listener);
    }

    /** 只负责申请权限并转发结果 */
    public static class PermissionFragment extends Fragment {
        private OnPermissionListener mListener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retained so the fragment and its pending listener survive a configuration change
            // while the request is in progress.
            setRetainInstance(true);
        }

        void ask(String[] permissions, OnPermissionListener listener) {
            mListener = listener;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Ignores results of other request codes, and results that arrive with no pending
            // listener.
            if (requestCode != REQUEST_CODE || mListener == null) {
                return;
            }
            OnPermissionListener listener = mListener;
            // Clearing the listener before dispatch delivers each result at most once.
            mListener = null;
            // An empty result array counts as denied.
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                listener.onGranted();
            } else {
                listener.onDenied();
            }
        }
    }
}
