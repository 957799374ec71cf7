/*
 * Builds custom-bus trips and the three kinds of order on the Store: the constructor ties seeded
 * bargains to trip ids and creates the seeded orders, then registers the endpoints. A trip exists
 * only as its id, 8 date digits then a two-digit route index and a two-digit time index (route 1,
 * time 2 ends in 0102), which trip() parses back and checks. Seats taken are counted from orders
 * in states 1 to 3. Paying only prepares SDK parameters, so the order stays in state 1.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.Store.Bargain;
import stubserver.Store.Bus;
import stubserver.Store.Order;
import stubserver.Store.Route;
import stubserver.Store.Stop;
import stubserver.Store.User;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.dist;
import static stubserver.Store.money;
import static stubserver.Store.obj;

/**
 * Custom-bus trips and orders of the three kinds: "1" call bus, "2" custom bus, "3" travel charter.
 * Order states as the app reads them: 0 cancelled, 1 unpaid, 2 paid (to travel), 3 travelling, 4 rebooked,
 * 5 refund asked, 6 refunded, 7 refund refused, 10 done.
 */
final class OrderApi {
    static final String ALI_APP_ID = "2021000000000001", WX_APP_ID = "wx5c0ffee000000001", WX_PARTNER = "1600000001";
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    private final Store st;

    /** One custom-bus trip: a route leaving at one of its times on one day; its id is yyyyMMdd + route no + time no. */
    record Trip(String id, Route route, int ri, LocalDate day, int ti) {
        LocalDateTime start() {
            return day.atTime(LocalTime.parse(route.times.get(ti)));
        }

        LocalDateTime at(int stop) {
            return start().plusMinutes(route.minutes.get(stop));
        }
    }

    OrderApi(Store st, StubServer s) {
        this.st = st;
        for (Bargain b : st.seed.bargains) {
            int ri = routeIndex(b.route);
            b.schedulingId = tripId(st.firstDay.plusDays(b.day), ri, st.seed.routes.get(ri).times.indexOf(b.time));
            st.bargains.put(b.bargainingId, b);
        }
        for (JsonObject o : st.seed.orders) {
            Map<String, String> f = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) f.put(e.getKey(), e.getValue().getAsString());
            if ("2".equals(f.get("kind"))) seedCustom(f);
            else if ("3".equals(f.get("kind"))) seedCharter(f);
            else callBusOrder(f);
        }

        s.on("/api/admin/line/stationList", r -> {
            String name = r.s("statName");
            Map<String, Object> out = new LinkedHashMap<>();
            for (Route rt : st.seed.routes)
                for (Stop p : rt.list)
                    if (p.statName.contains(name)) out.putIfAbsent(p.statName, cstation(rt, p, null));
            return new ArrayList<>(out.values());
        });
        s.on("/api/admin/customscheduling/userCustomScheduling", this::schedulings);
        s.on("/api/admin/line/LineCustStation", r -> {
            Trip t = trip(r.s("schedulingId"));
            List<Object> stops = new ArrayList<>();
            for (Stop p : t.route.list) stops.add(cstation(t.route, p, t));
            List<Stop> l = t.route.list;
            return obj("busnum", 1, "fistTerminalCode", l.get(0).statId, "fisttime", t.start().format(HM), "isMainLine", 1,
                    "lastTerminalCode", l.get(l.size() - 1).statId, "lasttime", t.at(l.size() - 1).format(HM),
                    "lineCode", t.route.code, "lineId", t.ri + 1, "lineName", routeName(t.route), "lineType", "13",
                    "mainLineCode", t.route.code, "orderno", 1, "planClasstime", 0, "runtype", "1", "startDate", t.day.toString(),
                    "stationList", stops, "subfistTerminalCode", "", "subfisttime", "", "sublastTerminalCode", "",
                    "sublasttime", "", "tickePrice", t.route.price);
        });
        s.on("/api/order/custombargaining/CustomBargainingInfo", r -> {
            Bargain b = bargain(r.need("bargainingId", "议价单号"));
            Map<String, Object> sch = schedule(trip(b.schedulingId));
            return obj("bargainingId", b.bargainingId, "driverId", sch.get("driverId"), "passengernum", b.passengernum,
                    "scheduling", sch, "schedulingId", b.schedulingId, "sumprice", b.sumprice);
        });
        s.on("/api/order/customorder/addCustomOrder", this::addCustom);
        s.on("/api/order/customorder/endorseCustomOrder", this::rebook);

