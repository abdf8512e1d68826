/*
 * Trade side of the replacement server (stubs/server), standing in for the maker's trade server:
 * trade accounts with passwords, funds, orders, deals and positions, changed as orders come in.
 * Codes: 401 login, 404 account (funds, mid code), 405 products (the Exchange's instruments),
 * 406 order, 408 entrusts, 411 deals, 409 open lots, 410 transfers, 412 positions by product.
 * Prices fill at the Exchange's price one tick away (buy at the ask, sell at the bid); a limit
 * order that does not reach it stays pending and fills once the price gets there.
 * A trade session belongs to the connection of the account's last 401: a 401 elsewhere ends it, and
 * the old connection's next requests are refused with error number EXPIRED (login expired).
 */
package replacement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class TradeDesk {
    static final double MARGIN = 0.1; // margin rate of a position's value
    static final String EXPIRED = "-2"; // error number: the trade login expired

    /** One order, also a deal once filled. */
    static final class Order {
        final Exchange.Instrument in;
        final boolean buy;
        final String price; // the limit, or 市价
        final int amount;
        final long time = QuoteServer.now();
        float fillPrice;
        int filled;

        Order(Exchange.Instrument in, boolean buy, String price, int amount) {
            this.in = in;
            this.buy = buy;
            this.price = price;
            this.amount = amount;
        }
    }

    /** An open lot: signed quantity (long > 0) at its opening price. */
    static final class Lot {
        final Exchange.Instrument in;
        int qty;
        final float price;
        final long time;

        Lot(Exchange.Instrument in, int qty, float price, long time) {
            this.in = in;
            this.qty = qty;
            this.price = price;
            this.time = time;
        }
    }

    static final class Account {
        final String id;
        String password;
        double balance = 1000000, realized;
        final List<Order> orders = new ArrayList<>();
        final List<Lot> lots = new ArrayList<>();
        final List<String[]> transfers = new ArrayList<>();
        Object session; // the connection holding the trade login

        Account(String id, String password) {
            this.id = id;
            this.password = password;
            transfers.add(new String[] {"入金", QuoteServer.fmt(balance, 2), String.valueOf(QuoteServer.now())});
        }
    }

    private final Exchange exchange;
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();

    TradeDesk(Exchange exchange) {
        this.exchange = exchange;
        accounts.put("10001", new Account("10001", "888888"));
    }

    synchronized void answer(String fun, JSONObject item, QuoteServer.Reply r, Object session) {
        Account a = accounts.get(item.optString("first"));
        if (fun.equals("401")) {
            if (a == null) r.fail("交易账号不存在");
            else if (!a.password.equals(item.optString("second"))) r.fail("交易密码错误");
            else {
                a.session = session;
                r.add(QuoteServer.obj("first", a.id));
            }
            return;
        }
        if (a == null) {
            r.fail("请先登录交易账号");
            return;
        }
        if (a.session != session) {
            r.fail("交易账号已在别处登录", EXPIRED);
            return;
        }
        match(a);
        switch (fun) {
            case "404": account(a, r); break;
            case "405":
                for (Exchange.Instrument in : exchange.instruments.values()) {
                    int d = in.decimals;
                    r.add(QuoteServer.obj("name", in.name, "newPrice", QuoteServer.fmt(in.price, d), "basePrice",
                            QuoteServer.fmt(in.prevClose, d), "highestPrice", QuoteServer.fmt(in.high, d), "lowestPrice",
                            QuoteServer.fmt(in.low, d), "buyPrice", QuoteServer.fmt(fill(in, true), d), "sellPrice",
                            QuoteServer.fmt(fill(in, false), d)));
                }
                break;
            case "406": order(a, item, r); break;
            case "408":
            case "411":
                for (int i = a.orders.size() - 1; i >= 0; i--) {
                    Order o = a.orders.get(i);
                    if (fun.equals("408") || o.filled > 0) {
                        r.add(QuoteServer.obj("first", o.in.name, "second", o.buy ? "买入" : "卖出", "third",
                                fun.equals("408") ? o.price : QuoteServer.fmt(o.fillPrice, o.in.decimals), "fourth",
                                o.amount, "fifth", o.filled, "sixth", o.filled == o.amount ? "已成交" : "未成交",
                                "seventh", time(o.time)));
                    }
                }
                break;
            case "409":
                for (Lot l : a.lots) {
                    r.add(position(l.in, l.qty, l.price, time(l.time)));
                }
                break;
            case "412":
                for (Exchange.Instrument in : exchange.instruments.values()) {
                    int qty = 0;
                    double cost = 0;
                    for (Lot l : a.lots) {
                        if (l.in == in) {
                            qty += l.qty;
                            cost += (double) l.qty * l.price;
                        }
                    }
                    if (qty != 0) r.add(position(in, qty, (float) (cost / qty), ""));
                }
                break;
            case "410":
                for (String[] t : a.transfers) r.add(QuoteServer.obj("first", t[0], "second", t[1], "third", t[2]));
                break;
            default:
                r.fail("不支持的功能号 " + fun);
        }
    }

    /** The price an order of this side fills at: one tick above the last price for a buy, below for a sell. */
    static float fill(Exchange.Instrument in, boolean buy) {
        float tick = (float) Math.pow(10, -in.decimals);
        return in.price + (buy ? tick : -tick);
    }

    private static String time(long t) {
        int m = Exchange.minuteOf(t);
        return String.format("%02d:%02d:%02d", m / 60, m % 60, (t + 8 * 3600) % 60);
    }

    private static JSONObject position(Exchange.Instrument in, int qty, float price, String time) {
        int d = in.decimals;
        return QuoteServer.obj("first", in.name, "second", qty > 0 ? "多" : "空", "third", Math.abs(qty), "fourth",
                QuoteServer.fmt(price, d), "fifth", QuoteServer.fmt(in.price, d), "sixth",
                QuoteServer.fmt((in.price - price) * qty * in.unit, 2), "seventh", time);
    }

    private double floating(Account a) {
        double f = 0;
        for (Lot l : a.lots) f += (double) (l.in.price - l.price) * l.qty * l.in.unit;
        return f;
    }

    private double margin(Account a) {
        double m = 0;
        for (Lot l : a.lots) m += Math.abs((double) l.qty) * l.price * l.in.unit * MARGIN;
        return m;
    }

    private void account(Account a, QuoteServer.Reply r) {
        double floating = floating(a);
        r.add(QuoteServer.obj("first", a.id, "second", QuoteServer.fmt(a.balance + floating, 2), "third",
                QuoteServer.fmt(margin(a), 2), "fourth", QuoteServer.fmt(a.balance - margin(a), 2), "fifth", "M" + a.id,
                "balance", QuoteServer.fmt(a.balance, 2), "bookingIncome", QuoteServer.fmt(floating, 2),
                "todayIncome", QuoteServer.fmt(a.realized + floating, 2), "settleFlag", "0"));
    }

    /** Checks and books an order: second = product name or code, third = B/S, fourth = price or 市价, fifth = amount. */
    private void order(Account a, JSONObject item, QuoteServer.Reply r) {
        Exchange.Instrument in = null;
        for (Exchange.Instrument x : exchange.instruments.values()) {
            if (x.name.equals(item.optString("second")) || x.code.equals(item.optString("second"))) in = x;
        }
        String side = item.optString("third"), price = item.optString("fourth");
        int amount;
        try {
            amount = Integer.parseInt(item.optString("fifth"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        float limit = 0;
        if (!price.equals("市价")) {
            try {
                limit = Float.parseFloat(price);
            } catch (NumberFormatException e) {
                limit = -1;
            }
        }
        if (in == null) r.fail("无此交易商品");
        else if (!side.equals("B") && !side.equals("S")) r.fail("买卖方向错误");
        else if (amount <= 0) r.fail("委托数量错误");
        else if (limit < 0 || limit > 0 && Math.abs(limit - in.price) > in.price * 0.1) r.fail("委托价格超出涨跌幅限制");
        else if ((limit > 0 ? limit : in.price) * amount * in.unit * MARGIN > a.balance - margin(a)) r.fail("可用资金不足");
        else {
            Order o = new Order(in, side.equals("B"), price, amount);
            a.orders.add(o);
            match(a);
            r.add(QuoteServer.obj("first", a.orders.size(), "second", o.filled == o.amount ? "已成交" : "已委托"));
        }
    }

    /** Fills the pending orders whose limit the price has reached; a fill first closes opposite lots. */
    private void match(Account a) {
        for (Order o : a.orders) {
            if (o.filled == o.amount) continue;
            float p;
            synchronized (o.in) {
                p = fill(o.in, o.buy);
            }
            if (!o.price.equals("市价") && (o.buy ? Float.parseFloat(o.price) < p : Float.parseFloat(o.price) > p)) continue;
            o.filled = o.amount;
            o.fillPrice = p;
            int left = o.buy ? o.amount : -o.amount;
            for (Iterator<Lot> it = a.lots.iterator(); it.hasNext() && left != 0;) {
                Lot l = it.next();
                if (l.in != o.in || Integer.signum(l.qty) == Integer.signum(left)) continue;
                int closed = Math.min(Math.abs(l.qty), Math.abs(left)) * Integer.signum(l.qty);
                double pnl = (double) (p - l.price) * closed * o.in.unit;
                a.balance += pnl;
                a.realized += pnl;
                l.qty -= closed;
                left += closed;
                if (l.qty == 0) it.remove();
            }
            if (left != 0) a.lots.add(new Lot(o.in, left, p, QuoteServer.now()));
        }
    }
}
