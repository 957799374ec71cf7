/*
 * Serves the /bdcx and /device paths. Passwords arrive as Base64 of a 16-byte IV followed by
 * AES/CBC cipher text, and all SMS codes here share one purpose code. Weather is kept in memory
 * per city code once a device posts it, and a notice detail is written as HTML into the Store's
 * files and returned as a local URL.
 */
package stubserver;

import stubserver.Store.User;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static stubserver.Store.obj;

/**
 * The older Java version's calls that no current endpoint serves (/bdcx/...): accounts whose passwords come
 * AES-encrypted (the app's key; Base64 of IV + cipher text) with an SMS code of no given purpose, the areas'
 * bus pages, the area of a location, the weather the weather service reports (a device: POST /device/weather
 * {cityCode, weather, temperature}), and notice pages.
 */
final class OldApi {
    private static final String AES_KEY = "AES_KEY_16_BYTES";
    private static final String CODE = "0";
    private final Store st;
    private final StubServer s;
    private final Map<String, Map<String, Object>> weather = new HashMap<>();

    OldApi(Store st, StubServer s) {
        this.st = st;
        this.s = s;
        s.on("/bdcx/user/sendCode", r -> {
            String ph = AccountApi.phone(r.need("phone", "手机号"));
            st.sendCode(ph, CODE);
            return obj("phone", ph);
        });
        s.on("/bdcx/user/register", r -> {
            String ph = AccountApi.phone(r.need("tel", "手机号")), pwd = AccountApi.password(decrypt(r.s("password")));
            if (st.byPhone(ph) != null) throw new Fail("该手机号已注册");
            st.checkCode(ph, CODE, r.s("verificationCode"));
            return obj("userNo", st.addUser(ph, pwd, null).userId);
        });
        s.on("/bdcx/user/retrievePassword", r -> {
            User u = st.byPhone(AccountApi.phone(r.need("tel", "手机号")));
            if (u == null) throw new Fail("该手机号未注册");
            String pwd = AccountApi.password(decrypt(r.s("password")));
            st.checkCode(u.phone, CODE, r.s("verificationCode"));
            u.password = pwd;
            return obj("userNo", u.userId);
        });
        s.on("/bdcx/user/login", r -> {
            User u = st.byPhone(r.s("tel"));
            if (u == null || !u.password.equals(decrypt(r.s("password")))) throw new Fail("用户名或密码错误");
            return obj("token", st.token(u), "userNo", u.userId);
        });
        // the seed's one bus service serves every area
        s.on("/bdcx/area/url", r -> obj("ssgjurl", page("ssgj"), "nckyurl", page("ncky"), "ssgjIsDefault", false, "nckyIsDefault", false));
        // the seeded district whose centre ({lat, lng}) is nearest to the location "lat,lng"
        s.on("/bdcx/area/byCoordinate", r -> {
            String[] f = r.need("location", "位置").split(",");
            double lat = Double.parseDouble(f[0]), lng = Double.parseDouble(f[1]);
            Store.Area a = st.seed.areas.values().stream().flatMap(List::stream).filter(x -> x.center != null)
                    .min(Comparator.comparingDouble(x -> Store.dist(lat, lng, x.center[0], x.center[1])))
                    .orElseThrow(() -> new Fail("无法确定所在区域"));
            return obj("code", a.id, "name", a.name);
        });
        s.on("/device/weather", r -> {
            Map<String, Object> w = obj("weather", r.need("weather", "天气"), "temperature", r.s("temperature"), "reporttime", Store.now());
            weather.put(r.need("cityCode", "区域编码"), w);
            return w;
        });
        s.on("/bdcx/weather", r -> weather.get(r.need("cityCode", "区域编码")));
        s.on("/bdcx/notice/detail", r -> {
            String id = r.need("id", "公告编号");
            Store.Notice n = st.seed.notices.stream().filter(x -> x.announcementId.equals(id)).findFirst()
                    .orElseThrow(() -> new Fail("公告不存在"));
            String path = "/files/notice/" + id + ".html";
            st.files.put(path, ("<html><head><meta charset=\"utf-8\"><title>" + n.title + "</title></head><body><h3>" + n.title
                    + "</h3><p>" + n.createtime + "</p><p>" + n.content + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            return "http://127.0.0.1:" + s.httpPort() + path;
        });
    }

    private String page(String name) {
        return "http://127.0.0.1:" + s.httpPort() + "/bdcx/" + name + "/index.html";
    }

    private static String decrypt(String text) {
        try {
            byte[] all = Base64.getDecoder().decode(text);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(Arrays.copyOf(all, 16)));
            return new String(c.doFinal(Arrays.copyOfRange(all, 16, all.length)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail("密码格式不正确");
        }
    }
}
