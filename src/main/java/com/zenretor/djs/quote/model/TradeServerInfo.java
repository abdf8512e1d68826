/*
 * A plain serializable record of one server entry with its values kept as strings, plus a
 * ServerDescriptor that is attached separately through setDescriptor.
 */
package com.zenretor.djs.quote.model;

import com.common.ServerDescriptor;

import java.io.Serializable;

// 登录应答中的服务器条目；category 为 "QT" 行情、"TD" 交易、"NS"。
public final class TradeServerInfo implements Serializable {
  public String code;
  public String category;
  public String name;
  public String market;
  public String host;
  public String port;
  public String volume;
  public String amount;
  public String direction;
  public String status;
  public String time;
  public String remark;
  public ServerDescriptor descriptor;

  public final void setDescriptor(ServerDescriptor descriptor) {
    this.descriptor = descriptor;
  }
}
