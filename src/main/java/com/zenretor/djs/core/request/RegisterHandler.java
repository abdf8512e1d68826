/*
 * Builds registration-service URLs for SMS code and sign-up commands, and fetches each one on its
 * own RequestThread, which reports back through the activity's handler. The base URL comes from a
 * string resource. Each command is a percent-encoded, brace-wrapped key list with user values
 * escaped by Uri.encode.
 */
package com.zenretor.djs.core.request;

import android.net.Uri;
import android.util.Log;

import com.zenretor.djs.app.activity.system.SendMessageActivity;
import com.zenretor.djs.core.viewdata.DataService;
import com.zenretor.djs.packet.base.ApiPacket;

// 发送短信
public final class RegisterHandler extends DataService {
	/**
	 * Field initializers run after the DataService constructor, so activity must already be set
	 * there when this resource is read.
	 */
	private String baseUrl = activity.getString(com.lorsaren.dianzheng.R.string.register_url);
	String requestUrl = "";

	public RegisterHandler(SendMessageActivity sendMessageActivity) {
		super(sendMessageActivity);
	}


	private void sendRequest(String url){
		RequestThread requestThread = new RequestThread(this, url);
		requestThread.start();
	}



	@Override
	public final void onPacket(ApiPacket apiPacket) {

	}

	// 请求验证码（每个输入值都经URL编码，不改变命令的格式）
	public final void requestVerificationCode(String phone){
		requestUrl = baseUrl+"?cmd=%7bcode:101,mobeil:"+Uri.encode(phone)+"%7d";
		Log.e("AppLog",requestUrl);
		sendRequest(requestUrl);
	}
	// 发送注册请求
	public final void requestRegistration(String request, String secure,String phone,String pwd ){
		// A request value of "0" sends command 102 with a name field; any other value sends 103
		// without it.
		if(request.equals("0")){
			requestUrl = baseUrl+ "?cmd=%7bcode:102,"+"vailde:"+Uri.encode(secure)+",mobeil:"+Uri.encode(phone)+",pwd:"+Uri.encode(pwd)+",name:1,orgid:1%7d";
		}else{
			requestUrl = baseUrl+"?cmd=%7bcode:103,vailde:"+Uri.encode(secure)+",mobeil:"+Uri.encode(phone)+",pwd:"+Uri.encode(pwd)+",orgid:1%7d";
		}
		sendRequest(requestUrl);
	}
}
