/*
 * Shows the about screen with a help entry and a version row. On creation, the app's own version
 * string is compared with AppConfig.serverVersion. When TextUtil.isVersionGreater reports true,
 * the new-version tip is shown and the version row becomes tappable, opening a dialog whose
 * negative button is labeled upgrade now. The static startUpgrade either downloads an .apk address
 * inside the app or hands any other address to a viewer activity.
 */
package com.zenretor.djs.app.activity.system;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenretor.api.util.AppConfig;
import com.zenretor.api.util.TextUtil;
import com.zenretor.djs.app.activity.GuideHelperActivity;
import com.zenretor.djs.app.view.CustomDialog;
import com.lorsaren.dianzheng.R;

public class AboutMeActivity extends FinishAnimationActivity
  implements View.OnClickListener
{
  private View checkVersionView;
  private View helpView;
  private View newestVersionView;
  private View newVersionTipView;
  private String currentVersion;

  // downloads an .apk link in the app, opens any other link in the browser
  static void startUpgrade(Context context)
  {
    try
    {
      Uri uri = Uri.parse(AppConfig.upgradeUrl);
      // Only the substring ".apk" anywhere in the address is checked. Any exception from parsing,
      // setting up the download or starting the activity is swallowed, and nothing is shown.
      if (uri.toString().contains(".apk"))
        new UpgradeDownloadingHandler(context, uri.toString()).startDownload();
      else
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
    catch (Exception e)
    {
    }
  }

  @Override
  public final void onMessage(Message msg)
  {
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.about_check_version_id:
      // The title substitutes the server version, read in onCreate, into the
      // about_find_new_verstion format.
      String title = String.format(getString(R.string.about_find_new_verstion), new Object[] { this.currentVersion });
      CustomDialog dialog = new CustomDialog(this);
      dialog.setTitle(title).setNotCancelable();
      dialog.setTitleLeftAligned();
      dialog.setContent("版本号");
      dialog.setPositiveButton(new ChainedDialogClickListener()).setNegativeButton(R.string.upgrade_now, new AboutMeDialogClickListener(this));
      dialog.show();
      break;
    case R.id.about_help_id:
      Intent intent = new Intent(this, GuideHelperActivity.class);
      // The guide is launched in a new task with the isFromSetting extra set to true, and it
      // slides in from the left over this screen.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("isFromSetting", true);
      startActivity(intent);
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
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_about_me);
    TextView titleView = (TextView)findViewById(R.id.title_id);
    ImageButton backButton = (ImageButton)findViewById(R.id.back_id);
    titleView.setText(R.string.about);
    backButton.setOnClickListener(this);
    findViewById(R.id.back_text_id).setOnClickListener(this);
    this.checkVersionView = findViewById(R.id.about_check_version_id);
    this.helpView = findViewById(R.id.about_help_id);
    this.newestVersionView = findViewById(R.id.about_newest_version_id);
    this.newVersionTipView = findViewById(R.id.about_new_version_tip_id);
    // Read before the comparison and kept for the dialog title in onClick.
    this.currentVersion = AppConfig.serverVersion;
    if (TextUtil.isVersionGreater(getString(R.string.app_version), this.currentVersion))
    {
      this.newVersionTipView.setVisibility(View.VISIBLE);
      this.newestVersionView.setVisibility(View.GONE);
      // The version row gets its listener only here, so when no newer version is reported, taps on
      // it do nothing.
      this.checkVersionView.setOnClickListener(this);
    }
    else
    {
      this.newVersionTipView.setVisibility(View.GONE);
      this.newestVersionView.setVisibility(View.VISIBLE);
    }
    this.helpView.setOnClickListener(this);
  }
}
