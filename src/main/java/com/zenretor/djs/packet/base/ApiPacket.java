/*
 * Maps function-code strings to response classes and parses the header and body shared by every
 * JSON response. getPacketClass gives the class registered for a code. The shown subclasses
 * implement parseResponse by calling parseHeader first and then reading the body array it stores
 * in the inherited body field. parseHeader also copies any server time other than "0" into a
 * static field of com.timing.TickTime, so each parsed response can update that shared value.
 */
package com.zenretor.djs.packet.base;

import com.zenretor.djs.packet.entity.ItemListResponse;
import com.zenretor.djs.packet.entity.QueryListResponse;
import com.zenretor.djs.packet.entity.UserListResponse;
import com.zenretor.djs.list.CodeListResponse;
import com.zenretor.djs.packet.list.ListResponse;
import com.zenretor.djs.list.StatusListResponse;
import com.zenretor.djs.market.AccountListResponse;
import com.zenretor.djs.market.ChartListResponse;
import com.zenretor.djs.market.DepositListResponse;
import com.zenretor.djs.market.DetailListResponse;
import com.zenretor.djs.market.OrderListResponse;
import com.zenretor.djs.market.PriceListResponse;
import com.zenretor.djs.market.ProductListResponse;
import com.zenretor.djs.market.QuoteListResponse;
import com.zenretor.djs.market.ReportListResponse;
import com.zenretor.djs.market.TaxisListResponse;
import com.zenretor.djs.market.goods.GoodsInfoResponse;
import com.zenretor.djs.market.goods.TaxisResponse;
import com.zenretor.djs.market.goods.TickResponse;
import com.zenretor.djs.market.goods.TradeDetailResponse;
import com.zenretor.djs.market.goods.TradeTimeResponse;
import com.zenretor.djs.packet.ext.Function74Response;
import com.zenretor.djs.packet.ext.Function401Response;
import com.zenretor.djs.packet.ext.Function402Response;
import com.zenretor.djs.packet.ext.Function403Response;
import com.zenretor.djs.packet.ext.Function404Response;
import com.zenretor.djs.packet.ext.Function405Response;
import com.zenretor.djs.packet.ext.Function406Response;
import com.zenretor.djs.packet.ext.Function407Response;
import com.zenretor.djs.packet.ext.Function408Response;
import com.zenretor.djs.packet.ext.Function409Response;
import com.zenretor.djs.packet.ext.Function410Response;
import com.zenretor.djs.packet.ext.Function412Response;
import com.zenretor.djs.packet.ext.Function413Response;
import com.zenretor.djs.packet.ext.Function414Response;
import com.zenretor.djs.packet.ext.Function415Response;
import com.zenretor.djs.packet.ext.Function416Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 响应包抽象类，子类实现parseResponse
 */
public abstract class ApiPacket extends BasePacket {
	/**
	 * Raw map, filled once by the static block below and read only through getPacketClass. Two
	 * classes sit under two codes each: TaxisResponse under "57" and "78", and Function408Response
	 * under "408" and "411".
	 */
	private static Map typeRegistry = new HashMap(); // 功能号到Class的注册表
	static {
		typeRegistry.put("1", UserListResponse.class);
		typeRegistry.put("2", ItemListResponse.class);
		typeRegistry.put("3", CodeListResponse.class);

		typeRegistry.put("41", QueryListResponse.class);

		typeRegistry.put("42", ProductListResponse.class);
		typeRegistry.put("51", DetailListResponse.class);
		typeRegistry.put("55", GoodsInfoResponse.class);
		typeRegistry.put("56", TickResponse.class);
		typeRegistry.put("57", TaxisResponse.class);
		typeRegistry.put("58", TradeDetailResponse.class);
		typeRegistry.put("59", ReportListResponse.class);
		typeRegistry.put("60", PriceListResponse.class);
		typeRegistry.put("61", DepositListResponse.class);
		typeRegistry.put("62", ListResponse.class);
		typeRegistry.put("63", TaxisListResponse.class);
		typeRegistry.put("64", OrderListResponse.class);
		typeRegistry.put("65", QuoteListResponse.class);
		typeRegistry.put("71", ChartListResponse.class);
		typeRegistry.put("72", AccountListResponse.class);
		typeRegistry.put("74", Function74Response.class);
		typeRegistry.put("78", TaxisResponse.class);
		typeRegistry.put("79", StatusListResponse.class);

		typeRegistry.put("401", Function401Response.class);
		typeRegistry.put("402", Function402Response.class);
		typeRegistry.put("403", Function403Response.class);
		typeRegistry.put("404", Function404Response.class);
		typeRegistry.put("405", Function405Response.class);
		typeRegistry.put("406", Function406Response.class);
		typeRegistry.put("407", Function407Response.class);
		typeRegistry.put("408", Function408Response.class);
		typeRegistry.put("409", Function409Response.class);
		typeRegistry.put("410", Function410Response.class);
		typeRegistry.put("411", Function408Response.class);
		typeRegistry.put("412", Function412Response.class);
		typeRegistry.put("413", Function413Response.class);
		typeRegistry.put("414", Function414Response.class);
		typeRegistry.put("415", Function415Response.class);
		typeRegistry.put("416", Function416Response.class);
		typeRegistry.put("54", TradeTimeResponse.class);
	}

