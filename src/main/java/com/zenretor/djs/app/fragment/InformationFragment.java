/*
 * News page that shows one URL in a WebView. setUrl stores the address, and onCreateView falls
 * back to the zixun_url string when none was set, builds the WebView with JavaScript enabled, an
 * InformationHolder bridge and an InfoWebViewClient, then loads the URL.
 */
package com.zenretor.djs.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lorsaren.dianzheng.R;

//资讯Fragment(使用WebView加载资讯URL)
public class InformationFragment extends BaseFragment{
	WebView webView;//WebView容器
	String defaultUrl = "";
	String pageTitle = "";
	/**
	 * Read only in onCreateView, so setUrl must be called before the view is created to take
	 * effect.
	 */
	private String url = ""; //需要加载的URL
	
	Handler launchHandler = new InfoLaunchHandler(this);
	
	public InformationFragment(){
		super();
	}

	@Override
	public final int getPageType() {
		return 0;
	}
	
	//设置需要加载的URL
	public final void setUrl(String url) {
		this.url = url;
	}
	
	//创建WebView视图
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// An empty url is replaced by the resource default and kept, so later view rebuilds load
		// that default too.
		if(url.equals("")){
			//默认的URL地址
			url= this.getResources().getString(R.string.zixun_url);
		}

		//该布局是内部含有WebView控件的布局文件
		View view = inflater.inflate(R.layout.layout_info_webview, null);
		webView = (WebView)view.findViewById(R.id.layout_webviw_zixun);
			//WebView相关配置信息
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(false);
		webSettings.setAllowFileAccess(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLoadsImagesAutomatically(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		//设置Java和JS交互控制类
		webView.addJavascriptInterface(new InformationHolder(this), "Android");
		//设置WebViewClient
		webView.setWebViewClient(new InfoWebViewClient(this));
		webView.loadUrl(url);
		fadeIn(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
