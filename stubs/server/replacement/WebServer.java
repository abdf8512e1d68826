/*
 * HTTP side of the replacement server (stubs/server), standing in for the maker's web hosts: the
 * registration handler (cmd 101 sends a verification code, 102 registers, 103 resets a password),
 * the pages that the app's web views open, and the upgrade download, with byte ranges for a
 * resumed download. Listens on 127.0.0.1 only.
 */
package replacement;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;


public final class WebServer {
    /** Verification codes sent, by phone number (the SMS the user would get). */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** The upgrade file that /upgrade/app.apk serves. */
    public final byte[] upgrade = new byte[256 * 1024];
    /** Its version, which the login reply reports (meta.text) with its address (detail.label). */
    public volatile String version = "1.0.1";
    /** False: the download ignores Range and sends the whole file, as some servers do. */
    public volatile boolean ranges = true;
    /** When set, the download waits for it (up to ten seconds) before it answers: a slow server. */
    public volatile java.util.concurrent.CountDownLatch hold;
    private final HttpServer http;
    private final QuoteServer quotes;
    private final Random random = new Random();

    WebServer(QuoteServer quotes, int port) throws IOException {
        this.quotes = quotes;
        new Random(3).nextBytes(upgrade);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/register", this::register);
        http.createContext("/upgrade/", this::download);
        http.createContext("/", this::page);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    void stop() {
        http.stop(0);
    }

    private void register(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String reply;
        try {
            String cmd = query.substring(query.indexOf("cmd=") + 4).replaceAll("(?i)^%7b|%7d$", "");
            // The app writes %7bkey:value,...%7d with each value URL-encoded: split, then decode each value.
            Map<String, String> c = new java.util.HashMap<>();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\w+):([^,]*)").matcher(cmd);
            while (m.find()) c.put(m.group(1), URLDecoder.decode(m.group(2), "UTF-8"));
            String fun = c.getOrDefault("code", ""), phone = c.getOrDefault("mobeil", "");
            if (fun.equals("101")) {
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("verification code for " + phone + ": " + code);
                reply = result("0", "验证码已发送", fun);
            } else if (!c.getOrDefault("vailde", "").equals(codes.get(phone))) {
                reply = result("1", "验证码错误", fun);
            } else if (fun.equals("102") && quotes.accounts.containsKey(phone)) {
                reply = result("2", "该手机号已注册", fun);
            } else if (fun.equals("103") && !quotes.accounts.containsKey(phone)) {
                reply = result("3", "该手机号未注册", fun);
            } else {
                quotes.accounts.put(phone, c.getOrDefault("pwd", ""));
                codes.remove(phone);
                reply = result("0", fun.equals("102") ? "注册成功" : "密码已重置", fun);
            }
        } catch (Exception e) {
            reply = result("9", "请求错误", "");
        }
        send(ex, 200, "application/json", reply.getBytes(StandardCharsets.UTF_8));
    }

    private static String result(String code, String msg, String fun) {
        return QuoteServer.obj("code", code, "msg", msg, "function_id", fun).toString();
    }

    private void download(HttpExchange ex) throws IOException {
        java.util.concurrent.CountDownLatch wait = hold;
        if (wait != null) try {
            wait.await(10, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String range = ranges ? ex.getRequestHeaders().getFirst("Range") : null;
        int from = 0, to = upgrade.length - 1;
        if (range != null && range.startsWith("bytes=")) {
            String[] p = range.substring(6).split("-", -1);
            from = Integer.parseInt(p[0].trim());
            if (p.length > 1 && !p[1].trim().isEmpty()) to = Math.min(to, Integer.parseInt(p[1].trim()));
        }
        if (from > to) {
            send(ex, 416, "text/plain", new byte[0]);
            return;
        }
        byte[] part = java.util.Arrays.copyOfRange(upgrade, from, to + 1);
        if (range != null) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + upgrade.length);
        send(ex, range != null ? 206 : 200, "application/vnd.android.package-archive", part);
    }

    /** The pages: news list (/zixun), one article (/article), open account (/dianzheng), F10 and news of a symbol. */
    private void page(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getQuery();
        String code = query != null && query.contains("code=") ? query.replaceAll(".*code=([^&]*).*", "$1") : "";
        Exchange.Instrument in = quotes.exchange.instruments.get(code.toUpperCase());
        String title, body;
        if (path.startsWith("/zixun")) {
            title = "资讯";
            StringBuilder b = new StringBuilder("<ul>");
            for (Exchange.Instrument x : quotes.exchange.instruments.values()) {
                String url = "http://127.0.0.1:" + getPort() + "/article?code=" + x.code;
                b.append("<li><a href=\"javascript:Android.openInfo('").append(url).append("','").append(x.name)
                        .append("行情综述')\">").append(x.name).append("行情综述</a></li>");
            }
            body = b.append("</ul>").toString();
        } else if (path.startsWith("/article")) {
            title = (in == null ? "" : in.name) + "行情综述";
            body = in == null ? "<p>无此文章</p>" : "<p>" + in.name + "最新价 " + QuoteServer.fmt(in.price, in.decimals)
                    + "，昨收 " + QuoteServer.fmt(in.prevClose, in.decimals) + "。</p><p><a href=\"/news?code=" + in.code
                    + "\">" + in.name + " 新闻</a></p>";
        } else if (path.startsWith("/dianzheng")) {
            title = "在线开户";
            body = "<form><p>姓名 <input name=\"name\"></p><p>手机号 <input name=\"phone\"></p>"
                    + "<p><input type=\"submit\" value=\"提交开户申请\"></p></form>";
        } else if (path.startsWith("/f10") || path.startsWith("/news")) {
            title = (in == null ? code : in.name) + (path.contains("linkzx") || path.startsWith("/news") ? " 新闻" : " F10");
            body = in == null ? "<p>无此商品</p>" : "<p>代码 " + in.code + "，市场 " + in.market.name + "，交易单位 "
                    + in.unit + "</p>";
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
