package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;

/** The in-memory state of the server, filled from the seed file, with the helpers all endpoints share. */
final class Store {
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final double BUS_KMH = 30;
    static final long PAY_WAIT_MS = 2 * 3600 * 1000L;
    static final SecureRandom RND = new SecureRandom();

    // ---- entities (public fields are what Gson writes; transient ones stay inside) ----
    static final class User {
        String userId, userName, headPic = "", phone, password, tenantCode = "10001", realName = "", cardno = "";
    }

    static final class Doc { String name, value; }
    static final class Area { String id, name; double[] center; }
    static final class Banner {
        long advId; String picName, picPath, linkUrl, bgcolor, linkName = ""; int adType = 1, isLinkUrl, isPublish = 1;
    }
    static final class Notice {
        String announcementId, title, content, compCode = "CQGJ", createtime; int status = 1, daysAgo;
    }
    static final class Company { String deptcode, enterdepartId, shortname, phone; double factor = 1; }
    static final class Driver {
        int driverId; String drivercode, drivername, phone, score = "90", ordernum = "0", idcardno = "", headpic;
        transient int comments;
    }
    static final class Bus {
        String busId, buscode, busbrandno, lineId, direction = "0", comp = ""; int bustype = 1, seatnum = 40, driverId;
        Integer stop; double lat, lng;
    }
    static final class Line {
        String lineId, lineCode, lineName, lineType, price, first, last;
        List<String> stations, areas = List.of();
        transient List<List<Stop>> dirs = new ArrayList<>();
    }
    static final class Stop {
        String statId, statName; double lat, lng, cum; int orderno, flag, direction; String lineCode;
    }
    static final class Route {
        String code, price, buscode; List<String> times, stops;
        transient List<Stop> list = new ArrayList<>();
        transient List<Integer> minutes = new ArrayList<>();
    }
    static final class Bargain { String bargainingId, schedulingId, sumprice, orderNo, route, time; int passengernum, day; }
    static final class Passenger { String passagerId, realName, telPhone, cardno, userId, createtime; int isOneself; }
    static final class Message { String userId, messageTitle, messageContent, createtime; int messagetype = 1; }
    static final class OrderNotif { int id; String orderNo, title, content, type, userId, create_time, update_time, tenant_code = "10001"; }
    static final class Collect { int usercollectLineId, linetype; String linecode, lineName, revpoint, endpoint, lineId, createtime; transient String userId; }

    static final class Order {
        String orderNo, ordertype = "1", orcodebycar = "", refundreason = "", refusedreason = "", payamount,
                origin = "", destinaion = "", originloglat = "", destinaionlogat = "", speedtime = "", starttime = "",
                endtime = "", create_time, updata_time, buscode = "", driverId = "", userId, phone = "", user_name = "",
                comp_code = "", schedulingId = "", bargainingId = "", payno = "", contact = "", contactphone = "",
                detaildesc = "", start_date = "", end_date = "", tenant_code = "10001";
        int orderstatus = 1, iseval, passengernum, paytype;
        transient String kind;
        transient long created;
        transient List<Map<String, Object>> passengers = new ArrayList<>();
        transient Map<String, Object> comment = new LinkedHashMap<>();
    }

    static final class Seed {
        double[] center;
        List<User> users = List.of();
        List<Map<String, String>> passengers = List.of();
        Map<String, Doc> docs = Map.of();
        List<Area> provinces = List.of();
        Map<String, List<Area>> areas = Map.of();
        List<Banner> banners = List.of();
        List<Notice> notices = List.of();
        List<Company> companies = List.of();
        List<Driver> drivers = List.of();
        List<Line> lines = List.of();
        List<Bus> buses = List.of();
        List<Route> routes = List.of();
        List<Bargain> bargains = List.of();
        List<JsonObject> orders = List.of();
    }

    // ---- state ----
    final Seed seed;
    final LocalDate firstDay = LocalDate.now();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, Long> codeTimes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<Integer, Driver> drivers = new LinkedHashMap<>();
    final Map<String, Line> lines = new LinkedHashMap<>();
    final Map<String, Bus> buses = new LinkedHashMap<>();
    final Map<String, Bargain> bargains = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Passenger> passengers = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<OrderNotif> orderNotifs = new ArrayList<>();
    final List<Collect> collects = new ArrayList<>();
    final List<Map<String, Object>> complaints = new ArrayList<>();
    private int seq = 1;

