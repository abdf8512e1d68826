/*
 * Trade side of the replacement server (stubs/server), standing in for the maker's trade server:
 * trade accounts with passwords, funds, orders, deals and positions, changed as orders come in.
 */
package replacement;

import org.json.JSONObject;

public final class TradeDesk {
    private final Exchange exchange;

    TradeDesk(Exchange exchange) {
        this.exchange = exchange;
    }

    void answer(String fun, JSONObject item, QuoteServer.Reply r) {
        r.fail("不支持的功能号 " + fun);
    }
}
