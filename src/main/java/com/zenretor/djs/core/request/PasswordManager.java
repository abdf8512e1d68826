/*
 * Changes the quote password through one reusable request and forwards the reply to the
 * ModifyQuotePasswordActivity handler. The constructor links the single ProductRequestItem into
 * the request, and changePassword overwrites that item's fields and sends it. onPacket turns
 * replies for this object's requests, or for serial "0", into a Message.
 */
package com.zenretor.djs.core.request;

import android.os.Message;
import android.util.Log;

import com.zenretor.djs.app.activity.system.ModifyQuotePasswordActivity;
import com.zenretor.djs.core.viewdata.DataService;
import com.zenretor.djs.market.ProductItem;
import com.zenretor.djs.market.ProductListRequest;
import com.zenretor.djs.market.ProductListResponse;
import com.zenretor.djs.market.ProductRequestItem;
import com.zenretor.djs.packet.base.ApiPacket;

import java.util.HashMap;

// 修改行情密码
public final class PasswordManager extends DataService {

	/**
	 * Built once and resent on every change; the item added in the constructor is the same object
	 * changePassword updates.
	 */
	private ProductListRequest request = new ProductListRequest();
	private ProductRequestItem data = new ProductRequestItem();

	public PasswordManager(ModifyQuotePasswordActivity activity) {
		super(activity);
		request.items.add(data);
	}


	@Override
	public final void onPacket(ApiPacket apiPacket) {
		String resCode = apiPacket.serialNo;
		Message message = new Message();
		if (!packetCache.containsKey(resCode) && !resCode.equals("0"))
			return;
		// Other function numbers still get a Message, but with what 0 and no obj.
		if(apiPacket.function.equals("42")){

			message.what = Integer.valueOf(apiPacket.function);
			HashMap map = new HashMap();
			map.put("publicHeader_SuccessAns", apiPacket.successAns);
			map.put("publicHeader_ErrorMsg", apiPacket.errorMsg);
			message.obj = map;
			// 超时应答（NullPacket）也带功能号42，但不带用户名
			if (apiPacket instanceof ProductListResponse)
				Log.e("AppLog","返回的用户名字为"+((ProductItem) ((ProductListResponse) apiPacket).items.get(0)).name);
		}
		packetCache.remove(resCode);
		activity.getHandler().sendMessage(message);
	}



	/**
	 * The three values are stored unchanged in the item's code, name and type fields before the
	 * shared request is sent.
	 */
	public final void changePassword(String originalPassword, String newPassword,String duplicatePassword) {
		data.code=originalPassword;
		data.name=newPassword;
		data.type=duplicatePassword;
		sendRequest(request);
	}

}
