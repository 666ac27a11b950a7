// Stand-in for the UMeng push SDK's IUmengCallback (com.umeng.message): result of enabling or disabling push.
package com.umeng.message;

public interface IUmengCallback {

    void onSuccess();

    void onFailure(String errorCode, String errorDesc);
}
