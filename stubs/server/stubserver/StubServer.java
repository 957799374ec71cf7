/*
 * Routes are registered through on, by the API classes' constructors and by the four /device
 * handlers here, before the broker and the HTTP server start. serve looks each path up in routes
 * and answers in a JSON envelope. /files/ paths and the privacy page bypass the route table and
 * are sent as raw bytes. Requests arrive on a cached pool, but each routed handler runs while
 * holding the store's lock, after the caller is looked up by token and store.sweep runs. Handlers
 * push messages to the broker through publish.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;
import stubserver.Store.Bus;
import stubserver.Store.Order;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static stubserver.Store.obj;

/**
 * Stands in for the app's HTTP backend and its MQTT broker, on loopback only: the JDK's HTTP server answers the
 * app's API calls from an in-memory store filled from the seed file (system property {@code stubserver.seed},
 * default stubs/seed.json), and an in-process Moquette broker carries what the backend publishes.
 * Devices the backend would talk to report here on /device/...: buses their positions, the back office the
 * states of paid orders, drivers call-bus orders and bargains; SMS codes are printed on System.out.
 */
public final class StubServer {
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Store store;
    private final OrderApi orders;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Server broker = new Server();
    private final int mqttPort;

    private StubServer(int httpPort, int mqttPort) throws IOException {
        store = new Store(Path.of(System.getProperty("stubserver.seed", "stubs/seed.json")));
        new AccountApi(store, this);
        new BusApi(store, this);
        orders = new OrderApi(store, this);
        new OldApi(store, this);
        on("/device/bus/position", this::position);
        on("/device/order/state", this::orderState);
        on("/device/callbus/order", r -> {
            Order o = orders.callBusOrder(r.p);
            return obj("orderNo", o.orderNo, "payAmount", o.payamount);
        });
        on("/device/bargain", r -> {
            OrderApi.Trip t = orders.trip(r.need("schedulingId", "班次"));
            Store.Bargain b = new Store.Bargain();
            b.bargainingId = store.nextNo("BG") + store.bargains.size() % 10;
            b.schedulingId = t.id();
            b.passengernum = r.i("passengernum", 0);
            b.sumprice = Store.money(r.d("sumprice", -1));
            if (b.passengernum < 1 || Double.parseDouble(b.sumprice) <= 0) throw new Fail("请填写人数和议价金额");
            store.bargains.put(b.bargainingId, b);
            return obj("bargainingId", b.bargainingId);
        });

        this.mqttPort = mqttPort == 0 ? freePort() : mqttPort;
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(this.mqttPort));
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        broker.startServer(new MemoryConfig(p));
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        } catch (IOException e) {
            broker.stopServer();
            throw e;
        }
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the server and the broker on loopback; a port of 0 picks a free one. */
    public static StubServer start(int httpPort, int mqttPort) {
        try {
            return new StubServer(httpPort, mqttPort);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int mqttPort() {
        return mqttPort;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        broker.stopServer();
    }

    /** The last SMS code "sent" to this phone, or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.lastCodes.get(phone);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 10003, args.length > 1 ? Integer.parseInt(args[1]) : 1883);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("[stubserver] http 127.0.0.1:" + s.httpPort() + "  mqtt tcp://127.0.0.1:" + s.mqttPort());
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] f;
                synchronized (store) {
                    f = store.files.get(path);
                }
                String type = path.endsWith(".png") ? "image/png" : path.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
                ex.getResponseHeaders().set("Content-Type", type);
                ex.sendResponseHeaders(f == null ? 404 : 200, f == null ? -1 : f.length);
                if (f != null) ex.getResponseBody().write(f);
                return;
            }
            if (path.equals("/bdcx/js/zcxy.html")) {
                // The web host's privacy page (DefWeb): the seed's user agreement and privacy policy.
                byte[] f = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>用户协议&amp;隐私政策</title></head><body>"
                        + store.seed.docs.get("useregagreement").value + store.seed.docs.get("policy").value + "</body></html>")
                        .getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
                ex.sendResponseHeaders(200, f.length);
                ex.getResponseBody().write(f);
                return;
            }
            Handler h = routes.get(path);
            Map<String, Object> body;
            if (h == null) {
                body = envelope(404, "Not Found", "接口不存在: " + path, null);
            } else {
                try {
                    Req r = Req.parse(ex);
                    // The token lookup, the sweep and the handler all run under this lock, so
                    // routed requests reach the store one at a time even though the pool's threads
                    // run in parallel.
                    synchronized (store) {
                        r.user = store.userByToken(r.auth);
                        store.sweep();
                        body = envelope(200, "", "", h.handle(r));
                    }
                } catch (Fail f) {
                    body = envelope(f.status, f.error, f.getMessage(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                    body = envelope(500, "server_error", "服务器错误: " + e, null);
                }
            }
            if (!"".equals(body.get("error"))) System.out.println("[http] " + path + " -> " + body.get("status") + " " + body.get("message"));
            byte[] b = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            // A routed request gets HTTP 200 even when it fails. The failure's status, such as 400
            // or 401 from Fail, appears only inside the envelope.
            ex.sendResponseHeaders(h == null ? 404 : 200, b.length);
            ex.getResponseBody().write(b);
        }
    }

    private static Map<String, Object> envelope(int status, String error, String message, Object data) {
        Map<String, Object> m = obj("status", status, "message", message, "error", error, "error_description", error.isEmpty() ? "" : message);
        if (data != null) m.put("data", data);
        return m;
    }

    private void publish(String topic, Object payload) {
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false).qos(MqttQoS.AT_LEAST_ONCE).messageId(1)
                .payload(Unpooled.copiedBuffer(gson.toJson(payload).getBytes(StandardCharsets.UTF_8))).build(), "stubserver");
    }

    /**
     * A bus reports where it is ({buscode, lat, lng}, optional direction "0"/"1" on its line): it moves in the store,
     * its position goes out on /localtion/CHJ|CDZ|CLY/{buscode} (and /localtion/SS/{lineCode} for a line bus), and
     * each user with an open order on this bus gets a reminder on /localtion/OR/{userId}.
     */
    private Object position(Req r) {
        Bus b = store.buses.get(r.need("buscode", "车辆编号"));
        if (b == null) throw new Fail("车辆不存在");
        double lat = r.d("lat", Double.NaN), lng = r.d("lng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng) || Math.abs(lat) > 90 || Math.abs(lng) > 180) throw new Fail("经纬度不正确");
        b.lat = lat;
        b.lng = lng;
        if (Set.of("0", "1").contains(r.s("direction"))) b.direction = r.s("direction");
        Map<String, Object> pos = obj("lat", lat, "lng", lng, "buscode", b.buscode);
        for (String k : List.of("CHJ", "CDZ", "CLY")) publish("/localtion/" + k + "/" + b.buscode, pos);
        Store.Line line = b.lineId == null ? null : store.lines.get(b.lineId);
        if (line != null) publish("/localtion/SS/" + line.lineCode, pos);
        List<String> told = new ArrayList<>();
        for (Order o : store.orders.values()) {
            if (!o.buscode.equals(b.buscode) || o.orderstatus < 1 || o.orderstatus > 3) continue;
            double[] from = Store.lngLat(o.originloglat);
            long m = from == null ? 0 : Math.round(Store.dist(lat, lng, from[0], from[1]));
            publish("/localtion/OR/" + o.userId, obj("orderNo", o.orderNo, "buscode", b.buscode, "busbrandno", b.busbrandno,
                    "lat", lat, "lng", lng, "distance", m, "minutes", Store.minutes(m),
                    "content", "订单 " + o.orderNo + " 的车辆 " + b.busbrandno + " 距上车点约 " + m + " 米，预计 " + Store.minutes(m) + " 分钟到达"));
            told.add(o.userId);
        }
        return obj("buscode", b.buscode, "lat", lat, "lng", lng, "reminded", told);
    }

    /**
     * The back office moves a paid order on ({orderNo, orderstatus}); nothing here marks an order paid:
     * 3 travelling (from 2), 10 done (from 2 or 3), 6 refunded or 7 refund refused with refusedreason (from 5).
     */
    private Object orderState(Req r) {
        Order o = store.orders.get(r.need("orderNo", "订单号"));
        if (o == null) throw new Fail("订单不存在");
        int to = r.i("orderstatus", -1);
        // Allowed moves are 3 only from 2, 10 from 2 or 3, and 6 or 7 only from 5. Any other
        // target finds an empty list and fails, including -1 from a missing or non-numeric
        // orderstatus.
        Map<Integer, List<Integer>> from = Map.of(3, List.of(2), 10, List.of(2, 3), 6, List.of(5), 7, List.of(5));
        if (!from.getOrDefault(to, List.of()).contains(o.orderstatus)) throw new Fail("订单状态 " + o.orderstatus + " 不能变为 " + to);
        String[] note = switch (to) {
            case 3 -> new String[]{"行程开始", "订单 " + o.orderNo + " 的行程已开始。"};
            case 10 -> new String[]{"行程完成", "订单 " + o.orderNo + " 的行程已完成，欢迎评价。"};
            case 6 -> new String[]{"退款成功", "订单 " + o.orderNo + " 已退款 ¥" + o.payamount + "。"};
            default -> new String[]{"退款被拒绝", "订单 " + o.orderNo + " 的退款申请未通过：" + r.s("refusedreason")};
        };
        o.orderstatus = to;
        if (to == 7) o.refusedreason = r.s("refusedreason");
        if (to == 10 && !o.driverId.isEmpty() && store.drivers.containsKey(Integer.parseInt(o.driverId))) {
            Store.Driver d = store.drivers.get(Integer.parseInt(o.driverId));
            d.ordernum = String.valueOf(Integer.parseInt(d.ordernum) + 1);
        }
        o.updata_time = Store.now();
        store.notifyOrder(o, note[0], note[1]);
        return obj("orderNo", o.orderNo, "orderstatus", o.orderstatus);
    }
}
