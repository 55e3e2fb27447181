/*
 * Stand-in for the operator's account services: finding a number by the SIM's ICCID (forgot MSISDN),
 * the subscriber's active packages (quota list, stop, play/pause, leaving a shared "akrab" group)
 * and the service locks on a number (calls, SMS, data, mobile banking, other payments).
 * State is kept per subscriber number; a call without a live session is refused with 401.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class AccountArea implements BackendServer.Area {
    /** Utils.encryptText's key (ApiUrlProvider.cryptoKey) as the native-lib stand-in answers it. */
    static final String CRYPTO_KEY = "cryptoKey";
    static final List<String> LOCK_FLAGS = List.of("voiceFlag", "smsFlag", "mmsFlag", "dataFlag", "otherEventFlag",
            "selvaNexFlag", "vasTraditional", "mBanking");

    /** An active package of a subscriber. */
    public static class Pkg {
        public final String id, name, type, quotaId;
        public boolean pausable, playing = true;
        public int plays;
        Pkg(String id, String name, String type) { this.id = id; this.name = name; this.type = type; this.quotaId = "q-" + id; }
    }

    private static final Map<BackendServer, AccountArea> BY_BACKEND = Collections.synchronizedMap(new WeakHashMap<>());
    private final Map<String, String> simCards = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Pkg>> packages = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Integer>> locks = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    /** The area of a running back end (tests set its state through it). */
    public static AccountArea of(BackendServer backend) { return BY_BACKEND.computeIfAbsent(backend, k -> new AccountArea()); }

    /** The operator's record of which number a SIM card (ICCID) carries. */
    public void simCard(String iccid, String number) { simCards.put(iccid, BackendServer.normalize(number)); }

    /** Gives a subscriber an active package: type "general", "akrab" (shared group member)... */
    public Pkg addPackage(String number, String id, String name, String type) {
        Pkg p = new Pkg(id, name, type);
        packagesOf(number).put(id, p);
        return p;
    }

    public Map<String, Pkg> packagesOf(String number) { return packages.computeIfAbsent(BackendServer.normalize(number), k -> new LinkedHashMap<>()); }

    /** The lock flags of a number: 1 open, 0 locked. */
    public Map<String, Integer> locksOf(String number) {
        return locks.computeIfAbsent(BackendServer.normalize(number), k -> {
            Map<String, Integer> m = new LinkedHashMap<>();
            LOCK_FLAGS.forEach(f -> m.put(f, 1));
            return m;
        });
    }

    @Override
    public BackendServer.Reply reply(BackendServer backend, HttpExchange ex, String path, String body) {
        AccountArea area = of(backend);
        switch (path) {
            case "/urlForgotMsisdn": return area.forgotMsisdn(backend, ex, body);
            case "/newQuotaUrl": case "/stopPackageUrl": case "/quotaPlayPause": case "/quitQuotaAkrabUrl":
            case "/lockStatus": case "/lock": break;
            default: return null;
        }
        BackendServer.Subscriber s = backend.session(ex);
        if (s == null) return BackendServer.Reply.error(401, "Sesi kamu sudah habis");
        switch (path) {
            case "/newQuotaUrl": return area.quota(s);
            case "/stopPackageUrl": return area.stop(s, content(body));
            case "/quotaPlayPause": return area.playPause(s, content(body));
            case "/quitQuotaAkrabUrl": return area.quitAkrab(s, query(ex, "id"));
            case "/lockStatus": return BackendServer.Reply.ok(area.locksOf(s.msisdn));
            default: return area.changeLocks(s, content(body));
        }
    }

    private BackendServer.Reply forgotMsisdn(BackendServer backend, HttpExchange ex, String body) {
        if (!backend.apiKeyOk(ex)) return BackendServer.Reply.error(401, "API key tidak valid");
        String json = new String(Base64.getDecoder().decode(BackendServer.form(body).getOrDefault("content", "")), StandardCharsets.UTF_8);
        String number = simCards.get(BackendServer.str(gson.fromJson(json, JsonObject.class), "iccid"));
        if (number == null) return BackendServer.Reply.error(404, "Nomor tidak ditemukan");
        String data = gson.toJson(Map.of("data", BackendServer.encrypt(number, BackendServer.SALT_KEY)));
        return BackendServer.Reply.ok(Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8)));
    }

    private BackendServer.Reply quota(BackendServer.Subscriber s) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Pkg p : packagesOf(s.msisdn).values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("name", p.name);
            m.put("package_type", p.type);
            m.put("quota_id", p.quotaId);
            m.put("remaining_text", s.quotaMb.getOrDefault(p.name, 0L) + " MB");
            m.put("expired_date", s.activeUntil.toString());
            if (p.pausable) m.put("play_pause", Map.of("id", p.id, "play_status", p.playing, "last_update", "", "is_enable", true));
            list.add(m);
        }
        return BackendServer.Reply.ok(Map.of("total", list.size(), "packages", list));
    }

    private BackendServer.Reply stop(BackendServer.Subscriber s, JsonObject req) {
        Pkg p = packagesOf(s.msisdn).get(BackendServer.str(req, "service_id"));
        if (p == null) return BackendServer.Reply.error(404, "Paket tidak ditemukan");
        if (!p.type.equals("general")) return BackendServer.Reply.error(400, "Paket ini tidak dapat dihentikan");
        packagesOf(s.msisdn).remove(p.id);
        s.quotaMb.remove(p.name);
        return BackendServer.Reply.ok(Map.of("service_id", p.id));
    }

    private BackendServer.Reply playPause(BackendServer.Subscriber s, JsonObject req) {
        Pkg p = packagesOf(s.msisdn).get(BackendServer.str(req, "id"));
        if (p == null) return BackendServer.Reply.error(404, "Paket tidak ditemukan");
        if (!p.pausable) return BackendServer.Reply.error(400, "Paket ini tidak dapat dijeda");
        p.playing = req.has("play_status") && req.get("play_status").getAsBoolean();
        if (p.playing) p.plays++;
        return BackendServer.Reply.ok(Map.of("play_status", p.playing, "name", p.name, "count_play", p.plays));
    }

    private BackendServer.Reply quitAkrab(BackendServer.Subscriber s, String quotaId) {
        Pkg p = packagesOf(s.msisdn).values().stream().filter(x -> x.quotaId.equals(quotaId)).findFirst().orElse(null);
        if (p == null || !p.type.equals("akrab")) return BackendServer.Reply.error(400, "Kamu bukan anggota grup ini");
        packagesOf(s.msisdn).remove(p.id);
        return BackendServer.Reply.ok("Kamu telah keluar dari grup " + p.name);
    }

    private BackendServer.Reply changeLocks(BackendServer.Subscriber s, JsonObject req) {
        Map<String, Integer> next = new LinkedHashMap<>();
        for (String f : LOCK_FLAGS) {
            if (req == null || !req.has(f)) return BackendServer.Reply.error(400, "Permintaan tidak valid");
            int v = req.get(f).getAsInt();
            if (v != 0 && v != 1) return BackendServer.Reply.error(400, "Permintaan tidak valid");
            next.put(f, v);
        }
        locksOf(s.msisdn).putAll(next);
        return BackendServer.Reply.ok(Map.of("updated", true));
    }

    /** A form's content: ciphered JSON (with the app's crypto key or the salt key), or JSON as it is. */
    private JsonObject content(String body) {
        String c = BackendServer.form(body).getOrDefault("content", "");
        if (c.startsWith("{")) return gson.fromJson(c, JsonObject.class);
        for (String key : List.of(CRYPTO_KEY, BackendServer.SALT_KEY)) {
            String plain = BackendServer.decrypt(c, key);
            if (plain.startsWith("{")) return gson.fromJson(plain, JsonObject.class);
        }
        return null;
    }

    private static String query(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getRawQuery();
        return q == null ? "" : BackendServer.form(q).getOrDefault(name, "");
    }
}
