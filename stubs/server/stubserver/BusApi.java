/*
 * Serves lines, stops and buses from the Store. station() lays each bus of a line and direction
 * onto the stops through place(), which projects the bus onto the nearest segment between stops,
 * drops it when more than 1000 m off the line, and turns metres along the line into stops away and
 * minutes. nearStations filters lines by type, area and stop name, then sorts them by the distance
 * to each line's chosen stop.
 */
package stubserver;

import stubserver.Store.Bus;
import stubserver.Store.Collect;
import stubserver.Store.Line;
import stubserver.Store.Stop;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Store.dist;
import static stubserver.Store.obj;

/** Lines, stations, buses on the lines and near the user, followed lines, calling a driver. */
final class BusApi {
    private final Store st;

    BusApi(Store st, StubServer s) {
        this.st = st;
        s.on("/api/admin/station/queryNearStation", this::nearStations);
        s.on("/api/admin/line/LineStation", r -> {
            Line l = line(r.s("lineId"));
            double[] at = at(r);
            return station(l, dir(r), at[0], at[1], "", r.user);
        });
        s.on("/api/admin/linestationzsgj/queryLineStationZsgj", r -> {
            Line l = line(r.s("lineId"));
            int d = dir(r);
            List<Object> pts = new ArrayList<>();
            for (Stop p : l.dirs.get(d))
                pts.add(obj("byStartDistance", String.valueOf(Math.round(p.cum)), "companyCode", "CQGJ", "companyName", "公交公司",
                        "direction", d, "flag", String.valueOf(p.flag), "gcjlat", String.valueOf(p.lat), "gcjlng", String.valueOf(p.lng),
                        "lat", String.valueOf(p.lat), "lineId", l.lineId, "linestatId", p.statId, "lng", String.valueOf(p.lng),
                        "seq", p.orderno, "sequence", p.orderno, "stationId", p.statId, "stationName", p.statName));
            return Store.page(pts, r);
        });
        s.on("/api/admin/usercollectionline/addUserCollectionLine", this::follow);
        s.on("/api/admin/usercollectionline/deleteUserCollectionLine", r -> {
            String id = r.need("usercollectLineId", "收藏编号"), uid = r.me().userId;
            List<Collect> own = st.collects.stream().filter(x -> x.userId.equals(uid)).toList();
            Collect c = own.stream().filter(x -> String.valueOf(x.usercollectLineId).equals(id)).findFirst()
                    .orElseThrow(() -> new Fail("未收藏该线路"));
            st.collects.remove(c);
            return obj("usercollectLineId", c.usercollectLineId);
        });
        s.on("/api/admin/usercollectionline/queryUserCollectionLine", r -> {
            String uid = r.me().userId;
            return Store.page(st.collects.stream().filter(c -> c.userId.equals(uid)).toList(), r);
        });
        s.on("/api/admin/bus/queryNearBus", this::nearBuses);
        s.on("/api/order/makephone/addMakePhone", r -> {
            r.me();
            Store.Driver d = st.drivers.get(r.i("driverId", -1));
            if (d == null) throw new Fail("司机不存在");
            return obj("relationNum", d.phone);
        });
    }

    private Line line(String id) {
        Line l = st.lines.get(id);
        if (l == null) l = st.lines.values().stream().filter(x -> x.lineCode.equals(id)).findFirst().orElse(null);
        if (l == null) throw new Fail("线路不存在");
        return l;
    }

    private static int dir(Req r) {
        return "1".equals(r.s("direction")) ? 1 : 0;
    }

    /** The caller's point, or the city centre when the app has no fix. */
    private double[] at(Req r) {
        double lat = r.d("lat", Double.NaN), lng = r.d("lng", Double.NaN);
        return Double.isNaN(lat) || Double.isNaN(lng) ? st.seed.center : new double[]{lat, lng};
    }

