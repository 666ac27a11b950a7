// Stand-in for the JPush SDK's JPushMessageReceiver (cn.jpush.android.service): a BroadcastReceiver whose
// callbacks the SDK would call. Without a push service nothing calls them.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
