/*
 * Runs a chained sign-in exchange over the DataService packet channel and reports results to the
 * AuthActivity handler. login stores the credentials and sends a ResultRequest listing server
 * host/port pairs. onPacket then reacts to replies with function 2, 41 or 51: an item list whose
 * first value is "1" triggers the credential request, and a query list fills UserSession and
 * resends the server request with the session's quote servers. An item list whose first value is
 * "2" triggers the account query from checkTimeouts, and a detail list loads MarketData.
 */
package com.zenretor.djs.core.request;

import android.os.Message;

import com.zenretor.djs.app.activity.AuthActivity;
import com.zenretor.djs.core.viewdata.DataService;
import com.zenretor.djs.packet.market.AccountQueryItem;
import com.zenretor.djs.market.CategoryInfo;
import com.zenretor.djs.market.DetailListRequest;
import com.zenretor.djs.market.DetailListResponse;
import com.zenretor.djs.market.DetailRecord;
import com.zenretor.djs.market.KeyValuePair;
import com.zenretor.djs.market.LabelInfo;
import com.zenretor.djs.packet.base.ApiPacket;
import com.zenretor.djs.packet.base.BasePacket;
import com.zenretor.djs.packet.entity.EntryItem;
import com.zenretor.djs.packet.entity.ItemListResponse;
import com.zenretor.djs.packet.entity.LoginRequestItem;
import com.zenretor.djs.packet.entity.PairItem;
import com.zenretor.djs.packet.entity.QuintFields;
import com.zenretor.djs.packet.entity.QueryListResponse;
import com.zenretor.djs.packet.entity.RequestPacket;
import com.zenretor.djs.packet.entity.ResultDetail;
import com.zenretor.djs.packet.entity.ResultRequest;
import com.zenretor.djs.quote.model.MarketData;
import com.zenretor.djs.quote.model.QuoteGroup;
import com.zenretor.djs.quote.model.QuoteOption;
import com.zenretor.djs.quote.model.SecurityInfo;
import com.zenretor.djs.quote.model.TradeServerInfo;
import com.zenretor.djs.quote.model.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 登录.
public final class LoginPresenter extends DataService {
	/**
	 * Set by login and read in onPacket, both for the credential request and for
	 * UserSession.loadState; empty until login runs.
	 */
	private String account = "";
	private String password = "";
	public LoginPresenter(AuthActivity authActivity) {
		super(authActivity);
	}

	/**
	 * Builds an account query purely from UserSession, so it only carries real values after a
	 * QueryListResponse has been loaded into the session.
	 */
	private static BasePacket checkTimeouts() {
		DetailListRequest dataRequest = new DetailListRequest();
		AccountQueryItem queryRequest = new AccountQueryItem();
		dataRequest.items.add(queryRequest);
		queryRequest.requestId = UserSession.requestId;
		queryRequest.userId = UserSession.userId;
		queryRequest.accountNo = UserSession.accountNo;
		queryRequest.accountName = UserSession.accountName;
		queryRequest.requestId = UserSession.requestId;
		queryRequest.userId = UserSession.userId;
		queryRequest.accountType = UserSession.accountType;
		queryRequest.available = UserSession.available;
		queryRequest.margin = UserSession.margin;
		// Counts are sent as decimal strings, e.g. two session groups give groupCount "2".
		String groupCount = new StringBuilder(String.valueOf(UserSession.groups.size())).toString();
		queryRequest.groupCount = groupCount;
		String infoCount = new StringBuilder(String.valueOf(UserSession.infoList.size())).toString();
		queryRequest.infoCount = infoCount;
		for (int i = 0; i < UserSession.groups.size(); i++) {
			CategoryInfo categoryInfo = new CategoryInfo();
			QuoteGroup quoteGroup = (QuoteGroup) UserSession.groups.get(i);
			// The category name carries the group's option count, e.g. a group with three options
			// gives "3", while the group code goes in type.
			categoryInfo.name = new StringBuilder(String.valueOf(quoteGroup.options.size())).toString();
			categoryInfo.type = quoteGroup.code;
			for (int m = 0; m < quoteGroup.options.size(); m++) {
				QuoteOption quoteOption = (QuoteOption) quoteGroup.options.get(m);
				KeyValuePair kvPair = new KeyValuePair();
				kvPair.key = quoteOption.label;
				kvPair.value = quoteOption.value;
				categoryInfo.items.add(kvPair);
			}
			queryRequest.categories.add(categoryInfo);
		}
		// Each session security contributes only its name, as one LabelInfo.
		for (int k = 0; k < UserSession.infoList.size(); k++) {
			SecurityInfo securityInfo = (SecurityInfo) UserSession.infoList.get(k);
			LabelInfo labelInfo = new LabelInfo();
			labelInfo.text = securityInfo.name;
			queryRequest.labels.add(labelInfo);
		}
		return dataRequest;
	}

