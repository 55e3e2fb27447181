/*
 * Stand-in for the operator's AIGO voucher service (the AigoApiService calls of the AIGO check and
 * redeem-check page) and its loyalty-level service (the level calls of the playground and the
 * loyalty dashboard) and its build-your-own-package recommendations (the persona and bundle pages):
 * the personas and the bundles suggested to each; and its Super Sureprize game (the raffle page): a
 * game token per session, each player's tier and points, draws at the player's own tier among the prizes a test offers and the
 * history of the points, raffle coupons and prizes won; the promo card of a page (a title and packages on sale); the vouchers
 * the operator sold (serial number, PIN, the package each holds)
 * and their state; the ladder of member levels and each member's level. A check by serial number
 * (or by PIN on the redeem page) answers the voucher's package and status; it refuses an unknown
 * number, a voucher already used, and a request without the device's id. A number that is not a
 * member has no level nor points, and the points are asked for the member's own level; an unknown persona has no bundles. A member moves up one
 * level once the points reach the next level's threshold; each member's point history is kept, newest first. A redeem by serial number uses the
 * voucher once and adds its package's quota. Tests sell vouchers, set the ladder, enrol members, set the personas and their bundles and the pages' promos through its public methods.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class GamesArea implements BackendServer.Area {
    private static final Map<BackendServer, GamesArea> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    /** A voucher the operator sold: its PIN, the package it holds and whether it was used. */
    private static class Aigo {
        final String serial, pin, serviceId, name; boolean used; long mb;
        Aigo(String serial, String pin, String serviceId, String name) { this.serial = serial; this.pin = pin; this.serviceId = serviceId; this.name = name; }
    }
    private final Map<String, Aigo> aigoVouchers = new ConcurrentHashMap<>();
    /** The member levels, lowest first (level code -> name), and each member's level code. */
    private final Map<String, String> levels = new LinkedHashMap<>();
    private final Map<String, String> members = new ConcurrentHashMap<>();
    private final Map<String, Integer> points = new ConcurrentHashMap<>();
    /** Members whose points reply names no accumulated total (formatted.accumulate_point left out). */
    private final java.util.Set<String> noAccumulated = ConcurrentHashMap.newKeySet();
    /** The points each level asks for (level code -> points), and each member's point history, newest first. */
    private final Map<String, Integer> thresholds = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> history = new ConcurrentHashMap<>();
    /** The BYOP personas (key -> title) and the bundles suggested to each: name, quota (GB), validity (days), price. */
    private final Map<String, String> personas = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> bundles = new ConcurrentHashMap<>();
    /** Super Sureprize: the game token given to each number, and each player's tier (level, name, points, the time they were given). */
    private final Map<String, String> gameTokens = new ConcurrentHashMap<>();
    private final Map<String, Object[]> tiers = new ConcurrentHashMap<>();
    /** The prizes on offer at each tier (tier name -> prize names), the codes some come with (prize name -> code), each player's draws (tier/prize), and the prizes and raffle coupons they gave. */
    private final Map<String, List<String>> prizes = new ConcurrentHashMap<>();
    private final Map<String, String> prizeCodes = new ConcurrentHashMap<>();
    private final Map<String, List<String>> draws = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> wonPrizes = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> coupons = new ConcurrentHashMap<>();
    /** The promo of each of the app's pages (section -> title and the service ids of packages on sale). */
    private final Map<String, Object[]> promos = new ConcurrentHashMap<>();
    private final java.security.SecureRandom random = new java.security.SecureRandom();
    private final Gson gson = new Gson();

    /** This back end's part (the one in BackendServer's list answers for each back end from its own). */
    public static GamesArea of(BackendServer backend) { return STATES.computeIfAbsent(backend, b -> new GamesArea()); }

    /** Sells an AIGO voucher [serial] (16 digits) with [pin], holding package [name]; [used] when already redeemed. */
    public void sellAigo(String serial, String pin, String serviceId, String name, boolean used) {
        Aigo a = new Aigo(serial, pin, serviceId, name);
        a.used = used;
        aigoVouchers.put(serial, a);
    }

    /** As sellAigo, the voucher's package holding [mb] of quota. */
    public void sellAigo(String serial, String pin, String serviceId, String name, long mb) {
        sellAigo(serial, pin, serviceId, name, false);
        aigoVouchers.get(serial).mb = mb;
    }

    /** The points a member needs to move up to [level]. */
    public void threshold(String level, int levelPoints) { thresholds.put(level, levelPoints); }

    /** [number] earned [earned] points (negative: spent) for [title] on [date] (yyyy-MM-dd). */
    public void earn(String number, String date, String title, int earned) {
        String n = BackendServer.normalize(number);
        points.merge(n, earned, Integer::sum);
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("date", date); h.put("title", title); h.put("type", earned < 0 ? "out" : "in"); h.put("point", Math.abs(earned));
        h.put("formatted", Map.of("date", date, "point", (earned < 0 ? "-" : "+") + Math.abs(earned)));
        history.computeIfAbsent(n, k -> new ArrayList<>()).add(0, h);
    }

    /** [number]'s level code now (null when not a member), and points. */
    public String levelOf(String number) { return members.get(BackendServer.normalize(number)); }
    public int pointsOf(String number) { return points.getOrDefault(BackendServer.normalize(number), 0); }

    /** The ladder of member levels, lowest first: code, name, code, name... */
    public void levels(String... codeAndName) {
        for (int i = 0; i + 1 < codeAndName.length; i += 2) levels.put(codeAndName[i], codeAndName[i + 1]);
    }

    /** Enrols [number] as a member at [level]. */
    public void enrol(String number, String level, int memberPoints) {
        members.put(BackendServer.normalize(number), level);
        points.put(BackendServer.normalize(number), memberPoints);
    }

    /** [number]'s points reply leaves the accumulated total out. */
    public void withoutAccumulatedPoints(String number) { noAccumulated.add(BackendServer.normalize(number)); }

    /** A BYOP persona, offered with no bundle yet. */
    public void persona(String key, String title) { personas.put(key, title); bundles.putIfAbsent(key, new ArrayList<>()); }

    /** A bundle suggested to persona [key]: [quotaGb] of quota for [days] days at [price]. */
    public void bundle(String key, String name, int quotaGb, int days, long price) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("name", name); b.put("validity", String.valueOf(days)); b.put("validity_name", days + " hari");
        b.put("formatted", Map.of("active_period", days + " hari", "final_price", RewardsArea.rupiah(price), "final_price_disc", RewardsArea.rupiah(price),
                "price", RewardsArea.rupiah(price), "price_disc", RewardsArea.rupiah(price), "volume", quotaGb + " GB", "total_volume", quotaGb + " GB"));
        b.put("product_details", List.of(Map.of("id", name.toLowerCase().replace(' ', '_'), "is_mccm", false, "volume", String.valueOf(quotaGb), "volume_unit", "GB", "name", "Kuota Utama", "type", "DATA", "icon", "")));
        b.put("information_bonus", List.of());
        bundles.computeIfAbsent(key, k -> new ArrayList<>()).add(b);
    }

    /** [number]'s Super Sureprize tier (1..3) and points (0..5); a number never set is at tier 0. */
    public void superSureprizeTier(String number, int tier, String name, int tierPoints) {
        tiers.put(BackendServer.normalize(number), new Object[]{tier, name, tierPoints, now()});
    }

    /** The promo of the app's page [section] (the AIGO page's is "aigo"): [title] and packages on sale (PaymentArea's), the first its banner. */
    public void promote(String section, String title, String... serviceIds) { promos.put(section, new Object[]{title, List.of(serviceIds)}); }

    /** A prize [name] on offer to players at tier [tierName]. */
    public void superSureprizePrize(String tierName, String name) { prizes.computeIfAbsent(tierName, k -> new ArrayList<>()).add(name); }

    /** A prize [name] on offer to players at tier [tierName] that comes with a voucher [code]. */
    public void superSureprizePrize(String tierName, String name, String code) { superSureprizePrize(tierName, name); prizeCodes.put(name, code); }

    /** The Super Sureprize draws [number] has made, each as tier/prize. */
    public List<String> superSureprizeDraws(String number) { return draws.getOrDefault(BackendServer.normalize(number), List.of()); }

    @Override
    public BackendServer.Reply reply(BackendServer backend, HttpExchange ex, String path, String body) {
        return of(backend).answer(backend, ex, path, body);
    }

    private synchronized BackendServer.Reply answer(BackendServer backend, HttpExchange ex, String path, String body) {
        switch (path) {
            case "/checkAigo": case "/checkRedeemAigo": case "/getLevelProfileUrl": case "/byopCategoriesUrl":
            case "/getMigrationLordenixUrl": case "/getCoinProfileUrl": case "/getRewardLordenixUrl": case "/obneRiaInfoUrl":
            case "/superSureprizeToken": case "/superSureprizeGameInfo": case "/superSureprizeGameResult":
            case "/putLevelUpUrl": case "/getPointHistoryUrl": case "/getProfileSection": case "/redeemAigo": case "/superSureprizeUserInfo": break;
            default: if (!path.startsWith("/byopRecommendationUrl/") && !path.startsWith("/promoUrl/")) return null;
        }
        BackendServer.Subscriber s = backend.session(ex);
        if (s == null) return BackendServer.Reply.error(401, "Sesi kamu sudah habis");
        if (path.equals("/getLevelProfileUrl")) return level(s);
        if (path.equals("/superSureprizeToken")) return gameToken(s);
        if (path.equals("/superSureprizeGameInfo")) return gameInfo(s, BackendServer.form(body));
        if (path.equals("/superSureprizeGameResult")) return gameResult(s, BackendServer.form(body));
        if (path.equals("/superSureprizeUserInfo")) return userInfo(s, BackendServer.form(body));
        if (path.startsWith("/promoUrl/")) return promo(backend, path.substring("/promoUrl/".length()));
        if (path.equals("/getMigrationLordenixUrl")) return BackendServer.Reply.ok(Map.of("migrated", true));
        if (path.equals("/getCoinProfileUrl")) return coin(s, query(ex).getOrDefault("level", ""));
        if (path.equals("/getRewardLordenixUrl")) return rewards(RewardsArea.of(backend), s, query(ex).getOrDefault("level", ""));
        if (path.equals("/obneRiaInfoUrl")) return RewardsArea.of(backend).flashWarInfo(s, query(ex).getOrDefault("tier", ""), members.get(s.msisdn), points.getOrDefault(s.msisdn, 0));
        if (path.equals("/putLevelUpUrl")) return levelUp(s);
        if (path.equals("/getPointHistoryUrl")) return pointHistory(s, query(ex));
        if (path.equals("/getProfileSection")) return profileSection(RewardsArea.of(backend), s);
        if (path.equals("/byopCategoriesUrl")) return personas();
        if (path.startsWith("/byopRecommendationUrl/")) return bundlesOf(path.substring("/byopRecommendationUrl/".length()));
        JsonObject p = gson.fromJson(BackendServer.decrypt(BackendServer.form(body).getOrDefault("content", ""), RewardsArea.CONTENT_KEY), JsonObject.class);
        switch (path) {
            case "/checkAigo": return checkAigo(p, BackendServer.str(p, "serial_number"), false);
            case "/redeemAigo": return redeemAigo(s, p);
            default: return checkAigo(p, BackendServer.str(p, "pin"), true);
        }
    }

    /** AigoViewModel.postCheckAigo: a serial number (or a PIN) and the device's id. */
    private BackendServer.Reply checkAigo(JsonObject p, String number, boolean byPin) {
        if (BackendServer.str(p, "imei").isBlank()) return BackendServer.Reply.error(400, "Perangkat tidak dikenali");
        Aigo a = aigoVouchers.values().stream().filter(v -> number.equals(byPin ? v.pin : v.serial)).findFirst().orElse(null);
        if (a == null) return BackendServer.Reply.error(400, "Nomor AIGO Tidak valid");
        if (a.used) return BackendServer.Reply.error(400, "Voucher AIGO ini sudah dipakai");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ao_name", a.name); d.put("voucher_validity", "30 hari"); d.put("voucher_status", "ACTIVE");
        d.put("serial_number", a.serial); d.put("service_id", a.serviceId); d.put("aigo_bonus", List.of()); d.put("aigo_bonus_status", false);
        return BackendServer.Reply.ok(d);
    }

    /** PaymentPostModel.postRedeemAigo: the voucher checked by its serial number, on the device's id; used once, its quota added. */
    private BackendServer.Reply redeemAigo(BackendServer.Subscriber s, JsonObject p) {
        if (BackendServer.str(p, "imei").isBlank()) return BackendServer.Reply.error(400, "Perangkat tidak dikenali");
        Aigo a = aigoVouchers.get(BackendServer.str(p, "serial_number"));
        if (a == null) return BackendServer.Reply.error(400, "Nomor AIGO Tidak valid");
        if (a.used) return BackendServer.Reply.error(400, "Voucher AIGO ini sudah dipakai");
        a.used = true;
        s.quotaMb.merge(a.name, a.mb, Long::sum);
        return BackendServer.Reply.ok(Map.of("status", "success", "message", a.name + " aktif di nomor kamu"));
    }

    /** The level after [level] on the ladder, or null at the top. */
    private String nextLevel(String level) {
        List<String> codes = new ArrayList<>(levels.keySet());
        int i = codes.indexOf(level);
        return i >= 0 && i + 1 < codes.size() ? codes.get(i + 1) : null;
    }

    /** LordenixLevelUpResponse: the member moves to the next level once the points reach its threshold. */
    private BackendServer.Reply levelUp(BackendServer.Subscriber s) {
        String own = members.get(s.msisdn);
        if (own == null) return BackendServer.Reply.error(404, "Kamu belum terdaftar sebagai member");
        String next = nextLevel(own);
        if (next == null) return BackendServer.Reply.error(400, "Kamu sudah di level tertinggi");
        if (points.getOrDefault(s.msisdn, 0) < thresholds.getOrDefault(next, 0)) return BackendServer.Reply.error(400, "Poin kamu belum cukup untuk naik level");
        members.put(s.msisdn, next);
        return BackendServer.Reply.ok(Map.of("level", next, "image", "", "ring_image", "", "title", "Selamat! Kamu naik ke level " + levels.get(next),
                "subtitle", "Nikmati hadiah baru di level " + levels.get(next), "type", "level_up"));
    }

    /**
     * PointHistoryResponse: the member's points and history. A page request (qty given) is answered ciphered with the content key, as
     * HistoryPointPagingSource deciphers it: [qty] entries after the page whose first entry is dated lastDate; the summary plain.
     */
    private BackendServer.Reply pointHistory(BackendServer.Subscriber s, Map<String, String> q) {
        if (!members.containsKey(s.msisdn)) return BackendServer.Reply.error(404, "Kamu belum terdaftar sebagai member");
        List<Map<String, Object>> all = history.getOrDefault(s.msisdn, List.of());
        int total = points.getOrDefault(s.msisdn, 0);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("total_point", total); d.put("formatted", Map.of("total_point", total + " COIN"));
        if (!q.containsKey("qty")) { d.put("limit", all.size()); d.put("history_points", all); return BackendServer.Reply.ok(d); }
        int qty = Integer.parseInt(q.get("qty")), from = 0;
        String last = q.getOrDefault("lastDate", "");
        if (!last.isEmpty()) {
            from = all.size();
            for (int i = 0; i < all.size(); i++) if (last.equals(all.get(i).get("date"))) { from = i + qty; break; }
        }
        d.put("limit", qty); d.put("history_points", all.subList(Math.min(from, all.size()), Math.min(from + qty, all.size())));
        return BackendServer.Reply.ok(BackendServer.encrypt(gson.toJson(d), RewardsArea.CONTENT_KEY));
    }

    /** ResponseNewProfileSection, ciphered with the salt key: the ladder, the member's level marked, its rewards (RewardsArea's) listed. */
    private BackendServer.Reply profileSection(RewardsArea r, BackendServer.Subscriber s) {
        String own = members.get(s.msisdn);
        if (own == null) return BackendServer.Reply.error(404, "Kamu belum terdaftar sebagai member");
        List<Map<String, Object>> rank = new ArrayList<>(), level = new ArrayList<>();
        levels.forEach((code, name) -> {
            rank.add(Map.of("title", name, "icon", ""));
            List<Map<String, Object>> list = new ArrayList<>();
            if (code.equals(own)) r.loyaltyRewardsOf(s.msisdn).forEach((key, title) -> {
                String[] k = key.split("/", 2);
                list.add(Map.of("title", k[1], "subtitle", title, "url", "", "status", !r.loyaltyRedeemed(s.msisdn, key), "claim_date", "", "type", k[1], "limitPaket", "1",
                        "packages", List.of(Map.of("name", title, "service_id", k[0], "icon", "", "exp", "30 hari", "volume", ""))));
            });
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("level", name); l.put("icon", ""); l.put("subtitle", ""); l.put("note", code.equals(own) ? "CurrentLevel" : "");
            l.put("nextDate", ""); l.put("join_date", "2026-01-01"); l.put("isCurrentLevel", String.valueOf(code.equals(own))); l.put("duration", 0); l.put("list", list);
            level.add(l);
        });
        return BackendServer.Reply.ok(Map.of("rank", rank, "level", level)).ciphered();
    }

    /** LevelLordenixResponse: the member's level code and the whole ladder. */
    private BackendServer.Reply level(BackendServer.Subscriber s) {
        String level = members.get(s.msisdn);
        if (level == null) return BackendServer.Reply.error(404, "Kamu belum terdaftar sebagai member");
        List<Map<String, Object>> ladder = new ArrayList<>();
        levels.forEach((code, name) -> ladder.add(Map.of("level", code, "name", name, "image", "", "icon", "")));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("current_level", level); d.put("join_date", "2026-01-01"); d.put("level_since_date", "2026-06-01"); d.put("levels", ladder);
        return BackendServer.Reply.ok(d);
    }

    /** ByopCategoriesResponse: the personas to choose from. */
    private BackendServer.Reply personas() {
        List<Map<String, Object>> list = new ArrayList<>();
        personas.forEach((key, title) -> list.add(Map.of("icon", "", "key", key, "title", title, "subtitle", "Paket untuk " + title, "background_color", "#E5F5FF")));
        return BackendServer.Reply.ok(Map.of("categories", list));
    }

    /** ByopBundleResponse: the header of persona [key] and the bundles suggested to it. */
    private BackendServer.Reply bundlesOf(String key) {
        List<Map<String, Object>> list = bundles.get(key);
        if (list == null) return BackendServer.Reply.error(404, "Kategori tidak ditemukan");
        Map<String, Object> header = Map.of("background_color", "#E5F5FF", "image", "", "text_color", "#333333", "wording", "Rekomendasi " + personas.get(key));
        return BackendServer.Reply.ok(Map.of("properties_header", header, "products_byop_recommendation", list));
    }

    private static Map<String, String> query(HttpExchange ex) {
        String q = ex.getRequestURI().getRawQuery();
        return q == null ? Map.of() : BackendServer.form(q);
    }

    /** PointLordenixResponse: a member's points, asked for the member's own level. */
    private BackendServer.Reply coin(BackendServer.Subscriber s, String level) {
        String own = members.get(s.msisdn);
        if (own == null) return BackendServer.Reply.error(404, "Kamu belum terdaftar sebagai member");
        if (!own.equals(level)) return BackendServer.Reply.error(400, "Level tidak sesuai");
        int p = points.getOrDefault(s.msisdn, 0);
        String shown = String.format("%,d", p).replace(',', '.');
        Map<String, Object> formatted = noAccumulated.contains(s.msisdn) ? Map.of("current", shown) : Map.of("current", shown, "accumulate_point", shown + " poin terkumpul");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("is_active", true); d.put("is_history_enabled", true); d.put("updated_at", "2026-06-01");
        d.put("point", Map.of("current", p, "stay", 0, "next", 0, "needs", 0, "expired_point", 0, "formatted", formatted));
        String next = nextLevel(own);
        if (next != null) {
            int need = thresholds.getOrDefault(next, 0);
            d.put("next_level", Map.of("level", next, "name", levels.get(next), "point", need, "background", "", "ring_image", "", "can_level_up", p >= need,
                    "background_color", "", "formatted", Map.of("point", String.format("%,d", need).replace(',', '.'))));
        }
        d.put("description", "Kumpulkan poin untuk naik level"); d.put("percent", 0.0); d.put("expired", "");
        return BackendServer.Reply.ok(d);
    }

    /** TokenResponse, ciphered: a new game token for the session's number. */
    private BackendServer.Reply gameToken(BackendServer.Subscriber s) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        String token = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        gameTokens.put(s.msisdn, token);
        return BackendServer.Reply.ok(Map.of("token", token)).ciphered();
    }

    /** GameInfoResponse, ciphered: the player's tier, for the game token given and a content ciphered with the salt key. */
    private BackendServer.Reply gameInfo(BackendServer.Subscriber s, Map<String, String> form) {
        if (!form.getOrDefault("token", "").equals(gameTokens.get(s.msisdn))) return BackendServer.Reply.error(403, "Token permainan tidak valid");
        JsonObject content = gson.fromJson(BackendServer.decrypt(form.getOrDefault("content", ""), BackendServer.SALT_KEY), JsonObject.class);
        if (BackendServer.str(content, "lang").isEmpty()) return BackendServer.Reply.error(400, "Permintaan tidak valid");
        Object[] t = tiers.getOrDefault(s.msisdn, new Object[]{0, "", 0});
        return BackendServer.Reply.ok(Map.of("userTier", t[0], "userTierName", t[1], "userPoints", t[2])).ciphered();
    }

    /** SuperSureprizeResponse, ciphered: a draw among the prizes of the tier asked for, which must be the player's own, and a coupon. */
    private BackendServer.Reply gameResult(BackendServer.Subscriber s, Map<String, String> form) {
        if (!form.getOrDefault("token", "").equals(gameTokens.get(s.msisdn))) return BackendServer.Reply.error(403, "Token permainan tidak valid");
        JsonObject content = gson.fromJson(BackendServer.decrypt(form.getOrDefault("content", ""), BackendServer.SALT_KEY), JsonObject.class);
        Object[] t = tiers.getOrDefault(s.msisdn, new Object[]{0, "", 0});
        String tier = BackendServer.str(content, "tier");
        if ((int) t[0] == 0 || !tier.equals(t[1])) return BackendServer.Reply.error(400, "Level kamu belum bisa main di sini");
        List<String> offered = prizes.getOrDefault(tier, List.of());
        if (offered.isEmpty()) return BackendServer.Reply.ok(Map.of("transactionSucess", false, "userPrizeList", List.of())).ciphered();
        String prize = offered.get(random.nextInt(offered.size()));
        draws.computeIfAbsent(s.msisdn, k -> new ArrayList<>()).add(tier + "/" + prize);
        Map<String, Object> won = Map.of("prizeName", prize, "prizeTier", String.valueOf(t[0]), "prizeTierName", tier, "prizeImageUrl", "", "prizeDescription", prize,
                "prizeCategory", prizeCodes.containsKey(prize) ? "prize_category_with_code" : "", "prizeCode", prizeCodes.getOrDefault(prize, ""), "prizeEarnedDate", now());
        // The draw also gives a raffle coupon at the tier: the second entry, with its own code.
        Map<String, Object> coupon = Map.of("prizeTier", String.valueOf(t[0]), "prizeTierName", tier, "prizeCode", s.msisdn.substring(s.msisdn.length() - 4) + "-" + draws.get(s.msisdn).size(), "prizeEarnedDate", now());
        wonPrizes.computeIfAbsent(s.msisdn, k -> new ArrayList<>()).add(won);
        coupons.computeIfAbsent(s.msisdn, k -> new ArrayList<>()).add(coupon);
        return BackendServer.Reply.ok(Map.of("transactionSucess", true, "userPrizeList", List.of(won, coupon))).ciphered();
    }

    private static String now() { return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    /** UserInfoResponse, ciphered, for the game token given: the player's points (one entry each, dated when given), raffle coupons and prizes won. */
    private BackendServer.Reply userInfo(BackendServer.Subscriber s, Map<String, String> form) {
        if (!form.getOrDefault("token", "").equals(gameTokens.get(s.msisdn))) return BackendServer.Reply.error(403, "Token permainan tidak valid");
        Object[] t = tiers.getOrDefault(s.msisdn, new Object[]{0, "", 0, ""});
        List<Map<String, Object>> points = new ArrayList<>();
        for (int i = 0; i < (int) t[2]; i++) points.add(Map.of("pointsEarnedDate", t[3]));
        return BackendServer.Reply.ok(Map.of("userPoints", points, "userTickets", coupons.getOrDefault(s.msisdn, List.of()),
                "userPrizes", wonPrizes.getOrDefault(s.msisdn, List.of()))).ciphered();
    }

    /** PromoResponse: the section's title, its first package the banner and the others listed, each with its name, quota and price. */
    @SuppressWarnings("unchecked")
    private BackendServer.Reply promo(BackendServer backend, String section) {
        Object[] p = promos.get(section);
        if (p == null) return BackendServer.Reply.error(404, "Promo belum tersedia");
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : (List<String>) p[1]) {
            PaymentArea.Pack pack = PaymentArea.of(backend).pack(id);
            if (pack != null) list.add(Map.of("image", "", "key", section, "service_id", id, "is_image_only", false, "is_mccm", false,
                    "formatted", Map.of("title", pack.name, "subtitle", pack.quotaMb + " MB", "price", RewardsArea.rupiah(pack.price), "price_disc", "")));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("title", p[0]); d.put("banner", list.isEmpty() ? null : list.get(0)); d.put("promos", list.size() > 1 ? list.subList(1, list.size()) : List.of());
        return BackendServer.Reply.ok(d);
    }

    /**
     * BonusLordenixResponse: the member rewards (RewardsArea's: quota and 30 days' validity) at the level asked for, the member's own, one bonus a type; a type
     * with several products is chosen among (need_choose_product), titled by their count and subtitled by their names, each claimed by its button (button_text); one redeemed shows as done.
     */
    private BackendServer.Reply rewards(RewardsArea r, BackendServer.Subscriber s, String level) {
        Map<String, List<Map<String, Object>>> byType = new LinkedHashMap<>();
        Map<String, String> titles = new LinkedHashMap<>();
        Map<String, Boolean> open = new LinkedHashMap<>();
        if (level.equals(members.get(s.msisdn))) new java.util.TreeMap<>(r.loyaltyRewardsOf(s.msisdn)).forEach((key, title) -> {
            String[] k = key.split("/", 2);
            boolean redeemed = r.loyaltyRedeemed(s.msisdn, key);
            byType.computeIfAbsent(k[1], t -> new ArrayList<>()).add(Map.of("service_id", k[0], "type", k[1], "name", title,
                    "quota", r.loyaltyQuotaMb(key) + " MB", "validity", "30 hari", "status", !redeemed));
            titles.putIfAbsent(k[1], title);
            open.merge(k[1], !redeemed, Boolean::logicalOr);
        });
        List<Map<String, Object>> list = new ArrayList<>();
        byType.forEach((type, products) -> {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("title", products.size() == 1 ? titles.get(type) : "Pilih 1 dari " + products.size() + " hadiah");
            b.put("subtitle", products.size() == 1 ? "" : String.join(", ", products.stream().map(p -> (String) p.get("name")).toList())); b.put("icon", ""); b.put("type", type); b.put("status", open.get(type)); b.put("point", 0);
            b.put("button_text", "Klaim"); b.put("need_choose_product", products.size() > 1); b.put("products", products); b.put("formatted", Map.of("point", "0"));
            list.add(b);
        });
        return BackendServer.Reply.ok(Map.of("title", "Hadiah level kamu", "subtitle", "", "bonuses", list));
    }
}
