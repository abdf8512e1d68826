package com.zenretor.djs.app.activity.system;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenretor.api.util.AppConfig;
import com.zenretor.api.util.TextUtil;
import com.zenretor.djs.app.activity.GuideHelperActivity;
import com.zenretor.djs.app.view.CustomDialog;
import com.lorsaren.dianzheng.R;

/**
 * The about screen: version check, help guide and back navigation.
 */
public class AboutMeActivity extends FinishAnimationActivity
  implements View.OnClickListener
{
  private View checkVersionView;
  private View helpView;
  private View newestVersionView;
  private View newVersionTipView;
  private String currentVersion;

  // downloads an .apk link in the app, opens any other link in the browser
  static void startUpgrade(Context paramContext)
  {
    // Any failure while parsing or launching the link is ignored, so nothing is shown to the user.
    try
    {
      Uri localUri = Uri.parse(AppConfig.upgradeUrl);
      // Any URL containing ".apk" is downloaded in the app. Every other URL is handed to a VIEW
      // intent.
      if (localUri.toString().contains(".apk"))
        new UpgradeDownloadingHandler(paramContext, localUri.toString()).startDownload();
      else
        paramContext.startActivity(new Intent("android.intent.action.VIEW", localUri));
    }
    catch (Exception localException)
    {
    }
  }

  @Override
  public final void onMessage(Message paramMessage)
  {
  }

  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.about_check_version_id:
      String str1 = this.currentVersion;
      // The dialog title shows the server version taken in onCreate.
      String str2 = String.format(getString(R.string.about_find_new_verstion), new Object[] { str1 });
      CustomDialog localCustomDialog = new CustomDialog(this);
      // The dialog cannot be cancelled, so the user must leave it through one of its buttons.
      localCustomDialog.setTitle(str2).setNotCancelable();
      localCustomDialog.setTitleLeftAligned();
      localCustomDialog.setContent("版本号");
      localCustomDialog.setPositiveButton(new ChainedDialogClickListener()).setNegativeButton(R.string.upgrade_now, new AboutMeDialogClickListener(this));
      localCustomDialog.show();
      break;
    case R.id.about_help_id:
      Intent localIntent = new Intent(this, GuideHelperActivity.class);
      // Starts the guide with the new-task flag, and isFromSetting tells it that it was opened
      // from settings.
      localIntent.setFlags(268435456);
      localIntent.putExtra("isFromSetting", true);
      startActivity(localIntent);
      overridePendingTransition(R.anim.push_left_in, R.anim.push_none);
      break;
    case R.id.back_id:
    case R.id.back_text_id:
      finishWithAnimation();
      break;
    default:
      break;
    }
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Turns off the window title bar. This must come before setContentView.
    requestWindowFeature(1);
    setContentView(R.layout.activity_about_me);
    TextView localTextView = (TextView)findViewById(R.id.title_id);
    ImageButton localImageButton = (ImageButton)findViewById(R.id.back_id);
    localTextView.setText(R.string.about);
    localImageButton.setOnClickListener(this);
    findViewById(R.id.back_text_id).setOnClickListener(this);
    this.checkVersionView = findViewById(R.id.about_check_version_id);
    this.helpView = findViewById(R.id.about_help_id);
    this.newestVersionView = findViewById(R.id.about_newest_version_id);
    this.newVersionTipView = findViewById(R.id.about_new_version_tip_id);
    // The server version is read once here, so later changes to AppConfig do not reach this
    // screen.
    this.currentVersion = AppConfig.serverVersion;
    // Only when this check is true does the check-version row get a click listener. Otherwise
    // tapping it does nothing.
    if (TextUtil.isVersionGreater(getString(R.string.app_version), this.currentVersion))
    {
      this.newVersionTipView.setVisibility(0);
      this.newestVersionView.setVisibility(8);
      this.checkVersionView.setOnClickListener(this);
    }
    else
    {
      this.newVersionTipView.setVisibility(8);
      this.newestVersionView.setVisibility(0);
    }
    this.helpView.setOnClickListener(this);
  }
}