        s.on("/api/order/order/queryOrder", r -> {
            String uid = r.me().userId, type = r.s("type"), state = r.s("orderstatus");
            return Store.page(mine(uid).stream().filter(o -> (type.isEmpty() || o.kind.equals(type))
                    && (state.isEmpty() || String.valueOf(o.orderstatus).equals(state))).toList(), r);
        });
        s.on("/api/order/callbusorder/queryCallBusOrder", r -> {
            String uid = r.me().userId, state = r.s("orderstatus");
            return Store.page(mine(uid).stream().filter(o -> o.kind.equals("1")
                    && (state.isEmpty() || String.valueOf(o.orderstatus).equals(state))).toList(), r);
        });
        s.on("/api/order/callbusorder/CallBusOrderInfo", r -> order(r, "1"));
        s.on("/api/order/order/OrderInfo", r -> info(order(r, null)));

        String[][] kinds = {{"1", "callbusorder", "CallBusOrder"}, {"2", "customorder", "CustomOrder"}, {"3", "tourcharterorder", "TourcharterOrder"}};
        for (String[] k : kinds) {
            s.on("/api/order/" + k[1] + "/cancel" + k[2], r -> cancel(order(r, k[0])));
            s.on("/api/order/" + k[1] + "/pay" + k[2], r -> pay(order(r, k[0]), r.s("payType")));
            s.on("/api/order/" + k[1] + "/applyRufund" + k[2], r -> refund(order(r, k[0]), r.need("refundreason", "退款原因")));
        }
        s.on("/api/admin/usercomment/addUserComment", this::comment);

