/*
 * Holds the fields of a client packet header and renders them as one debug string, in which
 * serverTime appears only as an hour:minute:second clock time shifted by eight hours.
 */
package com.zenretor.djs.app.view;

import com.zenretor.api.util.TextUtil;
import com.timing.TickTime;

public final class ClientPubHead
{
    public short type;  // 包类型
    public int id;      // 客户端标识
    public int serverTime; // 服务器时间
    public int connId;  // 长连接标识
    public byte encode;
    
    @Override
    public String toString()
    {
        final StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{[ClientPubHead] iType=").append(type);
        stringBuffer.append(", iID=").append(id);
        final TickTime timeParts = new TickTime();
        timeParts.setTime(serverTime);
        // 换算为东八区小时
        final int hour = (timeParts.hour + 8 + 24) % 24;
        
        // Builds the clock string with a leading space; a TickTime hour of 20 becomes (20 + 8 +
        // 24) % 24 = 4.
        final StringBuilder sb = new StringBuilder(" ");
        sb.append(TextUtil.padTwoDigits(hour)).append(":");
        sb.append(TextUtil.padTwoDigits(timeParts.minute)).append(":");
        sb.append(TextUtil.padTwoDigits(timeParts.second));
        stringBuffer.append(", server_time=").append(sb.toString());
        
        stringBuffer.append(", conn_id=").append(connId);
        stringBuffer.append(", encode=").append(encode).append("}");
        return stringBuffer.toString();
    }
}
