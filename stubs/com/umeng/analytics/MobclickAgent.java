// Stand-in for the UMeng analytics SDK's MobclickAgent (com.umeng.analytics), which no registry serves.
// There is no analytics service here: events are dropped.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }

    public static void onKillProcess(Context context) {
    }
}
