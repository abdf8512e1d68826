/*
 * Shows the first-run guide pages and records launch state in FirstTimePrefs: the installed
 * version code and a first-time mark. It skips the guide and finishes immediately for some
 * launches. startAuthActivity copies the launch extras through PushMessage into an AuthActivity
 * intent, adds keep_password, saves the first-time mark and closes the guide with a slide.
 */
package com.zenretor.djs.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zenretor.api.util.ActivityStack;
import com.zenretor.djs.app.view.guide.GuideHelperView;
import com.zenretor.djs.core.launcher.FirstTimePrefs;
import com.zenretor.djs.core.launcher.PushMessage;
import com.lorsaren.dianzheng.R;

public class GuideHelperActivity extends Activity {
    private GuideHelperView guideView;
    FirstTimePrefs launcherPrefs;
    boolean fromSetting;

    // 引导结束后进入登录画面
    static void startAuthActivity(GuideHelperActivity activity) {
        PushMessage params = new PushMessage(activity.getIntent().getExtras());
        Intent intent = new Intent(activity, AuthActivity.class);
        intent.putExtras(params.getBundle());
        intent.putExtra("keep_password", true);
        activity.startActivity(intent);
        // Marks and saves the first-time state before finishing, so it persists even though this
        // screen closes.
        activity.launcherPrefs.markFirstTime();
        activity.launcherPrefs.save();
        activity.finish();
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Intent intent = getIntent();
		int flags = intent.getFlags();
		boolean isAppOnForeground = intent.getBooleanExtra("isAppOnForeground",false);
		fromSetting = intent.getBooleanExtra("isFromSetting", false);

		// Bit 0x400000 is tested against 4194304, which is the same value. If that bit is set, or
		// the caller reports the app already in the foreground, the activity finishes without
		// building the guide.
		if (((flags & 0x400000) == 4194304) || isAppOnForeground) {
			finish();
		} else {
			launcherPrefs = new FirstTimePrefs(this);
			guideView = new GuideHelperView(this);
			guideView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

			setContentView(guideView);
			// Records whether the guide view has any pages.
			launcherPrefs.setAnyPics(guideView.getPageCount() != 0);
			
			int versionCode = ActivityStack.getVersionCode(this);
			
			// A newer install (for example, stored version 3, installed 4) stores 4 and marks
			// first time. Otherwise first time is marked only if getFirstTime is not already 1.
			// Either way the state is saved below.
			if (launcherPrefs.getVersionCode() < versionCode) {
				launcherPrefs.setVersionCode(versionCode);
				launcherPrefs.markFirstTime();
			}else if(launcherPrefs.getFirstTime() != 1){
				launcherPrefs.markFirstTime();
			}
			
			launcherPrefs.save();
			     
			guideView.setOnGuideListener(new GuideHelperListener(this));
		}
	}

    @Override
    protected void onDestroy() {

        // guideView stays null when onCreate finished early, hence the check.
        if (guideView != null)
            guideView.release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 按回退键
                finish();
                overridePendingTransition(R.anim.push_none, R.anim.push_left_out);
            consumed = true;
        } else {
        	consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

}
