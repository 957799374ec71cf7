/*
 * Sends every backend call as a form POST through one shared OkHttp client and turns each JSON
 * answer into the listener's type. Each public method picks a path and builds its parameters
 * directly, with params, or with page for lists. It also passes a Reader that maps the data part
 * of the answer. post adds the token, sends the call and checks the envelope, then hands the
 * result to answer, which runs the listener. initialize must run before getInstance.
 */
package com.pelnenia.beidaotrip.models.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.pelnenia.beidaotrip.globals.Const;
import com.pelnenia.beidaotrip.http.ApiServiceKt;
import com.pelnenia.beidaotrip.models.api.bean.Area;
import com.pelnenia.beidaotrip.models.api.bean.AreaUrl;
import com.pelnenia.beidaotrip.models.api.bean.Notice;
import com.pelnenia.beidaotrip.models.api.bean.UserInfo;
import com.pelnenia.beidaotrip.models.api.bean.UserMessage;
import com.pelnenia.beidaotrip.models.api.bean.Weather;
import com.pelnenia.beidaotrip.models.api.bean.request.ApiRequest;
import com.pelnenia.beidaotrip.models.api.bean.result.ApiResponse;
import com.pelnenia.beidaotrip.models.api.bean.result.HomePic;
import com.pelnenia.beidaotrip.models.data.DataModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求: the old version's calls on the backend (the setting beidaotrip.host): the current
 * endpoints where one does the same work, the /bdcx/ ones otherwise. Envelope {status, message,
 * error, data}: status 200 with no error is a success. Each answer comes on the main thread, and
 * none once the calling activity is finishing.
 */
public class ApiClient {
    /**
     * Set by the first initialize; any later call keeps that first instance.
     */
    private static ApiClient mInstance;

    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    // The list of a page of notices, messages or complaints.
    private final Reader<List<Notice>> mNotices = data -> mGson.fromJson(list(data), new TypeToken<List<Notice>>() {}.getType());

    /**
     * The context is not used; the instance needs nothing from it.
     */
    public static void initialize(Context context) {
        if (mInstance == null) {
            mInstance = new ApiClient();
        }
    }

    /**
     * Calling this before initialize throws an AssertionError.
     */
    public static ApiClient getInstance() {
        if (mInstance == null) {
            throw new AssertionError("api client must init first!");
        }
        return mInstance;
    }

    public void login(ApiRequest request, Context context, ResponseListener<UserInfo> listener) {
        // The third argument is the text shown on success when the server sends no message; it is
        // empty where no such text is given.
        post("/bdcx/user/login", request.getParams(), "登录成功", context, listener, data -> mGson.fromJson(data, UserInfo.class));
    }

    public void getUserMessage(String userNo, Context context, ResponseListener<UserMessage> listener) {
        post("/api/account/user/userInfo", params("userNo", userNo), "", context, listener, data -> mGson.fromJson(data, UserMessage.class));
    }

    public void register(ApiRequest request, Context context, ResponseListener<ApiResponse> listener) {
        // The data part is ignored; a fresh ApiResponse only marks success.
        post("/bdcx/user/register", request.getParams(), "注册成功", context, listener, data -> new ApiResponse());
    }

    public void sendCode(String phone, Context context, ResponseListener<ApiResponse> listener) {
        post("/bdcx/user/sendCode", params("phone", phone), "验证码已发送", context, listener, data -> new ApiResponse());
    }

    public void retrievePassword(ApiRequest request, Context context, ResponseListener<ApiResponse> listener) {
        post("/bdcx/user/retrievePassword", request.getParams(), "密码已重置，请重新登录", context, listener, data -> new ApiResponse());
    }

