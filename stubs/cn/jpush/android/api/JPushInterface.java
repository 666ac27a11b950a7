// Stand-in for the JPush SDK's JPushInterface (cn.jpush.android.api), which no registry serves.
// There is no push service here: an alias request goes nowhere and no alias result is ever broadcast.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