	/**
	 * Needs the exact code string: "41" finds QueryListResponse, while " 41" or "0" returns null.
	 * The caller must cast the raw Class.
	 */
	public static Class getPacketClass(String code) {
		return (Class) typeRegistry.get(code);
	}

	/**
	 * Implementations fill their own fields and return the packet, but NullPacket returns null, so
	 * callers must handle null.
	 */
	public abstract ApiPacket parseResponse(String retPacket);

	public String successAns; // 接受成功标志

	public String serverTime; // 服务器时间

	/**
	 * Stays null unless the response carries a non-null publicHeader_ErrorNo; errorSource and
	 * errorMsg below follow the same rule.
	 */
	public String errorNo; // 错误代码

	public String errorSource; // 错误来源

	public String errorMsg; // 错误信息

	/**
	 * <p>
	 * 从响应报文字符串中解析报头（方向、序号、功能号、超时、结果、服务器时间、错误信息）及报文主体数据
	 * </p>
	 * 
	 * @param retPacket
	 *            响应报文的json字符串
	 * @return 自身
	 */
	public final BasePacket parseHeader(String retPacket) {
		// Returns this whether or not parsing succeeds, and errors are only printed. After an
		// early failure the fields read so far are kept and body stays as it was, which is null on
		// a new response.
		try {
			JSONObject json = new JSONObject(retPacket);
			// These required keys use getString, which throws when a key is absent. A missing
			// publicHeader_TimeOut, for example, stops parsing there and leaves successAns,
			// serverTime, the error fields and body unset.
			direction = json.getString("publicHeader_Direction");
			serialNo = json.getString("publicHeader_SerialNo");
			function = json.getString("publicHeader_fun");

			timeOut = json.getString("publicHeader_TimeOut");

			// 结果
			successAns = json.getString("publicHeader_SuccessAns");

			// 时间
			serverTime = json.getString("publicHeader_ServerTime");
			// "0" counts as no time and leaves the shared TickTime value unchanged; any other
			// value overwrites it for the whole process.
			if (serverTime != null && !serverTime.equals("0")) {
				com.timing.TickTime.serverTime = serverTime;
			}

			// The three error keys are optional: each is read only when it is present and not JSON
			// null. A failure here is only logged, so body parsing still runs.
			try {
				if (!json.isNull("publicHeader_ErrorNo")) {
					errorNo = json.getString("publicHeader_ErrorNo");
				}
				if (!json.isNull("publicHeader_ErrorSource")) {
					errorSource = json.getString("publicHeader_ErrorSource");
				}
				if (!json.isNull("publicHeader_ErrorMsg")) {
					errorMsg = json.getString("publicHeader_ErrorMsg");
				}
			} catch (Exception e) {
				System.err.println(getClass().getName() + ".getPacketHeadFromJson: " + e.getMessage());
			}

			try {
				// From here on body is never null. An absent or null publicBody_Data gives an
				// empty array, and a value that is not an array is logged and also replaced by an
				// empty array.
				if (!json.isNull("publicBody_Data")) {
					body = json.getJSONArray("publicBody_Data");
				} else {
					body = new JSONArray();
				}
			} catch (Exception e) {
				System.err.println(getClass().getName() + ".getPacketHeadFromJson: " + e.getMessage()
						+ ", publicBody_Data value error");
				body = new JSONArray();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}
}