    /**
     * The published pictures; those of ad type 2 are shown at the bottom.
     */
    public void getHomePic(ApiRequest request, Context context, ResponseListener<List<HomePic>> listener) {
        // isPublish 1 is sent together with the paging defaults. Request params are put in last
        // and override any of them.
        Map<String, String> p = page(request, "isPublish", "1");
        post("/api/admin/touradpic/queryTourAdPic", p, "", context, listener, data -> {
            List<HomePic> pics = new ArrayList<>();
            for (JsonElement e : list(data)) {
                // Each item is copied into a new object under the keys pic_name, pic_path,
                // color_code and image_position before Gson reads it as a HomePic. adType 2 maps
                // to the bottom position and anything else to the top.
                JsonObject b = e.getAsJsonObject(), pic = new JsonObject();
                pic.addProperty("pic_name", text(b, "picName"));
                // An empty or missing path stays empty instead of becoming the bare host.
                pic.addProperty("pic_path", TextUtils.isEmpty(text(b, "picPath")) ? "" : ApiServiceKt.getHOST() + text(b, "picPath"));
                pic.addProperty("color_code", text(b, "bgcolor"));
                pic.addProperty("image_position", "2".equals(text(b, "adType")) ? HomePic.IMAGE_POSITION_BOTTOM : HomePic.IMAGE_POSITION_TOP);
                pics.add(mGson.fromJson(pic, HomePic.class));
            }
            return pics;
        });
    }

    public void getAreaUrl(ApiRequest request, Context context, ResponseListener<AreaUrl> listener) {
        post("/bdcx/area/url", request.getParams(), "", context, listener, data -> mGson.fromJson(data, AreaUrl.class));
    }

    public void getNewNoticeList(ApiRequest request, Context context, ResponseListener<List<Notice>> listener) {
        post("/api/admin/announcement/queryAnnouncement", page(request), "", context, listener, mNotices);
    }

    public void getWeatherByAreaCode(ApiRequest request, Context context, ResponseListener<Weather> listener) {
        post("/bdcx/weather", request.getParams(), "", context, listener, data -> mGson.fromJson(data, Weather.class));
    }

    /**
     * The address of the notice's page.
     */
    public void getNoticeDetail(ApiRequest request, Context context, ResponseListener<String> listener) {
        // Null data gives a null address; a data value that is not a string throws and is reported
        // as a parse failure.
        post("/bdcx/notice/detail", request.getParams(), "", context, listener, data -> data == null ? null : data.getAsString());
    }

    /**
     * The main city's areas.
     */
    public void getAreas(Context context, ResponseListener<List<Area>> listener) {
        // The city code is fixed, and the areas are read from data.list.
        post("/api/admin/sysregion/queryArea", params("city", "500100"), "", context, listener,
                data -> mGson.fromJson(list(data), new TypeToken<List<Area>>() {}.getType()));
    }

    public void getAreaByCoordinate(ApiRequest request, Context context, ResponseListener<Area> listener) {
        post("/bdcx/area/byCoordinate", request.getParams(), "", context, listener, data -> mGson.fromJson(data, Area.class));
    }

    /**
     * The "about us" text (HTML).
     */
    public void getAboutUsInfo(Context context, ResponseListener<String> listener) {
        // The text comes from the answer's paramValue field; a missing or null field gives null.
        post("/api/admin/sysparam/querySysParamInfo", params("paramKey", "aboutus"), "", context, listener,
                data -> data == null ? null : text(data.getAsJsonObject(), "paramValue"));
    }

    /**
     * The number of the user's messages (the server keeps no read marks).
     */
    public void getUnreadMessages(ApiRequest request, Context context, ResponseListener<Integer> listener) {
        // The count is read from data.pagination.total. With no data the access throws, so the
        // listener gets the parse-failure message instead of a count.
        post("/api/admin/usermessage/userMessageTree", page(request), "", context, listener,
                data -> data.getAsJsonObject().getAsJsonObject("pagination").get("total").getAsInt());
    }

    public void getMessages(ApiRequest request, Context context, ResponseListener<List<Notice>> listener) {
        post("/api/admin/usermessage/userMessageTree", page(request), "", context, listener, mNotices);
    }

    public void getComplains(ApiRequest request, Context context, ResponseListener<List<Notice>> listener) {
        post("/api/admin/complaints/queryComplaints", page(request, "complaintsType", "1"), "", context, listener, mNotices);
    }

