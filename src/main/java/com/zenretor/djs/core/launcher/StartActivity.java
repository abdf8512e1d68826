/*
 * All work happens in onCreate: global setup first, then a choice between handing over to the
 * guide at once or to AuthNavigator after a delay.
 */
package com.zenretor.djs.core.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.common.ResourceUtil;
import com.lorsaren.util.GlobalConfig;
import com.zenretor.api.service.CrashHandler;
import com.zenretor.api.util.ActivityStack;
import com.zenretor.djs.app.activity.GuideHelperActivity;

/**
 * 启动画面：安装崩溃处理，初始化连接与行情引擎，然后首次运行（或升级后）打开引导页，否则稍后打开登录画面。
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashHandler.getInstance().install(getApplicationContext());
        ResourceUtil.context = getApplicationContext();
        GlobalConfig.defaultSize = getResources().getDisplayMetrics().widthPixels;
        AppInitializer.getInstance(this).initialize();

        FirstTimePrefs prefs = new FirstTimePrefs(this);
        // The guide shows when the first-time flag is anything but 1, or when the stored version
        // code is lower than the one ActivityStack reports.
        if (prefs.getFirstTime() != 1 || prefs.getVersionCode() < ActivityStack.getVersionCode(this)) {
            Intent intent = new Intent(this, GuideHelperActivity.class);
            // Launch extras are passed on so they reach the guide.
            if (getIntent().getExtras() != null)
                intent.putExtras(getIntent().getExtras());
            startActivity(intent);
            finish();
        } else {
            // The Handler binds to the main thread because onCreate runs there; this branch does
            // not call finish, and AuthNavigator runs 1000 ms later.
            new Handler().postDelayed(new AuthNavigator(this), 1000);
        }
    }
}
