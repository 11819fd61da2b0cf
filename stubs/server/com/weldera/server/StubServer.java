/*
 * Stand-in for the picking app's REST server, which can't be had here. It serves the endpoints of
 * retrofit/APIInterface.kt (JSON names from the app's model classes) from the users, branch items
 * and orders in stubs/server/data.json, keeping the orders' state in memory while it runs.
 * Start it by itself with: mvn -q test-compile exec:java (see README); tests start it in-process.
 */
package com.weldera.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Pattern BRANCH = Pattern.compile("branch-no\\s*=\\s*(\\d+)");
    private static final Pattern STATUS = Pattern.compile("ord-stat\\s*=\\s*(\\d+)");

    private final JsonObject data;
    private final String expectedAuth;
    private HttpServer http;

    /** An error reply: HTTP status and body. */
    static class Failure extends RuntimeException {
        final int status;
        final JsonObject body;

        Failure(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }

        /** The _retVal/_errors form the app's parseErrorResponse reads. */
        static Failure of(int status, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("_errorMsg", message);
            error.addProperty("_errorNum", status);
            JsonArray errors = new JsonArray();
            errors.add(error);
            JsonObject body = new JsonObject();
            body.addProperty("_retVal", "");
            body.add("_errors", errors);
            return new Failure(status, body);
        }
    }

    public StubServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        JsonObject auth = data.getAsJsonObject("auth");
        expectedAuth = "Basic " + Base64.getEncoder().encodeToString(
                (auth.get("user").getAsString() + ":" + auth.get("password").getAsString()).getBytes(StandardCharsets.ISO_8859_1));
        for (JsonElement order : data.getAsJsonArray("orders")) {
            completeOrder(order.getAsJsonObject());
        }
    }

    /** Fills each line and alternative from the branch's items, as the server's order tables hold them. */
    private void completeOrder(JsonObject order) {
        String ordNo = order.get("ordNo").getAsString();
        int branchNo = order.get("branchNo").getAsInt();
        for (JsonElement e : lines(order)) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = branchItem(branchNo, line.get("itemNo").getAsString());
            line.addProperty("ordNo", ordNo);
            copy(item, line, "itemDesc", "barCde", "uom");
            line.addProperty("slsPrc", item.get("itemPrice").getAsDouble());
            line.addProperty("costPrc", item.get("costPrc").getAsDouble());
            line.addProperty("barcode", "");
            line.addProperty("isScan", false);
            if (!line.has("LineAlternative")) {
                line.add("LineAlternative", new JsonArray());
            }
            for (JsonElement a : line.getAsJsonArray("LineAlternative")) {
                completeAlternative(branchNo, ordNo, line, a.getAsJsonObject());
            }
        }
    }

    private void completeAlternative(int branchNo, String ordNo, JsonObject line, JsonObject alt) {
        JsonObject item = branchItem(branchNo, alt.get("altItem").getAsString());
        alt.addProperty("ordNo", ordNo);
        alt.addProperty("itemNo", line.get("itemNo").getAsString());
        copy(item, alt, "itemDesc", "barCde", "uom");
        if (!alt.has("ordLnStat")) {
            alt.addProperty("ordLnStat", 1);
        }
        alt.addProperty("barcode", "");
        alt.addProperty("isScan", false);
    }

    private static void copy(JsonObject from, JsonObject to, String... names) {
        for (String name : names) {
            if (!to.has(name)) {
                to.add(name, from.get(name));
            }
        }
    }

    public synchronized void start(String host, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject reply;
        try {
            reply = route(exchange);
        } catch (Failure failure) {
            status = failure.status;
            reply = failure.body;
        } catch (RuntimeException e) {
            status = 400;
            reply = Failure.of(400, "Bad request: " + e.getMessage()).body;
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (path.equals("/PDTLicn/rest/System/loginUser") && method.equals("POST")) {
            return login(body(exchange));
        }
        if (!path.startsWith("/PDTLibr/rest/PointOfSale/") && !path.startsWith("/PDTLicn/rest/Inventory/")) {
            throw Failure.of(404, "No such endpoint: " + method + " " + path);
        }
        if (!expectedAuth.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            throw Failure.of(401, "Unauthorized");
        }
        switch (method + " " + path) {
            case "GET /PDTLibr/rest/PointOfSale/OrderList":
                return orderList(require(query, "pFilter"));
            case "GET /PDTLibr/rest/PointOfSale/Order":
                return orderReply(order(require(query, "ordNo")));
            case "PUT /PDTLibr/rest/PointOfSale/OrderPickStart":
                return pickStart(require(query, "ordNo"), require(query, "pickUserID"));
            case "PUT /PDTLibr/rest/PointOfSale/OrderPickEnd":
                return pickEnd(require(query, "ordNo"));
            case "PUT /PDTLibr/rest/PointOfSale/OrderItem":
                return orderItem(query);
            case "POST /PDTLibr/rest/PointOfSale/OrderItemAlt":
                return orderItemAlt(body(exchange));
            case "POST /PDTLibr/rest/PointOfSale/OrderWeightedItem":
                return weightedItem(body(exchange));
            case "GET /PDTLicn/rest/Inventory/BranchItems":
                return branchItems(Integer.parseInt(require(query, "ipBranchNo")), require(query, "ipItemNo"));
            default:
                throw Failure.of(404, "No such endpoint: " + method + " " + path);
        }
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String require(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) {
            throw Failure.of(400, "Missing parameter " + name);
        }
        return value;
    }

    // ---- System

    private synchronized JsonObject login(JsonObject request) {
        JsonObject entry = request.getAsJsonObject("request").getAsJsonObject("userLogin")
                .getAsJsonArray("userLogin").get(0).getAsJsonObject();
        String userID = entry.get("userID").getAsString();
        String password = new String(Base64.getMimeDecoder().decode(entry.get("userPassword").getAsString()), StandardCharsets.UTF_8);
        String reason = "Unknown user " + userID;
        boolean accepted = false;
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("userID").getAsString().equalsIgnoreCase(userID)) {
                accepted = user.get("password").getAsString().equals(password);
                reason = accepted ? "Welcome " + user.get("userID").getAsString() : "Invalid password";
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("userID", userID);
        result.addProperty("userPassword", "");
        result.addProperty("responseStatus", accepted);
        result.addProperty("responseReason", reason);
        return wrap("response", "userLogin", "userLogin", array(result));
    }

    // ---- PointOfSale

    private synchronized JsonObject orderList(String filter) {
        Matcher branch = BRANCH.matcher(filter);
        Matcher status = STATUS.matcher(filter);
        if (!branch.find() || !status.find()) {
            throw Failure.of(400, "Unreadable filter: " + filter);
        }
        int branchNo = Integer.parseInt(branch.group(1));
        int ordStat = Integer.parseInt(status.group(1));
        JsonArray headers = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("branchNo").getAsInt() == branchNo && order.get("ordStat").getAsInt() == ordStat) {
                headers.add(header(order));
            }
        }
        return wrap("response", "dsPosOrdhdr", "ds-pos-ordhdr", "tt-pos-ordhdr", headers);
    }

    private synchronized JsonObject pickStart(String ordNo, String pickUserID) {
        JsonObject order = order(ordNo);
        if (order.get("ordStat").getAsInt() != 1) {
            throw Failure.of(409, "Order " + ordNo + " is not in status Ordered");
        }
        order.addProperty("ordStat", 2);
        order.addProperty("pickUserId", pickUserID);
        return wrap("response", "dsPosOrdhdr", "ds-pos-ordhdr", "tt-pos-ordhdr", array(header(order)));
    }

    private synchronized JsonObject pickEnd(String ordNo) {
        JsonObject order = order(ordNo);
        int ordStat = order.get("ordStat").getAsInt();
        if (ordStat != 1 && ordStat != 2) {
            throw Failure.of(409, "Order " + ordNo + " can't be completed in status " + ordStat);
        }
        order.addProperty("ordStat", 3);
        return wrap("response", "dsPosOrdhdr", "ds-pos-ordhdr", "tt-pos-ordhdr", array(header(order)));
    }

    /** Sets pickQty and ordLnStat on the line or alternative with that itemNo, or on every line without one. */
    private synchronized JsonObject orderItem(Map<String, String> query) {
        JsonObject order = order(require(query, "ordNo"));
        double pickQty = Double.parseDouble(require(query, "pickQty"));
        int ordLnStat = Integer.parseInt(require(query, "ordLnStat"));
        String itemNo = query.get("itemNo");
        String user = query.getOrDefault("updUserId", "");
        boolean found = false;
        for (JsonElement e : lines(order)) {
            JsonObject line = e.getAsJsonObject();
            if (itemNo == null || line.get("itemNo").getAsString().equals(itemNo)) {
                setPicked(line, pickQty, ordLnStat, user, false);
                found = true;
            }
        }
        if (!found) {
            for (JsonElement e : lines(order)) {
                for (JsonElement a : e.getAsJsonObject().getAsJsonArray("LineAlternative")) {
                    JsonObject alt = a.getAsJsonObject();
                    if (alt.get("altItem").getAsString().equals(itemNo)) {
                        setPicked(alt, pickQty, ordLnStat, user, true);
                        found = true;
                    }
                }
            }
        }
        if (!found) {
            throw Failure.of(404, "Item " + itemNo + " is not on order " + order.get("ordNo").getAsString());
        }
        return orderReply(order);
    }

    private static void setPicked(JsonObject row, double pickQty, int ordLnStat, String user, boolean wholeUnits) {
        if (wholeUnits) {
            row.addProperty("pickQty", Math.round(pickQty));
        } else {
            row.addProperty("pickQty", pickQty);
        }
        row.addProperty("ordLnStat", ordLnStat);
        row.addProperty("updUserId", user);
    }

    /** Adds each row as an alternative of the line whose itemNo it names. */
    private synchronized JsonObject orderItemAlt(JsonObject request) {
        JsonArray rows = request.getAsJsonObject("request").getAsJsonObject("dsPosOrdlnAlt")
                .getAsJsonObject("ds-pos-ordln-alt").getAsJsonArray("tt-pos-ordln-alt");
        JsonArray added = new JsonArray();
        for (JsonElement r : rows) {
            JsonObject row = r.getAsJsonObject();
            JsonObject order = order(row.get("ordNo").getAsString());
            String itemNo = row.get("itemNo").getAsString();
            JsonObject line = null;
            for (JsonElement e : lines(order)) {
                if (e.getAsJsonObject().get("itemNo").getAsString().equals(itemNo)) {
                    line = e.getAsJsonObject();
                }
            }
            if (line == null) {
                throw Failure.of(404, "Item " + itemNo + " is not on order " + order.get("ordNo").getAsString());
            }
            JsonObject alt = new JsonObject();
            alt.add("altItem", row.get("altItem"));
            alt.add("ordQty", row.get("ordQty"));
            alt.addProperty("pickQty", Math.round(row.get("pickQty").getAsDouble()));
            alt.add("ordLnStat", row.get("ordLnStat"));
            alt.add("slsPrc", row.get("slsPrc"));
            alt.add("costPrc", row.get("costPrc"));
            alt.add("itemDesc", row.get("itemDesc"));
            completeAlternative(order.get("branchNo").getAsInt(), order.get("ordNo").getAsString(), line, alt);
            line.getAsJsonArray("LineAlternative").add(alt);
            added.add(row);
        }
        return wrap("response", "dsPosOrdlnAlt", "ds-pos-ordln-alt", "tt-pos-ordln-alt", added);
    }

    /** The item of a plain barcode, or of a weighted one: "20", the item's barcode, then the weight digits. */
    private synchronized JsonObject weightedItem(JsonObject request) {
        JsonObject row = request.getAsJsonObject("request").getAsJsonObject("dsPosOrdln")
                .getAsJsonObject("ds-pos-ordln").getAsJsonArray("tt-pos-ordln").get(0).getAsJsonObject();
        JsonObject order = order(row.get("ordNo").getAsString());
        String code = row.get("itemNo").getAsString();
        JsonObject item = null;
        for (JsonElement e : items(order.get("branchNo").getAsInt())) {
            if (e.getAsJsonObject().get("barCde").getAsString().equals(code)) {
                item = e.getAsJsonObject();
            }
        }
        if (item == null && code.startsWith("20")) {
            for (JsonElement e : items(order.get("branchNo").getAsInt())) {
                String barCde = e.getAsJsonObject().get("barCde").getAsString();
                if (code.length() > 2 + barCde.length() && code.startsWith(barCde, 2)
                        && (item == null || barCde.length() > item.get("barCde").getAsString().length())) {
                    item = e.getAsJsonObject();
                }
            }
        }
        if (item == null) {
            JsonObject response = new JsonObject();
            response.addProperty("responseCode", 404);
            response.addProperty("responseMessage", "No weighted item for barcode " + code);
            throw new Failure(404, wrap("response", response));
        }
        int ordQty = 1;
        for (JsonElement e : lines(order)) {
            if (e.getAsJsonObject().get("itemNo").getAsString().equals(item.get("itemNo").getAsString())) {
                ordQty = e.getAsJsonObject().get("ordQty").getAsInt();
            }
        }
        JsonObject line = new JsonObject();
        line.add("ordNo", order.get("ordNo"));
        line.add("itemNo", item.get("itemNo"));
        line.add("itemDesc", item.get("itemDesc"));
        line.addProperty("ordQty", ordQty);
        line.addProperty("pickQty", 1.0);
        line.addProperty("ordLnStat", 2);
        line.add("slsPrc", item.get("itemPrice"));
        line.add("costPrc", item.get("costPrc"));
        JsonObject response = wrap("dsPosOrdln", "ds-pos-ordln", "tt-pos-ordln", array(line));
        response.addProperty("responseCode", 200);
        response.addProperty("responseMessage", "OK");
        return wrap("response", response);
    }

    // ---- Inventory

    private synchronized JsonObject branchItems(int branchNo, String code) {
        JsonArray found = new JsonArray();
        for (JsonElement e : items(branchNo)) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("barCde").getAsString().equals(code) || item.get("itemNo").getAsString().equals(code)) {
                JsonObject row = item.deepCopy();
                row.remove("barCde");
                row.remove("uom");
                row.addProperty("branchNo", branchNo);
                found.add(row);
            }
        }
        return wrap("response", "dsBranchItems", "dsBranchItems", "ttBranchItems", found);
    }

    // ---- state

    private JsonObject order(String ordNo) {
        for (JsonElement e : data.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("ordNo").getAsString().equals(ordNo)) {
                return e.getAsJsonObject();
            }
        }
        throw Failure.of(404, "Order " + ordNo + " not found");
    }

    private static JsonArray lines(JsonObject order) {
        return order.getAsJsonArray("OrderLine");
    }

    private JsonArray items(int branchNo) {
        for (JsonElement e : data.getAsJsonArray("branches")) {
            if (e.getAsJsonObject().get("branchNo").getAsInt() == branchNo) {
                return e.getAsJsonObject().getAsJsonArray("items");
            }
        }
        throw Failure.of(404, "Branch " + branchNo + " not found");
    }

    private JsonObject branchItem(int branchNo, String itemNo) {
        for (JsonElement e : items(branchNo)) {
            if (e.getAsJsonObject().get("itemNo").getAsString().equals(itemNo)) {
                return e.getAsJsonObject();
            }
        }
        throw Failure.of(404, "Item " + itemNo + " not found in branch " + branchNo);
    }

    private static JsonObject header(JsonObject order) {
        JsonObject header = order.deepCopy();
        header.remove("OrderLine");
        return header;
    }

    private static JsonObject orderReply(JsonObject order) {
        return wrap("response", "dsOnlineOrder", "dsOnlineOrder", "OrderHeader", array(order.deepCopy()));
    }

    private static JsonArray array(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    /** wrap("a", "b", x) is {"a": {"b": x}}. */
    private static JsonObject wrap(Object... path) {
        JsonElement inner = (JsonElement) path[path.length - 1];
        for (int i = path.length - 2; i >= 0; i--) {
            JsonObject outer = new JsonObject();
            outer.add((String) path[i], inner);
            inner = outer;
        }
        return inner.getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        String host = System.getProperty("server.host", "127.0.0.1");
        int port = Integer.parseInt(System.getProperty("server.port", "8089"));
        Path dataFile = Path.of(System.getProperty("server.data", "stubs/server/data.json"));
        new StubServer(dataFile).start(host, port);
        System.out.println("Server stand-in on http://" + host + ":" + port + "/ with " + dataFile);
    }
}