    /**
     * Files the complaint: the content, with the time, person and phone the user gave.
     */
    public void submitComplain(ApiRequest request, Context context, ResponseListener<ApiResponse> listener) {
        // The params are copied so the added keys are not written into the request's own map;
        // request params must not be null here.
        Map<String, String> p = new HashMap<>(request.getParams());
        // Joins four fields into one text, each on its own labelled line. compUserName is also the
        // key Notice reads as a complaint's title.
        p.put("content", p.get("complain_content") + "\n时间：" + p.get("happentime") + "\n投诉对象：" + p.get("complain_person") + "\n联系电话：" + p.get("tel"));
        p.put("compUserName", p.get("complain_person"));
        post("/api/admin/complaints/addComplaints", p, "投诉已提交", context, listener, data -> new ApiResponse());
    }

    /**
     * A Reader runs on the OkHttp thread inside post's try, so any exception it throws becomes the
     * parse-failure answer.
     */
    private interface Reader<T> {
        T read(JsonElement data);
    }

    /**
     * Arguments alternate key and value; each key gets the value that follows it.
     */
    private static Map<String, String> params(String... kv) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        return p;
    }

    /**
     * Later puts win: kv first, then currentPage 1 and the default size, then every request param.
     * A request with currentPage 3 therefore asks for page 3 at the default size.
     */
    private static Map<String, String> page(ApiRequest request, String... kv) {
        Map<String, String> p = params(kv);
        p.put("currentPage", "1");
        p.put("pageSize", String.valueOf(Const.DEFAULT_PAGE_SIZE));
        if (request.getParams() != null) {
            p.putAll(request.getParams());
        }
        return p;
    }

    private static JsonArray list(JsonElement data) {
        // Null data counts as an empty list, so an answer with no data gives an empty result
        // rather than a failure.
        return data == null ? new JsonArray() : data.getAsJsonObject().getAsJsonArray("list");
    }

    private static String text(JsonObject o, String key) {
        // Returns null both for an absent key and for JSON null, so callers test the result with
        // TextUtils.isEmpty.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private <T> void post(String path, Map<String, String> params, final String okMessage, final Context context,
                          final ResponseListener<T> listener, final Reader<T> reader) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Null values are left out of the form rather than sent.
                if (e.getValue() != null) form.add(e.getKey(), e.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(ApiServiceKt.getHOST() + path).post(form.build());
        String token = DataModel.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            // The stored token is sent as the raw Authorization value, with no prefix added.
            request.header("Authorization", token);
        }
        mClient.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network error gets a fixed message; the IOException itself is not passed on.
                answer(context, () -> listener.onFail("网络连接失败，请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response whichever way the parsing ends.
                try (Response r = response) {
                    JsonObject body = JsonParser.parseString(r.body().string()).getAsJsonObject();
                    String message = text(body, "message");
                    String error = text(body, "error");
                    // A body without status falls back to the HTTP code, so a plain 200 reply with
                    // no error counts as success.
                    int status = body.has("status") ? body.get("status").getAsInt() : r.code();
                    // Either check alone means failure: status 200 with error "x" fails, and so
                    // does status 500 with no error.
                    if (status != 200 || !TextUtils.isEmpty(error)) {
                        // The server's message is preferred over error; with an empty message and
                        // error "x", the reason is "x".
                        final String reason = TextUtils.isEmpty(message) ? error : message;
                        answer(context, () -> listener.onFail(reason));
                        return;
                    }
                    // The reader runs here on the background thread; only the finished value
                    // crosses over to the main thread.
                    final T data = reader.read(body.get("data"));
                    final String shown = TextUtils.isEmpty(message) ? okMessage : message;
                    answer(context, () -> listener.onSuccess(shown, data));
                } catch (IOException | RuntimeException e) {
                    answer(context, () -> listener.onFail("数据解析失败"));
                }
            }
        });
    }

    private void answer(final Context context, final Runnable callback) {
        mMainHandler.post(() -> {
            // A context that is not an Activity always gets its answer. An Activity that is
            // finishing gets none, not even a failure.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            callback.run();
        });
    }
}
