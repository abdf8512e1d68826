/*
 * Callback of type c_2 handed to i.a by AppInitializer; it holds that initializer, and both a
 * overloads have empty bodies, so the calls it receives have no effect.
 */
package com.zenretor.djs.core.launcher;

import com.tencent.android.tpush.c_2;

final class PushRegisterCallback implements c_2 {
    final AppInitializer owner;
    
    PushRegisterCallback(AppInitializer owner) {
        this.owner = owner;
    }

    @Override
    public final void a(int i, String s) {
    }

    @Override
    public final void a(int i) {
    }
}
