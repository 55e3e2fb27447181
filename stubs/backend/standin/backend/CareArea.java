/*
 * Stand-in for the operator back end's care services: the contact-us form (its subjects, and the
 * inquiries it files per number), the inbox (each subscriber's messages, their read and deleted
 * marks, and the operator's offers in them, which a subscriber accepts once when the balance pays
 * for them: the package's quota is added and its price taken), and the app's in-house analytics
 * events, recorded per number as they arrive.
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
import java.util.concurrent.CopyOnWriteArrayList;

public class CareArea implements BackendServer.Area {
    private static final Map<BackendServer, CareArea> STATES = Collections.synchronizedMap(new WeakHashMap<>());
    private final Gson gson = new Gson();
    /** The contact-us subjects: complaints and suggestions. */
    private final List<String> complaints = new CopyOnWriteArrayList<>(), suggestions = new CopyOnWriteArrayList<>();
    /** The inquiries filed, by the number that filed them ("0" for a guest). */
    private final Map<String, List<Map<String, Object>>> inquiries = new ConcurrentHashMap<>();
    /** The area code (lac) of the cell each inquiry was filed from, by number, in filing order. */
    private final Map<String, List<String>> areaCodes = new ConcurrentHashMap<>();
    /** Each subscriber's inbox (mailbox id -> message), in arrival order. */
    private final Map<String, Map<String, Map<String, Object>>> inboxes = new ConcurrentHashMap<>();
    /** The offers (campaign id -> package name, quota MB, price) and the campaigns each subscriber accepted. */
    private final Map<String, Object[]> offers = new ConcurrentHashMap<>();
    private final Map<String, List<String>> accepted = new ConcurrentHashMap<>();
    /** The analytics events each number sent: {event, properties}. */
    private final Map<String, List<Map<String, Object>>> events = new ConcurrentHashMap<>();

    public static CareArea of(BackendServer backend) { return STATES.computeIfAbsent(backend, b -> new CareArea()); }

    /** The subjects the contact-us form offers. */
    public CareArea addSubjects(List<String> complaintSubjects, List<String> suggestionSubjects) {
        complaints.addAll(complaintSubjects);
        suggestions.addAll(suggestionSubjects);
        return this;
    }

    /** The inquiries [number] filed: {kategori, isi_pesan, email}. */
    public List<Map<String, Object>> inquiriesOf(String number) { return inquiries.getOrDefault(BackendServer.normalize(number), List.of()); }

    /** The area codes [number]'s inquiries were filed from. */
    public List<String> areaCodesOf(String number) { return areaCodes.getOrDefault(BackendServer.normalize(number), List.of()); }

    /** Puts a message in [number]'s inbox; [type] is what it is about ("info", "brandporta", or "offer" for an offer's campaign). */
    public CareArea sendMessage(String number, String mailboxId, String type, String title, String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("mailboxId", mailboxId); m.put("notificationType", type); m.put("title", title); m.put("desc", text);
        m.put("date", java.time.LocalDate.now().toString()); m.put("readFlag", "unread");
        inboxes.computeIfAbsent(BackendServer.normalize(number), k -> Collections.synchronizedMap(new LinkedHashMap<>())).put(mailboxId, m);
        return this;
    }

    /** The mark of a message in [number]'s inbox (unread, read, deleted), or null. */
    public String markOf(String number, String mailboxId) {
        Map<String, Object> m = inboxes.getOrDefault(BackendServer.normalize(number), Map.of()).get(mailboxId);
        return m == null ? null : (String) m.get("readFlag");
    }

    /** An offer the operator makes under [campaignId]: [quotaMb] of quota named [name] for [price]. */
    public CareArea makeOffer(String campaignId, String name, long quotaMb, long price) {
        offers.put(campaignId, new Object[]{name, quotaMb, price});
        return this;
    }

    /** The events [number] sent, oldest first. */
    public List<Map<String, Object>> eventsOf(String number) { return events.getOrDefault(BackendServer.normalize(number), List.of()); }

    @Override
    public BackendServer.Reply reply(BackendServer backend, HttpExchange ex, String path, String body) {
        CareArea area = of(backend);
        if (path.equals("/inquiry")) {
            if (!backend.apiKeyOk(ex)) return BackendServer.Reply.error(401, "API key tidak valid");
            return "GET".equals(ex.getRequestMethod()) ? base64(Map.of("keluhan", area.complaints, "saran", area.suggestions)) : area.fileInquiry(body);
        }
        switch (path) {
            case "/sendEventUrl": case "/getNotificationApiUrl": case "/notificationInbox": case "/notificationInboxDetail":
            case "/notificationAcceptOffer": break;
            default: return null;
        }
        BackendServer.Subscriber s = backend.session(ex);
        if (s == null) return BackendServer.Reply.error(401, "Sesi kamu sudah habis");
        switch (path) {
            case "/sendEventUrl": return area.record(s, body);
            case "/getNotificationApiUrl": case "/notificationInbox": return area.inbox(s);
            case "/notificationInboxDetail": return area.mark(s, BackendServer.form(body));
            default: return area.accept(s, BackendServer.form(body).getOrDefault("content", ""));
        }
    }

    private BackendServer.Reply base64(Object data) {
        return BackendServer.Reply.ok(Base64.getEncoder().encodeToString(gson.toJson(data).getBytes(StandardCharsets.UTF_8)));
    }

    /** SuggestionActivity's form in Base64 JSON: a subject the form offers and a message; the number is ciphered with the salt key. */
    private BackendServer.Reply fileInquiry(String body) {
        String b64 = BackendServer.form(body).getOrDefault("content", "");
        JsonObject p = gson.fromJson(new String(Base64.getMimeDecoder().decode(b64), StandardCharsets.UTF_8), JsonObject.class);
        String subject = BackendServer.str(p, "kategori"), message = BackendServer.str(p, "isi_pesan");
        if (!complaints.contains(subject) && !suggestions.contains(subject)) return BackendServer.Reply.error(400, "Subjek tidak dikenal");
        if (message.isBlank()) return BackendServer.Reply.error(400, "Pesan tidak boleh kosong");
        String number = BackendServer.normalize(BackendServer.decrypt(BackendServer.str(p, "msisdn"), BackendServer.SALT_KEY));
        List<Map<String, Object>> filed = inquiries.computeIfAbsent(number.isEmpty() ? "0" : number, k -> new CopyOnWriteArrayList<>());
        filed.add(Map.of("kategori", subject, "isi_pesan", message, "email", BackendServer.str(p, "email")));
        areaCodes.computeIfAbsent(number.isEmpty() ? "0" : number, k -> new CopyOnWriteArrayList<>()).add(BackendServer.str(p.getAsJsonObject("lainlain"), "lac"));
        return BackendServer.Reply.ok(Map.of("ticket", "INQ-" + number + "-" + filed.size()));
    }

    /** The in-house event {event, properties}; one without a name is refused. */
    private BackendServer.Reply record(BackendServer.Subscriber s, String body) {
        JsonObject p = gson.fromJson(body, JsonObject.class);
        String event = BackendServer.str(p, "event");
        if (event.isBlank()) return BackendServer.Reply.error(400, "Event tidak valid");
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("event", event);
        e.put("properties", p.has("properties") ? gson.fromJson(p.get("properties"), Map.class) : Map.of());
        events.computeIfAbsent(s.msisdn, k -> new CopyOnWriteArrayList<>()).add(e);
        return BackendServer.Reply.ok(Map.of("recorded", eventsOf(s.msisdn).size()));
    }

    /** The messages not deleted, newest first, ciphered with the salt key (the inbox pages decipher them). */
    private BackendServer.Reply inbox(BackendServer.Subscriber s) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (inboxes.computeIfAbsent(s.msisdn, k -> Collections.synchronizedMap(new LinkedHashMap<>()))) {
            for (Map<String, Object> m : inboxes.get(s.msisdn).values()) if (!"deleted".equals(m.get("readFlag"))) list.add(0, new LinkedHashMap<>(m));
        }
        return BackendServer.Reply.ok(list).ciphered();
    }

    /** The detail call marks the message (readFlag: read or deleted) and answers it, ciphered. */
    private BackendServer.Reply mark(BackendServer.Subscriber s, Map<String, String> form) {
        Map<String, Object> m = inboxes.getOrDefault(s.msisdn, Map.of()).get(form.getOrDefault("mailboxId", ""));
        if (m == null || "deleted".equals(m.get("readFlag"))) return BackendServer.Reply.error(404, "Pesan tidak ditemukan");
        String flag = form.getOrDefault("readFlag", "read");
        m.put("readFlag", flag.equals("deleted") ? "deleted" : "read");
        return BackendServer.Reply.ok(new LinkedHashMap<>(m)).ciphered();
    }

    /** {"campaignID", "campaignIdList"} ciphered with the salt key: an offer made, not yet accepted, that the balance pays for. */
    private synchronized BackendServer.Reply accept(BackendServer.Subscriber s, String content) {
        JsonObject p = gson.fromJson(BackendServer.decrypt(content, BackendServer.SALT_KEY), JsonObject.class);
        String campaign = BackendServer.str(p, "campaignID");
        Object[] offer = offers.get(campaign);
        if (offer == null) return BackendServer.Reply.error(404, "Penawaran tidak ditemukan");
        List<String> mine = accepted.computeIfAbsent(s.msisdn, k -> new ArrayList<>());
        if (mine.contains(campaign)) return BackendServer.Reply.error(400, "Penawaran ini sudah kamu ambil");
        long price = (Long) offer[2];
        if (s.balance < price) return BackendServer.Reply.error(400, "Pulsa kamu tidak cukup");
        s.balance -= price;
        s.quotaMb.merge((String) offer[0], (Long) offer[1], Long::sum);
        mine.add(campaign);
        return BackendServer.Reply.ok(Map.of("response", Map.of("responseMessage", "success", "campaignID", campaign))).ciphered();
    }
}
