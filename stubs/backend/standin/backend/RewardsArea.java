/*
 * Stand-in for the operator's top-up, transfer and rewards services (AxisnetApiServices calls of
 * features/topUpBalance, transferBalance, iou, bonus, mysteryBox and the voucher pages): the
 * nominal catalogue, balance transfers between subscribers behind an OTP, emergency credit, bonus
 * and voucher claims. It keeps its state per subscriber number and refuses what the operator
 * refuses (an invalid or own target number, a balance too low, a wrong OTP, a second claim).
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class RewardsArea implements BackendServer.Area {
    /** The key the app ciphers request contents with (Utils.encryptText: ApiUrlProvider.cryptoKey). */
    static final String CONTENT_KEY = "cryptoKey";
    private static final Map<BackendServer, RewardsArea> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    /** What a balance transfer costs the sender on top of the amount. */
    public long transferFee = 1000;
    /** The balance nominals on sale. */
    private final List<Map<String, Object>> topUpPackages = new ArrayList<>();

    private final Map<String, String> transferOtps = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    /** This back end's part (the one in BackendServer's list answers for each back end from its own). */
    public static RewardsArea of(BackendServer backend) { return STATES.computeIfAbsent(backend, b -> new RewardsArea()); }

    /** Puts a nominal on sale. */
    public void sellTopUp(String serviceId, String quota, int price, int sort) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("service_id", serviceId);
        p.put("subscriber_type", "prepaid");
        p.put("quota", quota);
        p.put("price", price);
        p.put("price_discount", price);
        p.put("desc", "Isi pulsa " + quota);
        p.put("type", "RELOAD");
        p.put("status", 1);
        p.put("sort", sort);
        topUpPackages.add(p);
    }

    @Override
    public BackendServer.Reply reply(BackendServer backend, HttpExchange ex, String path, String body) {
        return of(backend).answer(backend, ex, path, body);
    }

    private synchronized BackendServer.Reply answer(BackendServer backend, HttpExchange ex, String path, String body) {
        switch (path) {
            case "/getTopUpBalancePackagesUrl": case "/transferCheckCreditUrl": case "/otpTransferBalanceUrl":
            case "/transferBalanceUrl": break;
            default: return null;
        }
        BackendServer.Subscriber s = backend.session(ex);
        if (s == null) return BackendServer.Reply.error(401, "Sesi kamu sudah habis");
        switch (path) {
            case "/getTopUpBalancePackagesUrl": return BackendServer.Reply.ok(Map.of("package_balance", topUpPackages)).ciphered();
            case "/transferCheckCreditUrl": return checkCredit(backend, s, content(body));
            case "/otpTransferBalanceUrl": return transferOtp(s);
            default: return transfer(backend, s, content(body));
        }
    }

    private JsonObject content(String body) {
        return gson.fromJson(BackendServer.decrypt(BackendServer.form(body).getOrDefault("content", ""), CONTENT_KEY), JsonObject.class);
    }

    /** Why a transfer of [amount] to [target] can't go, or null. */
    private String refusal(BackendServer backend, BackendServer.Subscriber s, String target, long amount) {
        if (!BackendServer.valid(target)) return "Nomor tujuan tidak valid";
        if (BackendServer.normalize(target).equals(s.msisdn)) return "Tidak bisa transfer ke nomor sendiri";
        if (amount <= 0) return "Nominal tidak valid";
        if (s.balance < amount + transferFee) return "Pulsa kamu tidak cukup";
        return null;
    }

    private BackendServer.Reply checkCredit(BackendServer backend, BackendServer.Subscriber s, JsonObject p) {
        String target = BackendServer.str(p, "msisdnb");
        long amount = p != null && p.has("amount") ? p.get("amount").getAsLong() : 0;
        String refused = refusal(backend, s, target, amount);
        if (refused != null) return BackendServer.Reply.error(400, refused);
        return BackendServer.Reply.ok(Map.of("charge", transferFee));
    }

    private BackendServer.Reply transferOtp(BackendServer.Subscriber s) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        transferOtps.put(s.msisdn, code);
        s.sms.add("Kode OTP transfer pulsa kamu " + code + ". Jangan berikan kode ini kepada siapa pun.");
        return BackendServer.Reply.ok(Map.of("sent", true));
    }

    private BackendServer.Reply transfer(BackendServer backend, BackendServer.Subscriber s, JsonObject p) {
        String otp = transferOtps.get(s.msisdn);
        if (otp == null || !otp.equals(BackendServer.str(p, "otp_code"))) return BackendServer.Reply.error(400, "Kode OTP salah");
        String target = BackendServer.decrypt(BackendServer.str(p, "msisdnb"), CONTENT_KEY);
        long amount = p.has("amount") ? p.get("amount").getAsLong() : 0;
        String refused = refusal(backend, s, target, amount);
        if (refused != null) return BackendServer.Reply.error(400, refused);
        transferOtps.remove(s.msisdn);
        BackendServer.Subscriber to = backend.subscriber(target);
        synchronized (backend) {
            s.balance -= amount + transferFee;
            to.balance += amount;
        }
        return BackendServer.Reply.ok(Map.of("status", "success", "amount", amount, "fee", transferFee));
    }
}
