/*
 * Registers the account, password, phone, real-name, upload, region, banner, notice, message,
 * complaint and passenger endpoints on the StubServer, each a lambda over the shared Store. An SMS
 * code asked for with a template number is only accepted by the endpoint that checks that same
 * number: 1 register, 2 forgotten password, 3 real name, 4 new phone, 5 password change, 6
 * passenger.
 */
package stubserver;

import stubserver.Store.Passenger;
import stubserver.Store.User;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import static stubserver.Store.obj;

/** Accounts, SMS codes, passengers, documents, areas, banners, notices, messages and complaints. */
final class AccountApi {
    static final Pattern PHONE = Pattern.compile("1\\d{10}");
    static final Pattern ID_NO = Pattern.compile("\\d{17}[\\dXx]");
    private final Store st;

    AccountApi(Store st, StubServer s) {
        this.st = st;
        s.on("/api/account/captcha/getSmsCaptcha", this::sms);
        s.on("/api/account/user/addUser", r -> {
            String ph = phone(r.need("phone", "手机号")), pwd = password(r.s("password"));
            if (st.byPhone(ph) != null) throw new Fail("该手机号已注册");
            st.checkCode(ph, "1", r.s("smscode"));
            return obj("userId", st.addUser(ph, pwd, null).userId);
        });
        s.on("/api/uaa/oauth/token", this::login);
        s.on("/api/account/user/userInfo", r -> {
            User u = r.me();
            return obj("userId", u.userId, "userName", u.userName, "headPic", u.headPic, "phone", u.phone,
                    "password", "", "tenantCode", u.tenantCode, "realName", u.realName, "cardno", u.cardno);
        });
        s.on("/api/account/user/updateUser", r -> {
            User u = r.me();
            u.userName = r.need("userName", "昵称");
            return obj("userId", u.userId, "userName", u.userName);
        });
        s.on("/api/file/file/uploadFile", r -> {
            User u = r.me();
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) throw new Fail("请选择文件");
            String name = r.fileNames.get("file"), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
            String type = r.s("uploadType").isEmpty() ? "file" : r.s("uploadType");
            String path = "/files/" + type + "/" + UUID.randomUUID() + ext.toLowerCase();
            st.files.put(path, file);
            if (type.equals("userAvatar")) u.headPic = path;
            return path;
        });
        s.on("/api/account/user/editUserPwd", r -> {
            User u = r.me();
            if (!u.phone.equals(r.s("phone"))) throw new Fail("手机号与当前账号不符");
            String pwd = password(r.s("pwd"));
            st.checkCode(u.phone, "5", r.s("smscode"));
            u.password = pwd;
            st.message(u.userId, "密码已修改", "您的登录密码已修改，如非本人操作请联系客服。");
            return obj("userId", u.userId);
        });
        s.on("/api/account/user/forgetUser", r -> {
            String ph = phone(r.need("phone", "手机号"));
            User u = st.byPhone(ph);
            if (u == null) throw new Fail("该手机号未注册");
            String pwd = password(r.s("pwd"));
            st.checkCode(ph, "2", r.s("smscode"));
            u.password = pwd;
            return obj("userId", u.userId);
        });
        s.on("/api/account/user/editUserPhone", r -> {
            User u = r.me();
            String ph = phone(r.need("phone", "新手机号"));
            if (ph.equals(u.phone)) throw new Fail("新手机号与原手机号相同");
            if (st.byPhone(ph) != null) throw new Fail("该手机号已被其他账号使用");
            st.checkCode(ph, "4", r.s("smscode"));
            u.phone = ph;
            st.message(u.userId, "手机号已更换", "您的登录手机号已更换为 " + ph + "。");
            return obj("phone", ph);
        });
        s.on("/api/account/user/realNameAuth", r -> {
            User u = r.me();
            String name = r.need("realName", "真实姓名"), ph = phone(r.need("telPhone", "手机号")), card = idNo(r.s("cardno"));
            st.checkCode(ph, "3", r.s("smscode"));
            u.realName = name;
            u.cardno = card;
            st.message(u.userId, "实名认证成功", "您已完成实名认证：" + name + "。");
            return obj("realName", name);
        });

        s.on("/api/admin/sysparam/querySysParamInfo", r -> {
            String key = r.need("paramKey", "参数名");
            Store.Doc d = st.seed.docs.get(key);
            if (d == null) throw new Fail("参数不存在: " + key);
            return obj("createTime", st.firstDay + " 00:00:00", "id", String.valueOf(List.copyOf(st.seed.docs.keySet()).indexOf(key) + 1),
                    "paramKey", key, "paramName", d.name, "paramValue", d.value);
        });
        s.on("/api/admin/sysregion/queryProvince", r -> Store.page(st.seed.provinces, r));
        s.on("/api/admin/sysregion/queryArea", r -> Store.page(st.seed.areas.getOrDefault(r.s("city"), List.of()), r));
        s.on("/api/admin/touradpic/queryTourAdPic", r -> Store.page(st.seed.banners.stream()
                .filter(b -> r.s("adType").isEmpty() || String.valueOf(b.adType).equals(r.s("adType")))
                .filter(b -> !"1".equals(r.s("isPublish")) || b.isPublish == 1).toList(), r));
        s.on("/api/admin/announcement/queryAnnouncement", r -> Store.page(st.seed.notices, r));
        s.on("/api/admin/usermessage/userMessageTree", r -> {
            String uid = r.me().userId, type = r.s("messagetype");
            return Store.page(st.messages.stream().filter(m -> m.userId.equals(uid)
                    && (type.isEmpty() || String.valueOf(m.messagetype).equals(type))).toList(), r);
        });
        s.on("/api/notification/ordernotification/queryOrderNotification", r -> {
            String uid = r.me().userId;
            return Store.page(st.orderNotifs.stream().filter(n -> n.userId.equals(uid)
                    && st.orders.get(n.orderNo).orderstatus >= 1 && st.orders.get(n.orderNo).orderstatus <= 3).toList(), r);
        });

