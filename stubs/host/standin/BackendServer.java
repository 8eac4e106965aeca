/*
 * Stand-in for the app's backend server, which can't be had: a small HTTP server on 127.0.0.1
 * that speaks the app's protocol (DES-encoded JSON in the form field "body", MD5 sign header,
 * {"code","mes","obj"} answers) and keeps its state in memory. What only the operator's staff
 * would create comes from backend.json beside it, and so do the paths of the pictures it serves as
 * placeholders. Tests and the start command run it in-process on a free port; main() runs it alone.
 */
package standin;

import cn.solvelia.taifu.util.DesUtil;
import cn.solvelia.taifu.util.MD5Util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class BackendServer {

    static final String APP_ID = "YOUR_APP_ID";
    static final String APP_SECRET = "YOUR_APP_SECRET";

    /** One endpoint: takes the request's fields and answers the envelope's obj. */
    public interface Endpoint {
        Object handle(Call call) throws Refusal;
    }

    /** A refusal: the envelope carries this code and message instead of 100. */
    public static class Refusal extends Exception {
        final int code;

        public Refusal(int code, String mes) {
            super(mes);
            this.code = code;
        }

        public Refusal(String mes) {
            this(101, mes);
        }
    }

    /** The decoded request: its fields, and the files of a multipart upload. */
    public static class Call {
        public final JSONObject fields = new JSONObject();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();

        public String field(String name) {
            return fields.getString(name);
        }

        /** The field, or a refusal when it is missing. */
        public String need(String name) throws Refusal {
            String value = fields.getString(name);
            if (value == null || value.isEmpty()) {
                throw new Refusal("缺少参数" + name);
            }
            return value;
        }
    }

    /** The operator's data, from backend.json. */
    public final JSONObject data;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> pictures = new HashSet<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private HttpServer http;

    public BackendServer() {
        try (InputStream in = BackendServer.class.getResourceAsStream("backend.json")) {
            data = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        collectPictures(data);
        Home.register(this);
        Account.register(this);
        Messages.register(this);
        Insure.register(this);
        Center.register(this);
        Health.register(this);
        Heart.register(this);
        Records.register(this);
    }

    /** Serves path (for example "/taivexm/api/login") with the endpoint. */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** A table of the in-memory state, made on first use. */
    public synchronized List<JSONObject> table(String name) {
        List<JSONObject> table = tables.get(name);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(name, table);
        }
        return table;
    }

    /** Forgets everything the app has done, as a new server would. */
    public synchronized void reset() {
        tables.clear();
        files.clear();
    }

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Keeps the bytes and answers the absolute URL that serves them back. */
    public synchronized String saveFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return url() + "/files/" + name;
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** Keeps each picture path ("/img/...", "/upload/...") that the data names. */
    private void collectPictures(Object value) {
        if (value instanceof Map) {
            for (Object item : ((Map<?, ?>) value).values()) {
                collectPictures(item);
            }
        } else if (value instanceof List) {
            for (Object item : (List<?>) value) {
                collectPictures(item);
            }
        } else if (value instanceof String && (((String) value).startsWith("/img/") || ((String) value).startsWith("/upload/"))) {
            pictures.add((String) value);
        }
    }

    /** A placeholder picture, one solid colour taken from the path: banners wide, photos square, the rest upright. */
    private static byte[] picture(String path) {
        int width = 480;
        int height = path.contains("banner") ? 240 : path.contains("/agent/") ? 480 : 800;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(Math.floorMod(path.hashCode(), 360) / 360f, 0.5f, 0.9f);
        for (int i = 0; i < width * height; i++) {
            image.setRGB(i % width, i / width, rgb);
        }
        return png(image);
    }

    /** The image as PNG bytes. */
    static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        http.start();
        log("listening on " + url());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The server's root, as the app's yunyibao.host takes it. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                // the pictures come through the phone's proxy setting, asked for by their own hosts
                byte[] bytes = path.startsWith("/files/") ? file(path.substring(7)) : pictures.contains(path) ? picture(path) : null;
                send(exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes);
                return;
            }
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = readAll(exchange.getRequestBody());
            Call call = new Call();
            boolean multipart = type.startsWith("multipart/");
            JSONObject answer;
            if (multipart) {
                Multipart.parse(type, body, call);
                answer = answer(path, call);
            } else {
                answer = decodeForm(exchange, new String(body, StandardCharsets.UTF_8), call);
                if (answer == null) {
                    answer = answer(path, call);
                }
            }
            String json = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).replace("{host}", url());
            log(path + " " + call.fields + " -> " + json);
            if (!multipart) {
                JSONObject wrapped = new JSONObject();
                wrapped.put("body", DesUtil.getInstance().Encode(json));
                json = wrapped.toJSONString();
            }
            send(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            log(path + " failed: " + e);
            send(exchange, 500, new byte[0]);
        }
    }

    /** Fills call from the DES body; answers a refusal when the sign doesn't match, else null. */
    private JSONObject decodeForm(HttpExchange exchange, String form, Call call) throws Exception {
        String cipher = null;
        for (String pair : form.split("&")) {
            if (pair.startsWith("body=")) {
                cipher = URLDecoder.decode(pair.substring(5), "UTF-8");
            }
        }
        String json = cipher == null ? "{}" : DesUtil.getInstance().Decode(cipher);
        call.fields.putAll(JSON.parseObject(json));
        String sign = exchange.getRequestHeaders().getFirst("sign");
        if (!APP_ID.equals(exchange.getRequestHeaders().getFirst("appid"))
                || !MD5Util.GetMD5Code(APP_ID + json + APP_SECRET).equals(sign)) {
            return envelope(401, "签名错误", null);
        }
        return null;
    }

    private synchronized JSONObject answer(String path, Call call) {
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            return envelope(404, "接口不存在", null);
        }
        try {
            return envelope(100, "操作成功", endpoint.handle(call));
        } catch (Refusal refusal) {
            return envelope(refusal.code, refusal.getMessage(), null);
        }
    }

    private static JSONObject envelope(int code, String mes, Object obj) {
        JSONObject envelope = new JSONObject(true);
        envelope.put("code", code);
        envelope.put("mes", mes);
        envelope.put("obj", obj);
        return envelope;
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }
}
