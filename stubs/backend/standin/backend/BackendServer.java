/*
 * Stand-in for the operator's REST back end that the app calls through
 * com.dortedex.net.api.AxisnetApiServices. It listens on 127.0.0.1 only and keeps its own state:
 * subscribers and their numbers, the OTPs it sends by "SMS" and checks, session tokens, balance
 * and quota, accepted disclaimers. Paths are the ones the native-lib stand-in hands the app
 * ("/" + the getter's name); keys follow the same rule as that library (a key is its own name).
 * Requests are checked the way the app makes them: x-signature as config/Signature.kt builds it,
 * ciphered fields as helper/CryptoTool.kt makes them. An answer's data is a JSON object, or ciphered
 * with the salt key where the app's caller deciphers it (the balance, MainViewModel.getBalance).
 * Start: new BackendServer(0).start() in a test, or `java standin.backend.BackendServer [port]`.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    /** Key values as the native-lib stand-in answers them: each key getter returns its own name. */
    static final String SALT_KEY = "getSaltKey";
    static final String DEFAULT_KEY = "key";
    static final List<String> API_KEYS = List.of("apiKey", "xApiKey", "xApikey");
    static final int OTP_TRIES = 3;
    static final long OTP_LIFETIME_MS = 5 * 60 * 1000;
    /** Days a number stays in its grace period after its active period ends, before it expires. */
    static final int GRACE_DAYS = 30;

    /** One subscriber of the operator. */
    public static class Subscriber {
        public final String msisdn;
        public long balance;
        public LocalDate activeUntil = LocalDate.now().plusDays(30);
        public final Map<String, Long> quotaMb = new LinkedHashMap<>();
        public String name = "", email = "", avatarUrl = "", avatarName = "";
        public boolean disclaimerAccepted;
        public final List<String> sms = new ArrayList<>();
        Subscriber(String msisdn) { this.msisdn = msisdn; }
    }

    private static class Otp {
        final String code; final long expires; int wrong;
        Otp(String code, long expires) { this.code = code; this.expires = expires; }
    }

    private final Map<String, Subscriber> subscribers = new ConcurrentHashMap<>();
    private final Map<String, Otp> otps = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> autoLoginTokens = new ConcurrentHashMap<>();
    private volatile String simOnDataLink;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final HttpServer server;

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public BackendServer start() { server.start(); return this; }
    public void stop() { server.stop(0); }
    public int port() { return server.getAddress().getPort(); }

    /** The operator's records: a number and its balance (a number asking for an OTP gets one too). */
    public synchronized Subscriber subscriber(String number) {
        return subscribers.computeIfAbsent(normalize(number), Subscriber::new);
    }

    /** The SMS sent to a number, oldest first. */
    public List<String> smsTo(String number) { return new ArrayList<>(subscriber(number).sms); }

    /** The SIM whose mobile-data link the requests come over (what auto-login identifies). */
    public void attachSim(String number) { simOnDataLink = number == null ? null : normalize(number); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.parseInt(System.getProperty("backend.port", System.getenv().getOrDefault("BACKEND_PORT", "18087")));
        new BackendServer(port).start();
        System.out.println("back-end stand-in on http://127.0.0.1:" + port + "/");
    }

    // ---------- routing ----------

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            switch (path) {
                case "/otpUrl": reply = requestOtp(ex, body); break;
                case "/otpLoginUrl": reply = loginWithOtp(ex, body); break;
                case "/createTokenAutoLoginUrl": reply = createAutoLoginToken(ex, body); break;
                case "/urlAutoLogin": reply = autoLogin(ex); break;
                case "/disclaimerCheck": reply = disclaimer(ex, body, false); break;
                case "/disclaimerInsert": reply = disclaimer(ex, body, true); break;
                case "/userProfileGet": reply = profile(ex); break;
                case "/uBalance": reply = balance(ex); break;
                case "/uQuota": reply = quota(ex); break;
                case "/logoutUrl": reply = logout(ex); break;
                default: reply = area(ex, path, body);
            }
        } catch (Exception e) {
            reply = Reply.error(400, "Permintaan tidak valid");
        }
        byte[] bytes = reply.file != null ? reply.file : reply.json(gson).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", reply.file != null ? reply.fileType : "application/json");
        ex.sendResponseHeaders(reply.http, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    /** A part of the back end beyond the session's calls: its answer to a path, or null where the path isn't its. */
    interface Area { Reply reply(BackendServer backend, HttpExchange ex, String path, String body) throws Exception; }

    private final List<Area> areas = List.of(new AccountArea(), new SystemArea(), new PaymentArea(this), new RewardsArea(), new HomeArea(), new GamesArea(), new ContentArea(), new CareArea(), new ByopArea());

    private Reply area(HttpExchange ex, String path, String body) throws Exception {
        for (Area a : areas) {
            Reply r = a.reply(this, ex, path, body);
            if (r != null) return r;
        }
        return Reply.error(404, "Layanan tidak ditemukan");
    }

    /** The envelope of every answer: status, status code, message, and the data ciphered. */
    static class Reply {
        final int http; final int code; final String message; final Object data; boolean ciphered;
        /** A file answered as it is (a picture), with its content type, instead of the envelope. */
        byte[] file; String fileType;
        Reply(int http, int code, String message, Object data) { this.http = http; this.code = code; this.message = message; this.data = data; }
        Reply ciphered() { ciphered = true; return this; }
        static Reply file(byte[] content, String type) { Reply r = ok(null); r.file = content; r.fileType = type; return r; }
        static Reply ok(Object data) { return new Reply(200, 200, "", data); }
        static Reply error(int http, String message) { return new Reply(http, http, message, null); }
        String json(Gson gson) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", code == 200);
            m.put("status_code", code);
            m.put("statusCode", code);
            m.put("error_message", message);
            m.put("errorMessage", message);
            if (data != null) m.put("data", ciphered ? encrypt(gson.toJson(data), SALT_KEY) : data);
            return gson.toJson(m);
        }
    }

    // ---------- calls ----------

    private Reply requestOtp(HttpExchange ex, String body) {
        if (!apiKeyOk(ex)) return Reply.error(401, "API key tidak valid");
        JsonObject p = gson.fromJson(body, JsonObject.class);
        String msisdn = str(p, "msisdn"), deviceType = str(p, "device_type");
        if (!signed(ex, "/v1/otp", msisdn, deviceType)) return Reply.error(403, "Signature tidak valid");
        String number = decrypt(msisdn, DEFAULT_KEY);
        if (!valid(number)) return Reply.error(400, "Nomor tidak valid");
        Subscriber s = subscriber(number);
        if (AccountArea.of(this).migrated(s.msisdn)) {
            // A number that has moved to the sister brand logs in there: no code is sent, the app shows why.
            Map<String, Object> moved = new LinkedHashMap<>();
            moved.put("can_login", false);
            moved.put("type", "migrated_from_axis_to_xl");
            moved.put("icon", "");
            moved.put("title", "Nomor kamu sudah pindah ke XL");
            moved.put("description", "Masuk lewat aplikasi XL untuk memakai nomor ini.");
            return Reply.ok(moved);
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        long expires = System.currentTimeMillis() + OTP_LIFETIME_MS;
        otps.put(s.msisdn, new Otp(code, expires));
        s.sms.add(otpSms(code, ""));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("can_login", true);
        d.put("countdown", 60);
        d.put("expired", expires / 1000);
        d.put("type", "");
        return Reply.ok(d);
    }

    private Reply loginWithOtp(HttpExchange ex, String body) {
        if (!apiKeyOk(ex)) return Reply.error(401, "API key tidak valid");
        JsonObject p = gson.fromJson(body, JsonObject.class);
        if (!signed(ex, "/otplogin/v2", str(p, "msisdn"), str(p, "otp_code"), str(p, "fcm_token"), str(p, "fb_id"),
                str(p, "model"), str(p, "brand"), str(p, "device_os"), str(p, "device_type")))
            return Reply.error(403, "Signature tidak valid");
        String number = normalize(decrypt(str(p, "msisdn"), DEFAULT_KEY));
        String given = decrypt(str(p, "otp_code"), DEFAULT_KEY);
        Otp otp = otps.get(number);
        if (otp == null || otp.expires < System.currentTimeMillis()) {
            otps.remove(number);
            return Reply.error(400, "Kode OTP sudah tidak berlaku, minta kode baru");
        }
        if (!otp.code.equals(given)) {
            if (++otp.wrong >= OTP_TRIES) otps.remove(number);
            return Reply.error(400, "Kode OTP salah");
        }
        otps.remove(number);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("token", newSession(number));
        d.put("can_login", true);
        d.put("type", "");
        return Reply.ok(d);
    }

    private Reply createAutoLoginToken(HttpExchange ex, String body) {
        if (!apiKeyOk(ex)) return Reply.error(401, "API key tidak valid");
        JsonObject p = gson.fromJson(body, JsonObject.class);
        if (!signed(ex, "/v1/al/create-token", str(p, "device_type"))) return Reply.error(403, "Signature tidak valid");
        String number = simOnDataLink;
        if (number == null) return Reply.error(404, "Nomor tidak dikenali, masuk dengan OTP");
        String access = token();
        autoLoginTokens.put(access, number);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("access_token", access);
        d.put("token_type", "Bearer");
        d.put("url", "http://127.0.0.1:" + port() + "/urlAutoLogin");
        return Reply.ok(d);
    }

    private Reply autoLogin(HttpExchange ex) {
        String number = autoLoginTokens.remove(bearer(ex));
        if (number == null) return Reply.error(401, "Sesi tidak valid");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("token", newSession(number));
        d.put("device_type", ex.getRequestHeaders().getFirst("device-type"));
        d.put("device_os", ex.getRequestHeaders().getFirst("device-os"));
        d.put("brand", ex.getRequestHeaders().getFirst("brand"));
        d.put("model", ex.getRequestHeaders().getFirst("model"));
        return Reply.ok(d);
    }

    private Reply disclaimer(HttpExchange ex, String body, boolean accept) {
        if (!apiKeyOk(ex)) return Reply.error(401, "API key tidak valid");
        JsonObject content = gson.fromJson(decrypt(form(body).getOrDefault("content", ""), SALT_KEY), JsonObject.class);
        String number = decrypt(str(content, "msisdn"), DEFAULT_KEY);
        // A request naming no number (the app logged in by SIM after its data was wiped) is the line's it comes over.
        if (number.isEmpty() && simOnDataLink != null) number = simOnDataLink;
        if (!valid(number)) return Reply.error(400, "Nomor tidak valid");
        Subscriber s = subscriber(number);
        if (accept) s.disclaimerAccepted = true;
        int code = s.disclaimerAccepted ? 200 : 404;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("accepted", s.disclaimerAccepted);
        return new Reply(200, code, code == 200 ? "" : "Syarat dan ketentuan belum disetujui", d);
    }

    private Reply profile(HttpExchange ex) {
        Subscriber s = session(ex);
        if (s == null) return Reply.error(401, "Sesi kamu sudah habis");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("msisdn", s.msisdn);
        d.put("name", s.name);
        d.put("fullname", s.name);
        d.put("email", s.email);
        d.put("avatar_url", s.avatarUrl);
        d.put("avatar_name", s.avatarName);
        d.put("is_new_user", s.quotaMb.isEmpty());
        d.put("url_webchat", "http://127.0.0.1:" + port() + "/webchat?msisdn=" + s.msisdn);
        return Reply.ok(d);
    }

    private Reply balance(HttpExchange ex) {
        Subscriber s = session(ex);
        if (s == null) return Reply.error(401, "Sesi kamu sudah habis");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("balance", String.valueOf(s.balance));
        result.put("activestopdate", s.activeUntil.toString());
        LocalDate today = LocalDate.now(), graceEnd = s.activeUntil.plusDays(GRACE_DAYS);
        String grace = !today.isAfter(s.activeUntil) ? "ACTIVE" : today.isAfter(graceEnd) ? "EXPIRED" : "DURING_GRACE";
        Map<String, Object> graceStatus = Map.of("status", grace, "information", grace.equals("DURING_GRACE")
                ? "Isi pulsa atau aktifkan paket sebelum " + graceEnd + " agar nomor kamu tetap aktif" : "");
        return Reply.ok(Map.of("result", result, "graceStatus", graceStatus)).ciphered();
    }

    private Reply quota(HttpExchange ex) {
        Subscriber s = session(ex);
        if (s == null) return Reply.error(401, "Sesi kamu sudah habis");
        // ResponseQuota, as Base64 JSON (QuotaUseCase decodes it): a detail for each package with quota left, and their sum.
        List<Map<String, Object>> list = new ArrayList<>();
        s.quotaMb.forEach((name, mb) -> {
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("name", name);
            q.put("serviceId", name);
            q.put("itemId", name);
            q.put("type", "DATA");
            q.put("remaining", mb + " MB");
            q.put("isUnlimited", false);
            q.put("formatted", Map.of("exp_date", s.activeUntil.toString()));
            if (mb > 0) list.add(q);
        });
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("activePackage", list.size());
        summary.put("activeUntil", s.activeUntil.toString());
        summary.put("isUnlimited", "false");
        summary.put("remaining", s.quotaMb.values().stream().mapToLong(Long::longValue).sum() + " MB");
        Map<String, Object> quota = new LinkedHashMap<>();
        quota.put("msisdn", s.msisdn);
        quota.put("status", "SUCCESS");
        quota.put("result", Map.of("detail", list, "summary", summary));
        quota.put("bonuses", Map.of("detail", List.of(), "summary", summary));
        return Reply.ok(Base64.getEncoder().encodeToString(gson.toJson(quota).getBytes(StandardCharsets.UTF_8)));
    }

    private Reply logout(HttpExchange ex) {
        if (session(ex) == null) return Reply.error(401, "Sesi kamu sudah habis");
        sessions.remove(bearer(ex));
        return Reply.ok(Map.of("logout", true));
    }

    /**
     * An OTP SMS worded as the SMS Retriever hands it on: SmsBroadCastRecieverNew reads the code at index 23 of a
     * message with "OTP" (the login's, and the payment screens' OTPs, for [purpose]).
     */
    static String otpSms(String code, String purpose) {
        return "<#> Kode OTP kamu ini: " + code + purpose + ". Jangan berikan kode ini kepada siapa pun.";
    }

    // ---------- checks ----------

    boolean apiKeyOk(HttpExchange ex) {
        return API_KEYS.contains(String.valueOf(ex.getRequestHeaders().getFirst("X-API-KEY")));
    }

    /** Signature.buildSignatureWithApiKey: accepted with the key of any environment the app may be set to. */
    boolean signed(HttpExchange ex, String path, String... values) {
        String given = ex.getRequestHeaders().getFirst("x-signature");
        StringBuilder msg = new StringBuilder("POST;" + path);
        for (int i = 0; i < 8; i++) msg.append(';').append(i < values.length && values[i] != null ? values[i] : "");
        msg.append(";apiKey");
        for (String key : List.of("keyTempestCapital", "keyTempest"))
            if (hmacSha256(msg.toString(), encrypt(key, SALT_KEY)).equals(given)) return true;
        return false;
    }

    Subscriber session(HttpExchange ex) {
        String number = sessions.get(bearer(ex));
        return number == null ? null : subscribers.get(number);
    }

    private String newSession(String number) {
        String t = token();
        sessions.put(t, number);
        return t;
    }

    private static String bearer(HttpExchange ex) {
        String a = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        return a.startsWith("Bearer ") ? a.substring(7) : a;
    }

    private String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static String normalize(String number) {
        String d = number == null ? "" : number.replaceAll("[^0-9]", "");
        return d.startsWith("0") ? "62" + d.substring(1) : d;
    }

    static boolean valid(String number) {
        String n = normalize(number);
        return n.startsWith("628") && n.length() >= 10 && n.length() <= 14;
    }

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---------- the app's cipher (CryptoTool) and signature (Signature) ----------

    private static String pad(String s, int length) {
        int missing = length - (s.length() % length);
        return missing > 0 && missing < length ? s + "\u0000".repeat(missing) : s;
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(pad(key, 24).getBytes(StandardCharsets.UTF_8), "AES"));
        return c;
    }

    /** CryptoTool.encrypt: Base64 in lines of 76 with a final newline, then URL-safe letters. */
    static String encrypt(String message, String key) {
        try {
            byte[] enc = cipher(Cipher.ENCRYPT_MODE, key).doFinal(pad(message, 8).getBytes(StandardCharsets.UTF_8));
            String b64 = Base64.getMimeEncoder(76, "\n".getBytes()).encodeToString(enc) + "\n";
            return b64.replace('+', '-').replace('/', '_');
        } catch (Exception e) {
            return "";
        }
    }

    /** CryptoTool.decryptWithKey: a value that does not decrypt is given back as it came. */
    static String decrypt(String text, String key) {
        String s = text == null ? "" : text.replace('-', '+').replace('_', '/');
        try {
            byte[] dec = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getMimeDecoder().decode(s));
            return new String(dec, StandardCharsets.UTF_8).replaceAll("^[\\x00-\\x20]+|[\\x00-\\x20]+$", "");
        } catch (Exception e) {
            return s;
        }
    }

    static String hmacSha256(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
