package com.zenretor.djs.protocol.trade;

import java.util.ArrayList;

import com.zenretor.djs.packet.base.ApiPacket;
import com.zenretor.djs.records.Code404ListParser;

/**
 * 404 reply: besides the Code404 items (mid code in fifth) each element is read as an AccountInfo.
 */
public class AccountInfoPacket extends Code404ListParser {

	public ArrayList accountList = new ArrayList();

	@Override
	public ApiPacket parseResponse(String jsonstring) {
		super.parseResponse(jsonstring);
		for (int i = 0; body != null && i < body.length(); i++) {
			AccountInfo info = new AccountInfo();
			info.fromJsonObject(body.optJSONObject(i));
			accountList.add(info);
		}
		return this;
	}
}