    Store(Path seedFile) throws IOException {
        seed = new Gson().fromJson(Files.readString(seedFile, StandardCharsets.UTF_8), Seed.class);
        for (User u : seed.users) addUser(u.phone, u.password, u.userName);
        for (Map<String, String> p : seed.passengers) {
            Passenger x = new Passenger();
            User u = byPhone(p.get("phone"));
            x.passagerId = String.valueOf(101 + passengers.size());
            x.userId = u.userId;
            x.realName = p.get("realName");
            x.telPhone = p.get("telPhone");
            x.cardno = p.get("cardno");
            x.isOneself = x.telPhone.equals(u.phone) ? 1 : 0;
            x.createtime = now();
            passengers.add(x);
        }
        for (Banner b : seed.banners) {
            b.picPath = "/files/banner/" + b.advId + ".png";
            files.put(b.picPath, png(Integer.parseInt(b.bgcolor.substring(1), 16), 375, 150));
        }
        int n = 1;
        for (Notice a : seed.notices) {
            a.announcementId = String.valueOf(n++);
            a.createtime = LocalDateTime.now().minusDays(a.daysAgo).withHour(9).withMinute(0).withSecond(0).format(TS);
        }
        for (Driver d : seed.drivers) {
            d.headpic = "/files/driver/" + d.driverId + ".png";
            files.put(d.headpic, png(0x5A8FD8 + d.driverId % 7 * 0x102030, 64, 64));
            drivers.put(d.driverId, d);
        }
        for (Line l : seed.lines) {
            for (int dir = 0; dir < 2; dir++) {
                List<String> names = new ArrayList<>(l.stations);
                if (dir == 1) java.util.Collections.reverse(names);
                l.dirs.add(stops(names, l.lineId + "-" + dir + "-", dir, l.lineCode));
            }
            lines.put(l.lineId, l);
        }
        for (Bus b : seed.buses) {
            b.busId = b.buscode;
            Line l = b.lineId == null ? null : lines.get(b.lineId);
            if (l != null && b.stop != null) {
                List<Stop> s = l.dirs.get(Integer.parseInt(b.direction));
                Stop a = s.get(b.stop), z = s.get(Math.min(b.stop + 1, s.size() - 1));
                b.lat = Math.round((a.lat + (z.lat - a.lat) * 0.3) * 1e6) / 1e6;
                b.lng = Math.round((a.lng + (z.lng - a.lng) * 0.3) * 1e6) / 1e6;
            }
            buses.put(b.buscode, b);
        }
        for (Route r : seed.routes) {
            List<String> names = new ArrayList<>();
            for (String s : r.stops) {
                String[] f = s.split(",");
                names.add(f[0] + "," + f[1] + "," + f[2]);
                r.minutes.add(Integer.parseInt(f[3]));
            }
            r.list = stops(names, r.code + "-", 0, r.code);
        }
    }

    /** Stops from "name,lat,lng" lines, numbered from 1, with their distance from the first stop along the way. */
    private static List<Stop> stops(List<String> names, String idPrefix, int dir, String lineCode) {
        List<Stop> out = new ArrayList<>();
        for (String s : names) {
            String[] f = s.split(",");
            Stop st = new Stop();
            st.statName = f[0];
            st.lat = Double.parseDouble(f[1]);
            st.lng = Double.parseDouble(f[2]);
            st.orderno = out.size() + 1;
            st.statId = idPrefix + st.orderno;
            st.direction = dir;
            st.lineCode = lineCode;
            st.cum = out.isEmpty() ? 0 : out.get(out.size() - 1).cum + dist(out.get(out.size() - 1).lat, out.get(out.size() - 1).lng, st.lat, st.lng);
            out.add(st);
        }
        for (Stop st : out) st.flag = st.orderno == 1 ? 1 : st.orderno == out.size() ? 3 : 2;
        return out;
    }

    // ---- users, tokens and SMS codes ----
    User addUser(String phone, String password, String name) {
        User u = new User();
        u.userId = String.valueOf(10000 + users.size() + 1);
        u.phone = phone;
        u.password = password;
        u.userName = name == null || name.isEmpty() ? "用户" + phone.substring(phone.length() - 4) : name;
        users.put(u.userId, u);
        message(u.userId, "欢迎使用", "欢迎注册成为我们的用户，祝您出行愉快！");
        return u;
    }