        s.on("/api/order/tourcharterorder/addTourcharterOrder", this::addCharter);
        s.on("/api/order/tourcharterorder/companyList", r -> {
            Order o = order(r, "3");
            List<Object> out = new ArrayList<>();
            for (Store.Company c : st.seed.companies)
                out.add(obj("deptcode", c.deptcode, "enterdepartId", c.enterdepartId, "phone", c.phone, "shortname", c.shortname,
                        "quote", money(charterPrice(o) * c.factor)));
            return out;
        });
        s.on("/api/order/tourcharterorder/bargainingTourcharterOrder", r -> {
            Order o = order(r, "3");
            if (o.orderstatus != 1) throw new Fail("订单当前状态不能议价");
            Store.Company c = st.seed.companies.stream().filter(x -> x.deptcode.equals(r.s("compCode")))
                    .findFirst().orElseThrow(() -> new Fail("旅游公司不存在"));
            o.comp_code = c.deptcode;
            o.payamount = money(charterPrice(o) * c.factor);
            st.buses.values().stream().filter(b -> b.comp.equals(c.deptcode)).findFirst().ifPresent(b -> {
                o.buscode = b.buscode;
                o.driverId = String.valueOf(b.driverId);
            });
            o.updata_time = Store.now();
            st.notifyOrder(o, "包车报价", "订单 " + o.orderNo + " 已选择" + c.shortname + "，报价 ¥" + o.payamount + "。");
            return obj("relationNum", c.phone);
        });
    }

    // ---- custom-bus trips ----
    static String tripId(LocalDate day, int ri, int ti) {
        return String.format("%s%02d%02d", day.format(DateTimeFormatter.BASIC_ISO_DATE), ri, ti);
    }

    private int routeIndex(String code) {
        for (int i = 0; i < st.seed.routes.size(); i++) if (st.seed.routes.get(i).code.equals(code)) return i;
        throw new Fail("线路不存在: " + code);
    }

    Trip trip(String id) {
        try {
            LocalDate day = LocalDate.parse(id.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE);
            int ri = Integer.parseInt(id.substring(8, 10)), ti = Integer.parseInt(id.substring(10, 12));
            Route rt = st.seed.routes.get(ri);
            if (id.length() == 12 && ti < rt.times.size() && !day.isBefore(st.firstDay) && !day.isAfter(st.firstDay.plusDays(7)))
                return new Trip(id, rt, ri, day, ti);
        } catch (RuntimeException ignored) {
        }
        throw new Fail("班次不存在");
    }

    private static String routeName(Route r) {
        return r.list.get(0).statName + "-" + r.list.get(r.list.size() - 1).statName;
    }

    int taken(String tripId) {
        return st.orders.values().stream().filter(o -> o.schedulingId.equals(tripId) && o.orderstatus >= 1 && o.orderstatus <= 3)
                .mapToInt(o -> o.passengernum).sum();
    }

    /** A trip as the app's CScheduling, with the seats taken by open orders as passengernum. */
    Map<String, Object> schedule(Trip t) {
        Route r = t.route;
        Bus b = st.buses.get(r.buscode);
        Stop a = r.list.get(0), z = r.list.get(r.list.size() - 1);
        int minutes = r.minutes.get(r.minutes.size() - 1);
        return obj("buscode", r.buscode, "comp_code", b.comp, "create_time", st.firstDay + " 00:00:00", "create_user", "admin",
                "datetime", t.day.toString(), "destinaion", z.statName, "destinaionlogat", z.lng + "," + z.lat, "direction", "0",
                "distance", String.format("%.1f", z.cum / 1000), "driverId", String.valueOf(b.driverId), "duration", String.valueOf(minutes),
                "isdisable", 0, "limitednum", b.seatnum, "lincode", r.code, "origin", a.statName, "originloglat", a.lng + "," + a.lat,
                "passengernum", taken(t.id), "price", r.price, "schedulingId", t.id, "seatnum", b.seatnum,
                "starttime", t.start().format(HM), "tenant_code", "10001", "updata_time", Store.now(), "update_user", "admin");
    }

    private static Map<String, Object> cstation(Route r, Stop p, Trip t) {
        int i = p.orderno - 1;
        String arrive = t == null ? "" : t.at(i).format(HM), leave = t == null || p.flag != 2 ? arrive : t.at(i).plusMinutes(1).format(HM);
        return obj("arrivaltime", arrive, "departuretime", leave, "direction", 0, "flag", p.flag, "lampNo", 0, "lat", String.valueOf(p.lat),
                "lineCode", r.code, "lng", String.valueOf(p.lng), "orderno", p.orderno, "statId", p.statId, "statName", p.statName,
                "stayTime", p.flag == 2 ? "1" : "0", "stopareacode", "");
    }

    private Object schedulings(Req r) {
        String from = r.need("origin", "出发站"), to = r.need("destination", "到达站");
        LocalDate day;
        try {
            day = LocalDate.parse(r.s("dateTime").substring(0, Math.min(10, r.s("dateTime").length())));
        } catch (RuntimeException e) {
            throw new Fail("日期格式不正确");
        }
        List<Object> out = new ArrayList<>();
        if (day.isBefore(st.firstDay) || day.isAfter(st.firstDay.plusDays(7))) return out;
        for (int ri = 0; ri < st.seed.routes.size(); ri++) {
            List<Stop> l = st.seed.routes.get(ri).list;
            int a = -1, b = -1;
            for (Stop p : l) {
                if (a < 0 && p.statName.contains(from)) a = p.orderno;
                else if (a >= 0 && p.statName.contains(to)) b = p.orderno;
            }
            if (a < 0 || b < 0) continue;
            for (int ti = 0; ti < st.seed.routes.get(ri).times.size(); ti++) {
                Trip t = new Trip(tripId(day, ri, ti), st.seed.routes.get(ri), ri, day, ti);
                if (t.start().isAfter(LocalDateTime.now())) out.add(schedule(t));
            }
        }
        return out;
    }

    private Bargain bargain(String id) {
        Bargain b = st.bargains.get(id);
        if (b == null) throw new Fail("议价单不存在");
        if (b.orderNo != null) throw new Fail("议价单已使用");
        return b;
    }

    // ---- orders ----
    private List<Order> mine(String uid) {
        List<Order> out = new ArrayList<>(st.orders.values().stream().filter(o -> o.userId.equals(uid)).toList());
        java.util.Collections.reverse(out);
        return out;
    }

    /** The caller's order named by orderNo, of the given kind (any kind when null). */
    private Order order(Req r, String kind) {
        return order(r, r.need("orderNo", "订单号"), kind);
    }

    private Order order(Req r, String no, String kind) {
        String uid = r.me().userId;
        Order o = st.orders.get(no);
        if (o == null || !o.userId.equals(uid) || (kind != null && !kind.equals(o.kind))) throw new Fail("订单不存在");
        return o;
    }

    private Order newOrder(String kind, User u) {
        Order o = new Order();
        o.kind = kind;
        o.orderNo = st.nextNo(kind.equals("1") ? "HC" : kind.equals("2") ? "DZ" : "LY");
        o.userId = u.userId;
        o.user_name = u.userName;
        o.phone = u.phone;
        o.created = System.currentTimeMillis();
        o.create_time = o.updata_time = Store.now();
        st.orders.put(o.orderNo, o);
        return o;
    }

    private Map<String, Object> info(Order o) {
        Bus b = st.buses.get(o.buscode);
        Map<String, Object> bus = obj("busId", "", "busbrandno", "待分配", "buscode", "");
        if (b != null) {
            double[] from = Store.lngLat(o.originloglat);
            double m = from == null ? 0 : dist(b.lat, b.lng, from[0], from[1]);
            bus = obj("busId", b.busId, "busbrandno", b.busbrandno, "buscode", b.buscode, "lng", String.valueOf(b.lng),
                    "lat", String.valueOf(b.lat), "minutes", String.valueOf(Store.minutes(m)), "distance", String.valueOf(Math.round(m)));
        }
        Store.Driver d = o.driverId.isEmpty() ? null : st.drivers.get(Integer.parseInt(o.driverId));
        Map<String, Object> driver = d == null ? obj("driverId", 0, "drivername", "待分配", "phone", "", "score", "0", "ordernum", "0")
                : obj("driverId", d.driverId, "drivercode", d.drivercode, "drivername", d.drivername, "headpic", d.headpic,
                "idcardno", d.idcardno, "ordernum", d.ordernum, "phone", d.phone, "score", d.score);
        return obj("bus", bus, "driver", driver, "order", o, "passengerList", o.passengers, "comment", o.comment);
    }

    private Object addCustom(Req r) {
        User u = r.me();
        Trip t = trip(r.need("schedulingId", "班次"));
        if (!t.start().isAfter(LocalDateTime.now())) throw new Fail("该班次已发车");
        List<String> ids = r.list("passagerIds");
        if (ids.isEmpty()) throw new Fail("请选择乘车人");
        String phone = AccountApi.phone(r.need("phone", "联系电话"));
        List<Map<String, Object>> people = new ArrayList<>();
        for (String id : ids) {
            Store.Passenger p = st.passengers.stream().filter(x -> x.userId.equals(u.userId) && x.passagerId.equals(id))
                    .findFirst().orElseThrow(() -> new Fail("乘车人不存在: " + id));
            people.add(obj("passagerId", p.passagerId, "userName", p.realName, "phone", p.telPhone, "idcardno", p.cardno));
        }
        Map<String, Object> sch = schedule(t);
        if ((int) sch.get("seatnum") - taken(t.id) < ids.size()) throw new Fail("余座不足");
        Bargain b = null;
        if ("2".equals(r.s("orderType"))) {
            b = bargain(r.need("bargainingId", "议价单号"));
            if (!b.schedulingId.equals(t.id)) throw new Fail("议价单与班次不符");
            if (b.passengernum != ids.size()) throw new Fail("乘车人数应为" + b.passengernum + "人");
        }
        Order o = newOrder("2", u);
        o.ordertype = b == null ? "1" : "2";
        o.phone = phone;
        o.passengers = people;
        o.passengernum = ids.size();
        o.payamount = b == null ? money(Double.parseDouble(t.route.price) * ids.size()) : money(Double.parseDouble(b.sumprice));
        if (b != null) {
            b.orderNo = o.orderNo;
            o.bargainingId = b.bargainingId;
        }
        trip(o, t);
        st.notifyOrder(o, "订单已提交", "定制出行订单 " + o.orderNo + " 已提交，请在2小时内支付 ¥" + o.payamount + "。");
        return obj("orderNo", o.orderNo, "payAmount", o.payamount);
    }

    /** Puts a trip's times, places, bus and driver on an order. */
    private void trip(Order o, Trip t) {
        Map<String, Object> sch = schedule(t);
        o.schedulingId = t.id;
        o.origin = (String) sch.get("origin");
        o.destinaion = (String) sch.get("destinaion");
        o.originloglat = (String) sch.get("originloglat");
        o.destinaionlogat = (String) sch.get("destinaionlogat");
        o.starttime = t.start().format(Store.TS).substring(0, 16);
        o.endtime = t.at(t.route.list.size() - 1).format(Store.TS).substring(0, 16);
        o.speedtime = "约" + sch.get("duration") + "分钟";
        o.buscode = t.route.buscode;
        o.driverId = (String) sch.get("driverId");
    }

    private Object rebook(Req r) {
        Order old = order(r, r.need("mardOrderNo", "原订单号"), "2");
        if (old.orderstatus != 2 || !old.ordertype.equals("1")) throw new Fail("该订单不能改签");
        Trip t = trip(r.need("schedulingId", "新班次"));
        if (t.id.equals(old.schedulingId)) throw new Fail("请选择其他班次");
        if (!t.start().isAfter(LocalDateTime.now())) throw new Fail("该班次已发车");
        if ((int) schedule(t).get("seatnum") - taken(t.id) < old.passengernum) throw new Fail("余座不足");
        old.orderstatus = 4;
        old.updata_time = Store.now();
        Order o = newOrder("2", r.me());
        o.ordertype = "3";
        o.orderstatus = 2;
        o.phone = old.phone;
        o.passengers = old.passengers;
        o.passengernum = old.passengernum;
        o.payamount = old.payamount;
        o.paytype = old.paytype;
        o.payno = old.payno;
        o.detaildesc = r.s("themreason");
        trip(o, t);
        st.notifyOrder(o, "改签成功", "订单 " + old.orderNo + " 已改签为 " + o.orderNo + "，发车时间 " + o.starttime + "。");
        return obj("orderNo", o.orderNo);
    }

    private Object cancel(Order o) {
        if (o.orderstatus != 1) throw new Fail("订单当前状态不能取消");
        o.orderstatus = 0;
        o.updata_time = Store.now();
        st.notifyOrder(o, "订单已取消", "订单 " + o.orderNo + " 已取消。");
        return obj("orderNo", o.orderNo, "orderstatus", o.orderstatus);
    }

    private Object refund(Order o, String reason) {
        if (o.orderstatus != 2) throw new Fail("订单当前状态不能退款");
        o.orderstatus = 5;
        o.refundreason = reason;
        o.updata_time = Store.now();
        st.notifyOrder(o, "退款申请已提交", "订单 " + o.orderNo + " 的退款申请已提交，等待审核。");
        return obj("orderNo", o.orderNo, "orderstatus", o.orderstatus);
    }

    /**
     * Payment parameters for the app's pay SDKs: payType "2" gives the Alipay order string (paybody), "1" the WeChat
     * parameters. The order stays unpaid: only the payment gateway's notice (POST /device/order/state) marks it paid.
     */
    private Object pay(Order o, String payType) {
        if (o.orderstatus != 1) throw new Fail("订单当前状态不能支付");
        if (!payType.equals("1") && !payType.equals("2")) throw new Fail("请选择支付方式");
        o.paytype = Integer.parseInt(payType);
        o.payno = st.nextNo("P");
        Map<String, Object> out = obj("appid", "", "partnerid", "", "timestamp", "", "noncestr", "", "package", "", "sign", "", "prepayid", "", "paybody", "");
        if (payType.equals("2")) {
            String biz = String.format("{\"out_trade_no\":\"%s\",\"total_amount\":\"%s\",\"subject\":\"订单%s\",\"product_code\":\"QUICK_MSECURITY_PAY\"}",
                    o.orderNo, o.payamount, o.orderNo);
            // The order string carries no sign or sign_type, which a real Alipay app payment
            // string has; this stub sends only the app id, method, charset, version and business
            // content.
            out.put("paybody", "app_id=" + ALI_APP_ID + "&method=alipay.trade.app.pay&charset=utf-8&version=1.0&biz_content="
                    + URLEncoder.encode(biz, StandardCharsets.UTF_8));
        } else {
            // nothing checks a signature here; the WeChat SDK only wants each field filled
            out.putAll(obj("appid", WX_APP_ID, "partnerid", WX_PARTNER, "package", "Sign=WXPay", "prepayid", "wx" + o.payno,
                    "noncestr", o.payno, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", o.payno));
        }
        return out;
    }

    private Object comment(Req r) {
        Order o = order(r, r.need("orderno", "订单号"), null);
        if (o.orderstatus != 10) throw new Fail("行程完成后才能评价");
        if (o.iseval == 1) throw new Fail("订单已评价");
        int[] sc = {r.i("dscore", 0), r.i("sscore", 0), r.i("pscore", 0)};
        for (int v : sc) if (v < 1 || v > 5) throw new Fail("请为每一项打分（1-5星）");
        o.comment = obj("dscore", String.valueOf(sc[0]), "sscore", String.valueOf(sc[1]), "pscore", String.valueOf(sc[2]), "createtime", Store.now());
        o.iseval = 1;
        Store.Driver d = o.driverId.isEmpty() ? null : st.drivers.get(Integer.parseInt(o.driverId));
        if (d != null) {
            d.score = String.valueOf(Math.round((Double.parseDouble(d.score) * (d.comments + 1) + (sc[0] + sc[1] + sc[2]) / 15.0 * 100) / (d.comments + 2)));
            d.comments++;
        }
        return obj("orderNo", o.orderNo, "iseval", 1);
    }

    private Object addCharter(Req r) {
        User u = r.me();
        String from = r.need("origin", "出发地"), to = r.need("destinaion", "目的地"), start = r.need("start_date", "出发日期");
        int n = r.i("passengernum", 0);
        if (n < 1) throw new Fail("请填写乘车人数");
        String contactPhone = AccountApi.phone(r.need("contactphone", "联系电话"));
        Order o = newOrder("3", u);
        o.origin = from;
        o.destinaion = to;
        o.originloglat = r.s("originloglat");
        o.destinaionlogat = r.s("destinaionlogat");
        o.start_date = o.starttime = start;
        o.end_date = o.endtime = r.s("end_date").isEmpty() ? start : r.s("end_date");
        o.passengernum = n;
        o.contact = r.need("contact", "联系人");
        o.contactphone = contactPhone;
        o.phone = contactPhone;
        o.detaildesc = r.s("detaildesc");
        o.speedtime = days(o) + "天";
        o.passengers = List.of(obj("userName", o.contact, "phone", contactPhone, "idcardno", ""));
        o.payamount = money(charterPrice(o));
        st.notifyOrder(o, "包车订单已提交", "旅游包车订单 " + o.orderNo + " 已提交，参考价 ¥" + o.payamount + "，可向旅游公司议价。");
        return obj("orderNo", o.orderNo, "payAmount", o.payamount);
    }

    private static long days(Order o) {
        try {
            LocalDate a = LocalDate.parse(o.start_date.substring(0, 10)), b = LocalDate.parse(o.end_date.substring(0, 10));
            return Math.max(1, ChronoUnit.DAYS.between(a, b) + 1);
        } catch (RuntimeException e) {
            return 1;
        }
    }

    /** Reference price of a charter: per coach (45 seats) 600 a day plus 5 a km both ways. */
    private static double charterPrice(Order o) {
        double[] a = Store.lngLat(o.originloglat), b = Store.lngLat(o.destinaionlogat);
        double km = a == null || b == null ? 0 : dist(a[0], a[1], b[0], b[1]) / 1000;
        int coaches = (o.passengernum + 44) / 45;
        return coaches * (600.0 * days(o) + 10 * km);
    }

    /**
     * A seeded custom-bus order of the user with the given phone for all of the user's passengers: route, day (from
     * today), time, orderstatus (a paid one as if paid by Alipay).
     */
    private void seedCustom(Map<String, String> f) {
        User u = st.byPhone(f.get("phone"));
        int ri = routeIndex(f.get("route"));
        Route rt = st.seed.routes.get(ri);
        LocalDate day = st.firstDay.plusDays(Integer.parseInt(f.get("day")));
        int ti = rt.times.indexOf(f.get("time"));
        Order o = newOrder("2", u);
        for (Store.Passenger p : st.passengers)
            if (p.userId.equals(u.userId)) o.passengers.add(obj("passagerId", p.passagerId, "userName", p.realName, "phone", p.telPhone, "idcardno", p.cardno));
        o.passengernum = o.passengers.size();
        o.payamount = money(Double.parseDouble(rt.price) * o.passengernum);
        trip(o, new Trip(tripId(day, ri, ti), rt, ri, day, ti));
        seedState(o, f);
    }

    /** A seeded travel-charter order: origin, destinaion (with "lng,lat"), day (from today), days, passengernum, compCode, orderstatus. */
    private void seedCharter(Map<String, String> f) {
        User u = st.byPhone(f.get("phone"));
        Order o = newOrder("3", u);
        o.origin = f.get("origin");
        o.destinaion = f.get("destinaion");
        o.originloglat = f.get("originloglat");
        o.destinaionlogat = f.get("destinaionlogat");
        LocalDate day = st.firstDay.plusDays(Integer.parseInt(f.get("day")));
        o.start_date = o.starttime = day + " 08:00";
        o.end_date = o.endtime = day.plusDays(Integer.parseInt(f.get("days")) - 1) + " 18:00";
        o.passengernum = Integer.parseInt(f.get("passengernum"));
        o.contact = u.userName;
        o.contactphone = u.phone;
        o.speedtime = days(o) + "天";
        o.passengers = List.of(obj("userName", o.contact, "phone", o.contactphone, "idcardno", ""));
        Store.Company c = st.seed.companies.stream().filter(x -> x.deptcode.equals(f.get("compCode"))).findFirst().orElseThrow();
        o.comp_code = c.deptcode;
        o.payamount = money(charterPrice(o) * c.factor);
        st.buses.values().stream().filter(b -> b.comp.equals(c.deptcode)).findFirst().ifPresent(b -> {
            o.buscode = b.buscode;
            o.driverId = String.valueOf(b.driverId);
        });
        seedState(o, f);
    }

    private void seedState(Order o, Map<String, String> f) {
        o.orderstatus = Integer.parseInt(f.getOrDefault("orderstatus", "1"));
        if (o.orderstatus < 2) return;
        o.paytype = 2;
        o.payno = st.nextNo("P");
    }

    /**
     * A call-bus order for the user with the given phone, as the bus's driver records it (device endpoint and seed):
     * buscode, phone, origin, originloglat, destinaion, destinaionlogat, passengernum, and optionally orderstatus.
     * Price: 10 plus 3 a km.
     */
    Order callBusOrder(Map<String, String> f) {
        User u = st.byPhone(f.getOrDefault("phone", ""));
        if (u == null) throw new Fail("用户不存在");
        Bus b = st.buses.get(f.getOrDefault("buscode", ""));
        if (b == null) throw new Fail("车辆不存在");
        Order o = newOrder("1", u);
        o.buscode = b.buscode;
        o.driverId = String.valueOf(b.driverId);
        o.origin = f.getOrDefault("origin", "");
        o.destinaion = f.getOrDefault("destinaion", "");
        o.originloglat = f.getOrDefault("originloglat", "");
        o.destinaionlogat = f.getOrDefault("destinaionlogat", "");
        o.passengernum = Integer.parseInt(f.getOrDefault("passengernum", "1"));
        o.orderstatus = Integer.parseInt(f.getOrDefault("orderstatus", "1"));
        double[] a = Store.lngLat(o.originloglat), z = Store.lngLat(o.destinaionlogat);
        double m = a == null || z == null ? 0 : dist(a[0], a[1], z[0], z[1]);
        o.payamount = money(10 + 3 * m / 1000);
        o.starttime = LocalDateTime.now().format(Store.TS).substring(0, 16);
        o.endtime = LocalDateTime.now().plusMinutes(Store.minutes(m)).format(Store.TS).substring(0, 16);
        o.speedtime = "约" + Store.minutes(m) + "分钟";
        st.notifyOrder(o, "呼叫班车订单", "呼叫班车订单 " + o.orderNo + " 已生成，车辆 " + b.busbrandno + "，费用 ¥" + o.payamount + "。");
        return o;
    }
}