	/**
	 * Puts each server as a host/port PairItem into a single ResultDetail, adds a fixed status
	 * block and uses errorMsg as the title. login passes "1" and the post-session step passes "2".
	 * Every element of address is cast to TradeServerInfo; an empty list yields a detail with no
	 * tags.
	 */
	private static BasePacket buildLoginRequest(List address, String errorMsg) {
		ResultRequest request = new ResultRequest();
		ResultDetail detail = new ResultDetail();
		for (int i = 0; i < address.size(); i++) {
			TradeServerInfo tradeServerInfo = (TradeServerInfo) address.get(i);
			PairItem pairItem = new PairItem();
			pairItem.key = tradeServerInfo.host;
			pairItem.value = tradeServerInfo.port;
			detail.tags.add(pairItem);
		}
		QuintFields quintFields = new QuintFields();
		quintFields.second = "111.111.111.111";
		quintFields.third = "2345";
		quintFields.fifth = "abcdefg";
		quintFields.first = "-1";
		quintFields.fourth = "admin";
		detail.status = quintFields;
		detail.title = errorMsg;
		request.details.add(detail);
		return request;
	}

	@Override
	public final void onPacket(ApiPacket apiPacket) {
		String serial = apiPacket.serialNo;

		// 只处理本对象发出的请求或流水号为 "0" 的推送
		if (packetCache.containsKey(serial) || serial.equals("0")) {
			// Removing the serial lets each cached request match one reply only; a repeated reply
			// with that serial is then dropped by the check above.
			packetCache.remove(serial);
		} else {
			return;
		}

		// Replies with any other function number are consumed silently, so the activity hears
		// nothing about them.
		if(apiPacket.function.equals("2") || apiPacket.function.equals("41") || apiPacket.function.equals("51")){
			if (apiPacket instanceof ItemListResponse && apiPacket.successAns.equals("Y")) {
				new ItemListResponse();
				ItemListResponse itemListResponse = (ItemListResponse) apiPacket;
				// Only the first entry is read; an empty entries list throws
				// IndexOutOfBoundsException here.
				String targetKey = ((EntryItem) (itemListResponse.entries.get(0))).value;

				// 应答值为 "1" 时发送登录请求
				if(targetKey.equals("1")){
					String account = this.account;
					String password = this.password;
					RequestPacket login = new RequestPacket();
					LoginRequestItem item = new LoginRequestItem();
					item.account = account;
					item.password = password;
					item.platform = "Android";
					item.type = "0";
					item.level = "1";
					item.status = "1";
					item.versionCode = "29";
					item.flag = "1";
					item.channels = "TD,QT";
					item.subType = "2";
					item.osVersion = "7.0";
					item.clientType = "2";
					login.requestItems.add(item);
					// The return keeps this reply from reaching the activity handler; the chain
					// continues with the server's answer to this request.
					sendRequest(login);
					return;
				}
			}
			if (apiPacket instanceof QueryListResponse && apiPacket.successAns.equals("Y")) {
				QueryListResponse queryListResponse = (QueryListResponse)apiPacket;
				// Stores the account as UserSession.requestId and prefsName and the password as
				// userId, which checkTimeouts later copies into the account query.
				UserSession.loadState(account, password, queryListResponse);
				List list = new ArrayList();
				// Copies the "QT" servers that loadState just sorted out into the second server
				// request.
				for (int i = 0; i < UserSession.quoteServers.size(); i++) {
					list.add((TradeServerInfo) UserSession.quoteServers.get(i));
				}
				sendRequest(buildLoginRequest(list, "2"));
				return;
			}

			// Reached only when the first item-list check did not return, i.e. the first value was
			// not "1"; a value of "2" moves on to the account query.
			if (apiPacket instanceof ItemListResponse && apiPacket.successAns.equals("Y")) {
				ItemListResponse itemListResponse = (ItemListResponse) apiPacket;
				String value = ((EntryItem) (itemListResponse.entries.get(0))).value;
				if(value.equals("2")){
					sendRequest(checkTimeouts());
					return;
				}
			}

			// Last step of the chain. Subscriptions are appended, not replaced, so a second login
			// without MarketData.clearAll adds the levels again.
			if (apiPacket instanceof DetailListResponse && apiPacket.successAns.equals("Y")) {
				DetailListResponse dataResponse = (DetailListResponse) apiPacket;
				DetailRecord detailResponse = (DetailRecord) dataResponse.items.get(0);
				MarketData.selectedName = detailResponse.name;
				MarketData.selectedCode = detailResponse.code;
 				MarketData.subscriptions.addAll(detailResponse.levels);
				// Must follow the session load, because loadFromResponse keeps only records whose
				// code is in UserSession.infoByCode.
				MarketData.loadFromResponse(detailResponse);
			}

			// Reached for detail lists, failed replies and item lists whose first value is neither
			// "1" nor "2". The handler receives the function number in what (e.g. 41) and the
			// success flag and error text in the map.
			Message message = new Message();
			message.what = Integer.valueOf(apiPacket.function);
			HashMap map = new HashMap();
			map.put("publicHeader_SuccessAns", apiPacket.successAns);
			map.put("publicHeader_ErrorMsg", apiPacket.errorMsg);
			message.obj = map;
			activity.getHandler().sendMessage(message);
		}
	} //onPacket

	/**
	 * Calling this again overwrites the stored credentials used by any replies still pending. The
	 * chain starts from one fixed quote server and title "1".
	 */
	public final void login(String account, String password) {
		this.account = account;
		this.password = password;
		List traders = new ArrayList();
		TradeServerInfo serverInfo = new TradeServerInfo();
		serverInfo.host = "quote-server.example";
		serverInfo.port = "8005";
		traders.add(serverInfo);
		sendRequest(buildLoginRequest(traders, "1"));
	}

}
