/*
 * Static holder for the signed-in session. loadState fills it from the first item of a
 * QueryListResponse, and others read it, e.g. MarketData to filter records and LoginPresenter to
 * build requests. loadState copies the account header and the optional agent, channel and upgrade
 * fields. It then rebuilds the order details, tags, server lists by category, quote groups, and
 * the security list with its code index. reset nulls the scalar fields and empties every
 * collection.
 */
package com.zenretor.djs.quote.model;

import com.zenretor.api.util.AppConfig;
import com.zenretor.djs.packet.entity.AccountRecord;
import com.zenretor.djs.packet.entity.DataWrapper;
import com.zenretor.djs.packet.entity.ObjectWrapper;
import com.zenretor.djs.packet.entity.Payload;
import com.zenretor.djs.packet.entity.QueryListResponse;
import com.zenretor.djs.packet.entity.TripleFields;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UserSession {
	public static String requestId;
	public static String userId;
	public static String accountType;
  public static String accountName;
  public static String accountNo;
  public static String branch;
  public static String market;
  public static String currency;
  public static String balance;
  public static String frozen;
  public static String available;
  public static String margin;
  public static String profitLoss;
  public static String equity;
  public static String riskLevel;
  public static String riskRate;
  public static String limitDesc;
  public static String note;
  public static String agentName;
  public static String agentId;
  public static String channel;
  public static String[] menuItems;
  public static String[] selectedItems;
  /**
   * Neither reset nor loadState changes this flag.
   */
  public static boolean loaded = false;
  // 按用户区分的偏好文件名（登录时设为账号）
  public static String prefsName;
  // 热门行情列表：市场代码与商品代码，按下标对应
  public static String[] stockMarkets;
  public static String[] stockCodes;

  /**
   * Raw lists: loadState fills orders with QuoteDetail, trades with QuoteTag, the four server
   * lists with TradeServerInfo, groups with QuoteGroup and infoList with SecurityInfo, so readers
   * cast each element.
   */
  public static List orders = new ArrayList();
	public static List trades = new ArrayList();
  public static List servers = new ArrayList();
	public static List quoteServers = new ArrayList();
  public static List tradeServers = new ArrayList();
  public static List nsServers = new ArrayList();
  public static List groups = new ArrayList();
	public static List infoList = new ArrayList();
	/**
	 * Index of infoList by code; for a duplicate code it keeps the last SecurityInfo, while
	 * infoList keeps both.
	 */
	public static Map infoByCode = new HashMap();

	// 清空所有会话数据。
	public static void reset() {

  	// prefsName, loaded, stockMarkets and stockCodes are left as they are.
  	requestId = null;
    userId = null;
    accountType = null;
    accountName = null;
    accountNo = null;
    branch = null;
    market = null;
    currency = null;
    balance = null;
    frozen = null;
    available = null;
    margin = null;
    profitLoss = null;
    equity = null;
    riskLevel = null;
    riskRate = null;
    limitDesc = null;
    note = null;
    agentName = null;
    agentId = null;
    channel = null;
    menuItems = null;
    selectedItems = null;
    orders.clear();
    trades.clear();
    servers.clear();
    quoteServers.clear();
    tradeServers.clear();
    nsServers.clear();
    groups.clear();
    infoList.clear();
    infoByCode.clear();
	}

	// 根据查询应答填充会话数据
  public static void loadState(String account, String password, QueryListResponse dataResponse) {
  	// The account becomes both requestId and prefsName, and the password is kept in userId;
  	// LoginPresenter's account query sends these values back.
  	requestId = account;
  	prefsName = account;
    userId = password;
    // Everything is read from the first item, so an empty items list throws here. header, list1,
    // list2, list5 and extra must be non-null. info, detail and meta may be null, and then the
    // fields they feed keep their previous values.
    AccountRecord header = ((Payload) dataResponse.items.get(0)).header;
    accountType = header.accountType;
    accountName = header.accountName;
    accountNo = header.accountNo;
    branch = header.branch;
    market = header.market;
    currency = header.currency;
    balance = header.balance;
    frozen = header.frozen;
    available = header.available;
    margin = header.margin;
    profitLoss = header.profitLoss;
    equity = header.equity;
    riskLevel = header.riskLevel;
    riskRate = header.riskRate;
    limitDesc = header.limitDesc;
    note = header.note;
    if (((Payload) dataResponse.items.get(0)).info != null)
    	agentName = ((Payload) dataResponse.items.get(0)).info.name;
    if (((Payload) dataResponse.items.get(0)).detail != null)
      agentId = ((Payload) dataResponse.items.get(0)).detail.id;
    if (((Payload) dataResponse.items.get(0)).meta != null)
      channel = ((Payload) dataResponse.items.get(0)).meta.channel;
    // 服务器上的最新版本（meta.text）及升级地址（detail.label）
    if (((Payload) dataResponse.items.get(0)).meta != null) AppConfig.serverVersion = ((Payload) dataResponse.items.get(0)).meta.text;
    if (((Payload) dataResponse.items.get(0)).detail != null) AppConfig.upgradeUrl = ((Payload) dataResponse.items.get(0)).detail.label;
    // Each collection is cleared just before it is refilled, so a reply replaces the previous
    // login's data rather than adding to it.
    orders.clear();
    // Each list1 entry maps first, second, third and fourth to code, title, value and remark.
    for (int i = 0; i < ((Payload) dataResponse.items.get(0)).list1.size(); i++) {
      QuoteDetail quoteDetail = new QuoteDetail();
      quoteDetail.code = ((Payload) dataResponse.items.get(0)).list1.get(i).first;
      quoteDetail.remark = ((Payload) dataResponse.items.get(0)).list1.get(i).fourth;
      quoteDetail.title = ((Payload) dataResponse.items.get(0)).list1.get(i).second;
      quoteDetail.value = ((Payload) dataResponse.items.get(0)).list1.get(i).third;
      orders.add(quoteDetail);
    }
    trades.clear();
    for (int i = 0; i < ((Payload) dataResponse.items.get(0)).list2.size(); i++) {
      QuoteTag quoteTag = new QuoteTag();
      quoteTag.name = ((Payload) dataResponse.items.get(0)).list2.get(i).code.first;
      // Only code.second remains as the tag name, since it is assigned after code.first.
      quoteTag.name = ((Payload) dataResponse.items.get(0)).list2.get(i).code.second;
      trades.add(quoteTag);
    }
    servers.clear();
    quoteServers.clear();
    tradeServers.clear();
    nsServers.clear();

    for (int i = 0; i < ((Payload) dataResponse.items.get(0)).list5.size(); i++) {
    	TradeServerInfo tradeServerInfo = new TradeServerInfo();
    	tradeServerInfo.code = ((Payload) dataResponse.items.get(0)).list5.get(i).holder.code;
      tradeServerInfo.category = ((Payload) dataResponse.items.get(0)).list5.get(i).holder.category;
      tradeServerInfo.name = ((Payload) dataResponse.items.get(0)).list5.get(i).holder.name;
      tradeServerInfo.market = ((Payload) dataResponse.items.get(0)).list5.get(i).holder.market;
      tradeServerInfo.host = ((Payload) dataResponse.items.get(0)).list5.get(i).holder.host;
      tradeServerInfo.port = ((Payload) dataResponse.items.get(0)).list5.get(i).holder.port;
      tradeServerInfo.volume = ((Payload) dataResponse.items.get(0)).list5.get(i).holder.volume;
      tradeServerInfo.amount = ((Payload) dataResponse.items.get(0)).list5.get(i).holder.amount;
      tradeServerInfo.direction = ((Payload) dataResponse.items.get(0)).list5.get(i).holder.direction;
      tradeServerInfo.status = ((Payload) dataResponse.items.get(0)).list5.get(i).holder.status;
      tradeServerInfo.time = ((Payload) dataResponse.items.get(0)).list5.get(i).holder.time;
      tradeServerInfo.remark = ((Payload) dataResponse.items.get(0)).list5.get(i).holder.remark;

      // category must be non-null. For example, "QT" goes to quoteServers and also to servers,
      // while a category other than QT, TD or NS goes to servers only.
      if (tradeServerInfo.category.equals("QT")) {
        quoteServers.add(tradeServerInfo);
      } else if (tradeServerInfo.category.equals("TD")) {
        tradeServers.add(tradeServerInfo);
      } else if (tradeServerInfo.category.equals("NS")) {
        nsServers.add(tradeServerInfo);
      }

      servers.add(tradeServerInfo);
    }

    groups.clear();
    // Each group's options map first, second and third to key, label and value; checkTimeouts
    // sends the label and value back.
    for (int j = 0; j < ((Payload) dataResponse.items.get(0)).extra.groups.size(); j++) {
      DataWrapper dataWrapper = ((Payload) dataResponse.items.get(0)).extra.groups.get(j);
      QuoteGroup quoteGroup = new QuoteGroup();
      quoteGroup.code = dataWrapper.content.code;
      quoteGroup.name = dataWrapper.content.name;
      for (int m = 0; m < dataWrapper.content.options.size(); m++) {
        TripleFields tripleFields = dataWrapper.content.options.get(m);
        QuoteOption quoteOption = new QuoteOption();
        quoteOption.key = tripleFields.first;
        quoteOption.label = tripleFields.second;
        quoteOption.value = tripleFields.third;
        quoteGroup.options.add(quoteOption);
      }
      groups.add(quoteGroup);
    }
    infoList.clear();
    infoByCode.clear();
    for (int k = 0; k < ((Payload) dataResponse.items.get(0)).extra.infos.size(); k++) {
      ObjectWrapper objectWrapper = ((Payload) dataResponse.items.get(0)).extra.infos.get(k);
      SecurityInfo securityInfo = new SecurityInfo();
      securityInfo.code = objectWrapper.profile.code;
      securityInfo.name = objectWrapper.profile.name;
      securityInfo.market = objectWrapper.profile.market;
      securityInfo.type = objectWrapper.profile.type;
      securityInfo.status = objectWrapper.profile.status;
      // This sortKey is what MarketData.loadFromResponse stores as a record's market.
      securityInfo.sortKey = objectWrapper.profile.sortKey;
      infoList.add(securityInfo);
      infoByCode.put(securityInfo.code, securityInfo);
    }
  }
}
