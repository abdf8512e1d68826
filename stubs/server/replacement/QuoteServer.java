/*
 * Replacement for the app's quote and trade servers (stubs/server), standing in for servers that are
 * not here. One TCP port speaks the app's framing ("@@" + JSON + "##") and answers each function
 * code from state it holds: accounts whose passwords it checks, the Exchange's moving prices, ticks,
 * minute data and K-line bars, and the TradeDesk's funds, orders and positions. WebServer serves its
 * HTTP side. Run: java replacement.QuoteServer [quotePort] [httpPort]
 */
package replacement;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuoteServer {
    public static final String START = "@@", END = "##";
    /** The app's charts count minutes from UTC midnight and add 480 to show Beijing time. */
    static final int ZONE_MINUTES = Exchange.ZONE.getRawOffset() / 60000;

    /** Quote accounts: account -> password. */
    public final Map<String, String> accounts = new ConcurrentHashMap<>();
    public final Exchange exchange;
    public final TradeDesk desk;
    public final WebServer web;
    private final ServerSocket socket;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private volatile boolean running = true;

    public QuoteServer(int port, int httpPort) throws IOException {
        accounts.put("guest", "123456");
        accounts.put("10001", "888888");
        exchange = new Exchange(7L, now());
        desk = new TradeDesk(exchange);
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        web = new WebServer(this, httpPort);
        Thread acceptor = new Thread(this::acceptLoop, "quote-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        Thread ticker = new Thread(this::tickLoop, "quote-ticker");
        ticker.setDaemon(true);
        ticker.start();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9001;
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 8081;
        new QuoteServer(port, httpPort);
        System.out.println("quote server on 127.0.0.1:" + port + ", http on 127.0.0.1:" + httpPort);
        Thread.currentThread().join();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void stop() throws IOException {
        running = false;
        socket.close();
        for (Socket s : clients) s.close();
        web.stop();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private void tickLoop() {
        while (running) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            exchange.stepAll(now());
        }
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = socket.accept();
                clients.add(s);
                Thread t = new Thread(() -> serve(s), "quote-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            StringBuilder buf = new StringBuilder();
            String[] session = new String[1];
            byte[] chunk = new byte[8192];
            java.io.ByteArrayOutputStream pending = new java.io.ByteArrayOutputStream();
            int n;
            while ((n = in.read(chunk)) > 0) {
                pending.write(chunk, 0, n);
                buf.append(decodeComplete(pending));
                int a, b;
                while ((a = buf.indexOf(START)) >= 0 && (b = buf.indexOf(END, a)) >= 0) {
                    String msg = buf.substring(a + START.length(), b);
                    buf.delete(0, b + END.length());
                    String reply = answer(msg, session);
                    if (reply != null) {
                        synchronized (out) {
                            out.write((START + reply + END).getBytes(StandardCharsets.UTF_8));
                            out.flush();
                        }
                    }
                }
            }
        } catch (IOException e) {
            // client gone
        } finally {
            clients.remove(s);
        }
    }

    /** Takes the complete UTF-8 characters out of pending, leaving a cut multi-byte tail in it. */
    private static String decodeComplete(java.io.ByteArrayOutputStream pending) {
        byte[] bytes = pending.toByteArray();
        int end = bytes.length;
        int back = 0;
        while (back < 3 && end - back - 1 >= 0 && (bytes[end - back - 1] & 0xC0) == 0x80) back++;
        if (end - back - 1 >= 0) {
            int lead = bytes[end - back - 1] & 0xFF;
            int need = lead >= 0xF0 ? 3 : lead >= 0xE0 ? 2 : lead >= 0xC0 ? 1 : 0;
            if (need > back) end = end - back - 1;
        }
        pending.reset();
        pending.write(bytes, end, bytes.length - end);
        return new String(bytes, 0, end, StandardCharsets.UTF_8);
    }

    /** Answers one request; null for a message that is not a request. */
    public String answer(String message) {
        return answer(message, new String[1]);
    }

    /** Answers one request of a connection whose logged-in account is session[0]. */
    String answer(String message, String[] session) {
        try {
            JSONObject req = new JSONObject(message);
            String fun = req.getString("publicHeader_fun");
            JSONArray body = req.optJSONArray("publicBody_Data");
            JSONObject item = body != null && body.length() > 0 ? body.getJSONObject(0) : new JSONObject();
            Reply r = new Reply(req);
            switch (fun) {
                case "2": r.add(obj("value", item.optString("title"))); break;
                case "41": login(item, r, session); break;
                case "42": changePassword(item, r, session[0]); break;
                case "51": markets(r); break;
                case "55": goods(item, r); break;
                case "57": quotes(item, r); break;
                case "59": kline(item, r); break;
                case "60": ticks(item, r); break;
                case "61": minutes(item, r); break;
                case "62": break;
                case "63": search(item, r); break;
                default:
                    if (fun.startsWith("4") && fun.length() == 3) desk.answer(fun, item, r, session);
                    else r.fail("不支持的功能号 " + fun);
            }
            return r.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** A reply: all six header keys, the request's serial number and time-out, a body of objects. */
    public static final class Reply {
        final JSONObject json = new JSONObject();
        final JSONArray data = new JSONArray();

        Reply(JSONObject req) throws JSONException {
            json.put("publicHeader_Direction", "A");
            json.put("publicHeader_SerialNo", req.optString("publicHeader_SerialNo", "0"));
            json.put("publicHeader_fun", req.getString("publicHeader_fun"));
            json.put("publicHeader_TimeOut", req.optString("publicHeader_TimeOut", "30"));
            json.put("publicHeader_SuccessAns", "Y");
            json.put("publicHeader_ServerTime", String.valueOf(now()));
            json.put("publicHeader_ErrorNo", "0");
            json.put("publicHeader_ErrorSource", "");
            json.put("publicHeader_ErrorMsg", "");
            json.put("publicBody_Data", data);
        }

        public void add(JSONObject o) {
            data.put(o);
        }

        public void fail(String msg) {
            fail(msg, "-1");
        }

        public void fail(String msg, String errorNo) {
            try {
                json.put("publicHeader_SuccessAns", "N");
                json.put("publicHeader_ErrorNo", errorNo);
                json.put("publicHeader_ErrorMsg", msg);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String toString() {
            return json.toString();
        }
    }

    /** A JSON object of alternating keys and values, each value sent as a string. */
    public static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) {
                Object v = kv[i + 1];
                o.put((String) kv[i], v instanceof JSONObject || v instanceof JSONArray ? v : String.valueOf(v));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    static String fmt(double v, int decimals) {
        return String.format(java.util.Locale.US, "%." + decimals + "f", v);
    }

    private void login(JSONObject item, Reply r, String[] session) throws JSONException {
        String account = item.optString("account"), password = item.optString("password");
        if (!accounts.containsKey(account)) {
            r.fail("账号不存在");
            return;
        }
        if (!accounts.get(account).equals(password)) {
            r.fail("密码错误");
            return;
        }
        session[0] = account;
        String port = String.valueOf(getPort());
        JSONArray servers = new JSONArray();
        servers.put(obj("holder", obj("code", "1", "category", "QT", "name", "行情主站", "market", "", "host", "127.0.0.1",
                "port", port, "volume", "", "amount", "", "direction", "", "status", "1", "time", "", "remark", "")));
        servers.put(obj("holder", obj("code", "2", "category", "TD", "name", "交易主站", "market", "", "host", "127.0.0.1",
                "port", port, "volume", "", "amount", "", "direction", "", "status", "1", "time", "", "remark", "")));
        JSONArray infos = new JSONArray();
        for (Exchange.Market m : exchange.markets.values()) {
            infos.put(obj("profile", obj("code", m.code, "name", m.code, "market", m.code, "type", m.type, "status", "1",
                    "sortKey", m.code)));
        }
        JSONArray options = new JSONArray();
        options.put(obj("first", "refresh", "second", "刷新间隔", "third", "5"));
        JSONArray groups = new JSONArray();
        groups.put(obj("content", obj("code", "1", "name", "行情设置", "options", options)));
        r.add(obj("header", obj("accountType", "1", "accountName", account, "accountNo", account, "branch", "", "market", "",
                        "currency", "CNY", "balance", "", "frozen", "", "available", "", "margin", "", "profitLoss", "",
                        "equity", "", "riskLevel", "", "riskRate", "", "limitDesc", "", "note", ""),
                "info", obj("name", "点证"), "detail", obj("id", "1", "label", "http://127.0.0.1:" + web.getPort() + "/upgrade/app.apk"),
                "meta", obj("channel", "Android", "text", web.version),
                "list1", new JSONArray(), "list2", new JSONArray(), "list5", servers,
                "extra", obj("groups", groups, "infos", infos)));
    }

    private void changePassword(JSONObject item, Reply r, String user) {
        String old = item.optString("code"), fresh = item.optString("name");
        r.add(obj("name", user == null ? "" : user)); // the app reads the user name from every 42 reply
        if (user == null || !accounts.get(user).equals(old)) {
            r.fail("原密码错误");
            return;
        }
        if (!fresh.equals(item.optString("type"))) {
            r.fail("两次输入的新密码不一致");
            return;
        }
        accounts.put(user, fresh);
    }

    private void markets(Reply r) {
        JSONArray values = new JSONArray();
        for (Exchange.Market m : exchange.markets.values()) {
            Exchange.Instrument first = m.instruments.get(0);
            JSONArray periods = new JSONArray();
            periods.put(obj("key", -ZONE_MINUTES, "value", 1440 - ZONE_MINUTES)); // the Beijing day, in UTC minutes
            values.put(obj("code", m.code, "name", m.name, "price", (int) first.prevClose, "open", (int) first.open,
                    "high", (int) first.high, "low", (int) first.low,
                    "statistics", obj("type", m.type, "subType", "0", "status", "1", "remark", ""), "entries", periods));
        }
        Exchange.Market first = exchange.markets.values().iterator().next();
        r.add(obj("code", first.code, "name", first.name, "levels", new JSONArray(), "values", values));
    }

    private void goods(JSONObject item, Reply r) {
        JSONObject bom = item.optJSONObject("bom");
        Exchange.Market m = exchange.markets.get(bom == null ? "" : bom.optString("code"));
        JSONArray rinfo = new JSONArray();
        if (m != null) {
            int from = Math.max(0, item.optInt("code", 0)), max = item.optInt("name", 100);
            for (int i = from; i < m.instruments.size() && i < from + max; i++) {
                Exchange.Instrument in = m.instruments.get(i);
                rinfo.put(obj("Market", m.code, "Code", in.code, "Name", in.name, "TCode", "", "Unit", in.unit));
            }
        }
        r.add(obj("Pos", 0, "TCount", rinfo.length(), "GetQuote", 1, "PushFlag", 0, "iTradeTimeID", 0,
                "BOMInfo", obj("ID", m == null ? "" : m.code, "Type", "1"), "RInfo", rinfo));
    }

    private void quotes(JSONObject item, Reply r) {
        JSONArray subs = item.optJSONArray("subItems");
        for (int i = 0; subs != null && i < subs.length(); i++) {
            JSONObject s = subs.optJSONObject(i);
            Exchange.Instrument in = find(s.optString("code"), s.optString("name"));
            if (in != null) r.add(quote(in));
        }
    }

    /** An instrument named by its code, by its name, or by a market code and a code. */
    Exchange.Instrument find(String a, String b) {
        Exchange.Instrument in = exchange.instruments.get(b);
        if (in == null) in = exchange.instruments.get(a);
        for (Exchange.Instrument x : exchange.instruments.values()) {
            if (in == null && (x.name.equals(a) || x.name.equals(b))) in = x;
        }
        return in;
    }

    JSONObject quote(Exchange.Instrument in) {
        synchronized (in) {
            int d = in.decimals;
            float step = (float) Math.pow(10, -d);
            Exchange.Tick last = in.ticks.get(in.ticks.size() - 1);
            JSONArray buy = new JSONArray(), sale = new JSONArray();
            for (int i = 1; i <= 5; i++) {
                buy.put(obj("Price", fmt(in.price - i * step, d), "BVol", 10 * i, "BBroker", ""));
                sale.put(obj("Price", fmt(in.price + i * step, d), "SVol", 8 * i, "SBroker", ""));
            }
            return obj("iTradeTimeID", 0, "TType", 0, "ValidFlag", 1, "Time", last.time, "MSecond", 0,
                    "New", fmt(in.price, d), "Open", fmt(in.open, d), "High", fmt(in.high, d), "Low", fmt(in.low, d),
                    "LClose", fmt(in.prevClose, d), "AvgPrice", fmt(in.avgPrice(), d), "CVol", last.volume,
                    "Vol", in.volume, "Amo", (long) Math.min(Integer.MAX_VALUE, in.amount), "LAvg", fmt(in.prevClose, d),
                    "LHold", in.hold, "CHold", 0, "Hold", in.hold, "VolRate", "1.00", "BuyVol", in.volume / 2,
                    "SellVol", in.volume - in.volume / 2,
                    "Merch", obj("Code", in.code, "Market", in.market.code, "Name", in.name, "TCode", "", "Unit", in.unit,
                            "Category", in.market.type, "Decimals", d, "Alias", in.code, "Remark", "", "Flag", 0),
                    "Buy", buy, "Sale", sale);
        }
    }

    private void kline(JSONObject item, Reply r) {
        JSONObject detail = item.optJSONObject("detail");
        Exchange.Instrument in = detail == null ? null : find(detail.optString("value"), detail.optString("key"));
        if (in == null) {
            r.fail("无此商品");
            return;
        }
        int max = Math.max(1, item.optInt("remark", 1000));
        JSONArray bars = new JSONArray();
        int d = in.decimals;
        for (double[] b : in.bars(item.optString("market", "5"), max)) {
            bars.put(obj("time", (long) b[0], "open", fmt(b[1], d), "high", fmt(b[2], d), "low", fmt(b[3], d),
                    "close", fmt(b[4], d), "volume", (long) b[5], "amount", (long) b[6]));
        }
        r.add(obj("detail", obj("key", in.name, "value", in.code), "title", d, "date", in.unit, "attachments", bars));
    }

    private void ticks(JSONObject item, Reply r) {
        JSONObject ex = item.optJSONObject("exchange");
        Exchange.Instrument in = ex == null ? null : find(ex.optString("name"), ex.optString("code"));
        if (in == null) {
            r.fail("无此商品");
            return;
        }
        int count = Math.max(1, Math.min(200, item.optInt("count", 50)));
        List<Exchange.Tick> all;
        synchronized (in) {
            all = new ArrayList<>(in.ticks.subList(Math.max(0, in.ticks.size() - count), in.ticks.size()));
        }
        JSONArray ticks = new JSONArray();
        for (Exchange.Tick t : all) {
            ticks.put(obj("Time", t.time, "MSecond", 0, "Price", fmt(t.price, in.decimals), "Vol", t.volume,
                    "Amo", (long) (t.volume * t.price * in.unit), "Flag", t.flag));
        }
        r.add(obj("LClose", fmt(in.prevClose, in.decimals), "LAvg", fmt(in.prevClose, in.decimals), "LHold", in.hold,
                "Day", Exchange.dayOf(now()), "PushFlag", 0, "Merch", obj("Code", in.code, "Market", in.market.code),
                "Tick", ticks));
    }

    private void minutes(JSONObject item, Reply r) {
        JSONObject payee = item.optJSONObject("payee");
        Exchange.Instrument in = payee == null ? null : find(payee.optString("name"), payee.optString("number"));
        if (in == null) {
            r.fail("无此商品");
            return;
        }
        long today = now() - (now() + Exchange.ZONE.getRawOffset() / 1000) % 86400;
        int d = in.decimals;
        JSONArray details = new JSONArray();
        int minute = Integer.MIN_VALUE;
        long vol = 0;
        double amount = 0, cumAmount = 0;
        long cumVol = 0;
        float price = 0;
        for (Exchange.Tick t : in.ticksSince(today)) {
            int m = Exchange.minuteOf(t.time) - ZONE_MINUTES;
            if (m != minute && minute != Integer.MIN_VALUE) {
                details.put(minute(minute, price, cumAmount, cumVol, vol, amount, d, in.unit));
                vol = 0;
                amount = 0;
            }
            minute = m;
            price = t.price;
            vol += t.volume;
            amount += t.volume * t.price * in.unit;
            cumVol += t.volume;
            cumAmount += t.volume * t.price * in.unit;
        }
        if (minute != Integer.MIN_VALUE) details.put(minute(minute, price, cumAmount, cumVol, vol, amount, d, in.unit));
        r.add(obj("title", fmt(in.prevClose, d), "account", obj("name", in.code, "number", in.name), "details", details));
    }

    /** One minute point as the app reads it: code = price, name = average price, price = volume. */
    private static JSONObject minute(int minute, float price, double cumAmount, long cumVol, long vol, double amount,
            int d, int unit) {
        return obj("timestamp", minute, "code", fmt(price, d), "name", fmt(cumAmount / cumVol / unit, d), "price", vol,
                "amount", (long) amount);
    }

    private void search(JSONObject item, Reply r) {
        JSONArray items = new JSONArray();
        for (Exchange.Instrument in : exchange.search(item.optString("symbol"))) {
            items.put(obj("code", in.market.code, "name", in.code, "status", in.name));
        }
        r.add(obj("items", items));
    }
}