    User byPhone(String phone) {
        return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    User userByToken(String header) {
        if (header == null || header.isBlank()) return null;
        String t = header.trim();
        String id = tokens.get(t.substring(t.lastIndexOf(' ') + 1));
        return id == null ? null : users.get(id);
    }

    String token(User u) {
        String t = UUID.randomUUID().toString();
        tokens.put(t, u.userId);
        return t;
    }

    /**
     * In this stub no text message is sent: the six-digit code is only printed to standard output
     * and returned, whereas a real SMS send would deliver it to the phone.
     */
    String sendCode(String phone, String template) {
        String code = String.format("%06d", RND.nextInt(1_000_000));
        codes.put(phone + "|" + template, code);
        codeTimes.put(phone + "|" + template, System.currentTimeMillis());
        lastCodes.put(phone, code);
        System.out.println("[sms] " + phone + " template " + template + " code " + code);
        return code;
    }

    /** Checks and uses up the code last sent to this phone for this template (valid for 10 minutes). */
    void checkCode(String phone, String template, String code) {
        String key = phone + "|" + template;
        String want = codes.get(key);
        if (code == null || code.isEmpty()) throw new Fail("请填写验证码");
        if (want == null || System.currentTimeMillis() - codeTimes.get(key) > 600_000) throw new Fail("验证码已失效，请重新获取");
        if (!want.equals(code)) throw new Fail("验证码错误");
        codes.remove(key);
    }

    // ---- messages and notifications ----
    void message(String userId, String title, String content) {
        Message m = new Message();
        m.userId = userId;
        m.messageTitle = title;
        m.messageContent = content;
        m.createtime = now();
        messages.add(0, m);
    }

    void notifyOrder(Order o, String title, String content) {
        OrderNotif n = new OrderNotif();
        n.id = orderNotifs.size() + 1;
        n.orderNo = o.orderNo;
        n.userId = o.userId;
        n.title = title;
        n.content = content;
        n.type = o.kind;
        n.create_time = n.update_time = now();
        orderNotifs.add(0, n);
        message(o.userId, title, content);
    }

    /** Cancels orders left unpaid for longer than the time allowed to pay. */
    void sweep() {
        long now = System.currentTimeMillis();
        for (Order o : orders.values())
            if (o.orderstatus == 1 && now - o.created > PAY_WAIT_MS) {
                o.orderstatus = 0;
                o.updata_time = now();
                notifyOrder(o, "订单已取消", "订单 " + o.orderNo + " 超时未支付，已自动取消。");
            }
    }

    // ---- shared helpers ----
    static String now() {
        return LocalDateTime.now().format(TS);
    }

    synchronized String nextNo(String prefix) {
        return prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyMMddHHmmss")) + String.format("%03d", seq++ % 1000);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One page of a list in the app's page shape, from currentPage and pageSize (defaults 1 and 20). */
    static Map<String, Object> page(List<?> all, Req r) {
        int cur = Math.max(1, r.i("currentPage", 1)), size = Math.max(1, r.i("pageSize", 20));
        int from = Math.min(all.size(), (cur - 1) * size), to = Math.min(all.size(), from + size);
        return obj("list", new ArrayList<>(all.subList(from, to)),
                "pagination", obj("current", cur, "pageSize", size, "total", all.size()));
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** Great-circle distance in metres. */
    static double dist(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Minutes to cover a distance at the assumed bus speed, rounded up. */
    static int minutes(double metres) {
        return (int) Math.ceil(metres / (BUS_KMH * 1000 / 60));
    }

    /** "lng,lat" text as {lat, lng}, or null. */
    static double[] lngLat(String s) {
        try {
            String[] f = s.split(",");
            return new double[]{Double.parseDouble(f[1].trim()), Double.parseDouble(f[0].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    static byte[] png(int rgb, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            int shade = y * 48 / h;
            int c = Math.max(0, ((rgb >> 16) & 255) - shade) << 16 | Math.max(0, ((rgb >> 8) & 255) - shade) << 8 | Math.max(0, (rgb & 255) - shade);
            for (int x = 0; x < w; x++) img.setRGB(x, y, c);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
