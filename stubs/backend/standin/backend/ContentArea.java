/*
 * Stand-in for the operator back end's partner content portal (the "santai" feed the content
 * screens load): the operator's sections (summary, live, blog, music, partner video...) each with
 * its content items. The sections are the operator's offer, set by tests; the feed is only for a
 * logged-in subscriber. Also the streaming subscriptions on sale (categories, each with its voucher
 * groups), which the partner pages offer to buy.
 */
package standin.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContentArea implements BackendServer.Area {
    private final List<Map<String, Object>> sections = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> subscriptions = new CopyOnWriteArrayList<>();
    private static final Map<BackendServer, ContentArea> BY_BACKEND = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    /** This back end's content portal. */
    public static ContentArea of(BackendServer backend) { return BY_BACKEND.computeIfAbsent(backend, k -> new ContentArea()); }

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

    /** The operator sells a streaming subscription [category] whose vouchers come in [groups] (one tab each). */
    public ContentArea addSubscription(String category, String... groups) {
        List<Map<String, Object>> details = new ArrayList<>();
        for (String g : groups) details.add(new LinkedHashMap<>(Map.of("name", g, "category", category, "message", "", "entertaiment_package", List.of())));
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id_category", subscriptions.size() + 1);
        e.put("id_group", 1);
        e.put("group", "premium");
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

    private static BackendServer.Reply base64(Object data) {
        String json = new Gson().toJson(data);
        return BackendServer.Reply.ok(Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public BackendServer.Reply reply(BackendServer backend, HttpExchange ex, String path, String body) {
        if (!path.equals("/urlAxisSantai") && !path.equals("/urlEntertainmentSubcription")) return null;
        if (backend.session(ex) == null) return BackendServer.Reply.error(401, "Sesi kamu sudah habis");
        if (!"GET".equals(ex.getRequestMethod())) return BackendServer.Reply.error(405, "Metode tidak didukung");
        // The data is the JSON in Base64 (the app reads it through Utils.decodeText).
        if (path.equals("/urlAxisSantai")) return base64(new ArrayList<>(of(backend).sections));
        return base64(Map.of("entertainment", new ArrayList<>(of(backend).subscriptions)));
    }
}
