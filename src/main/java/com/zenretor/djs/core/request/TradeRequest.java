/*
 * Sends the trading requests for server config, login and account queries, each as a packet with a
 * fixed function code and serial number, and handles their replies. The account and middle code
 * are static, so every instance shares them. A successful 401 reply sets account and a successful
 * 404 reply sets midCode, and later requests read them. Calls therefore need the order login, then
 * middle code, then queries; before that, requests send empty strings. Every reply, including
 * failures and timeouts, goes on to the activity's handler with the packet itself as obj.
 */
package com.zenretor.djs.core.request;

import android.os.Message;
import android.util.Log;

import com.zenretor.djs.app.activity.BaseActivity;
import com.zenretor.djs.core.viewdata.DataService;
import com.zenretor.djs.packet.base.ApiPacket;
import com.zenretor.djs.packet.entity.PairItem;
import com.zenretor.djs.packet.entity.QuintFields;
import com.zenretor.djs.packet.entity.ResultDetail;
import com.zenretor.djs.packet.entity.ResultRequest;
import com.zenretor.djs.records.Code401ListParser;
import com.zenretor.djs.records.Code401ListWriter;
import com.zenretor.djs.records.Code401Entry;
import com.zenretor.djs.records.Code401SingleEntry;
import com.zenretor.djs.records.Code404FullEntry;
import com.zenretor.djs.records.Code404ListParser;
import com.zenretor.djs.records.Code404ListWriter;
import com.zenretor.djs.records.Code404ShortEntry;
import com.zenretor.djs.records.Code405ListWriter;
import com.zenretor.djs.records.Code405Entry;
import com.zenretor.djs.records.Code408ListWriter;
import com.zenretor.djs.records.Code408FullEntry;
import com.zenretor.djs.records.Code409ListWriter;
import com.zenretor.djs.records.Code409Entry;
import com.zenretor.djs.records.Code410ListWriter;
import com.zenretor.djs.records.Code410Entry;
import com.zenretor.djs.records.Code412ListWriter;
import com.zenretor.djs.records.Code412Entry;

/**
 *请求交易服务类
 */
public final class TradeRequest extends DataService
{
	/**
	 * Empty until a 401 reply succeeds. Every request except login and server config sends it as
	 * its first field.
	 */
	private static String account="";  //交易账号
	/**
	 * Empty until a 404 reply succeeds. The 408, 409, 410, 411 and 412 requests carry it.
	 */
	private static String midCode=""; //中间代码
	private static String TAG = "TradeLoginService";
	
	public TradeRequest(BaseActivity activity)
	{
		super(activity);
	}

	/**
	 * 发送服务器配置请求
	 */
	public final void sendServerConfig()
	{
		// Uses neither account nor midCode, so it can go first. Its reply reaches the handler
		// without changing any state here.
		ResultRequest request = new ResultRequest();
		ResultDetail detail = new ResultDetail();
		PairItem server = new PairItem();
		server.key = "203.0.113.10";
		server.value = "17727";
		detail.tags.add(server);
		QuintFields fields = new QuintFields();
		fields.second = "111.111.111.111";
		fields.third = "2345";
		fields.fifth = "abcdefg";
		fields.first = "-1";
		fields.fourth = "admin";
		detail.status = fields;
		detail.title = "3";
		request.details.add(detail);
		sendRequest(request);
	}

	/**
	 * 发送登陆请求
	 */
	public final void sendLogin(String user, String password)
	{
		Code401ListWriter post = new Code401ListWriter();
		post.direction = "R";
		post.timeOut = "3000";
		post.function = "401";
		// Serial numbers are fixed per request type, and DataService keys pending requests by
		// serial number. Sending the same request again before its reply replaces the cached
		// entry, so only one timeout can be raised for it.
		post.serialNo = "2006";
		Code401Entry file = new Code401Entry();
		file.first = user;
		file.second = password;
		file.third = "";
		file.fourth = "";
		post.items.add(file);
		sendRequest(post);
	}
	
	/**
	 * 发送中间代码请求
	 */
	public final void sendMidCodeRequest()
	{
		Code404ListWriter post= new Code404ListWriter();
		post.direction = "R";
		post.function = "404";
		post.timeOut = "3000";
		post.serialNo = "2007";
		Code404ShortEntry file = new Code404ShortEntry();
		// Sends whatever account holds at call time, so this must follow a successful login.
		file.first = account;
		file.second = "";
		file.third = "";
		post.items.add(file);
		sendRequest(post);
	}

