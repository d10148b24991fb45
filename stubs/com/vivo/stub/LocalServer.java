package com.vivo.stub;

import android.util.Log;

import com.quasarix.vivo.VivoSignUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the order, account and report servers: one small HTTP server on 127.0.0.1, on a free
 * port. /order checks the request's signature with the app key it was given and answers a new
 * order; /subaccount answers the accounts linked to the requested openid from the table that
 * {@link #link} fills; /report keeps what it received.
 */
public class LocalServer {
    private final String appKey;
    private final HttpServer server;
    private final Map<String, List<String>> linkedAccounts = new HashMap<String, List<String>>();
    private final List<Map<String, String>> reports = new CopyOnWriteArrayList<Map<String, String>>();

    public LocalServer(String appKey) throws IOException {
        this.appKey = appKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/order", new Endpoint() {
            @Override
            JSONObject answer(Map<String, String> params) throws JSONException {
                return order(params);
            }
        });
        server.createContext("/subaccount", new Endpoint() {
            @Override
            JSONObject answer(Map<String, String> params) throws JSONException {
                return subAccounts(params.get("openid"));
            }
        });
        server.createContext("/report", new Endpoint() {
            @Override
            JSONObject answer(Map<String, String> params) throws JSONException {
                reports.add(params);
                return new JSONObject().put("stat", 200);
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Links the accounts: the main account first, then its subs. */
    public synchronized void link(String mainOpenId, String... subOpenIds) {
        List<String> group = new ArrayList<String>();
        group.add(mainOpenId);
        group.addAll(Arrays.asList(subOpenIds));
        for (String openId : group) {
            linkedAccounts.put(openId, group);
        }
    }

    /** The params of each report received, in order. */
    public List<Map<String, String>> getReports() {
        return reports;
    }

    public void stop() {
        server.stop(0);
    }

    private JSONObject order(Map<String, String> params) throws JSONException {
        if (!VivoSignUtils.getVivoSign(params, appKey).equals(params.get("signature"))) {
            return new JSONObject().put("respCode", "400").put("respMsg", "signature mismatch");
        }
        Map<String, String> order = new HashMap<String, String>();
        order.put("respCode", "200");
        order.put("orderAmount", params.get("orderAmount"));
        order.put("vivoOrder", UUID.randomUUID().toString().replace("-", ""));
        order.put("vivoSignature", VivoSignUtils.getVivoSign(order, appKey));
        return new JSONObject(order);
    }

    private synchronized JSONObject subAccounts(String openId) throws JSONException {
        List<String> group = linkedAccounts.get(openId);
        if (group == null) {
            return new JSONObject().put("stat", 404).put("msg", "no account " + openId);
        }
        JSONArray data = new JSONArray();
        for (String linked : group) {
            data.put(new JSONObject().put("openid", linked).put("inUse", linked.equals(openId)));
        }
        return new JSONObject().put("stat", 200).put("data", data);
    }

    /** Reads the form-encoded params of a request and answers JSON. */
    private abstract static class Endpoint implements HttpHandler {
        abstract JSONObject answer(Map<String, String> params) throws JSONException;

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Map<String, String> params = new HashMap<String, String>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            String answer;
            try {
                answer = answer(params).toString();
            } catch (JSONException e) {
                throw new IOException(e);
            }
            Log.i("LocalServer", exchange.getRequestURI().getPath() + " " + params + " -> " + answer);
            byte[] reply = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        }
    }
}
