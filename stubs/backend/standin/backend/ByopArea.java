/*
 * Stand-in for the operator back end's build-your-own-package offer: the validities and main
 * quotas the builder starts from (getUrlCustomPackage/v2, getByopMainQuotaApiUrl), the add-ons on
 * offer for a validity (getByopAddOnApiUrl), a persona's predefined bundle to edit
 * (getByopPredefinedApiUrl), and the summary of a chosen package (getByopSummaryNewUrl), priced
 * from the components on sale: a component not on sale, or not sold for the chosen validity, is
 * refused. Tests put components and persona bundles on sale through its public methods.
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

    /** Puts an add-on of kind ott, paketan or satuan on sale for [days] days at [price]. */
    public ByopArea addOn(String id, String name, String kind, int quotaGb, int days, long price) {
        components.put(id, new Component(id, name, kind, quotaGb, days, price));
        return this;
    }

    /** The bundle persona [category] suggests for editing: its main quota first, then its add-ons. */
    public ByopArea predefined(String category, String... ids) {
        predefined.put(category, List.of(ids));
        return this;
    }

    @Override
    public BackendServer.Reply reply(BackendServer backend, HttpExchange ex, String path, String body) {
        if (!path.equals("/getUrlCustomPackage/v2") && !path.equals("/getByopMainQuotaApiUrl") && !path.equals("/getByopAddOnApiUrl")
                && !path.equals("/getByopPredefinedApiUrl") && !path.equals("/getByopSummaryNewUrl")) return null;
        return of(backend).answer(backend, ex, path, body);
    }

    private BackendServer.Reply answer(BackendServer backend, HttpExchange ex, String path, String body) {
        if (backend.session(ex) == null) return BackendServer.Reply.error(401, "Sesi kamu sudah habis");
        Map<String, String> q = query(ex);
        switch (path) {
            case "/getUrlCustomPackage/v2": return builder();
            case "/getByopMainQuotaApiUrl": return mainQuotas(q.getOrDefault("validity", ""));
            case "/getByopAddOnApiUrl": return addOns(q.getOrDefault("validity", ""));
            case "/getByopPredefinedApiUrl": return bundle(q.getOrDefault("category", ""), q.getOrDefault("validity", ""));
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
            validities.add(Map.of("validity", String.valueOf(d), "exp", d + " Hari"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Component c : components.values())
                if (c.kind.equals("main") && c.days == d)
                    items.add(Map.of("name", c.name, "service_id", c.id, "service_type", "byop", "price", c.price, "price_disc", c.price,
                            "validity", String.valueOf(d), "exp", d + " Hari", "volume", c.quotaGb + " GB"));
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

    /** ByopAddOnResponse: the add-ons sold for [validity] days, by kind. */
    private BackendServer.Reply addOns(String validity) {
        Map<String, List<Map<String, Object>>> byKind = new LinkedHashMap<>();
        for (String k : List.of("paketan", "satuan", "ott")) byKind.put(k, new ArrayList<>());
        for (Component c : components.values())
            if (!c.kind.equals("main") && String.valueOf(c.days).equals(validity))
                byKind.get(c.kind).add(Map.of("name", c.name, "icon", "", "type", c.kind, "key_product", c.id, "apps_included", List.of()));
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
            Map<String, Object> m = quota(c);
            m.put("key_product", c.id);
            m.put("icon", "");
            (c.kind.equals("satuan") ? single : bundling).add(m);
        }
        return BackendServer.Reply.ok(Map.of("validity", validity, "main_quota", quota(main), "bundling_products", bundling, "single_products", single)).ciphered();
    }

    /** ByopSummaryResponse: each chosen component priced, and the total; any component not on sale for the validity refuses the lot. */
    private BackendServer.Reply summary(JsonObject request) {
        String validity = BackendServer.str(request, "validity");
        if (request == null || !request.has("request_bucket_spec") || request.getAsJsonArray("request_bucket_spec").isEmpty())
            return BackendServer.Reply.error(400, "Pilih kuota terlebih dahulu");
        List<Map<String, Object>> products = new ArrayList<>();
        long total = 0;
        for (var e : request.getAsJsonArray("request_bucket_spec")) {
            Component c = components.get(BackendServer.str(e.getAsJsonObject(), "product_id"));
            if (c == null || !String.valueOf(c.days).equals(validity)) return BackendServer.Reply.error(404, "Paket tidak ditemukan");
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
        return BackendServer.Reply.ok(Map.of("validity", Integer.parseInt(validity),
                "formatted", Map.of("price", rp, "discounted_price", rp, "total", rp), "summary_product", products));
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
        return m;
    }

    private static Map<String, String> query(HttpExchange ex) {
        String q = ex.getRequestURI().getRawQuery();
        return q == null ? Map.of() : BackendServer.form(q);
    }
}
