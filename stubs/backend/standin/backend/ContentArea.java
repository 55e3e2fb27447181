/*
 * Stand-in for the operator back end's partner content portal (the "santai" feed the content
 * screens load): the operator's sections (summary, live, blog, music, partner video...) each with
 * its content items. The sections are the operator's offer, set by tests; the feed is only for a
 * logged-in subscriber. Also the streaming subscriptions on sale (categories in their groups, each with
 * its voucher tabs and the vouchers on them, each a package of HomeArea's, whose package page sells it), which the partner pages offer to buy; the entertainment
 * page's free-quota switch (the same offer as the loyalty page's, kept by RewardsArea); the KATA AXIS
 * stories (published per catalogue, liked once per subscriber, ranked by likes) and the state of a
 * subscriber's own submission; the landing pages of the move to the sister brand; and the game tokens
 * on sale (products, their denominations, the player ids each game knows): a player id is checked
 * before a token is bought, the check's token buys that denomination once, from the balance; the favourite games
 * may be closed for a while (503, a banner) or moved (308, a banner and its link), as a test sets.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContentArea implements BackendServer.Area {
    private final List<Map<String, Object>> sections = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> subscriptions = new CopyOnWriteArrayList<>();
    /** KATA AXIS stories by catalogue (id -> story), the likes each has, and each subscriber's reaction to each (id -> state). */
    private final Map<String, Map<String, Map<String, Object>>> stories = new ConcurrentHashMap<>();
    private final Map<String, Integer> likes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> reactions = new ConcurrentHashMap<>();
    /** Game tokens: products by id (favourites listed on the entertainment page), their denominations and the players each game knows (id -> name). */
    private final Map<String, Map<String, Object>> games = new ConcurrentHashMap<>();
    private final List<String> favouriteGames = new CopyOnWriteArrayList<>();
    /** While the favourite games are closed (503, the banner's picture) or moved (308, "banner|link"), the game list's answer; null while open. */
    private volatile BackendServer.Reply gamesClosed;
    private final Map<String, List<Map<String, Object>>> denominations = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> players = new ConcurrentHashMap<>();
    /** The servers a game's accounts live on (game id -> names); such a game's page also asks for the server. */
    private final Map<String, List<String>> servers = new ConcurrentHashMap<>();
    /** The player checks given out (validation token -> number, product, denomination, player), and the tokens each number bought. */
    private final Map<String, String[]> checks = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> tokensBought = new ConcurrentHashMap<>();
    /** The slides of each landing catalogue (the move to the sister brand: "brand_porta"). */
    private final Map<String, List<Map<String, Object>>> landings = new ConcurrentHashMap<>();
    private static final Map<BackendServer, ContentArea> BY_BACKEND = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());
    /** The back end whose packages (HomeArea) the vouchers on sale join. */
    private BackendServer backend;

    /** This back end's content portal. */
    public static ContentArea of(BackendServer backend) {
        return BY_BACKEND.computeIfAbsent(backend, k -> { ContentArea area = new ContentArea(); area.backend = k; return area; });
    }

    /** The operator publishes a section of [type]; [items] are {title, name, desc, url} of its contents. */
    public ContentArea addSection(String type, String title, String desc, String[]... items) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (String[] it : items) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("title_content", it[0]);
            d.put("content_name", it[1]);
            d.put("desc", it[2]);
            d.put("url", it[3]);
            d.put("img", "");
            d.put("is_active", true);
            d.put("no_urut", data.size() + 1);
            d.put("tanggal", "");
            d.put("type", type);
            data.add(d);
        }
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("id_entertaiment", sections.size() + 1);
        s.put("no_urut", sections.size() + 1);
        s.put("type", type);
        s.put("title", title);
        s.put("desc", desc);
        s.put("icon", "");
        s.put("bg_collor", "");
        s.put("is_active", true);
        s.put("data", data);
        sections.add(s);
        return this;
    }

    /** The operator sells a streaming subscription [category] whose vouchers come in [groups] (one tab each), in the entertainment page's premium group. */
    public ContentArea addSubscription(String category, String... groups) { return addSubscriptionIn("Paket Premium Lainnya", 1, category, groups); }

    /** As addSubscription, listed in the entertainment page's section [group] (id [groupId]: the sections' order). */
    public ContentArea addSubscriptionIn(String group, int groupId, String category, String... groups) {
        List<Map<String, Object>> details = new ArrayList<>();
        for (String g : groups) details.add(new LinkedHashMap<>(Map.of("name", g, "category", category, "message", "Belum ada voucher " + g, "entertaiment_package", new ArrayList<>())));
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id_category", subscriptions.size() + 1);
        e.put("id_group", groupId);
        e.put("group", group);
        e.put("kategori", category);
        e.put("deskripsi", "");
        e.put("gambar", "");
        e.put("aktif", "1");
        e.put("new", "0");
        e.put("created", "");
        e.put("details", details);
        subscriptions.add(e);
        return this;
    }

    /** Puts a voucher of [category] on its tab [group]: the package [serviceId] at [price], giving [quotaGb] for 30 days; its package page sells it. Its row's bar is in [colors] (none by default). */
    @SuppressWarnings("unchecked")
    public ContentArea sellVoucher(String category, String group, String serviceId, String name, String price, int quotaGb, String... colors) {
        for (Map<String, Object> e : subscriptions) {
            if (!category.equals(e.get("kategori"))) continue;
            for (Map<String, Object> d : (List<Map<String, Object>>) e.get("details")) {
                if (!group.equals(d.get("name"))) continue;
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("isSelected", false); p.put("id_category", e.get("id_category")); p.put("service_id", serviceId);
                p.put("marketing_name", name); p.put("description", name); p.put("status", "1"); p.put("created", "");
                p.put("quota", quotaGb + " GB"); p.put("price", price); p.put("duration", "30 hari"); p.put("package_name", name);
                p.put("color", List.of(colors)); p.put("is_premium_voucher", "0");
                ((List<Object>) d.get("entertaiment_package")).add(p);
                HomeArea.of(backend).addPackage(new HomeArea.Pkg(serviceId, name, category.toLowerCase(), group, "SUBSCRIPTION", Integer.parseInt(price), 0, quotaGb, 30));
                return this;
            }
        }
        throw new IllegalArgumentException("no voucher tab " + group + " of " + category);
    }

    /** Publishes a KATA AXIS story [id] by [name] in [catalogue] ("stories" for the story page, "selnovel" for the content page's card). */
    public ContentArea publishStory(String catalogue, String id, String name, String content) {
        Map<String, Object> st = new LinkedHashMap<>();
        st.put("background", "#FFFFFF"); st.put("button", Map.of("default", "Lihat", "negative", "Tidak suka", "positive", "Suka"));
        st.put("content", content); st.put("defaultContent", content); st.put("duration", 5); st.put("id", id);
        st.put("tags", List.of()); st.put("tagsTheming", List.of()); st.put("tagsInterest", List.of()); st.put("icon", "");
        st.put("name", name); st.put("period", ""); st.put("rankIcon", ""); st.put("contentMaxCharacter", 150); st.put("listColors", List.of());
        stories.computeIfAbsent(catalogue, k -> new LinkedHashMap<>()).put(id, st);
        likes.putIfAbsent(id, 0);
        return this;
    }

    /** The likes story [id] has. */
    public int likesOf(String id) { return likes.getOrDefault(id, 0); }

    /** A slide of the landing [catalogue]: its title and text, and the points it lists. */
    public ContentArea addLandingSlide(String catalogue, String title, String description, String... points) {
        List<Map<String, Object>> contents = new ArrayList<>();
        for (String pt : points) contents.add(Map.of("iconUrl", "", "description", pt));
        landings.computeIfAbsent(catalogue, k -> new CopyOnWriteArrayList<>()).add(Map.of("bannerUrl", "", "description", description,
                "linkHelpWebView", "", "titleContent", title, "contents", contents));
        return this;
    }

    private static BackendServer.Reply base64(Object data) {
        String json = new Gson().toJson(data);
        return BackendServer.Reply.ok(Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
    }

    /** Sells game [id] ("topup" or "voucher" by [integrationKey]) in the given denominations (Rp); a favourite shows on the entertainment page. */
    public ContentArea sellGameToken(int id, String name, String integrationKey, boolean favourite, long... prices) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", id); g.put("name", name); g.put("code", "G" + id); g.put("type", "GAME_TOKEN"); g.put("image", "");
        g.put("integrationKey", integrationKey); g.put("discountedPrice", prices.length > 0 ? prices[0] : 0); g.put("isFlashSale", false);
        games.put(String.valueOf(id), g);
        if (favourite) favouriteGames.add(String.valueOf(id));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < prices.length; i++) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", id * 100 + i + 1); d.put("code", "G" + id + "-" + (i + 1)); d.put("currency", "Rp"); d.put("amount", String.valueOf(prices[i]));
            d.put("previousAmount", ""); d.put("displayName", name + " " + prices[i]); d.put("frequency", ""); d.put("bonus", List.of()); d.put("productId", id);
            list.add(d);
        }
        denominations.put(String.valueOf(id), list);
        return this;
    }

    /** The favourite games close for a while: their list answers 503 with [banner], the picture the page shows instead. */
    public ContentArea closeGames(String banner) { gamesClosed = BackendServer.Reply.error(503, banner); return this; }

    /** The favourite games move to [link]: their list answers 308 with "[banner]|[link]". */
    public ContentArea moveGames(String banner, String link) { gamesClosed = BackendServer.Reply.error(308, banner + "|" + link); return this; }

    /** A player of game [id] with account [playerId] named [username]. */
    public ContentArea addPlayer(int id, String playerId, String username) {
        players.computeIfAbsent(String.valueOf(id), k -> new ConcurrentHashMap<>()).put(playerId, username);
        return this;
    }

    /** Game [id]'s accounts live on one of these servers; a player's id is then the user id followed by the server. */
    public ContentArea serveOn(int id, String... names) {
        servers.put(String.valueOf(id), List.of(names));
        return this;
    }

    /** Whether game [id] is on sale. */
    boolean sellsGame(String id) { return games.containsKey(id); }

    /** The game tokens [number] bought: {product, denomination, player, price}. */
    public List<Map<String, Object>> tokensBoughtBy(String number) { return tokensBought.getOrDefault(BackendServer.normalize(number), List.of()); }

    @Override
    public BackendServer.Reply reply(BackendServer backend, HttpExchange ex, String path, String body) {
        switch (path) {
            // The entertainment page's switch is the free-quota offer that the loyalty page switches too.
            case "/urlToggleStatus": return RewardsArea.of(backend).reply(backend, ex, "/urlGetFreeQuota", body);
            case "/urlToggleOn": return RewardsArea.of(backend).reply(backend, ex, "/urlGetFreeQuota/on", body);
            case "/urlToggleOff": return RewardsArea.of(backend).reply(backend, ex, "/urlGetFreeQuota/off", body);
            case "/urlAxisSantai": case "/urlEntertainmentSubcription": case "/axisTalkStories": case "/axisTalkLeaderboard":
            case "/axisTalkSubmission": case "/getBrandPortaLandingDataListUrl": case "/urlUnipinGameFavorit": case "/urlUnipinVocherList":
            case "/urlUnipinFlashTopUpList": case "/getZenvaVikDetailUrl": case "/getUserValidationUrl": case "/balanceGTUrl": case "/zenvaVikBalanceUrl": break;
            default: return null;
        }
        BackendServer.Subscriber s = backend.session(ex);
        if (s == null) return BackendServer.Reply.error(401, "Sesi kamu sudah habis");
        ContentArea area = of(backend);
        String method = ex.getRequestMethod();
        if (path.equals("/axisTalkStories") && "PUT".equals(method)) return area.react(s, body);
        switch (path) {
            // The catalogues are ciphered with the salt key (ZenvaVikUseCase deciphers them).
            case "/urlUnipinGameFavorit": return area.gamesClosed != null ? area.gamesClosed : area.gameList(g -> area.favouriteGames.contains(String.valueOf(g.get("id"))));
            case "/urlUnipinVocherList": return area.gameList(g -> "voucher".equalsIgnoreCase((String) g.get("integrationKey")));
            case "/urlUnipinFlashTopUpList": return area.gameList(g -> "topup".equalsIgnoreCase((String) g.get("integrationKey")));
            case "/getZenvaVikDetailUrl": return area.gameDetail(base64Json(body));
            case "/getUserValidationUrl": return area.checkPlayer(s, base64Json(body));
            case "/balanceGTUrl": case "/zenvaVikBalanceUrl": return area.buyToken(backend, s, body);
            default: break;
        }
        if (!"GET".equals(method)) return path.equals("/axisTalkSubmission") ? null : BackendServer.Reply.error(405, "Metode tidak didukung");
        switch (path) {
            // The data is the JSON in Base64 (the app reads it through Utils.decodeText).
            case "/urlAxisSantai": return base64(new ArrayList<>(area.sections));
            case "/urlEntertainmentSubcription": return base64(Map.of("entertainment", new ArrayList<>(area.subscriptions)));
            case "/axisTalkStories": return area.storiesOf(s, query(ex).getOrDefault("catalogue", ""));
            case "/axisTalkLeaderboard": return area.leaderboard(s);
            case "/axisTalkSubmission": return area.submissionStatus(backend, s);
            default: return area.landing(backend, s, query(ex).getOrDefault("catalogue", ""));
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        String q = ex.getRequestURI().getRawQuery();
        return q == null ? Map.of() : BackendServer.form(q);
    }

    private static JsonObject base64Json(String body) {
        String b64 = BackendServer.form(body).getOrDefault("content", "");
        return new Gson().fromJson(new String(Base64.getMimeDecoder().decode(b64), StandardCharsets.UTF_8), JsonObject.class);
    }

    private BackendServer.Reply gameList(java.util.function.Predicate<Map<String, Object>> which) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : games.values()) if (which.test(g)) list.add(g);
        list.sort((a, b) -> (Integer) a.get("id") - (Integer) b.get("id"));
        return BackendServer.Reply.ok(Map.of("categoryProducts", list)).ciphered();
    }

    /** ZenvaVikDetailRequest {"product_id"} in Base64: the game, its denominations and the account field a player fills in. */
    private BackendServer.Reply gameDetail(JsonObject p) {
        String id = BackendServer.str(p, "product_id");
        Map<String, Object> g = games.get(id);
        if (g == null) return BackendServer.Reply.error(404, "Game tidak ditemukan");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", g.get("id")); d.put("name", g.get("name")); d.put("code", g.get("code")); d.put("image", ""); d.put("category", "Game");
        d.put("denominations", denominations.get(id)); d.put("integrationKey", g.get("integrationKey"));
        List<Map<String, Object>> fields = new ArrayList<>(List.of(Map.of("name", "userid", "type", "text", "displayName", "User ID", "helpHeader", "User ID",
                "helpDetail", "ID akun di game", "data", List.of())));
        if (servers.containsKey(id)) fields.add(Map.of("name", "server", "type", "dropdown", "displayName", "Server", "helpHeader", "Server",
                "helpDetail", "Server akun di game", "data", servers.get(id).stream().map(n -> Map.of("name", n, "value", n)).toList()));
        d.put("fields", fields);
        return BackendServer.Reply.ok(d);
    }

    /** ZenvaVikContent in Base64: a player the game knows, for one of its denominations, gets a check token. */
    private BackendServer.Reply checkPlayer(BackendServer.Subscriber s, JsonObject p) {
        String product = BackendServer.str(p, "familyCode"), denomination = BackendServer.str(p, "productCode");
        if (denominations.getOrDefault(product, List.of()).stream().noneMatch(d -> String.valueOf(d.get("id")).equals(denomination)))
            return BackendServer.Reply.error(404, "Nominal tidak ditemukan");
        String player = "";
        if (p.has("textFields")) for (var f : p.getAsJsonArray("textFields")) player += BackendServer.str(f.getAsJsonObject(), "value");
        String username = players.getOrDefault(product, Map.of()).get(player);
        if (username == null) return BackendServer.Reply.error(400, "ID pemain tidak ditemukan");
        String token = "chk-" + s.msisdn + "-" + (checks.size() + 1);
        checks.put(token, new String[]{s.msisdn, product, denomination, player});
        return BackendServer.Reply.ok(Map.of("username", username, "validationToken", token));
    }

    /** A game-token purchase from the balance ({validationToken, productId, denominationId}, ciphered): a check of this number's, used once. */
    private synchronized BackendServer.Reply buyToken(BackendServer backend, BackendServer.Subscriber s, String body) {
        String content = BackendServer.form(body).getOrDefault("content", body);
        JsonObject p = null;
        for (String key : List.of(RewardsArea.CONTENT_KEY, BackendServer.DEFAULT_KEY)) {
            try { p = new Gson().fromJson(BackendServer.decrypt(content, key), JsonObject.class); } catch (Exception e) { p = null; }
            if (p != null) break;
        }
        String[] check = checks.get(BackendServer.str(p, "validationToken"));
        if (check == null || !check[0].equals(s.msisdn) || !check[1].equals(BackendServer.str(p, "productId")) || !check[2].equals(BackendServer.str(p, "denominationId")))
            return BackendServer.Reply.error(400, "Data pemain tidak valid");
        long price = denominations.get(check[1]).stream().filter(d -> String.valueOf(d.get("id")).equals(check[2]))
                .map(d -> Long.parseLong((String) d.get("amount"))).findFirst().orElse(0L);
        if (s.balance < price) return BackendServer.Reply.error(400, "Pulsa kamu tidak cukup");
        s.balance -= price;
        checks.remove(BackendServer.str(p, "validationToken"));
        List<Map<String, Object>> bought = tokensBought.computeIfAbsent(s.msisdn, k -> new CopyOnWriteArrayList<>());
        bought.add(Map.of("product", check[1], "denomination", check[2], "player", check[3], "price", price));
        String order = PaymentArea.of(backend).paidOrder(s.msisdn, check[1], games.get(check[1]).get("name") + " " + price, price);
        return BackendServer.Reply.ok(Map.of("transaction_id", order, "url", ""));
    }

    /** A story as [s] sees it: with the likes it has and the subscriber's own reaction. */
    private synchronized Map<String, Object> storyFor(BackendServer.Subscriber s, Map<String, Object> story, int rank) {
        Map<String, Object> m = new LinkedHashMap<>(story);
        String id = (String) story.get("id");
        String state = reactions.getOrDefault(s.msisdn, Map.of()).getOrDefault(id, "");
        m.put("likes", likesOf(id)); m.put("formatted", Map.of("likes", String.valueOf(likesOf(id)), "dislikes", ""));
        m.put("interaction", state); m.put("isLiked", state.equals("liked")); m.put("isViewed", !state.isEmpty()); m.put("rank", rank);
        return m;
    }

    private BackendServer.Reply storiesOf(BackendServer.Subscriber s, String catalogue) {
        Map<String, Map<String, Object>> published = stories.get(catalogue);
        if (published == null) return BackendServer.Reply.error(404, "Cerita tidak ditemukan");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> st : published.values()) list.add(storyFor(s, st, 0));
        return BackendServer.Reply.ok(Map.of("background", "", "icon", "", "stories", list));
    }

    /** Every published story, most liked first, ranked. */
    private BackendServer.Reply leaderboard(BackendServer.Subscriber s) {
        List<Map<String, Object>> all = new ArrayList<>();
        stories.values().forEach(c -> all.addAll(c.values()));
        all.sort((a, b) -> likesOf((String) b.get("id")) - likesOf((String) a.get("id")));
        List<Map<String, Object>> ranked = new ArrayList<>();
        for (Map<String, Object> st : all) ranked.add(storyFor(s, st, ranked.size() + 1));
        return BackendServer.Reply.ok(Map.of("title", "Peringkat KATA AXIS", "description", "Cerita yang paling disukai", "image", "",
                "leaderboardImage", "", "contents", ranked));
    }

    /** AxisTalkViewModel.updateAxisTalkInteraction: {"id", "interaction"} in Base64; a story is liked once, unliked only when liked. */
    private synchronized BackendServer.Reply react(BackendServer.Subscriber s, String body) {
        String b64 = BackendServer.form(body).getOrDefault("content", "");
        JsonObject p = new Gson().fromJson(new String(Base64.getMimeDecoder().decode(b64), StandardCharsets.UTF_8), JsonObject.class);
        String id = BackendServer.str(p, "id"), interaction = BackendServer.str(p, "interaction");
        if (!likes.containsKey(id)) return BackendServer.Reply.error(404, "Cerita tidak ditemukan");
        Map<String, String> mine = reactions.computeIfAbsent(s.msisdn, k -> new ConcurrentHashMap<>());
        boolean liked = "liked".equals(mine.get(id));
        switch (interaction) {
            case "liked":
                if (liked) return BackendServer.Reply.error(400, "Kamu sudah menyukai cerita ini");
                likes.merge(id, 1, Integer::sum); mine.put(id, interaction); break;
            case "unliked":
                if (!liked) return BackendServer.Reply.error(400, "Kamu belum menyukai cerita ini");
                likes.merge(id, -1, Integer::sum); mine.put(id, interaction); break;
            case "disliked":
                if (liked) likes.merge(id, -1, Integer::sum);
                mine.put(id, interaction); break;
            default: if (!liked) mine.put(id, interaction); // viewed, closed, undisliked: a like stays
        }
        return BackendServer.Reply.ok(Map.of("id", id, "interaction", mine.get(id), "likes", likesOf(id)));
    }

    /** The subscriber's KATA AXIS card: a story waiting for review (RewardsArea keeps it) sends to the ranking, else to writing one. */
    private BackendServer.Reply submissionStatus(BackendServer backend, BackendServer.Subscriber s) {
        Map<String, Object> inReview = RewardsArea.of(backend).storyInReview(s.msisdn);
        Map<String, Object> st = new LinkedHashMap<>();
        st.put("background", "#FFFFFF"); st.put("button", Map.of("default", inReview != null ? "Lihat peringkat" : "Tulis cerita", "negative", "", "positive", ""));
        st.put("content", inReview != null ? "Cerita kamu sedang direview" : "Yuk tulis cerita kamu"); st.put("defaultContent", "");
        st.put("duration", 0); st.put("formatted", Map.of("likes", "", "dislikes", "")); st.put("id", inReview != null ? "voting" : "submission");
        st.put("interaction", ""); st.put("likes", 0); st.put("tags", List.of()); st.put("icon", ""); st.put("isViewed", false);
        st.put("name", ""); st.put("period", ""); st.put("rank", 0); st.put("rankIcon", ""); st.put("isStatusType", true);
        st.put("isStatusButtonEnabled", true); st.put("isStatusShowing", true); st.put("contentMaxCharacter", 150);
        st.put("listColors", List.of("#FFFFFF", "#FFE600"));
        return BackendServer.Reply.ok(st);
    }

    /** The landing's slides (Base64 JSON); a number already moved to the sister brand has nothing to move. */
    private BackendServer.Reply landing(BackendServer backend, BackendServer.Subscriber s, String catalogue) {
        if (AccountArea.of(backend).migrated(s.msisdn)) return BackendServer.Reply.error(400, "Nomor ini sudah dipindahkan");
        List<Map<String, Object>> slides = landings.get(catalogue);
        return slides == null ? BackendServer.Reply.error(404, "Halaman tidak ditemukan") : base64(slides);
    }
}
