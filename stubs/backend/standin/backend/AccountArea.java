/*
 * Stand-in for the operator's account services: the number of a SIM by its ICCID (forgot MSISDN), the
 * registration's number check and its submission (the citizen's NIK and family card), the subscriber's active
 * packages (quota list, their bonuses, the city the
 * number is in, stop, play/pause, leaving a shared "akrab" or "XL Satu" group, sending quota of a package
 * to another number with an OTP), profile updates, automatic repurchase, the transaction history, moving a
 * number to the sister brand, the service locks on a number (calls, SMS, data, mobile banking, other
 * payments), and the avatars a profile may take.
 * State is kept per subscriber number; a call that needs a session and has none is refused with 401.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
        /** The group owner's id of an "xl_satu_member" package. */
        public String parentId = "";
        /** The bonuses that come with the package, name to what it gives. */
        public final Map<String, String> bonuses = new LinkedHashMap<>();
        Pkg(String id, String name, String type) { this.id = id; this.name = name; this.type = type; this.quotaId = "q-" + id; }
    }

    private static final Map<BackendServer, AccountArea> BY_BACKEND = Collections.synchronizedMap(new WeakHashMap<>());
    private final Map<String, String> simCards = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Pkg>> packages = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Map<String, String>>> repurchases = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> history = new ConcurrentHashMap<>();
    /** Number ranges (international form) the operator issues; empty: every mobile number. */
    public final Set<String> operatorPrefixes = ConcurrentHashMap.newKeySet();
    private final Map<String, String> simStatus = new ConcurrentHashMap<>();
    /** The civil registry the operator checks a registration against: NIK to family card (KK) number. */
    private final Map<String, String> citizens = new ConcurrentHashMap<>();
    private final Set<String> migrated = ConcurrentHashMap.newKeySet();
    private final Map<String, Map<String, Integer>> locks = new ConcurrentHashMap<>();
    private final Map<String, String> cities = new ConcurrentHashMap<>();
    private final Map<String, String> quotaTransferOtps = new ConcurrentHashMap<>();
    private final java.security.SecureRandom random = new java.security.SecureRandom();
    /** Quota transfer: the amounts offered (MB) and the fee taken from the package with each. */
    static final List<Long> TRANSFER_MB = List.of(512L, 1024L, 2048L);
    static final long TRANSFER_FEE_MB = 100;
    /** The operator's avatar choices, name to picture URL (set by tests). */
    public final Map<String, String> avatars = Collections.synchronizedMap(new LinkedHashMap<>());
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

    /** Puts a package of a subscriber on automatic repurchase, as buying it with the renew option does. */
    public void autoRepurchase(String number, String serviceId, String name, String soccd) {
        repurchasesOf(number).put(serviceId, Map.of("name", name, "service_id", serviceId, "soccd", soccd, "price", "50000", "masa_aktif", "30 hari"));
    }

    public Map<String, Map<String, String>> repurchasesOf(String number) {
        return repurchases.computeIfAbsent(BackendServer.normalize(number), k -> new LinkedHashMap<>());
    }

    /**
     * Records a transaction of a subscriber [daysAgo] days back; [paket] is empty for what is not a package purchase.
     * Its kind (jenis) and what it was (transaksi) are a package's ("Paket Internet", the package) or a top-up's
     * ("Penambahan Pulsa", "Topup Pulsa"), as the history's receipt reads them.
     */
    public void addTransaction(String number, int daysAgo, String type, String method, String paket, String nominal, String status) {
        boolean topUp = paket.isEmpty() && type.equalsIgnoreCase("Topup Pulsa");
        record(number, daysAgo, type, !paket.isEmpty() ? "Paket Internet" : topUp ? "Penambahan Pulsa" : type,
                paket.isEmpty() ? type : paket, method, paket, nominal, number, status);
    }

    /** Records a transaction made now and done: of [type] and kind [jenis], what it was ([transaksi]) and for whom ([target]). */
    public void addTransaction(String number, String type, String jenis, String transaksi, String method, String paket, String nominal, String target) {
        record(number, 0, type, jenis, transaksi, method, paket, nominal, target, "SUKSES");
    }

    /** Gives the subscriber's last recorded transaction the voucher code it delivered. */
    public void voucher(String number, String code) {
        List<Map<String, Object>> h = history.get(BackendServer.normalize(number));
        h.get(h.size() - 1).put("voucher", code);
    }

    private void record(String number, int daysAgo, String type, String jenis, String transaksi, String method, String paket,
                        String nominal, String target, String status) {
        LocalDateTime at = LocalDateTime.now().minusDays(daysAgo);
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("date", at.format(DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm", Locale.ENGLISH)));
        t.put("date_raw", at.toLocalDate().toString());
        t.put("status", status);
        t.put("jenis_transaksi", type);
        t.put("jenis", jenis);
        t.put("transaksi", transaksi);
        t.put("metode_pembayaran", method);
        t.put("paket", paket);
        t.put("nominal", nominal);
        t.put("no_tujuan", BackendServer.normalize(target));
        t.put("sort", at.toEpochSecond(ZoneOffset.UTC) * 1000 + history.getOrDefault(BackendServer.normalize(number), List.of()).size());
        history.computeIfAbsent(BackendServer.normalize(number), k -> Collections.synchronizedList(new ArrayList<>())).add(t);
    }

    /** The city the network sees a number in (the my-packages city card). */
    public void city(String number, String city) { cities.put(BackendServer.normalize(number), city); }

    /** The registration status of a SIM's number: REG (registered and active), INACTIVE; unknown numbers are UNREG. */
    public void simStatus(String number, String status) { simStatus.put(BackendServer.normalize(number), status); }

    public String simStatusOf(String number) { return simStatus.getOrDefault(BackendServer.normalize(number), "UNREG"); }

    /** A citizen of the civil registry: the NIK and the family card (KK) it is listed on. */
    public void citizen(String nik, String kk) { citizens.put(nik, kk); }

    /** Whether a number has moved to the sister brand. */
    public boolean migrated(String number) { return migrated.contains(BackendServer.normalize(number)); }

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
            case "/getCheckNumberPrefixUrl": return area.checkPrefix(backend, ex, body);
            case "/getRegisterNumberUrl": return area.register(backend, ex, body);
            case "/newQuotaUrl": case "/stopPackageUrl": case "/quotaPlayPause": case "/quitQuotaAkrabUrl":
            case "/lockStatus": case "/lock": case "/userProfileUpdate": case "/userProfileListAvatar":
            case "/autoRepurchaseListUrl": case "/autoRepurchaseRemoveUrl": case "/productHistoryUrl":
            case "/migrateToXlUrl": case "/newQuotaBonusUrl": case "/newQuotaInfoCityUrl": case "/quitGalleMexMemberUrl":
            case "/autoRepurchaseStatusUrl": case "/getSendQuota": case "/detailIxlaTro": case "/otpIxlaTroUrl":
            case "/getMigrateToXlStatusUrl": case "/urlAutoRepurchaseList": case "/urlGetAutoRepurchase": case "/urlAutoRepurchaseRemove":
            case "/ixlaTroUrl": break;
            default: if (!path.startsWith("/historyNewUrl/")) return null;
        }
        BackendServer.Subscriber s = backend.session(ex);
        if (s == null) return BackendServer.Reply.error(401, "Sesi kamu sudah habis");
        switch (path) {
            case "/newQuotaUrl": return area.quota(s);
            case "/stopPackageUrl": return area.stop(s, content(body));
            case "/quotaPlayPause": return area.playPause(s, content(body));
            case "/quitQuotaAkrabUrl": return area.quitAkrab(s, query(ex, "id"));
            case "/lockStatus": return BackendServer.Reply.ok(area.locksOf(s.msisdn));
            case "/userProfileUpdate": return area.updateProfile(s, content(body));
            case "/userProfileListAvatar": return BackendServer.Reply.ok(Map.of("avatar", area.avatarList()));
            case "/autoRepurchaseListUrl": return area.repurchaseList(s);
            case "/autoRepurchaseRemoveUrl": return area.stopRepurchase(s, base64Content(body));
            case "/urlAutoRepurchaseList": return area.base64(area.repurchaseList(s));
            case "/urlGetAutoRepurchase": return area.base64(area.repurchaseStatus(s, base64Content(body)));
            case "/urlAutoRepurchaseRemove": return area.base64(area.stopRepurchase(s, base64Content(body)));
            case "/lock": return area.changeLocks(s, content(body));
            case "/productHistoryUrl": return area.history(s, true);
            case "/migrateToXlUrl": return area.migrate(s);
            case "/getMigrateToXlStatusUrl": return area.migrateStatus(s);
            case "/newQuotaBonusUrl": return area.bonuses(s);
            case "/newQuotaInfoCityUrl": return area.city(s);
            case "/quitGalleMexMemberUrl": return area.quitGalleMex(s, query(ex, "id"), query(ex, "parent_id"));
            case "/autoRepurchaseStatusUrl": return area.repurchaseStatus(s, base64Content(body));
            case "/getSendQuota": return BackendServer.Reply.ok(area.sendableQuota(s)).ciphered();
            case "/detailIxlaTro": return area.quotaTransferDetail(s, content(body));
            case "/otpIxlaTroUrl": return area.quotaTransferOtp(s);
            case "/ixlaTroUrl": return area.transferQuota(backend, s, content(body));
            default: return area.history(s, false);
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

    /** The registration's number check: the content is ciphered JSON, signed over its plain text and the handshake. */
    private BackendServer.Reply checkPrefix(BackendServer backend, HttpExchange ex, String body) {
        if (!backend.apiKeyOk(ex)) return BackendServer.Reply.error(401, "API key tidak valid");
        String json = BackendServer.decrypt(BackendServer.form(body).getOrDefault("content", ""), BackendServer.SALT_KEY);
        String msg = "POST;/prefix;" + json + ";" + ex.getRequestHeaders().getFirst("x-handshake");
        String given = ex.getRequestHeaders().getFirst("x-signature");
        if (List.of("keyTempestCapital", "keyTempest").stream()
                .noneMatch(k -> BackendServer.hmacSha256(msg, BackendServer.encrypt(k, BackendServer.SALT_KEY)).equals(given)))
            return BackendServer.Reply.error(403, "Signature tidak valid");
        String number = BackendServer.normalize(BackendServer.str(gson.fromJson(json, JsonObject.class), "msisdn"));
        if (!BackendServer.valid(number)) return BackendServer.Reply.error(400, "Nomor tidak valid");
        boolean ours = operatorPrefixes.isEmpty() || operatorPrefixes.stream().anyMatch(number::startsWith);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("is_valid_axis_number", ours);
        d.put("registered_status", ours ? simStatus.getOrDefault(number, "UNREG") : "");
        return BackendServer.Reply.ok(d);
    }

    /** The registration's submission: the number is registered to a NIK the registry knows, on its own family card. */
    private BackendServer.Reply register(BackendServer backend, HttpExchange ex, String body) {
        if (!backend.apiKeyOk(ex)) return BackendServer.Reply.error(401, "API key tidak valid");
        JsonObject p = gson.fromJson(BackendServer.form(body).getOrDefault("content", ""), JsonObject.class);
        String number = BackendServer.normalize(BackendServer.str(p, "msisdn"));
        if (!BackendServer.valid(number)) return BackendServer.Reply.error(400, "Nomor tidak valid");
        String kk = citizens.get(BackendServer.str(p, "nik"));
        if (kk == null) return BackendServer.Reply.error(404, "NIK tidak ditemukan");
        if (!kk.equals(BackendServer.str(p, "kk"))) return BackendServer.Reply.error(412, "Data NIK dan KK tidak sesuai");
        simStatus.put(number, "REG");
        return BackendServer.Reply.ok(Map.of("status", "REG"));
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
            m.put("expired", "Berlaku sampai " + s.activeUntil);
            Map<String, String> renew = repurchasesOf(s.msisdn).get(p.id);
            m.put("auto_repurchase", Map.of("is_active", renew != null, "information",
                    renew == null ? "" : "Dibeli lagi otomatis dengan pulsa saat masa aktifnya habis"));
            if (!p.parentId.isEmpty()) m.put("parent_member", Map.of("id", p.parentId));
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

    /** The bonuses of the subscriber's active packages. */
    private BackendServer.Reply bonuses(BackendServer.Subscriber s) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Pkg p : packagesOf(s.msisdn).values())
            p.bonuses.forEach((name, info) -> list.add(Map.of("name", name, "information", info, "icon", "")));
        return BackendServer.Reply.ok(Map.of("bonuses", list));
    }

    /** The city card: where the network sees the number; a number it places nowhere has no card. */
    private BackendServer.Reply city(BackendServer.Subscriber s) {
        String city = cities.get(s.msisdn);
        if (city == null) return BackendServer.Reply.error(404, "Lokasi kamu belum diketahui");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("city_name", city);
        d.put("background", "#E5F0FF");
        d.put("icon", "");
        d.put("full_text", "Kamu sedang di " + city + ". Kuota lokal berlaku di kota ini. Pelajari");
        d.put("text_bold", city);
        d.put("text_link", "Pelajari");
        return BackendServer.Reply.ok(d);
    }

    /** A member leaves an XL Satu group: the package given by its quota id, under the group's owner. */
    private BackendServer.Reply quitGalleMex(BackendServer.Subscriber s, String quotaId, String parentId) {
        Pkg p = packagesOf(s.msisdn).values().stream().filter(x -> x.quotaId.equals(quotaId)).findFirst().orElse(null);
        if (p == null || !p.type.equals("xl_satu_member") || !p.parentId.equals(parentId))
            return BackendServer.Reply.error(400, "Kamu bukan anggota XL Satu ini");
        packagesOf(s.msisdn).remove(p.id);
        s.quotaMb.remove(p.name);
        return BackendServer.Reply.ok("Kamu telah keluar dari " + p.name);
    }

    /** The packages on automatic repurchase; a number with none is told so (the page shows its empty card). */
    private BackendServer.Reply repurchaseList(BackendServer.Subscriber s) {
        List<Map<String, String>> list = new ArrayList<>(repurchasesOf(s.msisdn).values());
        return list.isEmpty() ? BackendServer.Reply.error(404, "Belum ada paket yang kamu aktifkan otomatis") : BackendServer.Reply.ok(list);
    }

    /** Whether a package is on automatic repurchase, with the SOC code its repurchase runs under. */
    private BackendServer.Reply repurchaseStatus(BackendServer.Subscriber s, JsonObject req) {
        Map<String, String> r = repurchasesOf(s.msisdn).get(BackendServer.str(req, "service_id"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("is_active", r != null);
        d.put("soccd", r == null ? "" : r.get("soccd"));
        return BackendServer.Reply.ok(d);
    }

    /** The packages whose quota may be sent on, with the amounts their remaining quota covers. */
    private List<Map<String, Object>> sendableQuota(BackendServer.Subscriber s) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Pkg p : packagesOf(s.msisdn).values()) {
            long left = s.quotaMb.getOrDefault(p.name, 0L);
            if (!p.type.equals("general") || left <= 0) continue;
            List<Map<String, Object>> amounts = new ArrayList<>();
            for (long mb : TRANSFER_MB) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("desc", "Biaya " + TRANSFER_FEE_MB + "MB");
                a.put("exp", s.activeUntil.toString());
                a.put("fee", TRANSFER_FEE_MB + "MB");
                a.put("Jml_transfer", mb + " MB");
                a.put("status", mb + TRANSFER_FEE_MB <= left);
                a.put("value", mb + "MB");
                a.put("fee_byte", TRANSFER_FEE_MB + "MB");
                amounts.add(a);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("data_transfer", amounts);
            m.put("packageName", p.name);
            m.put("quota", left + "MB");
            m.put("ServiceId", p.id);
            m.put("soccd", "SOC-" + p.id);
            list.add(m);
        }
        return list;
    }

    /** Why [mb] of package [serviceId] can't be sent, or null. */
    private String transferRefusal(BackendServer.Subscriber s, String serviceId, String soccd, long mb) {
        Pkg p = packagesOf(s.msisdn).get(serviceId);
        if (p == null || !p.type.equals("general") || !soccd.equals("SOC-" + p.id)) return "Paket ini tidak dapat ditransfer";
        if (!TRANSFER_MB.contains(mb)) return "Jumlah transfer tidak valid";
        if (mb + TRANSFER_FEE_MB > s.quotaMb.getOrDefault(p.name, 0L)) return "Sisa kuota kamu tidak cukup";
        return null;
    }

    private static long megabytes(JsonObject req, String key) {
        try { return Long.parseLong(BackendServer.str(req, key).replaceAll("[^0-9]", "")); } catch (NumberFormatException e) { return -1; }
    }

    /** The transfer's summary before the number is confirmed: the quota before and after. */
    private BackendServer.Reply quotaTransferDetail(BackendServer.Subscriber s, JsonObject req) {
        String serviceId = BackendServer.str(req, "service_id");
        long mb = megabytes(req, "quota_transfer");
        String refused = transferRefusal(s, serviceId, BackendServer.str(req, "soccd"), mb);
        if (refused != null) return BackendServer.Reply.error(400, refused);
        Pkg p = packagesOf(s.msisdn).get(serviceId);
        long left = s.quotaMb.getOrDefault(p.name, 0L);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("fee", TRANSFER_FEE_MB + "MB");
        d.put("final_quota", (left - mb - TRANSFER_FEE_MB) + "MB");
        d.put("name_packages", p.name);
        d.put("origin_quota", left + "MB");
        d.put("service_id", p.id);
        d.put("transfer", mb + "MB");
        d.put("total_transfer", (mb + TRANSFER_FEE_MB) + "MB");
        return BackendServer.Reply.ok(d).ciphered();
    }

    private BackendServer.Reply quotaTransferOtp(BackendServer.Subscriber s) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        quotaTransferOtps.put(s.msisdn, code);
        s.sms.add(BackendServer.otpSms(code, " untuk transfer kuota"));
        return BackendServer.Reply.ok(Map.of("sent", true));
    }

    /** Sends the quota with the OTP: the package loses the amount and the fee, the other number gains the amount. */
    private BackendServer.Reply transferQuota(BackendServer backend, BackendServer.Subscriber s, JsonObject req) {
        String otp = quotaTransferOtps.get(s.msisdn);
        if (otp == null || !otp.equals(BackendServer.str(req, "otp_code"))) return BackendServer.Reply.error(400, "Kode OTP salah");
        String target = BackendServer.normalize(BackendServer.decrypt(BackendServer.str(req, "to"), CRYPTO_KEY));
        if (!BackendServer.valid(target)) return BackendServer.Reply.error(400, "Nomor tujuan tidak valid");
        if (target.equals(s.msisdn)) return BackendServer.Reply.error(400, "Tidak bisa transfer ke nomor sendiri");
        String serviceId = BackendServer.str(req, "service_id");
        long mb = megabytes(req, "quota_transfer");
        String refused = transferRefusal(s, serviceId, BackendServer.str(req, "soccd"), mb);
        if (refused != null) return BackendServer.Reply.error(400, refused);
        quotaTransferOtps.remove(s.msisdn);
        Pkg p = packagesOf(s.msisdn).get(serviceId);
        BackendServer.Subscriber to = backend.subscriber(target);
        synchronized (backend) {
            s.quotaMb.merge(p.name, -(mb + TRANSFER_FEE_MB), Long::sum);
            to.quotaMb.merge("Transfer Kuota", mb, Long::sum);
        }
        if (!packagesOf(target).containsKey("transfer")) addPackage(target, "transfer", "Transfer Kuota", "general");
        addTransaction(s.msisdn, "Transfer Quota", "Transfer Kuota", "SEND (" + mb + "MB)", "Kuota", "", mb + "MB", target);
        addTransaction(target, "Transfer Quota", "Transfer Kuota", "RECEIVE (" + mb + "MB)", "Kuota", "", mb + "MB", s.msisdn);
        return BackendServer.Reply.ok(Map.of("status", "success", "transferred", mb + "MB"));
    }

    /** The history, newest first, with the filter choices it offers ("Semua" first); purchasesOnly keeps package purchases. */
    private BackendServer.Reply history(BackendServer.Subscriber s, boolean purchasesOnly) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Set<String> methods = new LinkedHashSet<>(List.of("Semua")), types = new LinkedHashSet<>(List.of("Semua"));
        for (Map<String, Object> t : history.getOrDefault(s.msisdn, List.of()))
            if (!purchasesOnly || !String.valueOf(t.get("paket")).isEmpty()) rows.add(t);
        rows.sort((a, b) -> Long.compare((Long) b.get("sort"), (Long) a.get("sort")));
        for (Map<String, Object> t : rows) {
            methods.add((String) t.get("metode_pembayaran"));
            types.add((String) t.get("jenis_transaksi"));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("history_data", rows);
        d.put("metode_pembayaran", methods.stream().map(v -> Map.of("value", v)).toList());
        d.put("jenis_transaksi", types.stream().map(v -> Map.of("value", v)).toList());
        return BackendServer.Reply.ok(d);
    }

    /** Moves the number to the sister brand once; the answer (base64 JSON) holds the link that opens the sister brand's app. */
    private BackendServer.Reply migrate(BackendServer.Subscriber s) {
        if (!migrated.add(s.msisdn)) return BackendServer.Reply.error(400, "Nomor ini sudah dipindahkan");
        String data = gson.toJson(Map.of("myXLDeeplink", "sisterbrand://home"));
        return BackendServer.Reply.ok(Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8)));
    }

    /** Whether the number may still move to the sister brand: "non_migrate" until it has moved (base64 JSON, as the account tab decodes it). */
    private BackendServer.Reply migrateStatus(BackendServer.Subscriber s) {
        String data = gson.toJson(Map.of("status", migrated.contains(s.msisdn) ? "migrated_from_xl_to_axis" : "non_migrate"));
        return BackendServer.Reply.ok(Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8)));
    }

    private BackendServer.Reply stopRepurchase(BackendServer.Subscriber s, JsonObject req) {
        Map<String, String> r = repurchasesOf(s.msisdn).get(BackendServer.str(req, "service_id"));
        if (r == null) return BackendServer.Reply.error(404, "Paket tidak ditemukan");
        if (!r.get("soccd").equals(BackendServer.str(req, "soccd"))) return BackendServer.Reply.error(400, "Permintaan tidak valid");
        repurchasesOf(s.msisdn).remove(r.get("service_id"));
        return BackendServer.Reply.ok(Map.of("status", "success", "message", "Pembelian otomatis " + r.get("name") + " dihentikan"));
    }

    private BackendServer.Reply updateProfile(BackendServer.Subscriber s, JsonObject req) {
        String name = BackendServer.str(req, "name").trim(), email = BackendServer.str(req, "email").trim();
        if (name.isEmpty()) return BackendServer.Reply.error(400, "Nama wajib diisi");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return BackendServer.Reply.error(400, "Format email tidak valid");
        String avatar = BackendServer.str(req, "avatar_name"), avatarUrl = BackendServer.str(req, "avatar_url");
        if (!avatar.isEmpty() && !avatarUrl.equals(avatars.get(avatar))) return BackendServer.Reply.error(400, "Avatar tidak tersedia");
        s.name = name;
        s.email = email;
        s.avatarName = avatar;
        s.avatarUrl = avatarUrl;
        return BackendServer.Reply.ok("Profil berhasil diperbarui");
    }

    private List<Map<String, String>> avatarList() {
        List<Map<String, String>> list = new ArrayList<>();
        synchronized (avatars) { avatars.forEach((name, url) -> list.add(Map.of("avatar_name", name, "avatar_url", url))); }
        return list;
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

    /** A form's content: ciphered JSON (with the app's crypto key, the salt key or the default key), or JSON as it is. */
    private JsonObject content(String body) {
        String c = BackendServer.form(body).getOrDefault("content", "");
        if (c.startsWith("{")) return gson.fromJson(c, JsonObject.class);
        for (String key : List.of(CRYPTO_KEY, BackendServer.SALT_KEY, BackendServer.DEFAULT_KEY)) {
            String plain = BackendServer.decrypt(c, key);
            if (plain.startsWith("{")) return gson.fromJson(plain, JsonObject.class);
        }
        return null;
    }

    /** The older service's form of an answer: its data as Base64 JSON. */
    private BackendServer.Reply base64(BackendServer.Reply r) {
        return r.data == null ? r : BackendServer.Reply.ok(Base64.getEncoder().encodeToString(gson.toJson(r.data).getBytes(StandardCharsets.UTF_8)));
    }

    private JsonObject base64Content(String body) {
        byte[] b = Base64.getDecoder().decode(BackendServer.form(body).getOrDefault("content", ""));
        return gson.fromJson(new String(b, StandardCharsets.UTF_8), JsonObject.class);
    }

    private static String query(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getRawQuery();
        return q == null ? "" : BackendServer.form(q).getOrDefault(name, "");
    }
}
