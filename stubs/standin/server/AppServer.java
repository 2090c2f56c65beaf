/*
 * Stand-in for the app's own server (not reachable from here), started in-process by runs and
 * tests. Each API request is a 3DES-encrypted, Base64 envelope whose head is signed; a body that
 * doesn't decrypt or a wrong sign is refused. It keeps users and orders in memory, answers the
 * notice with its own prices, and serves the agreement and privacy pages. Nobody is VIP unless a
 * test calls setVip.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AppServer extends LocalServer {
    private static final String KEY = "kyScreenXyPro3DesKey2024";
    private final Map<String, JsonObject> mUsers = new ConcurrentHashMap<>();
    private final List<JsonObject> mOrders = new ArrayList<>();
    private final JsonObject mNotice = JsonParser.parseString("{\"noticID\":\"1\",\"uploadVersion\":\"1.0\",\"AdType\":1,"
            + "\"v02\":3,\"v02_src\":6,\"v03\":12,\"v03_src\":30,\"v04\":68,\"v04_src\":198}").getAsJsonObject();

    public void setVip(String devId, String endTime) {
        mUsers.get(devId).addProperty("is_vip", 1);
        mUsers.get(devId).addProperty("vip_end_time", endTime);
    }

    public List<JsonObject> orders() {
        return mOrders;
    }

    @Override
    protected String handle(String path, String body) throws Exception {
        if (path.equals("/private.html")) return page("隐私政策", "本应用仅为登录、会员与识别服务收集所需的设备信息。");
        if (path.equals("/server.html")) return page("服务协议", "使用本应用即表示您同意本服务协议。");
        JsonObject request;
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "DESede"));
            request = JsonParser.parseString(new String(cipher.doFinal(Base64.getDecoder().decode(body.trim())), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return answer(0, "请求无法解密", null);
        }
        JsonObject head = request.getAsJsonObject("head");
        String plain = "cmd=" + head.get("cmd").getAsInt() + "&noncestr=" + head.get("noncestr").getAsString()
                + "&timestamp=" + head.get("timestamp").getAsString() + "&key=" + KEY;
        String sign = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8))));
        if (!sign.equals(head.get("sign").getAsString())) return answer(0, "签名错误", null);
        JsonObject data = request.getAsJsonObject("body").getAsJsonObject("data");
        switch (path) {
            case "/xypro/api/user/regist":
                data.addProperty("is_vip", 0);
                mUsers.putIfAbsent(data.get("dev_id").getAsString(), data);
                return answer(1, "", null);
            case "/xypro/api/user/searchone":
                String name = data.get("flagName").getAsString();
                for (JsonObject user : mUsers.values()) {
                    if (user.has(name) && user.get(name).equals(data.get("flagValue"))) return answer(1, "", user);
                }
                return answer(0, "用户不存在", null);
            case "/xypro/api/order/pay":
                synchronized (mOrders) {
                    mOrders.add(data);
                }
                StringJoiner order = new StringJoiner("&");
                for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                    order.add(entry.getKey() + "=" + URLEncoder.encode(entry.getValue().getAsString(), "UTF-8"));
                }
                return answer(1, "", new Gson().toJsonTree(order.toString()));
            case "/xypro/api/notic/get":
                return answer(1, "", mNotice);
            default:
                return null;
        }
    }

    private static String answer(int errcode, String errmsg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errcode", errcode);
        answer.addProperty("errmsg", errmsg);
        answer.add("data", data);
        return answer.toString();
    }

    private static String page(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }
}