	@Override
	public final void onHandleReturnPacket(ApiPacket packet) {
		Message message = new Message();
		message.what = Integer.valueOf(packet.function);
		// what comes from function, so function must be numeric or Integer.valueOf throws before
		// the switch.
		switch (message.what) {
		//处理登陆请求返回包
		case 401:
			// Only "Y" updates state. The reply must hold at least one item because get(0) is
			// read, and that item's first field becomes the account.
			if (packet.successAns.equals("Y"))
			{
				Code401ListParser reply = (Code401ListParser) packet;
				Code401SingleEntry code401entry = (Code401SingleEntry)reply.items.get(0);
				account=code401entry.first;
				Log.e(TAG, "返回账号："+account);
			}
			break;
		//处理中间代码请求返回包
		case 404:
			if (packet.successAns.equals("Y"))
			{
				Code404ListParser reply = (Code404ListParser) packet;
				Code404FullEntry code404entry = (Code404FullEntry)reply.items.get(0);
				// The fifth field of the first item becomes midCode, which the later queries send.
				midCode=code404entry.fifth;
				Log.e(TAG, "返回mid_code："+midCode);
			}
			break;
			
		default:
			break;
		}
	
		// The whole packet is passed on, so the activity can cast it according to what.
		message.obj = packet;
		this.activity.getHandler().sendMessage(message);
	}
	
	
	/**
	 * 发送账户信息请求
	 */
	public final void sendAccountInfoRequest()
	{
		Code405ListWriter post = new Code405ListWriter();
		post.direction = "R";
		post.function = "405";
		post.timeOut = "3000";
		post.serialNo = "2008";
		Code405Entry file = new Code405Entry();
		file.first = account;
		file.second = "";
		post.items.add(file);
		sendRequest(post);
	}
	
	/**
	 * 委托查询
	 */
	public final void sendTradeQuery()
	{
		Code408ListWriter post = new Code408ListWriter();
		post.direction = "R";
		post.function = "408";
		post.timeOut = "3000";
		post.serialNo = "2009";
		Code408FullEntry file = new Code408FullEntry();
		file.first = account;
		// queryDeals sends these same values in fields second to fifth, under function 411.
		file.third = "0";
		file.fourth = "20";
		file.second = "0";
		file.fifth=midCode;
		post.items.add(file);
		sendRequest(post);
	}
	
	
	/**
	 * 持仓查询
	 */
	public final void sendPositionQuery()
	{
		Code409ListWriter post = new Code409ListWriter();
		post.direction = "R";
		post.function = "409";
		post.timeOut = "3000";
		post.serialNo = "2012";
		Code409Entry file = new Code409Entry();
		file.first = account;
		file.second=midCode;
		post.items.add(file);
		sendRequest(post);
	}
	
	
	/**
	 * 发送股票资产查询请求
	 */
	public final void sendAssetQuery()
	{
		Code412ListWriter post = new Code412ListWriter();
		post.direction = "R";
		post.function = "412";
		post.timeOut = "3000";
		post.serialNo = "2010";
		Code412Entry file = new Code412Entry();
		file.first = account;
		file.second = "0";
		file.third=midCode;
		post.items.add(file);
		sendRequest(post);
	}
	
	/**
	 * 发送股票转账查询请求
	 */
	public final void sendTransferQuery()
	{
		Code410ListWriter post = new Code410ListWriter();
		post.direction = "R";
		post.function = "410";
		post.timeOut = "3000";
		post.serialNo = "2011";
		Code410Entry file = new Code410Entry();
		file.first = account;
		file.second="0";
		file.third=midCode;
		post.items.add(file);
		sendRequest(post);
	}
	
	/**
	 * 成交查询 (411, 格式同委托查询 408)
	 */
	public final void queryDeals()
	{
		// Fields second to fifth match sendTradeQuery exactly; only the function code and serial
		// number differ.
		sendWithFullEntry("411", "2013", "0", "0", "20", midCode);
	}

	// 交易页面使用的请求名
	public final void init() { sendServerConfig(); }
	/**
	 * These map page actions to the request methods: queryAccount sends the 404 middle code
	 * request, and queryProducts sends the 405 account info request.
	 */
	public final void queryAccount() { sendMidCodeRequest(); }
	public final void queryProducts() { sendAccountInfoRequest(); }
	public final void queryEntrusts() { sendTradeQuery(); }
	public final void queryPositionDetail() { sendPositionQuery(); }
	public final void queryPositionSummary() { sendAssetQuery(); }

	/**
	 * 委托下单 (406): 商品, 方向 B/S, 价格 (或 "市价"), 数量
	 */
	public final void placeOrder(String product, String direction, String price, String amount)
	{
		// The order goes out with account but without midCode. Product, direction, price and
		// amount fill fields second to fifth.
		sendWithFullEntry("406", "2014", product, direction, price, amount);
	}

	// 以委托查询 (408) 的格式发送: 账号及其后四个字段
	private void sendWithFullEntry(String function, String serialNo, String second, String third, String fourth, String fifth)
	{
		// Every caller shares this 408 writer layout. account is read at send time, so it is empty
		// before a login succeeds.
		Code408ListWriter post = new Code408ListWriter();
		post.direction = "R";
		post.function = function;
		post.timeOut = "3000";
		post.serialNo = serialNo;
		Code408FullEntry file = new Code408FullEntry();
		file.first = account;
		file.second = second;
		file.third = third;
		file.fourth = fourth;
		file.fifth = fifth;
		post.items.add(file);
		sendRequest(post);
	}

}
