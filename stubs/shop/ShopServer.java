/*
 * A stand-in of the shop's web server (www.shop.example), which can't be had here. It is not the
 * shop's code: it is written from the app's callers and answers each call the app makes with the
 * shape the app reads, {"success":"1"|"0","msg":...,"data":...}, from data it seeds at start and
 * keeps in memory. The app keeps its URLs: the JVM's http.proxyHost / http.proxyPort send them
 * here, so it takes absolute-form request lines. Pictures under /img/ are one placeholder image.
 *
 *   java -cp <fastjson jar> stubs/shop/ShopServer.java [port]
 */
package shop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

public class ShopServer implements HttpHandler {
    private static final String IMG = "http://www.shop.example/img/";
    private static final List<String> NEED_TOKEN = Arrays.asList("api:updateUser", "appapi:dg_zhgl:checkPhone",
            "appapi:dg_zhgl:hb_doing", "appapi:dg_fls:skzh", "api:getMsg", "api:getUserInfo", "api:getOrder",
            "gh:ghdy:szDetail");

    private final HttpServer server;
    private final List<JSONObject> users = new ArrayList<>();
    private final List<JSONObject> goods = new ArrayList<>();
    private final List<JSONObject> coupons = new ArrayList<>();
    private final List<JSONObject> brands = new ArrayList<>();
    private final List<JSONObject> malls = new ArrayList<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private final List<JSONObject> bills = new ArrayList<>();
    private final List<JSONObject> messages = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    public static void main(String[] args) throws IOException {
        ShopServer shop = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop stand-in listening on port " + shop.port());
    }

