// Stand-in for the app's content and account server, which can't be had here: a small HTTP
// server on 127.0.0.1 (the JDK's own) serving only the endpoints the app calls, on the data of
// seed.json beside this file. SMS is outside: a sent code is logged, and sentCode() reads it.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {

    private final Gson gson = new Gson();
    private final JsonArray contents;
    private final JsonArray videos;
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private HttpServer server;

    public StandInServer(Path seed) throws IOException {
        JsonObject data = gson.fromJson(Files.readString(seed), JsonObject.class);
        contents = data.getAsJsonArray("contents");
        videos = data.getAsJsonArray("videos");
        for (JsonElement user : data.getAsJsonArray("users")) {
            passwords.put(user.getAsJsonObject().get("phone").getAsString(), user.getAsJsonObject().get("password").getAsString());
        }
    }

    /** Starts on a free port of 127.0.0.1 and gives the base URL, ending in a slash. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to this phone, or null. */
    public String sentCode(String phone) {
        return codes.get(phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        JsonObject answer;
        if (path.equals("/cms/content/contents")) {
            answer = contents(params.get("category"), params.get("abstract"));
        } else if (path.startsWith("/cms/content/")) {
            answer = article(path.substring("/cms/content/".length()));
        } else if (path.equals("/cms/comic/comics")) {
            answer = reply(200, "查询成功");
            answer.add("rows", videos);
        } else if (path.equals("/app/sms/code")) {
            answer = sendCode(params.get("phoneNumber"));
        } else if (path.equals("/app/register")) {
            answer = register(params.get("phoneNumber"), params.get("smsCode"), params.get("password"), params.get("repassword"));
        } else if (path.equals("/app/login/pwd")) {
            String phone = params.get("phoneNumber");
            answer = !passwords.containsKey(phone) ? reply(400, "该手机号未注册")
                    : !passwords.get(phone).equals(params.get("password")) ? reply(400, "密码错误") : login();
        } else if (path.equals("/app/login/code")) {
            String phone = params.get("phoneNumber");
            answer = !passwords.containsKey(phone) ? reply(400, "该手机号未注册") : !useCode(phone, params.get("code")) ? reply(400, "验证码错误") : login();
        } else if (path.equals("/app/password/reset")) {
            answer = resetPassword(params.get("phonenumber"), params.get("code"), params.get("password"));
        } else {
            answer = reply(404, "接口不存在");
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject contents(String category, String text) {
        JsonArray rows = new JsonArray();
        boolean known = false;
        for (JsonElement row : contents) {
            JsonObject content = row.getAsJsonObject();
            if (!content.get("category").getAsString().equals(category)) {
                continue;
            }
            known = true;
            if (text == null || text.isEmpty() || content.get("abstract").getAsString().contains(text)) {
                rows.add(content);
            }
        }
        if (!known) {
            return reply(400, "分类不存在");
        }
        JsonObject answer = reply(200, "查询成功");
        answer.add("rows", rows);
        return answer;
    }

    private JsonObject article(String id) {
        for (JsonElement row : contents) {
            if (row.getAsJsonObject().get("id").getAsString().equals(id)) {
                JsonObject answer = reply(200, "查询成功");
                answer.add("data", row);
                return answer;
            }
        }
        return reply(404, "文章不存在");
    }

    private JsonObject sendCode(String phone) {
        if (phone == null || !phone.matches("[0-9]{11}")) {
            return reply(400, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[stand-in server] SMS to " + phone + ": " + code);
        return reply(200, "验证码已发送");
    }

    /** A sent code is good for one use. */
    private boolean useCode(String phone, String code) {
        return code != null && codes.remove(phone, code);
    }

    private JsonObject register(String phone, String code, String password, String repassword) {
        if (phone == null || password == null || password.isEmpty()) {
            return reply(400, "手机号和密码不能为空");
        }
        if (passwords.containsKey(phone)) {
            return reply(400, "该手机号已注册");
        }
        if (!password.equals(repassword)) {
            return reply(400, "两次输入的密码不一致");
        }
        if (!useCode(phone, code)) {
            return reply(400, "验证码错误");
        }
        passwords.put(phone, password);
        return reply(200, "注册成功");
    }

    private JsonObject resetPassword(String phone, String code, String password) {
        if (!passwords.containsKey(phone)) {
            return reply(400, "该手机号未注册");
        }
        if (password == null || password.isEmpty()) {
            return reply(400, "密码不能为空");
        }
        if (!useCode(phone, code)) {
            return reply(400, "验证码错误");
        }
        passwords.put(phone, password);
        return reply(200, "密码修改成功");
    }

    private JsonObject login() {
        JsonObject answer = reply(200, "登录成功");
        answer.addProperty("token", UUID.randomUUID().toString());
        return answer;
    }

    private static JsonObject reply(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }
}
