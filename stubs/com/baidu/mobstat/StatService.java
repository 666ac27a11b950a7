// Stand-in for the Baidu Mobile Statistics SDK's StatService (com.baidu.mobstat), which no registry serves.
// There is no analytics service here: events are dropped.
package com.baidu.mobstat;

import android.content.Context;

import java.util.Map;

public class StatService {

    public static void onEvent(Context context, String eventId, String label, int acc) {
    }

    public static void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
    }
}
