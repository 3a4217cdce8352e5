// Stand-in for the UMeng push SDK's IUmengRegisterCallback: the answer to PushAgent.register.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