    /** Starts on the loopback port given (0: a free one). */
    public ShopServer(int port) throws IOException {
        seed();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last sent to a phone, as printed. */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        String type;
        if (exchange.getRequestURI().getPath().startsWith("/img/")) {
            body = Files.readAllBytes(Paths.get("stubs/shop/placeholder.png"));
            type = "image/png";
        } else {
            Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            body = call(exchange.getRequestURI().getRawQuery(), form).toJSONString().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=UTF-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Answers one call: the query names it (mod, act, ctrl), the form gives its values. */
    public synchronized JSONObject call(String query, Map<String, String> form) {
        Map<String, String> q = parse(query);
        String name = (q.containsKey("mod") ? q.get("mod") + ":" : "") + q.get("act") + ":" + q.get("ctrl");
        JSONObject user = find(users, "token", form.get("token"));
        if (NEED_TOKEN.contains(name) && user == null) {
            return fail("请先登录");
        }
        switch (name) {
            case "api:login": {
                JSONObject u = find(users, "username", form.get("username"));
                if (u == null || !u.getString("password").equals(form.get("password"))) {
                    return fail("用户名或密码错误");
                }
                u.put("token", UUID.randomUUID().toString().replace("-", ""));
                return ok("登录成功", rec("token", u.get("token"), "phone", u.get("phone")));
            }
            case "api:getcode": {
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(form.get("username"), code);
                System.out.println("verification code for " + form.get("username") + ": " + code);
                return ok("验证码已发送", null);
            }
            case "api:checkcode":
                return codeMatches(form.get("username"), form.get("captch")) ? ok("验证成功", null) : fail("验证码错误");
            case "api:updateUser":
                for (String key : Arrays.asList("phone", "tid", "alipay", "realname")) {
                    if (form.containsKey(key)) {
                        user.put(key, form.get(key));
                    }
                }
                return ok("修改成功", null);
            case "appapi:dg_zhgl:checkPhone": {
                if (!codeMatches(form.get("phone"), form.get("captch"))) {
                    return fail("验证码错误");
                }
                JSONObject holder = find(users, "phone", form.get("phone"));
                if (holder != null && holder != user) {
                    return ok("该手机号已绑定其他账号", rec("is_bangding", "1"));
                }
                user.put("phone", form.get("phone"));
                return ok("绑定成功", rec("is_bangding", "0"));
            }
            case "appapi:dg_zhgl:hb_doing": {
                if (!codeMatches(form.get("phone"), form.get("captch"))) {
                    return fail("验证码错误");
                }
                JSONObject holder = find(users, "phone", form.get("phone"));
                if (holder != null) {
                    holder.put("phone", "");
                }
                user.put("phone", form.get("phone"));
                return ok("关联成功", null);
            }
            case "appapi:dg_fls:skzh":
                if (empty(user.getString("alipay"))) {
                    return ok("", new JSONArray()); // no account bound yet
                }
                return ok("", new JSONArray(Arrays.<Object>asList(rec("str", "支付宝", "realname", user.get("realname"),
                        "alipay", user.get("alipay"), "img", IMG + "alipay.png", "bj_img", IMG + "alipay_bg.png"))));
            case "api:getMsg": {
                List<JSONObject> found = filter(messages, "owner", user.getString("username"), "type", form.get("type"));
                found.sort(Comparator.comparing((JSONObject m) -> m.getString("time")).reversed());
                return ok("", new JSONArray(new ArrayList<Object>(found)));
            }
            case "api:getUserInfo":
                return ok("", rec("username", user.get("username"), "phone", user.get("phone"),
                        "is_bindordernum", user.get("is_bindordernum")));
            case "api:getgoods": {
                List<JSONObject> found = filter(goods, "type", form.get("type"), "cid", form.get("cid"));
                String keyword = form.get("keyword");
                found.removeIf(g -> !empty(keyword) && !g.getString("goods_title").contains(keyword)
                        || !empty(form.get("price1")) && price(g) < Double.parseDouble(form.get("price1"))
                        || !empty(form.get("price2")) && price(g) > Double.parseDouble(form.get("price2")));
                if ("2".equals(form.get("sort"))) {
                    found.sort(Comparator.comparingDouble(ShopServer::price));
                } else if ("3".equals(form.get("sort"))) {
                    found.sort(Comparator.comparingDouble(ShopServer::price).reversed());
                }
                return ok("", page(found, form));
            }
            case "api:getDp":
                return ok("", page(filter(brands, "sort", form.get("sort")), form));
            case "api:getOrder":
                return ok("", page(filter(orders, "owner", user.getString("username"), "o_type", form.get("o_type")), form));
            case "api:getmallalliance":
                return ok("", new JSONArray(new ArrayList<Object>(empty(form.get("type"))
                        ? malls : filter(malls, "type", form.get("type")))));
            case "gh:ghdy:szDetail":
                return ok("", page(filter(bills, "owner", user.getString("username"), "type", form.get("type")), form));
            case "appapi:yhq_goods:yhq_goodslist":
                return ok("", rec("list", page(filter(coupons, "cid", form.get("cid")), form)));
            default:
                return fail("未知接口");
        }
    }

    private void seed() {
        users.add(rec("username", "zhangsan", "password", "123456", "phone", "13800000001", "tid", "",
                "alipay", "zhangsan@example.com", "realname", "张三", "is_bindordernum", "1"));
        users.add(rec("username", "lisi", "password", "123456", "phone", "", "tid", "",
                "alipay", "", "realname", "", "is_bindordernum", "0"));
        users.add(rec("username", "wangwu", "password", "123456", "phone", "13900000002", "tid", "",
                "alipay", "", "realname", "", "is_bindordernum", "0"));
        String[] words = {"连衣裙", "T恤", "运动鞋", "双肩包", "保温杯"};
        for (int i = 1; i <= 50; i++) {
            String cid = i <= 45 ? "1" : "2";
            String price = String.format("%.1f", 9.9 + i * 37 % 200);
            goods.add(rec("fnuo_id", "" + i, "type", "1", "cid", cid, "goods_title", words[i % 5] + " " + i + "号",
                    "goods_img", IMG + "goods" + i + ".png", "goods_price", price, "fanli", String.format("%.2f", i * 0.3)));
            coupons.add(rec("fnuo_id", "" + i, "cid", i <= 30 ? "1" : "2", "goods_title", words[i % 5] + "券 " + i,
                    "goods_img", IMG + "coupon" + i + ".png", "goods_price", price, "yhq_price", "" + (5 + i % 4 * 5)));
        }
        for (int i = 1; i <= 55; i++) {
            brands.add(rec("dp_id", "" + i, "sort", i <= 30 ? "1" : "2", "name", "品牌" + i,
                    "banner", IMG + "brand" + i + ".png", "returnbili", "" + (10 + i % 20)));
        }
        String[] mallNames = {"天猫", "京东", "苏宁", "唯品会", "携程", "国美"};
        for (int i = 0; i < mallNames.length; i++) {
            malls.add(rec("name", mallNames[i], "type", "" + (i % 2 + 1), "img", IMG + "mall" + i + ".png",
                    "fanli", "最高返" + (i + 3) + "%"));
        }
        for (int i = 1; i <= 30; i++) {
            String day = String.format("2026-11-%02d", i);
            orders.add(rec("owner", "zhangsan", "o_type", i <= 25 ? "2" : "1", "orderId", "TB" + (100000 + i),
                    "goods_title", words[i % 5], "payment", i * 10 + ".00", "fanli", i + ".00", "createDate", day));
            bills.add(rec("owner", "zhangsan", "type", i <= 25 ? "1" : "2", "title", i <= 25 ? "订单返利" : "提现",
                    "money", (i <= 25 ? "+" : "-") + i + ".00", "time", day));
        }
        for (int i = 1; i <= 5; i++) {
            messages.add(rec("owner", "zhangsan", "type", i <= 3 ? "1" : "2", "id", "" + i,
                    "title", (i <= 3 ? "返利到账" : "系统公告") + i, "msg", "第" + i + "条消息", "time", "2026-12-0" + i));
        }
    }

    private static JSONObject ok(String msg, Object data) {
        return rec("success", "1", "msg", msg, "data", data);
    }

    private static JSONObject fail(String msg) {
        return rec("success", "0", "msg", msg);
    }

    private boolean codeMatches(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    private static JSONObject rec(Object... keysAndValues) {
        JSONObject record = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            record.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return record;
    }

    private static JSONObject find(List<JSONObject> list, String key, String value) {
        List<JSONObject> found = empty(value) ? new ArrayList<>() : filter(list, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The records whose keys hold the values given, in pairs. */
    private static List<JSONObject> filter(List<JSONObject> list, String... keysAndValues) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject record : list) {
            boolean match = true;
            for (int i = 0; i < keysAndValues.length; i += 2) {
                match &= Objects.equals(record.getString(keysAndValues[i]), keysAndValues[i + 1]);
            }
            if (match) {
                found.add(record);
            }
        }
        return found;
    }

    /** Page p (from 1) of num records, 20 unless num is given. */
    private static JSONArray page(List<JSONObject> list, Map<String, String> form) {
        int p = empty(form.get("p")) ? 1 : Integer.parseInt(form.get("p"));
        int num = empty(form.get("num")) ? 20 : Integer.parseInt(form.get("num"));
        int from = Math.min(list.size(), Math.max(0, (p - 1) * num));
        return new JSONArray(new ArrayList<Object>(list.subList(from, Math.min(list.size(), from + num))));
    }

    private static double price(JSONObject goods) {
        return Double.parseDouble(goods.getString("goods_price"));
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }
}