    private Object nearStations(Req r) {
        String name = r.s("statName"), type = r.s("lineType");
        double[] at = at(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Line l : st.lines.values()) {
            if (!type.isEmpty() && !type.equals(l.lineType)) continue;
            // the caller's area (header areacode) keeps its lines; the city-wide code, or none, keeps all
            if (r.area != null && !st.seed.areas.containsKey(r.area) && !l.areas.contains(r.area)) continue;
            if (l.dirs.get(dir(r)).stream().noneMatch(p -> p.statName.contains(name))) continue;
            Map<String, Object> s = station(l, dir(r), at[0], at[1], name, r.user);
            if (name.isEmpty() && (double) s.get("_distance") > 50_000) continue;
            out.add(s);
        }
        out.sort(Comparator.comparingDouble(m -> (double) m.get("_distance")));
        out.forEach(m -> m.remove("_distance"));
        return Store.page(out, r);
    }

    /**
     * A line in one direction as the app's Station: every stop with the buses coming to it (stops away, metres,
     * minutes at the bus speed) and the buses standing at it, and the stop nearest the point (or, with a name, the
     * nearest stop of that name) as minstation.
     */
    Map<String, Object> station(Line l, int d, double lat, double lng, String name, Store.User u) {
        List<Stop> stops = l.dirs.get(d);
        List<Bus> onLine = new ArrayList<>();
        List<double[]> places = new ArrayList<>();
        for (Bus b : st.buses.values()) {
            if (!l.lineId.equals(b.lineId) || !String.valueOf(d).equals(b.direction)) continue;
            double[] p = place(stops, b.lat, b.lng);
            if (p[2] > 1000) continue;
            onLine.add(b);
            places.add(p);
        }
        Stop min = stops.stream().filter(p -> p.statName.contains(name))
                .min(Comparator.comparingDouble(p -> dist(lat, lng, p.lat, p.lng))).orElse(stops.get(0));
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> minMap = null;
        for (Stop p : stops) {
            List<Map<String, Object>> coming = new ArrayList<>(), here = new ArrayList<>();
            for (int i = 0; i < onLine.size(); i++) {
                double[] pl = places.get(i);
                if (pl[0] <= p.cum + 20) coming.add(cbus(onLine.get(i), pl, p));
                if ((int) pl[1] == p.orderno - 1) here.add(cbus(onLine.get(i), pl, p));
            }
            coming.sort(Comparator.comparingInt(m -> Integer.parseInt((String) m.get("distance"))));
            Map<String, Object> m = obj("checked", false, "busList", coming.subList(0, Math.min(3, coming.size())),
                    "stationBusList", here, "direction", d, "flag", p.flag, "lampNo", 0, "lat", String.valueOf(p.lat),
                    "lineCode", l.lineCode, "lng", String.valueOf(p.lng), "orderno", p.orderno, "statId", p.statId,
                    "statName", p.statName, "stayTime", 0, "stopareacode", "", "vehiclenum", String.valueOf(here.size()));
            list.add(m);
            if (p == min) minMap = m;
        }
        boolean followed = u != null && st.collects.stream().anyMatch(c -> c.userId.equals(u.userId) && c.lineId.equals(l.lineId));
        return obj("busnum", String.valueOf(onLine.size()), "fistTerminalCode", stops.get(0).statId, "fisttime", l.first,
                "isMainLine", 1, "lastTerminalCode", stops.get(stops.size() - 1).statId, "lasttime", l.last,
                "lineCode", l.lineCode, "lineId", l.lineId, "lineName", l.lineName, "lineType", l.lineType,
                "mainLineCode", l.lineCode, "minstation", minMap, "orderno", "1", "planClasstime", 10.0, "runtype", "1",
                "startDate", st.firstDay.toString(), "stationList", list, "subfistTerminalCode", "", "subfisttime", "",
                "sublastTerminalCode", "", "sublasttime", "", "iscollection", followed ? "1" : "0", "tickePrice", l.price,
                "_distance", dist(lat, lng, min.lat, min.lng));
    }

