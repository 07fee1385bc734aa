/*
 * Serves every path from one synchronized handler on a loopback HttpServer, started in the
 * constructor from /seed.json, and always replies with HTTP 200, so callers must read the
 * envelope's code (200 with data, or 500 with msg). Query pairs and then top-level JSON body
 * fields go into one map, so a body field overrides a query pair with the same key. Saved orders
 * get ids counting on from the seed's order count and state 0; complete (state 9) and refund
 * (state -2) need state 1. A .png path is read from classpath resources.
 */
package com.quasavex.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the hospital server and the payment provider inside it: answers net.UserService's calls
 * on loopback with {code, msg, data}, on state in memory loaded from seed.json. inquiryPay pays nothing;
 * only a test's own markPaid sets an order paid (state 1).
 */
public class HospitalServer {

    private final JsonObject seed;
    private final JsonArray orders;
    private final HttpServer server;
    private int nextId;

    public HospitalServer(int port) throws IOException {
        seed = new JsonParser().parse(new InputStreamReader(HospitalServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        orders = seed.getAsJsonArray("orders");
        nextId = orders.size() + 1;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void markPaid(String orderId) {
        find(orders, "id", orderId).addProperty("state", 1);
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] bytes;
        if (path.endsWith(".png")) {
            bytes = HospitalServer.class.getResourceAsStream(path).readAllBytes();
        } else {
            Map<String, String> params = new HashMap<>();
            String query = exchange.getRequestURI().getQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                params.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!body.isEmpty()) {
                for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                    params.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
            JsonObject envelope = new JsonObject();
            try {
                envelope.add("data", handle(path, params));
                envelope.addProperty("code", 200);
            } catch (IllegalArgumentException e) {
                envelope.addProperty("code", 500);
                envelope.addProperty("msg", e.getMessage());
            }
            bytes = envelope.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement handle(String path, Map<String, String> params) {
        JsonArray patients = seed.getAsJsonArray("patients");
        JsonArray items = seed.getAsJsonArray("items");
        switch (path) {
            case "/nuclein/getProFee":
                return items;
            case "/officialDispatch/getAllMsgByCode":
                return find(seed.getAsJsonArray("documents"), "code", params.get("code"));
            case "/patient/list":
                JsonArray mine = new JsonArray();
                for (JsonElement patient : patients) {
                    if (patient.getAsJsonObject().get("userId").getAsString().equals(params.get("userId"))) {
                        mine.add(patient);
                    }
                }
                return mine;
            case "/nuclein/saveOrder":
                if (find(patients, "id", params.get("patientId")) == null || find(items, "code", params.get("projectCode")) == null) {
                    throw new IllegalArgumentException("就诊人或检测项目不存在");
                }
                JsonObject order = new Gson().toJsonTree(params).getAsJsonObject();
                order.addProperty("id", String.valueOf(nextId++));
                order.addProperty("createTime", now());
                order.addProperty("state", 0);
                orders.add(order);
                return order.get("id");
            case "/pay/inquiryPay":
                JsonObject unpaid = find(orders, "id", params.get("orderId"));
                String channel = "2".equals(params.get("type")) ? "支付宝" : "1".equals(params.get("type")) ? "微信支付" : null;
                if (unpaid == null || channel == null) {
                    throw new IllegalArgumentException("订单或支付方式不存在");
                }
                JsonObject item = find(items, "code", unpaid.get("projectCode").getAsString());
                return new JsonPrimitive("<p>订单号：" + params.get("orderId") + "</p><p>检测项目：" + item.get("name").getAsString()
                        + "</p><p>金额：" + item.get("price").getAsString() + "元</p><p>支付方式：" + channel + "</p>");
            case "/nuclein/list":
                JsonArray list = new JsonArray();
                for (JsonElement element : orders) {
                    JsonObject row = element.getAsJsonObject().deepCopy();
                    JsonObject patient = find(patients, "id", row.get("patientId").getAsString());
                    if (patient.get("userId").getAsString().equals(params.get("userId"))) {
                        for (String[] field : new String[][]{{"patientName", "name"}, {"sex", "sex"}, {"age", "age"}, {"patientCardNo", "patCardNo"}, {"idCard", "cardId"}}) {
                            row.add(field[0], patient.get(field[1]));
                        }
                        list.add(row);
                    }
                }
                return list;
            case "/nuclein/complete":
            case "/nuclein/refund":
                JsonObject paid = find(orders, "id", params.get("orderId"));
                if (paid == null || paid.get("state").getAsInt() != 1) {
                    throw new IllegalArgumentException("订单不是待执行状态");
                }
                if (path.equals("/nuclein/complete")) {
                    paid.addProperty("state", 9);
                    paid.addProperty("endTime", now());
                } else {
                    paid.addProperty("state", -2);
                }
                return paid.get("id");
            default:
                throw new IllegalArgumentException("未知接口");
        }
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
