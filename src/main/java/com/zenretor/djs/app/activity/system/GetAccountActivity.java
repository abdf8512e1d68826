/*
 * Shows the online account page in a WebView loaded from the dianzheng_url string resource, with
 * JavaScript, zoom controls and file access enabled and page handling given to
 * GetAccountWebViewClient. The header back controls close the screen with an animation, while the
 * hardware back key walks the page history first.
 */
package com.zenretor.djs.app.activity.system;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorsaren.dianzheng.R;

public class GetAccountActivity extends FinishAnimationActivity
  implements View.OnClickListener
{
  /**
   * Handler bound to this activity, created when the instance is constructed.
   */
  protected Handler handler = new GetAccountHandler(this);
  WebView webView;
  Dialog dialog;

  @Override
  public final void onMessage(Message msg)
  {
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.back_id:
    case R.id.back_text_id:
      finishWithAnimation();
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_account_webview);
    String baseUrl = getResources().getString(R.string.dianzheng_url);
    TextView titleView = (TextView)findViewById(R.id.title_id);
    ImageButton backButton = (ImageButton)findViewById(R.id.back_id);
    titleView.setText(R.string.account_online);
    backButton.setOnClickListener(this);
    findViewById(R.id.back_text_id).setOnClickListener(this);
    this.webView = ((WebView)findViewById(R.id.webviw_account_dz));
    WebSettings settings = this.webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setUseWideViewPort(false);
    settings.setSupportZoom(true);
    settings.setBuiltInZoomControls(true);
    settings.setAllowFileAccess(true);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    settings.setLoadsImagesAutomatically(true);
    this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    this.webView.setWebViewClient(new GetAccountWebViewClient(this));
    this.webView.loadUrl(baseUrl);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // Returning true with no items added still lets the options menu be shown, though empty.
    return true;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // When the WebView has no history, the key falls through to the parent, which closes the
    // screen with the slide-out animation.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView.canGoBack()))
    {
      // back on the start page closes the screen, elsewhere it navigates back
      if (this.webView.getUrl().equals(new StringBuilder(String.valueOf(getResources().getString(R.string.dianzheng_url))).append("index.html").toString()))
        finish();
      else
        this.webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
