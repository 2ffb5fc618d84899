/*
 * Stub server: a small stand-in for the delivery platform's server, which can't be reached here.
 * It listens on a loopback port, takes the app's form posts (API = the route, data = the JSON
 * body), keeps its state in memory, seeded from stub-seed.json, and answers
 * {"error": "0", "message": "...", "data": {...}}, error "0" being success.
 *
 * Order lists (by the fields SanfangOrderStatusHolder reads): wait_jiedan order_status 0;
 * wait_pei and wait_ziti order_status 2 without a refund asked, pei_type 3 being self pickup;
 * cui a reminded order (cui 1) that is taken or on its way; refund refund_status 1; yuding an
 * order with a delivery time (pei_time other than 0) not yet on its way.
 */
package com.seldetix.waimaibiz.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {
    private static final String[] TYPES = {"wait_jiedan", "wait_pei", "wait_ziti", "cui", "refund", "yuding"};

    private final HttpServer server;
    private final JsonObject shop;
    private final JsonArray orders;
    private final JsonArray printers;
    /** Each cloud print asked for: order_id, plat_id, num. */
    public final List<JsonObject> printJobs = new CopyOnWriteArrayList<>();
    private int nextDeliveryId = 9100;

    private StubServer(JsonObject seed) throws IOException {
        shop = seed.getAsJsonObject("shop");
        orders = seed.getAsJsonArray("orders");
        printers = seed.getAsJsonArray("printers");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a stub with the seed's state on a free loopback port. */
    public static StubServer start() throws IOException {
        try (InputStreamReader seed = new InputStreamReader(
                StubServer.class.getResourceAsStream("/stub-seed.json"), StandardCharsets.UTF_8)) {
            return new StubServer(JsonParser.parseReader(seed).getAsJsonObject());
        }
    }

    /** The address to give Api.BASE_URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api.php";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String data = form.getOrDefault("data", "");
        JsonObject request = data.isEmpty() ? new JsonObject() : JsonParser.parseString(data).getAsJsonObject();
        JsonObject answer;
        synchronized (this) {
            answer = answer(form.getOrDefault("API", ""), request);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String route, JsonObject request) {
        JsonObject data = new JsonObject();
        switch (route) {
            case "biz/v3/waimai/order/items": {
                String type = text(request, "type");
                JsonArray items = new JsonArray();
                JsonObject count = new JsonObject();
                for (String each : TYPES) {
                    int n = 0;
                    for (JsonElement order : orders) {
                        if (inList(each, order.getAsJsonObject())) {
                            n++;
                            if (each.equals(type)) {
                                items.add(order);
                            }
                        }
                    }
                    count.addProperty(each, String.valueOf(n));
                }
                data.add("items", items);
                data.add("count", count);
                return ok("", data);
            }
            case "biz/v3/other/order/fadan":
                if (text(request, "order_id").isEmpty() || find(text(request, "order_id")) != null) {
                    return error("订单号为空或已存在");
                }
                String[][] defaults = {{"order_status", "0"}, {"online_pay", "1"}, {"p_order_id", "0"},
                        {"refund_status", "0"}, {"pei_time", "0"}};
                for (String[] field : defaults) {
                    if (!request.has(field[0])) {
                        request.addProperty(field[0], field[1]);
                    }
                }
                orders.add(request);
                return ok("发单成功", data);
            case "biz/v3/other/order/get_minpei":
                data.add("min_pei", shop.get("min_pei"));
                return ok("", data);
            case "biz/v3/other/deliver/getnotice":
                data.add("marks", shop.get("marks"));
                return ok("", data);
            case "biz/v3/shop/shop/get_business":
                return ok("", shop.getAsJsonObject("business"));
            case "biz/printer/items":
                data.add("items", printers);
                return ok("", data);
            case "biz/printer/printorder":
                printJobs.add(request);
                return ok("已发送打印", data);
            default:
                if (route.startsWith("biz/v3/other/order/")) {
                    return orderAction(route.substring("biz/v3/other/order/".length()), request);
                }
                return error("未知接口 " + route);
        }
    }

    /** detail, or an action that moves the order on when its state allows it. */
    private JsonObject orderAction(String action, JsonObject request) {
        JsonObject order = find(text(request, "order_id"));
        if (order == null) {
            return error("订单不存在");
        }
        String status = text(order, "order_status");
        String refund = text(order, "refund_status");
        BigDecimal deliveryId = number(text(order, "p_order_id"));
        boolean delivering = deliveryId != null && deliveryId.signum() > 0;
        boolean noStaff = "0".equals(text(order.getAsJsonObject("staff"), "staff_id"));
        BigDecimal tip = number(text(request, "tip"));
        switch (action) {
            case "detail":
                return ok("", order);
            case "jiedan":
                if (!"0".equals(status)) break;
                order.addProperty("order_status", "2");
                return ok("接单成功", null);
            case "cancel":
                if ("-1".equals(status) || "8".equals(status)) break;
                order.addProperty("order_status", "-1");
                return ok("订单已取消", null);
            case "setpei":
                if (!"2".equals(status) || !"1".equals(text(order, "online_pay")) || delivering || !"0".equals(refund)) break;
                if (tip == null) return error("小费格式不正确");
                order.addProperty("p_order_id", String.valueOf(nextDeliveryId++));
                order.addProperty("freight", tip.add(number(text(shop, "min_pei"))).toPlainString());
                JsonObject staff = new JsonObject();
                staff.addProperty("staff_id", "0");
                order.add("staff", staff);
                return ok("已申请配送", null);
            case "cancelpei":
                if (!delivering || !noStaff) break;
                order.addProperty("p_order_id", "0");
                return ok("已取消配送", null);
            case "addtip":
                if (!delivering || !noStaff) break;
                if (tip == null || tip.signum() <= 0) return error("小费格式不正确");
                order.addProperty("freight", tip.add(number(text(order, "freight"))).toPlainString());
                return ok("小费已追加", null);
            case "agree":
                if (!"1".equals(refund)) break;
                order.addProperty("refund_status", "2");
                order.addProperty("order_status", "-1");
                return ok("已同意退款", null);
            case "refuse":
                if (!"1".equals(refund)) break;
                order.addProperty("refund_status", "-1");
                return ok("已拒绝退款", null);
            case "setconfirm":
                if (!("2".equals(status) || "3".equals(status)) || !"0".equals(refund)) break;
                order.addProperty("order_status", "4");
                return ok("已确认送达", null);
            default:
                return error("未知接口 " + action);
        }
        return error("订单当前状态不能进行此操作");
    }

    private static boolean inList(String type, JsonObject order) {
        String status = text(order, "order_status");
        boolean taken = "2".equals(status) && !"1".equals(text(order, "refund_status"));
        switch (type) {
            case "wait_jiedan":
                return "0".equals(status);
            case "wait_pei":
                return taken && !"3".equals(text(order, "pei_type"));
            case "wait_ziti":
                return taken && "3".equals(text(order, "pei_type"));
            case "cui":
                return "1".equals(text(order, "cui")) && ("2".equals(status) || "3".equals(status));
            case "refund":
                return "1".equals(text(order, "refund_status"));
            default:
                return !"0".equals(text(order, "pei_time")) && ("0".equals(status) || "2".equals(status));
        }
    }

    private JsonObject find(String orderId) {
        for (JsonElement order : orders) {
            if (text(order.getAsJsonObject(), "order_id").equals(orderId)) {
                return order.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
    }

    /** null unless the text is a number of 0 or more; empty text counts as 0. */
    private static BigDecimal number(String text) {
        try {
            BigDecimal value = text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
            return value.signum() < 0 ? null : value;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject ok(String message, JsonObject data) {
        JsonObject answer = answer("0", message);
        answer.add("data", data == null ? new JsonObject() : data);
        return answer;
    }

    private static JsonObject error(String message) {
        return answer("1", message);
    }

    private static JsonObject answer(String error, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", error);
        answer.addProperty("message", message);
        return answer;
    }
}
