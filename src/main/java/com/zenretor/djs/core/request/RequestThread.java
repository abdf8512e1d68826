/*
 * Performs one HTTP GET off the main thread and reports the JSON reply to the owning
 * RegisterHandler's activity. run reads the body as UTF-8 and extracts msg, code and function_id
 * with optString, which yields an empty string for missing keys. It posts them in a map as the
 * Message obj, with what left at 0. Any failure, such as a network error or a body that is not a
 * JSON object, is printed and no message is sent.
 */
package com.zenretor.djs.core.request;

import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

final class RequestThread extends Thread {
private final String url;
	final RegisterHandler owner;

	 RequestThread(RegisterHandler registerHandler, String url) {
		 owner = registerHandler;
		this.url = url;
	}

	@Override
	public final void run() {
		HttpClient httpClient = new DefaultHttpClient();

		try {
			HttpGet httpRequest = new HttpGet(url);
			//	取得HttpResponse 
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			String verificationResponse = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			JSONObject jsonObject = new JSONObject(verificationResponse);

            String msg = jsonObject.optString("msg");
            String code = jsonObject.optString("code");
            String funId = jsonObject.optString("function_id");
            Log.e("AppLog",verificationResponse);
            Log.e("AppDebug",msg);
            Message message = new Message();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("code",code);
			map.put("message",msg);
			map.put("funId",funId);
			message.obj = map;
			owner.activity.getHandler().sendMessage(message);

			}catch(Exception e){
				e.printStackTrace();
		}// try结束 
	} // run结束 
}