        s.on("/api/admin/complaints/addComplaints", r -> {
            User u = r.me();
            Map<String, Object> c = obj("complaintsId", String.valueOf(st.complaints.size() + 1), "complaintsType", r.i("complaintsType", 1),
                    "compUserType", r.s("compUserType"), "compUserName", r.s("compUserName"), "compLincense", r.s("compLincense"),
                    "content", r.need("content", "内容"), "contentType", r.i("contentType", 0), "userId", u.userId, "createtime", Store.now());
            st.complaints.add(0, c);
            return obj("complaintsId", c.get("complaintsId"));
        });
        s.on("/api/admin/complaints/queryComplaints", r -> {
            String uid = r.me().userId;
            int type = r.i("complaintsType", 0);
            return Store.page(st.complaints.stream().filter(c -> c.get("userId").equals(uid)
                    && (type == 0 || c.get("complaintsType").equals(type))).toList(), r);
        });
        s.on("/api/admin/complaints/ComplaintsInfo", r -> {
            String uid = r.me().userId, id = r.s("complaintsId");
            return st.complaints.stream().filter(c -> c.get("userId").equals(uid) && c.get("complaintsId").equals(id))
                    .findFirst().orElseThrow(() -> new Fail("投诉不存在"));
        });

        s.on("/api/account/userpassager/queryUserPassager", r -> {
            String uid = r.me().userId;
            return Store.page(st.passengers.stream().filter(p -> p.userId.equals(uid)).toList(), r);
        });
        s.on("/api/account/userpassager/UserPassagerInfo", r -> passenger(r.me(), r.s("passagerId")));
        s.on("/api/account/userpassager/deleteUserPassager", r -> {
            st.passengers.remove(passenger(r.me(), r.s("passagerId")));
            return obj("passagerId", r.s("passagerId"));
        });
        s.on("/api/account/userpassager/addUserPassager", r -> savePassenger(r, null));
        s.on("/api/account/userpassager/updateUserPassager", r -> savePassenger(r, passenger(r.me(), r.s("passagerId"))));
    }

    private Object sms(Req r) {
        String ph = phone(r.need("mobile", "手机号")), t = r.need("template", "短信模板");
        if (!t.matches("[1-6]")) throw new Fail("短信模板不存在");
        boolean known = st.byPhone(ph) != null;
        if (t.equals("1") && known) throw new Fail("该手机号已注册");
        if ((t.equals("2") || t.equals("5")) && !known) throw new Fail("该手机号未注册");
        if (t.equals("4") && known) throw new Fail("该手机号已被其他账号使用");
        st.sendCode(ph, t);
        return obj("mobile", ph, "template", t);
    }

    private Object login(Req r) {
        if (!"password".equals(r.s("grant_type"))) throw new Fail(400, "unsupported_grant_type", "不支持的登录方式");
        User u = st.byPhone(r.s("username"));
        if (u == null || !u.password.equals(r.s("password"))) throw new Fail(400, "invalid_grant", "用户名或密码错误");
        return obj("access_token", st.token(u), "token_type", "bearer", "refresh_token", UUID.randomUUID().toString(),
                "expires_in", "43199", "scope", List.of("all"), "error", "", "error_description", "", "userId", u.userId);
    }

    private Passenger passenger(User u, String id) {
        return st.passengers.stream().filter(p -> p.userId.equals(u.userId) && p.passagerId.equals(id))
                .findFirst().orElseThrow(() -> new Fail("乘车人不存在"));
    }

    private Object savePassenger(Req r, Passenger old) {
        User u = r.me();
        String name = r.need("realName", "乘车人姓名"), ph = phone(r.need("telPhone", "手机号")), card = idNo(r.s("cardno"));
        if (st.passengers.stream().anyMatch(p -> p != old && p.userId.equals(u.userId) && p.cardno.equalsIgnoreCase(card)))
            throw new Fail("该乘车人已存在");
        st.checkCode(ph, "6", r.s("smscode"));
        Passenger p = old;
        if (p == null) {
            p = new Passenger();
            p.passagerId = String.valueOf(st.passengers.stream().mapToInt(x -> Integer.parseInt(x.passagerId)).max().orElse(100) + 1);
            p.userId = u.userId;
            p.createtime = Store.now();
            st.passengers.add(p);
        }
        p.realName = name;
        p.telPhone = ph;
        p.cardno = card.toUpperCase();
        p.isOneself = ph.equals(u.phone) ? 1 : 0;
        return obj("passagerId", p.passagerId);
    }

    static String phone(String ph) {
        if (!PHONE.matcher(ph).matches()) throw new Fail("手机号格式不正确");
        return ph;
    }

    static String idNo(String no) {
        if (!ID_NO.matcher(no).matches()) throw new Fail("请输入18位身份证号码");
        return no;
    }

    static String password(String pwd) {
        if (pwd.length() < 6) throw new Fail("密码至少6位");
        return pwd;
    }
}