    private static Map<String, Object> cbus(Bus b, double[] place, Stop p) {
        double metres = Math.max(0, p.cum - place[0]);
        return obj("busbrandno", b.busbrandno, "buscode", b.buscode, "lat", String.valueOf(b.lat), "lng", String.valueOf(b.lng),
                "distance", String.valueOf(Math.round(metres)), "minutes", String.valueOf(Store.minutes(metres)),
                "stopnum", String.valueOf(Math.max(0, p.orderno - 1 - (int) place[1])), "orderno", (int) place[1] + 1);
    }

    /** Where a point lies on a line: {metres from the first stop along the line, index of the last stop passed, metres off the line}. */
    static double[] place(List<Stop> s, double lat, double lng) {
        double best = Double.MAX_VALUE, along = 0, idx = 0;
        for (int i = 0; i + 1 < s.size(); i++) {
            Stop a = s.get(i), b = s.get(i + 1);
            double kx = 111320 * Math.cos(Math.toRadians(a.lat)), ky = 110540;
            double bx = (b.lng - a.lng) * kx, by = (b.lat - a.lat) * ky, px = (lng - a.lng) * kx, py = (lat - a.lat) * ky;
            double len2 = bx * bx + by * by;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / len2));
            double off = Math.hypot(px - t * bx, py - t * by);
            if (off < best) {
                best = off;
                along = a.cum + t * (b.cum - a.cum);
                idx = t >= 0.999 ? i + 1 : i;
            }
        }
        return new double[]{along, idx, best};
    }

    private Object follow(Req r) {
        Store.User u = r.me();
        String code = r.need("linecode", "线路");
        Line l = line(code);
        for (Collect c : st.collects)
            if (c.userId.equals(u.userId) && c.lineId.equals(l.lineId)) return obj("usercollectLineId", c.usercollectLineId);
        Collect c = new Collect();
        c.usercollectLineId = st.collects.stream().mapToInt(x -> x.usercollectLineId).max().orElse(0) + 1;
        c.userId = u.userId;
        c.linetype = Integer.parseInt(l.lineType);
        c.linecode = l.lineCode;
        c.lineName = l.lineName;
        c.lineId = l.lineId;
        c.revpoint = l.dirs.get(0).get(0).statName;
        c.endpoint = l.dirs.get(0).get(l.dirs.get(0).size() - 1).statName;
        c.createtime = Store.now();
        st.collects.add(0, c);
        return obj("usercollectLineId", c.usercollectLineId);
    }

    private Object nearBuses(Req r) {
        String type = r.s("bustype").isEmpty() ? "8" : r.s("bustype");
        double[] at = at(r);
        List<Map<String, Object>> out = new ArrayList<>();
        st.buses.values().stream().filter(b -> String.valueOf(b.bustype).equals(type))
                .sorted(Comparator.comparingDouble(b -> dist(at[0], at[1], b.lat, b.lng)))
                .filter(b -> dist(at[0], at[1], b.lat, b.lng) <= 30_000).limit(20).forEach(b -> {
                    double m = dist(at[0], at[1], b.lat, b.lng);
                    Store.Driver d = st.drivers.get(b.driverId);
                    out.add(obj("busId", b.busId, "busbrandno", b.busbrandno, "buscode", b.buscode, "buscuscode", b.buscode,
                            "busscope", "主城区", "bustype", b.bustype, "deptcode", b.comp, "distance", String.format("%.2f", m / 1000),
                            "driver", d == null ? obj() : obj("driverId", d.driverId, "drivername", d.drivername,
                                    "headpic", d.headpic, "score", d.score, "phone", d.phone),
                            "duration", Store.minutes(m), "feature", 0, "flowcode", "", "limitednum", b.seatnum,
                            "linecode", "", "seatnum", b.seatnum, "state", 1, "tenantCode", "10001", "userdate", Store.now(),
                            "lng", String.valueOf(b.lng), "lat", String.valueOf(b.lat)));
                });
        return out;
    }
}
