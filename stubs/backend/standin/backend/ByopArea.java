/*
 * Stand-in for the operator back end's build-your-own-package offer: the validities and main
 * quotas the builder starts from (getUrlCustomPackage/v2, getByopMainQuotaApiUrl; the Boostr page's
 * getUrlCustomPackageBoostr answers the same), the add-ons on
 * offer for a validity (getByopAddOnApiUrl; the builder's add-on page, getUrlAddOnCustomPackage/<validity>,
 * groups them by name, single-app add-ons by app for the quota-app page), an add-on's sizes (getByopAddOnDetailApiUrl), a persona's predefined bundle to edit (getByopPredefinedApiUrl), the summary
 * of a chosen package (getByopSummaryNewUrl), priced from the components on sale: a component not
 * on sale, or not sold for the chosen validity, is refused. A name for the package is checked
 * (byopValidationUrl: not blank, not the name of a package the number ordered). A chosen package is ordered
 * through the method's endpoint (createByopTrx/<method>, the methods PaymentArea offers a built
 * package), pushed to OVO (payOvoByopUrl) or charged to a card (byopCCDCUrl) as one order of
 * PaymentArea: balance pays it at once; every other method leaves it unpaid until a test's own call
 * pays it (PaymentArea.payOrder). Tests put components and persona bundles on sale through its
 * public methods.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public class ByopArea implements BackendServer.Area {
    /** A component on sale: a main quota ("main") or an add-on ("ott", "paketan", "satuan"), for one validity in days. */
    static class Component {
        final String id, name, kind; final int quotaGb, days; final long price;
        Component(String id, String name, String kind, int quotaGb, int days, long price) {
            this.id = id; this.name = name; this.kind = kind; this.quotaGb = quotaGb; this.days = days; this.price = price;
        }
    }

    private final Map<String, Component> components = new ConcurrentHashMap<>();
    /** Per persona key: the main quota and add-ons its bundle is built from. */
    private final Map<String, List<String>> predefined = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private static final Map<BackendServer, ByopArea> BY_BACKEND = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    /** This back end's build-your-own-package offer. */
    public static ByopArea of(BackendServer backend) { return BY_BACKEND.computeIfAbsent(backend, k -> new ByopArea()); }

    /** Puts a main quota of [quotaGb] for [days] days on sale at [price]. */
    public ByopArea mainQuota(String id, String name, int quotaGb, int days, long price) {
        components.put(id, new Component(id, name, "main", quotaGb, days, price));
        return this;
    }

    /** Puts an add-on of kind ott or paketan (satuan: see app) on sale for [days] days at [price]. */
    public ByopArea addOn(String id, String name, String kind, int quotaGb, int days, long price) {
        components.put(id, new Component(id, name, kind, quotaGb, days, price));
        return this;
    }

    /** Per single-app add-on: the add-on whose apps it is listed with. */
    private final Map<String, String> appGroups = new ConcurrentHashMap<>();

    /** Puts a single-app add-on ("satuan") for the app [name] on sale, listed with the add-on [group]. */
    public ByopArea app(String id, String name, String group, int quotaGb, int days, long price) {
        appGroups.put(id, group);
        return addOn(id, name, "satuan", quotaGb, days, price);
    }

    /** The bundle persona [category] suggests for editing: its main quota first, then its add-ons. */
    public ByopArea predefined(String category, String... ids) {
        predefined.put(category, List.of(ids));
        return this;
    }

    private static final List<String> PATHS = List.of("/getUrlCustomPackage/v2", "/getUrlCustomPackageBoostr", "/getByopMainQuotaApiUrl", "/getByopAddOnApiUrl",
            "/getByopPredefinedApiUrl", "/getByopAddOnDetailApiUrl", "/getByopSummaryNewUrl", "/byopValidationUrl", "/payOvoByopUrl", "/byopCCDCUrl");

    @Override
    public BackendServer.Reply reply(BackendServer backend, HttpExchange ex, String path, String body) {
        if (!PATHS.contains(path) && !path.startsWith("/getUrlAddOnCustomPackage/") && !path.startsWith("/createByopTrx/")) return null;
        return of(backend).answer(backend, ex, path, body);
    }

    private BackendServer.Reply answer(BackendServer backend, HttpExchange ex, String path, String body) {
        BackendServer.Subscriber s = backend.session(ex);
        if (s == null) return BackendServer.Reply.error(401, "Sesi kamu sudah habis");
        Map<String, String> q = query(ex);
        if (path.startsWith("/getUrlAddOnCustomPackage/"))
            return addOnGroups(java.net.URLDecoder.decode(path.substring("/getUrlAddOnCustomPackage/".length()), java.nio.charset.StandardCharsets.UTF_8));
        if (path.startsWith("/createByopTrx/")) return trx(backend, s, path.substring("/createByopTrx/".length()), gson.fromJson(body, JsonObject.class));
        switch (path) {
            case "/getUrlCustomPackage/v2":
            case "/getUrlCustomPackageBoostr": return builder();
            case "/getByopMainQuotaApiUrl": return mainQuotas(q.getOrDefault("validity", ""));
            case "/getByopAddOnApiUrl": return addOns(q.getOrDefault("validity", ""));
            case "/getByopPredefinedApiUrl": return bundle(q.getOrDefault("category", ""), q.getOrDefault("validity", ""));
            case "/getByopAddOnDetailApiUrl": return options(q.getOrDefault("validity", ""), q.getOrDefault("type", ""), q.getOrDefault("add_on_type", ""));
            case "/byopValidationUrl": return validateName(s, gson.fromJson(body, JsonObject.class));
            case "/payOvoByopUrl": return ovo(backend, s, BackendServer.decrypt(BackendServer.form(body).getOrDefault("content", ""), BackendServer.SALT_KEY));
            case "/byopCCDCUrl": return card(backend, s, BackendServer.decrypt(BackendServer.form(body).getOrDefault("content", ""), PaymentArea.CRYPTO_KEY));
            default: return summary(gson.fromJson(body, JsonObject.class));
        }
    }

    /** KuotaResponse (ciphered with the salt key, as CustomPackageViewModel deciphers it): the validities and each one's main quotas. */
    private BackendServer.Reply builder() {
        TreeSet<Integer> days = new TreeSet<>();
        for (Component c : components.values()) if (c.kind.equals("main")) days.add(c.days);
        if (days.isEmpty()) return BackendServer.Reply.error(404, "Paket custom belum tersedia");
        List<Map<String, Object>> validities = new ArrayList<>(), groups = new ArrayList<>();
        for (int d : days) {
            validities.add(Map.of("validity", String.valueOf(d), "exp", String.valueOf(d)));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Component c : components.values())
                if (c.kind.equals("main") && c.days == d)
                    items.add(Map.of("name", c.name, "service_id", c.id, "service_type", "byop", "price", c.price, "price_disc", c.price,
                            "validity", String.valueOf(d), "exp", String.valueOf(d), "volume", c.quotaGb + " GB"));
            groups.add(Map.of("validity", String.valueOf(d), "list_packages", items));
        }
        return BackendServer.Reply.ok(Map.of("masa_aktif", validities, "kuota_utama", groups)).ciphered();
    }

    /** ByopQuotaListResponse: the main quotas sold for [validity] days. */
    private BackendServer.Reply mainQuotas(String validity) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Component c : components.values()) if (c.kind.equals("main") && String.valueOf(c.days).equals(validity)) list.add(quota(c));
        if (list.isEmpty()) return BackendServer.Reply.error(404, "Masa aktif tidak tersedia");
        return BackendServer.Reply.ok(Map.of("products", list)).ciphered();
    }

    /** ByopAddOnResponse: the add-ons sold for [validity] days, by kind, each once (its name is its type; its sizes are its options). */
    private BackendServer.Reply addOns(String validity) {
        Map<String, List<Map<String, Object>>> byKind = new LinkedHashMap<>();
        for (String k : List.of("paketan", "satuan", "ott")) byKind.put(k, new ArrayList<>());
        java.util.Set<String> listed = new java.util.HashSet<>();
        for (Component c : components.values())
            if (!c.kind.equals("main") && String.valueOf(c.days).equals(validity) && listed.add(c.kind + "/" + c.name))
                byKind.get(c.kind).add(Map.of("name", c.name, "icon", "", "type", c.name, "key_product", c.id, "apps_included", List.of()));
        return BackendServer.Reply.ok(Map.of("paketan", byKind.get("paketan"),
                "satuan_categories", List.of(Map.of("name", "Satuan", "products", byKind.get("satuan"))), "ott_categories", byKind.get("ott"))).ciphered();
    }

    /** ByopPredefinedResponse: a persona's bundle at [validity] days, its main quota and add-ons. */
    private BackendServer.Reply bundle(String category, String validity) {
        List<String> ids = predefined.get(category);
        if (ids == null) return BackendServer.Reply.error(404, "Kategori tidak ditemukan");
        Component main = components.get(ids.get(0));
        if (main == null || !String.valueOf(main.days).equals(validity)) return BackendServer.Reply.error(404, "Masa aktif tidak tersedia");
        List<Map<String, Object>> bundling = new ArrayList<>(), single = new ArrayList<>();
        for (String id : ids.subList(1, ids.size())) {
            Component c = components.get(id);
            (c.kind.equals("satuan") ? single : bundling).add(addOn(c));
        }
        return BackendServer.Reply.ok(Map.of("validity", validity, "main_quota", quota(main), "bundling_products", bundling, "single_products", single)).ciphered();
    }

    /** ByopAddOnDetailResponse: the sizes of the add-on [type] of [kind] sold for [validity] days, each named with its size. */
    private BackendServer.Reply options(String validity, String kind, String type) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (Component c : components.values())
            if (c.kind.equals(kind) && c.name.equals(type) && String.valueOf(c.days).equals(validity)) {
                Map<String, Object> m = addOn(c);
                m.put("name", c.name + " " + c.quotaGb + " GB");
                products.add(m);
            }
        return BackendServer.Reply.ok(Map.of("products", products)).ciphered();
    }

    /** An add-on as a bundle or the add-on detail lists it: typed by its name, the add-on it is a size of. */
    private static Map<String, Object> addOn(Component c) {
        Map<String, Object> m = quota(c);
        m.put("type", c.name);
        m.put("key_product", c.id);
        m.put("icon", "");
        return m;
    }

    /** ByopSummaryResponse: each chosen component priced, and the total; any component not on sale for the validity refuses the lot. */
    private BackendServer.Reply summary(JsonObject request) {
        Object chosen = chosen(request);
        if (chosen instanceof BackendServer.Reply) return (BackendServer.Reply) chosen;
        List<Map<String, Object>> products = new ArrayList<>();
        long total = 0;
        for (Component c : (List<Component>) chosen) {
            total += c.price;
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", c.id);
            p.put("name", c.name);
            p.put("volume", (double) c.quotaGb);
            p.put("volume_unit", "GB");
            p.put("price", c.price);
            p.put("price_disc", c.price);
            p.put("type", c.kind);
            products.add(p);
        }
        String rp = HomeArea.rupiah(total);
        return BackendServer.Reply.ok(Map.of("validity", Integer.parseInt(BackendServer.str(request, "validity")),
                "formatted", Map.of("price", rp, "discounted_price", rp, "total", rp), "summary_product", products));
    }

    /** The components a summary or order request (ByopSummaryRequest's fields) chooses, or the refusal. */
    private Object chosen(JsonObject request) {
        if (request == null || !request.has("request_bucket_spec") || request.getAsJsonArray("request_bucket_spec").isEmpty())
            return BackendServer.Reply.error(400, "Pilih kuota terlebih dahulu");
        String validity = BackendServer.str(request, "validity");
        List<Component> chosen = new ArrayList<>();
        for (var e : request.getAsJsonArray("request_bucket_spec")) {
            Component c = components.get(BackendServer.str(e.getAsJsonObject(), "product_id"));
            if (c == null || !String.valueOf(c.days).equals(validity)) return BackendServer.Reply.error(404, "Paket tidak ditemukan");
            chosen.add(c);
        }
        return chosen;
    }

    /**
     * Add-on categories for [validity] days as the builder's add-on page reads them (AddOnResponse): one per name, its sizes as options;
     * the single-app add-ons apart, per group and app, for the quota-app page.
     */
    private BackendServer.Reply addOnGroups(String validity) {
        Map<String, List<Map<String, Object>>> byName = new LinkedHashMap<>();
        Map<String, Map<String, List<Map<String, Object>>>> apps = new java.util.TreeMap<>();
        for (Component c : components.values()) {
            if (c.kind.equals("main") || !String.valueOf(c.days).equals(validity)) continue;
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("name", c.name);
            option.put("desc", c.quotaGb + "GB " + c.name);
            option.put("exp", validity);
            option.put("price", c.price);
            option.put("price_disc", c.price);
            option.put("service_id", c.id);
            boolean single = c.kind.equals("satuan");
            option.put("service_type", single ? "single" : c.kind);
            option.put("validity", validity);
            option.put("volume", c.quotaGb + "GB");
            if (single) apps.computeIfAbsent(appGroups.get(c.id), k -> new java.util.TreeMap<>()).computeIfAbsent(c.name, k -> new ArrayList<>()).add(option);
            else byName.computeIfAbsent(c.name, k -> new ArrayList<>()).add(option);
        }
        List<Map<String, Object>> list = new ArrayList<>(), singles = new ArrayList<>();
        byName.forEach((name, options) -> list.add(Map.of("name", name, "icon", "", "desc", "Kuota " + name, "list_packages", options)));
        apps.forEach((group, byApp) -> {
            List<Map<String, Object>> packages = new ArrayList<>();
            byApp.forEach((app, options) -> packages.add(Map.of("name", app, "category", group, "icon", "", "list_packages", options)));
            singles.add(Map.of("name", group, "single_packages", packages));
        });
        return BackendServer.Reply.ok(Map.of("list_addon", list, "list_addon_single", singles)).ciphered();
    }

    /** Per number: the names checked for its packages, by the uuid the check answered, and the names of the packages it ordered. */
    private final Map<String, Map<String, String>> names = new ConcurrentHashMap<>();
    private final Map<String, java.util.Set<String>> ordered = new ConcurrentHashMap<>();

    /** A name for a built package: not blank, and not the name of a package the number already ordered. */
    private BackendServer.Reply validateName(BackendServer.Subscriber s, JsonObject request) {
        String name = BackendServer.str(request, "name").trim();
        if (name.isEmpty()) return BackendServer.Reply.error(400, "Nama paket tidak boleh kosong");
        if (ordered.getOrDefault(s.msisdn, java.util.Set.of()).contains(name.toLowerCase())) return BackendServer.Reply.error(400, "Nama ini sudah kamu pakai, coba nama lain");
        String uuid = java.util.UUID.randomUUID().toString();
        names.computeIfAbsent(s.msisdn, k -> new ConcurrentHashMap<>()).put(uuid, name);
        return BackendServer.Reply.ok(Map.of("uuid_name", uuid));
    }

    /** The built package ordered as one package of PaymentArea: its name (the one checked, or the default), total price and quota. */
    private PaymentArea.Pack pack(BackendServer.Subscriber s, List<Component> chosen, String uuidName) {
        long total = 0, mb = 0;
        for (Component c : chosen) { total += c.price; mb += c.quotaGb * 1024L; }
        return new PaymentArea.Pack(chosen.get(0).id, names.getOrDefault(s.msisdn, Map.of()).getOrDefault(uuidName, "Paket Suka-Suka"), total, mb);
    }

    /**
     * ByopTrxResponse (createByopTrx, at the endpoint of the method chosen): balance pays the package at
     * once; a wallet (OVO: to the number given) or virtual account leaves it waiting for its payment.
     */
    private synchronized BackendServer.Reply trx(BackendServer backend, BackendServer.Subscriber s, String code, JsonObject request) {
        String[] m = null;
        for (String[] x : PaymentArea.METHODS) if (x[0].equals(code) && !x[1].equals("card") && !x[1].equals("melderen")) m = x;
        if (m == null) return BackendServer.Reply.error(404, "Metode pembayaran tidak tersedia");
        Object chosen = chosen(request);
        if (chosen instanceof BackendServer.Reply) return (BackendServer.Reply) chosen;
        PaymentArea.Pack pack = pack(s, (List<Component>) chosen, BackendServer.str(request, "uuid_name"));
        if (pack.price < Long.parseLong(m[3])) return BackendServer.Reply.error(400, "Metode pembayaran tidak tersedia untuk harga ini");
        boolean balance = m[0].equals("balance");
        if (balance && s.balance < pack.price) return BackendServer.Reply.error(400, "Pulsa kamu tidak cukup");
        if (m[0].equals("ovo") && !BackendServer.valid(BackendServer.str(request, "paymentCusId"))) return BackendServer.Reply.error(400, "Nomor OVO tidak terdaftar");
        PaymentArea payments = PaymentArea.of(backend);
        PaymentArea.Order o = payments.placeOrder(s.msisdn, m[0], pack);
        if (names.getOrDefault(s.msisdn, Map.of()).containsKey(BackendServer.str(request, "uuid_name")))
            ordered.computeIfAbsent(s.msisdn, k -> ConcurrentHashMap.newKeySet()).add(pack.name.toLowerCase());
        if (balance) {
            s.balance -= pack.price;
            payments.payOrder(o.id);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", o.id);
        d.put("isMultipayment", !balance);
        d.put("url", payments.checkoutUrl(m, o.id));
        d.put("name", pack.name);
        d.put("priceDisc", pack.price);
        d.put("destination", s.msisdn);
        d.put("paymentType", m[0]);
        d.put("formatted", Map.of("total", HomeArea.rupiah(pack.price)));
        if (m[1].equals("va")) {
            String va = "8808" + String.format("%012d", Long.parseLong(o.id));
            d.put("va", va);
            d.put("countDown", PaymentArea.VA_WAIT);
            d.put("paymentSteps", PaymentArea.vaSteps(va, HomeArea.rupiah(pack.price)));
        }
        return BackendServer.Reply.ok(d);
    }

    /** The components of a package list (PackageCO as JSON) that the older pages pay: all for one validity, else refused. */
    private Object listed(String json) {
        JsonObject[] packages = json == null ? null : gson.fromJson(json, JsonObject[].class);
        if (packages == null || packages.length == 0) return BackendServer.Reply.error(400, "Pilih kuota terlebih dahulu");
        List<Component> chosen = new ArrayList<>();
        for (JsonObject p : packages) {
            Component c = components.get(BackendServer.str(p, "service_id"));
            if (c == null || (!chosen.isEmpty() && c.days != chosen.get(0).days)) return BackendServer.Reply.error(404, "Paket tidak ditemukan");
            chosen.add(c);
        }
        return chosen;
    }

    /** A built package pushed to the OVO number each package row carries (payOvoByop): it waits until the wallet pays it. */
    private synchronized BackendServer.Reply ovo(BackendServer backend, BackendServer.Subscriber s, String json) {
        Object chosen = listed(json);
        if (chosen instanceof BackendServer.Reply) return (BackendServer.Reply) chosen;
        String ovo = BackendServer.decrypt(BackendServer.str(gson.fromJson(json, JsonObject[].class)[0], "paymentCusId"), PaymentArea.CRYPTO_KEY);
        if (!BackendServer.valid(ovo)) return BackendServer.Reply.error(400, "Nomor OVO tidak terdaftar");
        PaymentArea.Order o = PaymentArea.of(backend).placeOrder(s.msisdn, "ovo", pack(s, (List<Component>) chosen, ""));
        return BackendServer.Reply.ok(Map.of("referenceid", o.id, "deeplink", "")).ciphered();
    }

    /** A built package charged to a card (byopPaymentCCDC, after the card page has its token): it waits for the card's charge. */
    private synchronized BackendServer.Reply card(BackendServer backend, BackendServer.Subscriber s, String json) {
        Object chosen = listed(json);
        if (chosen instanceof BackendServer.Reply) return (BackendServer.Reply) chosen;
        PaymentArea.Order o = PaymentArea.of(backend).placeOrder(s.msisdn, "ccdc", pack(s, (List<Component>) chosen, ""));
        return BackendServer.Reply.ok(Map.of("referenceId", o.id));
    }

    private static Map<String, Object> quota(Component c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("service_id", c.id);
        m.put("name", c.name);
        m.put("price", c.price);
        m.put("price_discount", c.price);
        m.put("is_mccm", false);
        m.put("type", c.kind);
        m.put("volume", String.valueOf(c.quotaGb));
        m.put("volume_unit", "GB");
        m.put("formatted", Map.of("price", HomeArea.rupiah(c.price), "price_discount", HomeArea.rupiah(c.price), "volume", c.quotaGb + " GB"));
        return m;
    }

    private static Map<String, String> query(HttpExchange ex) {
        String q = ex.getRequestURI().getRawQuery();
        return q == null ? Map.of() : BackendServer.form(q);
    }
}
