/*
 * Stand-in for the operator back end's home and package calls: the home promo banners and the
 * "just for you" offers, the highlight banners and their links, the package catalogue (the buy
 * tab's category menu, categories, the offers recommended to a number by its balance, filter,
 * package detail and the fields a package asks its buyer for), favourite
 * packages, digital vouchers, the seasonal gift parcel a subscriber received, promo terms pages, a campaign code's
 * package (productDetail), and the QR-picture service of a number (a PNG of the number's QR code, drawn with zxing).
 * The catalogue, banners and highlights are
 * the operator's offer (set by tests); favourites, vouchers and parcels are kept per subscriber,
 * and activating a voucher adds its quota to the subscriber's quota.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HomeArea implements BackendServer.Area {
    /** The key the app ciphers request bodies with (Utils.encryptText: ApiUrlProvider.cryptoKey). */
    static final String CRYPTO_KEY = "cryptoKey";
    /** The buy tab's category key that opens the recommendations (ProductDashboardFragment.TYPE_RECOMMENDED). */
    static final String RECOMMENDED = "recommended";

    /** A package of the operator's catalogue. */
    public static class Pkg {
        public final String id, name, category, subCategory, type;
        public final int price, priceDiscount, quotaGb, validityDays;
        public Pkg(String id, String name, String category, String subCategory, String type,
                   int price, int priceDiscount, int quotaGb, int validityDays) {
            this.id = id; this.name = name; this.category = category; this.subCategory = subCategory; this.type = type;
            this.price = price; this.priceDiscount = priceDiscount; this.quotaGb = quotaGb; this.validityDays = validityDays;
        }
        int finalPrice() { return priceDiscount > 0 ? priceDiscount : price; }
    }

    private static class Voucher {
        final String id, name, quotaName; final long quotaMb; final LocalDate expires, given = LocalDate.now();
        Voucher(String id, String name, String quotaName, long quotaMb, LocalDate expires) {
            this.id = id; this.name = name; this.quotaName = quotaName; this.quotaMb = quotaMb; this.expires = expires;
        }
    }

    private final List<Pkg> catalogue = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> promos = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> highlights = new CopyOnWriteArrayList<>();
    private final Map<String, List<Voucher>> vouchers = new ConcurrentHashMap<>();
    private final Map<String, Map<String, JsonObject>> favourites = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> parcels = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> terms = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private static final Map<BackendServer, HomeArea> BY_BACKEND = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    /** This back end's home and package state. */
    public static HomeArea of(BackendServer backend) { return BY_BACKEND.computeIfAbsent(backend, k -> new HomeArea()); }

    /** The operator puts a package on sale. */
    public HomeArea addPackage(Pkg p) { catalogue.add(p); return this; }

    /** The promo picture the buy tab's recommendations lead with (none by default). */
    private volatile String recommendedImage = "";

    /** The operator's promo picture for the buy tab's recommendations ([url] of the picture). */
    public HomeArea recommendedImage(String url) { recommendedImage = url; return this; }

    /** The fields each package asks its buyer to fill in (a game account, say), with their help, as its detail lists them. */
    private final Map<String, List<Map<String, Object>>> fields = new ConcurrentHashMap<>();

    /** Package [id] asks for [name], labelled [label]; its help is titled [helpHeader] and says [helpDetail]. */
    public HomeArea askField(String id, String name, String label, String helpHeader, String helpDetail) {
        fields.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>()).add(Map.of("name", name, "type", "text",
                "display_name", label, "help_header", helpHeader, "help_detail", helpDetail));
        return this;
    }

    /** The catalogue's package with this id, or null (PaymentArea sells it). */
    Pkg pkg(String id) { for (Pkg p : catalogue) if (p.id.equals(id)) return p; return null; }

    /** A promo section of the home page with one banner that links to [link]. */
    public HomeArea addPromo(String section, String banner, String link) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", String.valueOf(promos.size() + 1));
        b.put("title", banner);
        b.put("image", "");
        b.put("linkType", "url");
        b.put("redirectionLink", link);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("title", section);
        p.put("subtitle", "");
        p.put("banners", List.of(b));
        promos.add(p);
        return this;
    }

    /** A highlight banner of the operator that opens [url]. */
    public HomeArea addHighlight(String title, String url) {
        highlights.add(Map.of("title", title, "content", "", "image", "", "url", url, "service_id", "", "detail_package", false));
        return this;
    }

    /** A voucher the subscriber holds, with the quota it gives once activated. */
    public HomeArea giveVoucher(String number, String id, String name, String quotaName, long quotaMb) {
        vouchers.computeIfAbsent(BackendServer.normalize(number), k -> new CopyOnWriteArrayList<>())
                .add(new Voucher(id, name, quotaName, quotaMb, LocalDate.now().plusDays(30)));
        return this;
    }

    /** A term of the promo terms page [catalogue] (the page a promo or claim names). */
    public HomeArea addTerm(String catalogue, String title, String description) {
        terms.computeIfAbsent(catalogue, k -> new CopyOnWriteArrayList<>()).add(Map.of("title", title, "description", description));
        return this;
    }

    /** A gift parcel sent to [to] (the send side of the app is not built). */
    public HomeArea sendParcel(String from, String to, String message) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("sender_number", BackendServer.normalize(from));
        p.put("wording_header", "Kamu dapat kiriman hadiah");
        p.put("wording_detail", "Hadiah dikirim oleh");
        p.put("images", "");
        p.put("tgl", LocalDate.now() + " 10:00:00");
        p.put("message", message);
        parcels.put(BackendServer.normalize(to), p);
        return this;
    }

    @Override
    public BackendServer.Reply reply(BackendServer backend, HttpExchange ex, String path, String body) {
        return of(backend).route(backend, ex, path, body);
    }

    private BackendServer.Reply route(BackendServer backend, HttpExchange ex, String path, String body) {
        if (!path.startsWith("/uPromo") && !path.startsWith("/getHomeJustForYouUrl") && !path.startsWith("/uReceiverParcel")
                && !path.startsWith("/getDigitalVoucherUrl") && !path.startsWith("/activateDigitalVoucherUrl") && !path.equals("/singleDeliveryVoucher")
                && !path.contains("FavoritePackage") && !path.startsWith("/productFilterUrl") && !path.startsWith("/productsUrl")
                && !path.equals("/newProductDetail") && !path.startsWith("/getUrlQrCode") && !path.equals("/tncUrl") && !path.equals("/productDetail")
                && !path.startsWith("/uHighlights")
                && !path.equals("/productCategoriesUrl") && !path.equals("/packageRecommendedUrl") && !path.equals("/recommendedProductUrl")
                && !path.startsWith("/getUrlWishlistDelete") && !path.equals("/getUrlListFavorite") && !path.equals("/getParcelValidation"))
            return null;
        if (path.startsWith("/getUrlQrCode")) return qrCode(path.substring("/getUrlQrCode".length()));
        BackendServer.Subscriber s = backend.session(ex);
        if (s == null) return BackendServer.Reply.error(401, "Sesi kamu sudah habis");
        String method = ex.getRequestMethod();
        if (path.equals("/uPromo")) return BackendServer.Reply.ok(new ArrayList<>(promos));
        if (path.equals("/getHomeJustForYouUrl")) return justForYou(s);
        if (path.startsWith("/uHighlights")) return highlights(path, body);
        if (path.equals("/uReceiverParcel")) return parcel(s);
        if (path.equals("/getParcelValidation") && method.equals("POST")) return validateParcel(s, body);
        if (path.equals("/getDigitalVoucherUrl")) return voucherList(s);
        if (path.equals("/activateDigitalVoucherUrl") && method.equals("POST")) return activate(s, body);
        if (path.equals("/singleDeliveryVoucher")) return voucherku(s);
        if (path.equals("/getFavoritePackagesUrl")) return favouriteList(s);
        if (path.equals("/addFavoritePackageUrl") && method.equals("POST")) return addFavourite(s, body);
        if (path.startsWith("/deleteFavoritePackageUrl") && method.equals("DELETE"))
            return deleteFavourite(s, path.substring("/deleteFavoritePackageUrl".length()));
        // The favourites pages' own list and delete (CustomPackageApiService): the same favourites, ciphered with the salt key.
        if (path.equals("/getUrlListFavorite")) return favouriteList(s).ciphered();
        if (path.startsWith("/getUrlWishlistDelete") && method.equals("DELETE")) {
            BackendServer.Reply r = deleteFavourite(s, path.substring("/getUrlWishlistDelete".length()));
            return r.code != 200 ? r : BackendServer.Reply.ok(BackendServer.encrypt("Paket favorit berhasil dihapus", BackendServer.SALT_KEY));
        }
        if (path.equals("/productCategoriesUrl")) return menu();
        if (path.equals("/packageRecommendedUrl")) return recommended(s, query(ex).getOrDefault("location", ""));
        if (path.equals("/recommendedProductUrl")) return recommendedProducts(s);
        if (path.equals("/productsUrl")) return products(query(ex).getOrDefault("category", ""));
        if (path.equals("/productFilterUrl")) return filter(query(ex));
        if (path.equals("/newProductDetail")) return detail(query(ex).getOrDefault("product_id", ""));
        if (path.equals("/productDetail")) return campaignPackage(backend, body);
        if (path.equals("/tncUrl")) {
            List<Map<String, String>> t = terms.get(query(ex).getOrDefault("catalogue", ""));
            return t == null ? BackendServer.Reply.error(404, "Syarat dan ketentuan tidak ditemukan") : BackendServer.Reply.ok(Map.of("data", t));
        }
        return BackendServer.Reply.error(405, "Metode tidak didukung");
    }

    // ---------- home ----------

    /** The offers picked for the subscriber: packages within the balance first, then the cheapest above it. */
    private BackendServer.Reply justForYou(BackendServer.Subscriber s) {
        List<Pkg> picks = new ArrayList<>(catalogue);
        picks.sort(Comparator.comparing((Pkg p) -> p.finalPrice() > s.balance).thenComparingInt(Pkg::finalPrice));
        List<Map<String, Object>> products = new ArrayList<>();
        for (Pkg p : picks) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("serviceId", p.id);
            m.put("name", p.name);
            m.put("type", p.type);
            m.put("volume", String.valueOf(p.quotaGb));
            m.put("volumeUnit", "GB");
            m.put("price", p.price);
            m.put("priceDiscount", p.finalPrice());
            m.put("isDiscount", p.priceDiscount > 0);
            m.put("canBuy", true);
            m.put("formatted", formatted(p));
            products.add(m);
        }
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("name", "Rekomendasi");
        category.put("type", "NBO_AXISNET");
        category.put("products", products);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("title", "Spesial buat kamu");
        d.put("description", "Paket pilihan sesuai pulsamu");
        d.put("categories", products.isEmpty() ? List.of() : List.of(category));
        return BackendServer.Reply.ok(Base64.getEncoder().encodeToString(gson.toJson(d).getBytes(StandardCharsets.UTF_8)));
    }

    /** Per sender: the receiver and message of the gift parcel last validated, kept until it is bought. */
    private final Map<String, Map<String, String>> validatedParcels = new ConcurrentHashMap<>();

    /** A gift parcel the sender means to send: the receiver must be another valid number, the message between 1 and 100 characters. */
    private BackendServer.Reply validateParcel(BackendServer.Subscriber s, String body) {
        JsonObject p = gson.fromJson(BackendServer.decrypt(BackendServer.form(body).getOrDefault("content", ""), CRYPTO_KEY), JsonObject.class);
        String to = BackendServer.decrypt(BackendServer.str(p, "msisdnb"), CRYPTO_KEY), message = BackendServer.str(p, "message");
        if (!BackendServer.valid(to) || BackendServer.normalize(to).equals(s.msisdn)) return BackendServer.Reply.error(400, "Nomor penerima tidak valid");
        if (message.isBlank() || message.length() > 100) return BackendServer.Reply.error(400, "Pesan hadiah harus diisi, paling banyak 100 huruf");
        validatedParcels.put(s.msisdn, Map.of("receiver", BackendServer.normalize(to), "message", message));
        return BackendServer.Reply.ok(Base64.getEncoder().encodeToString("Nomor penerima valid".getBytes(StandardCharsets.UTF_8)));
    }

    /** The parcel [number] last validated: receiver and message (null when none). */
    public Map<String, String> validatedParcel(String number) { return validatedParcels.get(BackendServer.normalize(number)); }

    /** The highlight banners, or their links; the request carries the app's details ciphered with the salt key. */
    private BackendServer.Reply highlights(String path, String body) {
        String content = BackendServer.decrypt(BackendServer.form(body).getOrDefault("content", ""), BackendServer.SALT_KEY);
        if (!content.startsWith("{")) return BackendServer.Reply.error(400, "Permintaan tidak valid");
        if (path.equals("/uHighlightsBanners")) return BackendServer.Reply.ok(Map.of("banners", new ArrayList<>(highlights))).ciphered();
        List<Map<String, Object>> links = new ArrayList<>();
        for (Map<String, Object> h : highlights) links.add(Map.of("title", h.get("title"), "url", h.get("url")));
        return BackendServer.Reply.ok(Map.of("deeplinks", links)).ciphered();
    }

    private BackendServer.Reply parcel(BackendServer.Subscriber s) {
        Map<String, String> p = parcels.get(s.msisdn);
        if (p == null) return BackendServer.Reply.error(404, "Belum ada kiriman hadiah untukmu");
        return BackendServer.Reply.ok(p).ciphered();
    }

    // ---------- digital vouchers ----------

    private BackendServer.Reply voucherList(BackendServer.Subscriber s) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Voucher v : vouchers.getOrDefault(s.msisdn, List.of())) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", v.id);
            m.put("name", v.name);
            m.put("expired_date", v.expires.toString());
            m.put("quota", v.quotaMb >= 1024 ? (v.quotaMb / 1024) + " GB" : v.quotaMb + " MB");
            list.add(m);
        }
        return BackendServer.Reply.ok(list);
    }

    /** The Voucherku page's list: the same vouchers, each with its code and its expiry in epoch seconds. */
    private BackendServer.Reply voucherku(BackendServer.Subscriber s) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Voucher v : vouchers.getOrDefault(s.msisdn, List.of())) {
            list.add(Map.of("id", list.size() + 1, "label", v.name, "type", v.name, "couponNumber", v.id, "request_date", v.given.toString(), "is_new", "0",
                    "expiryDate", String.valueOf(v.expires.atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond()), "wording_and_icon", Map.of("wording", "Berlaku sampai " + v.expires, "icon", "", "title", v.name)));
        }
        return BackendServer.Reply.ok(list);
    }

    private BackendServer.Reply activate(BackendServer.Subscriber s, String body) {
        JsonObject p = gson.fromJson(BackendServer.decrypt(BackendServer.form(body).getOrDefault("content", ""), CRYPTO_KEY), JsonObject.class);
        String id = BackendServer.str(p, "id");
        List<Voucher> held = vouchers.getOrDefault(s.msisdn, List.of());
        for (Voucher v : held) {
            if (!v.id.equals(id)) continue;
            if (v.expires.isBefore(LocalDate.now())) return BackendServer.Reply.error(400, "Voucher sudah kedaluwarsa");
            held.remove(v);
            s.quotaMb.merge(v.quotaName, v.quotaMb, Long::sum);
            return BackendServer.Reply.ok("Voucher " + v.name + " berhasil diaktifkan");
        }
        return BackendServer.Reply.error(404, "Voucher tidak ditemukan");
    }

    // ---------- favourites ----------

    private BackendServer.Reply favouriteList(BackendServer.Subscriber s) {
        // Always the three tabs, in the order the favourites pages read them by index.
        Map<String, List<JsonObject>> byCategory = new LinkedHashMap<>();
        for (String c : List.of("Paket", "BYOP", "Hiburan")) byCategory.put(c, new ArrayList<>());
        for (JsonObject f : favourites.getOrDefault(s.msisdn, Map.of()).values()) {
            String type = BackendServer.str(f, "type");
            byCategory.get(type.equalsIgnoreCase("BYOP") ? "BYOP" : type.equalsIgnoreCase("SUBSCRIPTION") ? "Hiburan" : "Paket").add(f);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        byCategory.forEach((category, packages) -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonObject f : packages) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("keys", BackendServer.str(f, "id"));
                m.put("name", BackendServer.str(f, "name"));
                m.put("exp", BackendServer.str(f, "exp"));
                m.put("type", BackendServer.str(f, "type"));
                m.put("status", true);
                m.put("list_packages", f.get("list_packages"));
                m.put("total_price", f.getAsJsonArray("list_packages").asList().stream()
                        .mapToInt(e -> e.getAsJsonObject().get("price").getAsInt()).sum());
                // Each quota's volume as the favourites list reads it, number and unit together ("20GB"); the package page's is "20 GB".
                m.put("total_volume", String.join(" + ", f.getAsJsonArray("list_packages").asList().stream()
                        .map(e -> BackendServer.str(e.getAsJsonObject(), "volume").replace(" ", "")).toList()));
                m.put("jenis", "");
                m.put("color", List.of());
                m.put("created_at", LocalDate.now().toString());
                m.put("user_code", s.msisdn);
                items.add(m);
            }
            list.add(Map.of("category", category, "packages", items));
        });
        return BackendServer.Reply.ok(Map.of("list_packages", list, "msisdn", s.msisdn));
    }

    private BackendServer.Reply addFavourite(BackendServer.Subscriber s, String body) {
        JsonObject f = gson.fromJson(BackendServer.decrypt(BackendServer.form(body).getOrDefault("content", ""), BackendServer.DEFAULT_KEY), JsonObject.class);
        String id = BackendServer.str(f, "id");
        if (id.isEmpty() || f.getAsJsonArray("list_packages") == null || f.getAsJsonArray("list_packages").isEmpty())
            return BackendServer.Reply.error(400, "Paket favorit tidak valid");
        Map<String, JsonObject> mine = favourites.computeIfAbsent(s.msisdn, k -> new ConcurrentHashMap<>());
        String serviceId = f.getAsJsonArray("list_packages").get(0).getAsJsonObject().get("service_id").getAsString();
        for (JsonObject other : mine.values())
            if (other.getAsJsonArray("list_packages").get(0).getAsJsonObject().get("service_id").getAsString().equals(serviceId))
                return BackendServer.Reply.error(409, "Paket sudah ada di favoritmu");
        mine.put(id, f);
        return BackendServer.Reply.ok("Paket berhasil disimpan ke favorit");
    }

    private BackendServer.Reply deleteFavourite(BackendServer.Subscriber s, String id) {
        Map<String, JsonObject> mine = favourites.getOrDefault(s.msisdn, new HashMap<>());
        if (mine.remove(id) == null) return BackendServer.Reply.error(404, "Paket favorit tidak ditemukan");
        return BackendServer.Reply.ok("Paket favorit berhasil dihapus");
    }

    // ---------- catalogue ----------

    /** The buy tab's category menu: the recommendations first, then each category on sale. */
    private BackendServer.Reply menu() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Pkg p : catalogue)
            if (list.stream().noneMatch(m -> m.get("key").equals(p.category)))
                list.add(Map.of("key", p.category, "name", p.category.substring(0, 1).toUpperCase() + p.category.substring(1), "image", ""));
        if (list.isEmpty()) return BackendServer.Reply.error(404, "Kategori paket tidak ditemukan");
        list.add(0, Map.of("key", RECOMMENDED, "name", "Rekomendasi", "image", ""));
        return BackendServer.Reply.ok(Map.of("title", "Kategori paket", "categories", list));
    }

    /** The packages of one category recommended to the subscriber: those within the balance first, cheapest first. */
    private BackendServer.Reply recommended(BackendServer.Subscriber s, String category) {
        List<Map<String, Object>> list = new ArrayList<>();
        catalogue.stream().filter(p -> p.category.equalsIgnoreCase(category))
                .sorted(Comparator.comparing((Pkg p) -> p.finalPrice() > s.balance).thenComparingInt(Pkg::finalPrice))
                .forEach(p -> {
                    Map<String, Object> m = product(p);
                    m.put("price_disc", m.remove("price_discount"));
                    list.add(m);
                });
        if (list.isEmpty()) return BackendServer.Reply.error(404, "Kategori paket tidak ditemukan");
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("type", category);
        c.put("name", category);
        c.put("desc", "Pilihan sesuai pulsamu");
        c.put("packages", list);
        return BackendServer.Reply.ok(Map.of("categories", List.of(c)));
    }

    /** The buy tab's recommendations: every package, those within the balance first, cheapest first, under the promo picture. */
    private BackendServer.Reply recommendedProducts(BackendServer.Subscriber s) {
        List<Map<String, Object>> list = new ArrayList<>();
        catalogue.stream().sorted(Comparator.comparing((Pkg p) -> p.finalPrice() > s.balance).thenComparingInt(Pkg::finalPrice))
                .forEach(p -> list.add(product(p)));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("image", recommendedImage);
        d.put("products", list);
        return BackendServer.Reply.ok(d);
    }

    /** The packages of one menu category, grouped in their sub-categories; the recommendations page lists the categories to recommend from. */
    private BackendServer.Reply products(String category) {
        if (category.equals(RECOMMENDED)) {
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Pkg p : catalogue)
                if (categories.stream().noneMatch(m -> m.get("location").equals(p.category)))
                    categories.add(new LinkedHashMap<>(Map.of("key", p.category, "name", p.category, "description", "", "location", p.category)));
            return BackendServer.Reply.ok(Map.of("title", "Rekomendasi", "categories", categories));
        }
        Map<String, List<Map<String, Object>>> subs = new LinkedHashMap<>();
        for (Pkg p : catalogue)
            if (p.category.equalsIgnoreCase(category))
                subs.computeIfAbsent(p.subCategory, k -> new ArrayList<>()).add(product(p));
        if (subs.isEmpty()) return BackendServer.Reply.error(404, "Kategori paket tidak ditemukan");
        List<Map<String, Object>> subCategories = new ArrayList<>();
        subs.forEach((name, list) -> subCategories.add(Map.of("name", name, "products", list)));
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("name", category);
        c.put("description", "");
        c.put("sub_categories", subCategories);
        return BackendServer.Reply.ok(Map.of("title", category, "categories", List.of(c)));
    }

    /** One package's detail page. */
    private BackendServer.Reply detail(String id) {
        for (Pkg p : catalogue) {
            if (!p.id.equals(id)) continue;
            Map<String, Object> m = product(p);
            m.put("can_buy", true);
            m.put("can_gift", true);
            m.put("description", p.quotaGb + " GB kuota, berlaku " + p.validityDays + " hari");
            m.put("field", fields.getOrDefault(p.id, List.of()));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("background", List.of());
            d.put("product", m);
            return BackendServer.Reply.ok(d);
        }
        return BackendServer.Reply.error(404, "Paket tidak ditemukan");
    }

    /**
     * The header of a package on sale (ResponseDetailPackage), ciphered with the salt key: the package a campaign code
     * names (HomeViewModel.loadProductDetail) or a cart row's (the cart's info sheet), from Home's packages or those the
     * payment part sells (PaymentArea, 30 days as its cart says); prices in digits, as bindPackageDetail reads them. A
     * service id that names none is refused.
     */
    private BackendServer.Reply campaignPackage(BackendServer backend, String body) {
        String c = BackendServer.form(body).getOrDefault("content", "");
        JsonObject req = null;
        for (String key : List.of(CRYPTO_KEY, BackendServer.SALT_KEY, BackendServer.DEFAULT_KEY))
            if (req == null && BackendServer.decrypt(c, key).startsWith("{")) req = gson.fromJson(BackendServer.decrypt(c, key), JsonObject.class);
        String id = BackendServer.str(req, "service_id");
        Pkg p = pkg(id);
        PaymentArea.Pack sold = p != null || PaymentArea.of(backend) == null ? null : PaymentArea.of(backend).onSale(id);
        if (p == null && sold == null) return BackendServer.Reply.error(404, "Paket tidak ditemukan");
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("service_id", id);
        header.put("nama_paket", p != null ? p.name : sold.name);
        header.put("total_quota", p != null ? p.quotaGb + " GB" : sold.quotaMb + " MB");
        header.put("durasi", "Masa aktif " + (p != null ? p.validityDays : 30) + " hari");
        header.put("harga_normal", String.valueOf(p != null ? p.price : sold.price));
        header.put("harga_promo", String.valueOf(p != null ? p.finalPrice() : sold.price));
        header.put("termAndCondition", "");
        header.put("isCart", false);
        header.put("color", List.of());
        header.put("isParcel", false);
        header.put("isBuy", true);
        return BackendServer.Reply.ok(Map.of("header", header)).ciphered();
    }

    /** The QR picture of a number: a PNG of its QR code; what is not a number gets none. */
    private static BackendServer.Reply qrCode(String number) {
        if (!BackendServer.valid(number)) return BackendServer.Reply.error(400, "Nomor tidak valid");
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(number, com.google.zxing.BarcodeFormat.QR_CODE, 512, 512);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++)
                for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return BackendServer.Reply.file(out.toByteArray(), "image/png");
        } catch (Exception e) {
            return BackendServer.Reply.error(500, "Gambar QR gagal dibuat");
        }
    }

    /** Filters the catalogue: type, the longest validity in days, the least quota in GB, the highest price. */
    private BackendServer.Reply filter(Map<String, String> q) {
        if (q.isEmpty()) return BackendServer.Reply.error(400, "Pilih filter paket");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Pkg p : catalogue) {
            if (q.containsKey("type") && !p.type.equalsIgnoreCase(q.get("type"))) continue;
            if (q.containsKey("validity") && p.validityDays > Integer.parseInt(q.get("validity"))) continue;
            if (q.containsKey("quota") && p.quotaGb < Integer.parseInt(q.get("quota"))) continue;
            if (q.containsKey("price_max") && p.finalPrice() > Integer.parseInt(q.get("price_max"))) continue;
            list.add(product(p));
        }
        return BackendServer.Reply.ok(Map.of("products", list));
    }

    private Map<String, Object> product(Pkg p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("service_id", p.id);
        m.put("name", p.name);
        m.put("type", p.type);
        m.put("price", p.price);
        m.put("price_discount", p.finalPrice());
        m.put("is_discount", p.priceDiscount > 0);
        m.put("volume", String.valueOf(p.quotaGb));
        m.put("volume_unit", "GB");
        m.put("expired", String.valueOf(p.validityDays));
        Map<String, Object> f = formatted(p);
        f.put("price_discount", f.remove("priceDiscount"));
        m.put("formatted", f);
        return m;
    }

    private static Map<String, Object> formatted(Pkg p) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("price", rupiah(p.price));
        f.put("priceDiscount", rupiah(p.finalPrice()));
        f.put("volume", p.quotaGb + " GB");
        f.put("expired", p.validityDays + " Hari");
        return f;
    }

    static String rupiah(long value) { return "Rp" + String.format("%,d", value).replace(',', '.'); }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> m = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }
}
