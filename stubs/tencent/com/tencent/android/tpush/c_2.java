// Stand-in for the Tencent XG push SDK (not served by any registry here): the registration
// callback interface implemented by the app's PushRegisterCallback.
package com.tencent.android.tpush;

public interface c_2 {
    void a(int i, String s);

    void a(int i);
}
