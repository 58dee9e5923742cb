// Stand-in for the academy's server, which can't be had here: a small working server on
// okhttp's MockWebServer that serves every endpoint of ApiInterface from its own data file
// (courses.json beside it). Codes go out as log lines instead of SMS, every course and the app
// are unpaid until a test's own call marks them purchased, and lesson files are AES-encrypted by
// the server itself with a fresh key per file.
package academy;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class AcademyServer extends Dispatcher {

    public final List<String> log = new ArrayList<>();
    public final List<Map<String, String>> messages = new ArrayList<>();
    public final Map<String, List<JsonObject>> reports = new ConcurrentHashMap<>();
    public final Map<String, byte[]> profileImages = new ConcurrentHashMap<>();

    private final MockWebServer server = new MockWebServer();
    private final JsonObject data;
    private final Map<Integer, JsonObject> courses = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> lessons = new HashMap<>();
    private final Map<String, byte[][]> fileKeys = new HashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();

    private final Set<String> appPurchased = new HashSet<>();
    private final Set<String> coursePurchased = new HashSet<>();
    private final Set<String> courseActivated = new HashSet<>();
    private final Map<String, Integer> coupons = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long throttleBytes;
    private long throttleMillis;

    public AcademyServer() {
        data = new JsonParser().parse(new InputStreamReader(
                AcademyServer.class.getResourceAsStream("courses.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("phoneNumber").getAsString(), user.getAsJsonObject());
        }
        for (JsonElement element : data.getAsJsonArray("courses")) {
            JsonObject course = element.getAsJsonObject();
            courses.put(course.get("id").getAsInt(), course);
            for (JsonElement lesson : course.getAsJsonArray("lessons")) {
                lessons.put(lesson.getAsJsonObject().get("id").getAsInt(), lesson.getAsJsonObject());
            }
        }
        server.setDispatcher(this);
    }

    public void start() throws IOException {
        System.setProperty("java.awt.headless", "true");
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** The address that ApiProvider.BASE_URL takes. */
    public String apiUrl() {
        return url("/api/");
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    /** The last code sent to this phone, read from the stand-in's SMS log line. */
    public String lastCode(String phone) {
        String code = null;
        for (String line : log) {
            if (line.startsWith("SMS to " + phone + ": ")) {
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /** A test's own call: the user has bought the app. */
    public void purchaseApp(String phone) {
        appPurchased.add(phone);
    }

    /** A test's own call: the user has bought the course. */
    public void purchaseCourse(String phone, int courseId) {
        coursePurchased.add(phone + "/" + courseId);
    }

    /** Sends lesson files at most this many bytes each period, so that a download can be paused midway. */
    public void throttleFiles(long bytes, long millis) {
        throttleBytes = bytes;
        throttleMillis = millis;
    }

    /** A lesson file as the academy keeps it, before the server encrypts it. */
    public byte[] originalFile(String name) {
        for (JsonObject lesson : lessons.values()) {
            if (lesson.get("file").getAsString().equals(name)) {
                byte[] bytes = new byte[lesson.get("size").getAsInt()];
                new Random(lesson.get("id").getAsInt()).nextBytes(bytes);
                return bytes;
            }
        }
        return null;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        try {
            if (path.startsWith("/files/")) {
                return file(request, path.substring("/files/".length()));
            } else if (path.startsWith("/profile/") || path.startsWith("/images/") || path.startsWith("/chart/")) {
                return image(path);
            } else if (!path.startsWith("/api/")) {
                return new MockResponse().setResponseCode(404);
            }
            String endpoint = path.substring("/api/".length());
            Map<String, String> fields = fields(request);
            if (endpoint.equals("login")) {
                String phone = fields.get("phoneNumber");
                String code = String.valueOf(10000 + random.nextInt(90000));
                codes.put(phone, code);
                log("SMS to " + phone + ": " + code);
                return json(state("success"));
            } else if (endpoint.equals("login/checkOtp")) {
                return checkOtp(fields.get("phoneNumber"), fields.get("otpCode"), fields.get("device_id"));
            } else if (endpoint.equals("get_text_agreement")) {
                JsonObject text = new JsonObject();
                text.addProperty("text_agreement", data.get("text_agreement").getAsString());
                JsonObject answer = state("success");
                answer.addProperty("stateCode", 200);
                answer.add("data", text);
                return json(answer);
            }
            String phone = tokens.get(fields.get("token"));
            if (phone == null) {
                log("unknown token on " + endpoint);
                return new MockResponse().setResponseCode(401).setBody("unknown token");
            }
            switch (endpoint) {
                case "getInfoUser":
                    return userInfo(phone);
                case "upload_profile_image":
                    profileImages.put(phone, Base64.getMimeDecoder().decode(fields.get("image")));
                    return json(state("success"));
                case "allCourses": {
                    JsonArray list = new JsonArray();
                    for (JsonObject course : courses.values()) {
                        list.add(course(course, phone, false));
                    }
                    return json(list);
                }
                case "getCourse": {
                    JsonObject course = courses.get(Integer.parseInt(fields.get("course_id")));
                    return course == null ? new MockResponse().setResponseCode(404) : json(course(course, phone, true));
                }
                case "get_password_file":
                    return passwordFile(phone, Integer.parseInt(fields.get("lesson_id")));
                case "contact": {
                    if (fields.get("title").isEmpty() || fields.get("content").isEmpty()) {
                        return json(state("error"));
                    }
                    Map<String, String> message = new HashMap<>(fields);
                    message.put("phone", phone);
                    messages.add(message);
                    return json(state("success"));
                }
                case "save_report2":
                    return saveReport(phone, fields.get("items"));
                case "getChartUser":
                    return chart(phone);
                case "activeAllCourses":
                    return new MockResponse().setBody(appPurchased.contains(phone)
                            ? "before_purchased" : url("/pay/app?phone=" + phone));
                case "confirmPurchaseAndroidCoupon":
                    return new MockResponse().setBody(appPurchased.contains(phone) ? "yes" : "no");
                case "activeCourse":
                    return activeCourse(phone, Integer.parseInt(fields.get("course_id")));
                default:
                    return new MockResponse().setResponseCode(404);
            }
        } catch (Exception e) {
            log("error on " + path + ": " + e);
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private MockResponse checkOtp(String phone, String code, String deviceId) {
        if (code == null || !code.equals(codes.get(phone)) || deviceId == null || deviceId.isEmpty()) {
            return new MockResponse().setResponseCode(403).setBody("wrong code");
        }
        // an account plays its lessons on the first device that signed in with it
        if (!devices.getOrDefault(phone, deviceId).equals(deviceId)) {
            return new MockResponse().setResponseCode(403).setBody("another device");
        }
        devices.put(phone, deviceId);
        codes.remove(phone);
        String token = UUID.randomUUID().toString();
        tokens.put(token, phone);
        log("token for " + phone + ": " + token);
        return new MockResponse().setBody(token);
    }

    private MockResponse userInfo(String phone) {
        JsonObject known = users.get(phone);
        JsonObject user = new JsonObject();
        user.addProperty("firstname", known == null ? "" : known.get("firstname").getAsString());
        user.addProperty("lastname", known == null ? "" : known.get("lastname").getAsString());
        user.addProperty("phoneNumber", phone);
        user.addProperty("profile_image_url", url("/profile/" + phone + ".jpg"));
        JsonObject answer = state("success");
        answer.addProperty("stateCode", "200");
        answer.add("data", user);
        return json(answer);
    }

    private JsonObject course(JsonObject course, String phone, boolean withLessons) {
        int id = course.get("id").getAsInt();
        String key = phone + "/" + id;
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        for (String field : new String[]{"post_title", "post_content", "post_excerpt", "type_product", "menu_order"}) {
            answer.add(field, course.get(field));
        }
        answer.addProperty("feature_image_url", url("/images/" + id + ".png"));
        answer.addProperty("buy_link", url("/buy/" + id));
        answer.addProperty("purchased", coursePurchased.contains(key));
        answer.addProperty("activated", courseActivated.contains(key));
        int left = coupons.getOrDefault(key, course.get("remaining_coupons").getAsInt());
        if (withLessons) {
            answer.addProperty("remaining_coupons", left);
            answer.add("banners", new JsonArray());
            JsonArray list = new JsonArray();
            for (JsonElement element : course.getAsJsonArray("lessons")) {
                JsonObject lesson = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", lesson.get("id").getAsInt());
                item.addProperty("course_id", id);
                item.addProperty("tartib", lesson.get("tartib").getAsInt());
                item.addProperty("title", lesson.get("title").getAsString());
                item.addProperty("isFree", lesson.get("isFree").getAsBoolean());
                item.addProperty("isVisible", true);
                item.addProperty("file_id", String.valueOf(lesson.get("id").getAsInt()));
                item.addProperty("fileUrl", url("/files/" + lesson.get("file").getAsString() + ".encrypted"));
                list.add(item);
            }
            answer.add("lessons", list);
        } else {
            answer.addProperty("remaining_coupons", String.valueOf(left));
        }
        return answer;
    }

    private byte[][] keyOf(String name) {
        // a fresh key and iv for each file, made the first time that file is asked for
        return fileKeys.computeIfAbsent(name, n -> {
            byte[] key = new byte[16];
            byte[] iv = new byte[16];
            random.nextBytes(key);
            random.nextBytes(iv);
            return new byte[][]{key, iv};
        });
    }

    private MockResponse passwordFile(String phone, int lessonId) {
        JsonObject lesson = lessons.get(lessonId);
        if (lesson == null) {
            return new MockResponse().setResponseCode(404);
        }
        int courseId = courseOf(lessonId);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", String.valueOf(lessonId));
        answer.addProperty("course_id", String.valueOf(courseId));
        answer.addProperty("filename", lesson.get("file").getAsString());
        if (lesson.get("isFree").getAsBoolean() || courseActivated.contains(phone + "/" + courseId)) {
            byte[][] key = keyOf(lesson.get("file").getAsString());
            answer.addProperty("canAccess", "yes");
            answer.addProperty("encryption_type", "AES/CBC/PKCS7Padding");
            answer.addProperty("encryption_key", Base64.getEncoder().encodeToString(key[0]));
            answer.addProperty("iv", Base64.getEncoder().encodeToString(key[1]));
        } else {
            answer.addProperty("canAccess", "no");
        }
        return json(answer);
    }

    private int courseOf(int lessonId) {
        for (JsonObject course : courses.values()) {
            for (JsonElement lesson : course.getAsJsonArray("lessons")) {
                if (lesson.getAsJsonObject().get("id").getAsInt() == lessonId) {
                    return course.get("id").getAsInt();
                }
            }
        }
        return 0;
    }

    private MockResponse activeCourse(String phone, int courseId) {
        String key = phone + "/" + courseId;
        JsonObject course = courses.get(courseId);
        int left = course == null ? 0 : coupons.getOrDefault(key, course.get("remaining_coupons").getAsInt());
        if (!coursePurchased.contains(key) || left <= 0) {
            return json(state("error"));
        }
        coupons.put(key, left - 1);
        courseActivated.add(key);
        return json(state("success"));
    }

    private MockResponse saveReport(String phone, String items) {
        JsonElement parsed = new JsonParser().parse(items);
        // a JSONArray as Gson writes it: {"values":[{"nameValuePairs":{...}}]}
        JsonArray list = parsed.isJsonArray() ? parsed.getAsJsonArray() : parsed.getAsJsonObject().getAsJsonArray("values");
        List<JsonObject> stored = reports.computeIfAbsent(phone, p -> new ArrayList<>());
        for (JsonElement element : list) {
            JsonObject report = element.getAsJsonObject();
            stored.add(report.has("nameValuePairs") ? report.getAsJsonObject("nameValuePairs") : report);
        }
        return json(state("success"));
    }

    private MockResponse chart(String phone) throws IOException {
        JsonObject image = new JsonObject();
        image.addProperty("image_chart", Base64.getEncoder().encodeToString(chartPng(phone)));
        image.addProperty("url", url("/chart/" + phone + ".png"));
        JsonObject answer = state("success");
        answer.add("data", image);
        return json(answer);
    }

    /** A bar for each course: how many lessons of it the user has viewed, by the stored reports. */
    private byte[] chartPng(String phone) throws IOException {
        Map<String, Integer> views = new LinkedHashMap<>();
        for (JsonObject course : courses.values()) {
            views.put(course.get("id").getAsString(), 0);
        }
        for (JsonObject report : reports.getOrDefault(phone, new ArrayList<>())) {
            views.merge(report.get("course_id").getAsString(), 1, Integer::sum);
        }
        int max = Math.max(1, views.values().stream().max(Integer::compare).orElse(1));
        BufferedImage chart = new BufferedImage(40 * views.size() + 20, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = chart.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, chart.getWidth(), chart.getHeight());
        g.setColor(new Color(0x3F51B5));
        int x = 20;
        for (int count : views.values()) {
            int height = 100 * count / max;
            g.fillRect(x, 110 - height, 20, height);
            x += 40;
        }
        g.dispose();
        return png(chart);
    }

    private MockResponse image(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
        byte[] bytes;
        if (path.startsWith("/chart/")) {
            bytes = chartPng(name);
        } else if (path.startsWith("/profile/") && profileImages.containsKey(name)) {
            bytes = profileImages.get(name);
        } else {
            // placeholder art for a course image or a profile photo: one solid colour of its own for each name
            BufferedImage placeholder = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = placeholder.createGraphics();
            g.setColor(Color.getHSBColor((float) ((name.hashCode() * 0.618034) % 1), 0.5f, 0.85f));
            g.fillRect(0, 0, placeholder.getWidth(), placeholder.getHeight());
            g.dispose();
            bytes = png(placeholder);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(bytes));
    }

    private MockResponse file(RecordedRequest request, String name) throws Exception {
        String plain = name.substring(0, name.length() - ".encrypted".length());
        byte[] original = originalFile(plain);
        if (original == null || !name.endsWith(".encrypted")) {
            return new MockResponse().setResponseCode(404);
        }
        byte[][] key = keyOf(plain);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key[0], "AES"), new IvParameterSpec(key[1]));
        byte[] encrypted = cipher.doFinal(original);
        MockResponse response = new MockResponse().setHeader("Content-Type", "application/octet-stream");
        String range = request.getHeader("Range");
        int from = 0;
        if (range != null && range.startsWith("bytes=")) {
            from = Integer.parseInt(range.substring("bytes=".length(), range.indexOf('-')));
            log("sending " + name + " from byte " + from);
            response.setResponseCode(206).setHeader("Content-Range",
                    "bytes " + from + "-" + (encrypted.length - 1) + "/" + encrypted.length);
        }
        response.setBody(new Buffer().write(encrypted, from, encrypted.length - from));
        if (throttleBytes > 0) {
            response.throttleBody(throttleBytes, throttleMillis, TimeUnit.MILLISECONDS);
        }
        return response;
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> fields(RecordedRequest request) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String type = request.getHeader("Content-Type");
        String body = request.getBody().readUtf8();
        if (type == null) {
            return fields;
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } else if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int headersEnd = part.indexOf("\r\n\r\n");
                int nameAt = part.indexOf("name=\"");
                if (headersEnd < 0 || nameAt < 0 || nameAt > headersEnd) {
                    continue;
                }
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                String value = part.substring(headersEnd + 4);
                fields.put(name, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
        return fields;
    }

    private static JsonObject state(String state) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", state);
        return answer;
    }

    private MockResponse json(JsonElement answer) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(new Gson().toJson(answer));
    }

    private void log(String line) {
        log.add(line);
        System.out.println("[academy server] " + line);
    }
}
