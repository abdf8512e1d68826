/*
 * Shows a web page in a WebView, taking the address and heading from the Url and Title intent
 * extras. The back icon and back text both close the screen with its finish animation. The Back
 * key first walks the page history, closes on the site's index page, and otherwise defers to the
 * superclass. Page loading is handed to an InfoContentWebViewClient, and onMessage ignores every
 * message.
 */
package com.zenretor.djs.app.activity;

import android.app.Dialog;
import android.content.Intent;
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

import com.zenretor.djs.app.activity.system.FinishAnimationActivity;
import com.lorsaren.dianzheng.R;

public class InfoContentActivity extends FinishAnimationActivity implements
        View.OnClickListener {

    WebView webView;

    private String url = "";

    private String title= "";

    Dialog dialog;
    
    private TextView backText;

    protected Handler pageHandler = new InfoContentHandler(this);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.back_id:
        case R.id.back_text_id:
            finishWithAnimation();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置画面
        setContentView(R.layout.activity_account_webview);

        Intent intent = getIntent();
        // Either extra is null when absent; the Url value goes straight to loadUrl.
        url = intent.getStringExtra("Url");
        title = intent.getStringExtra("Title");

        backText = (TextView)findViewById(R.id.back_text_id);
        TextView titleView = (TextView)findViewById(R.id.title_id);
        // 得到返回按钮对象
        ImageButton backBtn = (ImageButton) findViewById(R.id.back_id);
        // 设置标题
        titleView.setText(title);
        // The back text is emptied because the ic_back image carries the label.
        backText.setText("");
        // 返回文字已清空, 返回按钮用带字的图片.
        backBtn.setImageResource(R.drawable.ic_back);
        
        //设置监听
        backBtn.setOnClickListener(this);
        backText.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.webviw_account_dz);
        WebSettings webSettings = webView.getSettings();
        // 开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        // JavaScript, file access and scripted window opening are enabled, and wide-viewport
        // scaling is off.
        webSettings.setUseWideViewPort(false);

        webSettings.setSupportZoom(true); //设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);//设置出现缩放工具，是否使用WebView内置的缩放组件，由浮动在窗口上的缩放控制和手势缩放控制组成，默认false  

        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据 

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//在JavaScript运行在重启一个现有的窗口时是否会被允许
        webSettings.setLoadsImagesAutomatically(true);   // 设置自动加载图片
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);  

        webView.setWebViewClient(new InfoContentWebViewClient(this));

        webView.loadUrl(url);



    }


    /**
     * Incoming messages are ignored.
     */
    @Override
    public final void onMessage(Message msg) {

    }

    /**
     * Returning true allows the options menu to be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean consumed = false;
        // With history available, Back goes back, except on index.html under the dianzheng_url
        // resource, where it closes the screen. Without history the key goes to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
        	if(webView.getUrl().equals(this.getResources().getString(R.string.dianzheng_url) + "index.html")){
    			finishWithAnimation();
        	}else{
        		webView.goBack();
        	}
            consumed = true;
        } else {
        	consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }
}
