// Stand-in for the UMeng push SDK's UTrack (com.umeng.message): holds the alias-operation callback type.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
