/*
 * Stand-in for the operator's top-up, transfer, donation and rewards services (the AxisnetApiServices
 * calls of the top-up, balance transfer, emergency credit (IOU), quota donation, bonus extra, mystery
 * box, sureprize, top-up sureprize, flash-war, loyalty (Lordenix) claims (the dashboard's and the member page's) and terms, promo voucher,
 * AxisTalk and entertainment free-quota pages): the nominal catalogue, balance moved between
 * subscribers behind an OTP, loans, donations, claims and switches. It keeps its state per
 * subscriber number and refuses what the operator refuses (an invalid or own target number, a
 * balance or quota too low, a wrong OTP or signature, an unpaid loan, a second claim). A flash war
 * runs for one member level: its tickets are bought with the member's points, one a member, and a
 * ticket redeems one bonus while the war is live, adding the bonus's quota. The AIGO UMB gifts a
 * subscriber holds are claimed once each, adding their quota. Tests set what is on offer through
 * its public methods.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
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
    static final long TRANSFER_FEE = 1000;
    /** The balance nominals on sale. */
    private final List<Map<String, Object>> topUpPackages = new ArrayList<>();

    /** The emergency-credit amounts on offer, and each subscriber's unpaid loan (amount + admin fee). */
    private final List<Map<String, Object>> iouDenoms = new ArrayList<>();
    private final Map<String, Long> loans = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> loanHistory = new ConcurrentHashMap<>();
    /** The bonuses each subscriber may claim, and what each has claimed (bonus id). */
    private final Map<String, List<Map<String, Object>>> bonuses = new ConcurrentHashMap<>();
    private final Map<String, List<String>> claimedBonuses = new ConcurrentHashMap<>();
    /** Each subscriber's unopened mystery box (its tier level), and what opening each tier gives. */
    private final Map<String, String> mysteryBoxes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> mysteryPrizes = new ConcurrentHashMap<>();
    /** Promo vouchers on offer by code, and the codes each subscriber has claimed, and used on a purchase. */
    private final Map<String, Map<String, Object>> vouchers = new ConcurrentHashMap<>();
    private final Map<String, List<String>> claimedVouchers = new ConcurrentHashMap<>();
    private final Map<String, List<String>> usedVouchers = new ConcurrentHashMap<>();
    /** The entertainment vouchers each subscriber holds (the voucher page's second tab). */
    private final Map<String, List<Map<String, Object>>> entertainmentVouchers = new ConcurrentHashMap<>();
    /** The top-up sureprize gifts each subscriber has earned by topping up, and those claimed (program id). */
    private final Map<String, List<Map<String, Object>>> topUpGifts = new ConcurrentHashMap<>();
    private final Map<String, List<String>> claimedTopUpGifts = new ConcurrentHashMap<>();
    /** Loyalty (member) rewards each subscriber may redeem: service id -> title; and those redeemed, and the quota (MB) each gives. */
    private final Map<String, Map<String, String>> loyaltyRewards = new ConcurrentHashMap<>();
    private final Map<String, Long> loyaltyQuotaMb = new ConcurrentHashMap<>();
    private final Map<String, List<String>> redeemedLoyalty = new ConcurrentHashMap<>();
    /** Stories sent to AxisTalk and waiting for review, one per subscriber. */
    private final Map<String, Map<String, Object>> storiesInReview = new ConcurrentHashMap<>();
    /** Sureprize offers made to each subscriber (service id -> offer), and those claimed. */
    private final Map<String, Map<String, Map<String, Object>>> sureprizeOffers = new ConcurrentHashMap<>();
    private final Map<String, List<String>> claimedSureprize = new ConcurrentHashMap<>();
    /** Terms pages by catalogue (the loyalty programme's terms, a mission's terms, the emergency credit's: "iou"). */
    private final Map<String, List<Map<String, Object>>> terms = new ConcurrentHashMap<>();
    /** Causes that take quota donations (id -> name), and the quota each has received, in MB. */
    private final Map<String, String> donatees = new LinkedHashMap<>();
    private final Map<String, Long> donatedMb = new ConcurrentHashMap<>();
    private static final long[] DONATION_OPTIONS_MB = {512, 1024};
    /** The free entertainment quota each subscriber may switch on (its service id), and whether it is on. */
    private final Map<String, String> freeQuotaOffers = new ConcurrentHashMap<>();
    private final Map<String, Boolean> freeQuotaOn = new ConcurrentHashMap<>();
    /** Flash-war tickets (ticket pass id -> holder's number), those used, and each bonus's stock left. */
    private final Map<String, String> flashWarTickets = new ConcurrentHashMap<>();
    private final List<String> usedFlashWarTickets = new ArrayList<>();
    private final Map<String, Integer> flashWarStock = new ConcurrentHashMap<>();
    /** Each flash-war bonus's name and quota (MB), in the order stocked; the war running (its level, ticket id, price in points, tickets left, live). */
    private final Map<String, Object[]> flashWarBonuses = new LinkedHashMap<>();
    private Object[] flashWar;
    /** The AIGO UMB gifts each subscriber holds (service id -> name, quota MB), and those claimed. */
    private final Map<String, Map<String, Object[]>> umbGifts = new ConcurrentHashMap<>();
    private final Map<String, List<String>> claimedUmb = new ConcurrentHashMap<>();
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
        p.put("name", "Pulsa " + quota);
        p.put("quota", quota);
        p.put("price", price);
        // The top-up page (ReloadFragment) reads price_disc, the older page (TopUpBalanceActivity) price_discount.
        p.put("price_discount", price);
        p.put("price_disc", price);
        p.put("desc", "Isi pulsa " + quota);
        p.put("confirm_desc", "");
        p.put("exp", "");
        p.put("type", "RELOAD");
        p.put("status", 1);
        p.put("sort", sort);
        topUpPackages.add(p);
    }

    /** Offers an emergency-credit amount; the loan costs [adminFee] on top. */
    public void offerIou(String id, int pulse, int adminFee) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", id);
        d.put("pulse", Map.of("unit", "Rp", "pulse", pulse, "formatted", rupiah(pulse)));
        d.put("adminFee", Map.of("unit", "Rp", "admin_fee", adminFee, "formatted", rupiah(adminFee)));
        d.put("total", Map.of("unit", "Rp", "total", pulse + adminFee, "formatted", rupiah(pulse + adminFee)));
        iouDenoms.add(d);
    }

    /** Gives [number] a bonus to claim: [volumeMb] of quota, under [code], claimable for 30 days (expirationDate: epoch seconds). */
    public void offerBonus(String number, String id, String code, String name, long volumeMb) { offerBonus(number, id, code, name, volumeMb, new String[0]); }

    /** The same, the bonus described by [description]: the lines its row lists. */
    public void offerBonus(String number, String id, String code, String name, long volumeMb, String... description) {
        Map<String, Object> formatted = Map.of("activePeriod", "30 hari", "expirationDate", "", "redeemTime", "", "volume", volumeMb + " MB");
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("code", code); b.put("expirationDate", (int) (System.currentTimeMillis() / 1000) + 30 * 86400); b.put("formatted", formatted); b.put("icon", ""); b.put("id", id);
        b.put("isEligible", true); b.put("isNestedRewards", false); b.put("name", name);
        b.put("nestedRewards", Map.of("rewards", List.of(), "subtitle", "", "title", ""));
        b.put("tnc", Map.of("image", "", "title", name, "description", "Bonus " + name, "link", "", "snk", List.of()));
        b.put("volume", volumeMb + " MB"); b.put("isRedirect", false); b.put("redirect", ""); b.put("buttonText", "");
        b.put("isShowQuotaInfo", false); b.put("description", List.of(description)); b.put("serviceId", id);
        b.put("volumeMb", volumeMb);
        bonuses.computeIfAbsent(BackendServer.normalize(number), k -> new ArrayList<>()).add(b);
    }

    /** Gives [number] a bonus [id] of which one choice is claimed: choices are a quota each (MB), claimed under [code] and the choice's id. */
    public void offerNestedBonus(String number, String id, String code, String name, long... choicesMb) {
        offerBonus(number, id, code, name, 0);
        List<Map<String, Object>> choices = new ArrayList<>();
        for (int i = 0; i < choicesMb.length; i++) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("code", code); c.put("expirationDate", 0); c.put("icon", ""); c.put("id", id + "-" + (i + 1)); c.put("isEligible", true);
            c.put("name", name + " " + choicesMb[i] + " MB"); c.put("volume", choicesMb[i] + " MB"); c.put("volumeMb", choicesMb[i]);
            c.put("formatted", Map.of("activePeriod", "30 hari", "expirationDate", "", "redeemTime", "", "volume", choicesMb[i] + " MB"));
            choices.add(c);
        }
        List<Map<String, Object>> list = bonuses.get(BackendServer.normalize(number));
        list.get(list.size() - 1).put("isNestedRewards", true);
        list.get(list.size() - 1).put("nestedRewards", Map.of("rewards", choices, "subtitle", "Pilih salah satu", "title", name));
    }

    /** Gives [number] an unopened box of tier [level] (small, medium, large) holding [prizeMb] of quota. */
    public void giveMysteryBox(String number, String level, String prizeId, String prizeName, long prizeMb) {
        mysteryBoxes.put(BackendServer.normalize(number), level);
        mysteryPrizes.put(level, Map.of("id", prizeId, "name", prizeName, "kuota", prizeMb + " MB", "isPaid", false, "isMccm", false, "location", "", "type", "BONUS", "mb", prizeMb));
    }

    /** Offers a promo voucher that anyone may claim once by its code; [category] is what the list filters on. */
    public void publishVoucher(String code, String name, String category) { publishVoucher(code, name, category, 0); }

    /** The same, taking [discount] (Rp) off the price of one purchase it is used on. */
    public void publishVoucher(String code, String name, String category, long discount) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", code.toLowerCase()); v.put("code", code); v.put("couponNumber", code); v.put("name", name); v.put("type", category);
        v.put("discountedNominal", discount);
        v.put("status", "active"); v.put("description", name); v.put("tnc", "Berlaku satu kali"); v.put("canViewDetail", true);
        v.put("formatted", Map.of("expirationDate", "30 hari"));
        vouchers.put(code, v);
    }

    /** Gives [number] the entertainment voucher [code], given on [createdAt] and valid until [expiresAt] (both as the app shows dates). */
    public void giveEntertainmentVoucher(String number, String code, String name, String createdAt, String expiresAt) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", code.toLowerCase()); v.put("code", code); v.put("name", name); v.put("description", name); v.put("type", "entertainment");
        v.put("formatted", Map.of("expirationDate", expiresAt, "createdAt", createdAt));
        entertainmentVouchers.computeIfAbsent(BackendServer.normalize(number), k -> new ArrayList<>()).add(v);
    }

    /** A gift of [quotaMb] that [number] earned by a top-up, under program [programId], claimable for a week (expired.time: epoch seconds). */
    public void earnTopUpGift(String number, String programId, String serviceId, String name, long quotaMb) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("service_id", serviceId); g.put("voucher_id", ""); g.put("program_id", programId); g.put("type", "reload");
        g.put("name", name); g.put("description", name); g.put("expired", Map.of("time", (int) (System.currentTimeMillis() / 1000) + 7 * 86400, "status", 1)); g.put("claimed", false);
        g.put("quota", quotaMb + " MB"); g.put("stock", 1); g.put("tnc", ""); g.put("mb", quotaMb);
        topUpGifts.computeIfAbsent(BackendServer.normalize(number), k -> new ArrayList<>()).add(g);
    }

    /** A member reward [number] may redeem once: [serviceId] of type [type], giving [quotaMb] of quota named [title]. */
    public void offerLoyaltyReward(String number, String serviceId, String type, String title, long quotaMb) {
        loyaltyRewards.computeIfAbsent(BackendServer.normalize(number), k -> new ConcurrentHashMap<>()).put(serviceId + "/" + type, title);
        loyaltyQuotaMb.put(serviceId + "/" + type, quotaMb);
    }

    /** The member rewards [msisdn] may redeem ("service id/type" -> title), and whether one is redeemed. */
    Map<String, String> loyaltyRewardsOf(String msisdn) { return loyaltyRewards.getOrDefault(msisdn, Map.of()); }
    boolean loyaltyRedeemed(String msisdn, String key) { return redeemedLoyalty.getOrDefault(msisdn, List.of()).contains(key); }
    /** The quota a member reward ("service id/type") gives, in MB. */
    long loyaltyQuotaMb(String key) { return loyaltyQuotaMb.getOrDefault(key, 0L); }

    /** The story [number] has waiting for review, or null. */
    public Map<String, Object> storyInReview(String number) { return storiesInReview.get(BackendServer.normalize(number)); }

    /** Offers [number] a sureprize of [quotaMb], claimable (or not yet, when [claimable] is false). */
    public void offerSureprize(String number, String serviceId, String name, long quotaMb, boolean claimable) {
        Map<String, Object> attribute = Map.of("OFFER_NAME", name, "ACTIVE_PERIOD", "7 hari", "BENEFIT_COST", "0", "BENEFIT_PRICE", "0",
                "SERVICE_ID", serviceId, "VALID_AO", true);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("CLAIMABLE", claimable); o.put("desc", name); o.put("id", sureprizeOffers.size() + 1); o.put("type", "sureprize");
        o.put("product_id", serviceId); o.put("OFFER_ATTRIBUTE", attribute); o.put("WORDING_CLAIM", "Klaim"); o.put("icon", ""); o.put("mb", quotaMb);
        sureprizeOffers.computeIfAbsent(BackendServer.normalize(number), k -> new LinkedHashMap<>()).put(serviceId, o);
    }

    /** Adds a terms page to [catalogue]: a title and its points, each a title and a text. */
    public void publishTerms(String catalogue, String title, String... points) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i + 1 < points.length; i += 2) items.add(Map.of("title", points[i], "description", points[i + 1]));
        terms.computeIfAbsent(catalogue, k -> new ArrayList<>()).add(Map.of("title", title, "image", "", "tnc", items));
    }

    /** A cause that takes quota donations. */
    public void addDonatee(String id, String name) { donatees.put(id, name); }

    /** The quota (MB) donated to [id] so far. */
    public long donatedTo(String id) { return donatedMb.getOrDefault(id, 0L); }

    /** Offers [number] a free entertainment quota to switch on. */
    public void offerFreeQuota(String number, String serviceId) { freeQuotaOffers.put(BackendServer.normalize(number), serviceId); }

    /** Whether [number] has the free quota switched on. */
    public boolean freeQuotaIsOn(String number) { return freeQuotaOn.getOrDefault(BackendServer.normalize(number), false); }

    /** A flash-war ticket [number] bought; it redeems one bonus. */
    public void issueFlashWarTicket(String number, String ticketPassId) { flashWarTickets.put(ticketPassId, BackendServer.normalize(number)); }

    /** A flash-war bonus [name] of [quotaMb] with [stock] left to redeem. */
    public void stockFlashWarBonus(String bonusId, String name, long quotaMb, int stock) { stockFlashWarBonus(bonusId, name, quotaMb, stock, "#E83A3A"); }

    /** As above, its stock bar in [color] ("" when the operator set none). */
    public void stockFlashWarBonus(String bonusId, String name, long quotaMb, int stock, String color) {
        flashWarStock.put(bonusId, stock);
        flashWarBonuses.put(bonusId, new Object[]{name, quotaMb, stock, color});
    }

    /** A flash war for members at [level]: [tickets] tickets under [ticketId] at [price] points each; [live] once the war has begun. */
    public void openFlashWar(String level, String ticketId, int price, int tickets, boolean live) { flashWar = new Object[]{level, ticketId, price, tickets, live}; }

    /** An AIGO UMB gift [number] holds: [quotaMb] named [name], claimed by [serviceId]. */
    public void giveUmbGift(String number, String serviceId, String name, long quotaMb) {
        umbGifts.computeIfAbsent(BackendServer.normalize(number), k -> new LinkedHashMap<>()).put(serviceId, new Object[]{name, quotaMb});
    }

    /** What [number] owes for emergency credit (0 when nothing). */
    public long loanOf(String number) { return loans.getOrDefault(BackendServer.normalize(number), 0L); }

    static String rupiah(long amount) { return "Rp" + String.format("%,d", amount).replace(',', '.'); }

    @Override
    public BackendServer.Reply reply(BackendServer backend, HttpExchange ex, String path, String body) {
        return of(backend).answer(backend, ex, path, body);
    }

    private synchronized BackendServer.Reply answer(BackendServer backend, HttpExchange ex, String path, String body) {
        if (path.equals("/packageClaimNewProfile")) return claimMemberPackage(backend, ex, body);
        switch (path) {
            case "/getTopUpBalancePackagesUrl": case "/packageBalance": case "/transferCheckCreditUrl": case "/otpTransferBalanceUrl":
            case "/transferBalanceUrl": case "/getIouHistoryUrl": case "/getIouDenomUrl": case "/getIouTncUrl":
            case "/bonusesUrl": case "/claimBonusUrl": case "/mysteryBoxTierUrl": case "/mysteryBoxRedeemUrl":
            case "/voucherUrl": case "/voucherClaimUrl": case "/bonusReloadUrl": case "/claimTopUpUrl":
            case "/lordenixClaimBonusUrl": case "/axisTalkSubmission": case "/offerMccm": case "/claimSureprizeUrl":
            case "/lordenixMultipleTncUrl": case "/claimBonusLordenixUrl": case "/donationListUrl": case "/postDonationUrl":
            case "/urlGetFreeQuota": case "/urlGetFreeQuota/on": case "/urlGetFreeQuota/off": case "/obneRiaRedeemBonusUrl":
            case "/obneRiaPurchaseTicketUrl": case "/lordenixTncUrl": case "/urlClaimUmb": case "/voucherApplyUrl": break;
            default: if (!path.startsWith("/voucherDetailUrl/") && !path.startsWith("/obneRiaListBonusUrl/")) return null;
        }
        BackendServer.Subscriber s = backend.session(ex);
        if (s == null) return BackendServer.Reply.error(401, "Sesi kamu sudah habis");
        switch (path) {
            // The top-up page (ReloadFragment) reads the same list at packageBalance.
            case "/getTopUpBalancePackagesUrl": case "/packageBalance": return BackendServer.Reply.ok(Map.of("package_balance", topUpPackages)).ciphered();
            case "/transferCheckCreditUrl": return checkCredit(s, ciphered(body));
            case "/otpTransferBalanceUrl": return transferOtp(s);
            case "/getIouHistoryUrl": return iouHistory(s);
            case "/getIouTncUrl": return iouTerms();
            case "/bonusesUrl": return BackendServer.Reply.ok(Map.of("rewards", bonusesOf(s)));
            case "/mysteryBoxTierUrl": return mysteryBoxTier(s);
            case "/mysteryBoxRedeemUrl": return openMysteryBox(s, ex);
            case "/voucherUrl": return myVouchers(s, query(ex).getOrDefault("tab", ""), query(ex).get("filter"));
            case "/voucherClaimUrl": return claimVoucher(s, content(body));
            case "/voucherApplyUrl": return applyVoucher(backend, s, content(body));
            case "/bonusReloadUrl": return topUpGifts(s);
            case "/claimTopUpUrl": return claimTopUpGift(s, gson.fromJson(body, JsonObject.class));
            case "/lordenixClaimBonusUrl": return redeemLoyalty(s, ex, gson.fromJson(body, JsonObject.class), null);
            case "/claimBonusLordenixUrl": return redeemLoyalty(s, ex, gson.fromJson(body, JsonObject.class), body);
            case "/axisTalkSubmission":
                return "POST".equals(ex.getRequestMethod()) ? submitStory(s, body) : null;
            case "/offerMccm": return sureprizeOffersOf(s);
            case "/claimSureprizeUrl": return claimSureprize(s, gson.fromJson(body, JsonObject.class));
            case "/lordenixMultipleTncUrl": {
                List<Map<String, Object>> pages = terms.get(query(ex).getOrDefault("catalogue", ""));
                return pages == null ? BackendServer.Reply.error(404, "Syarat dan ketentuan tidak ditemukan") : BackendServer.Reply.ok(pages);
            }
            case "/donationListUrl": {
                String id = query(ex).get("id");
                if (id == null) { List<Object> all = new ArrayList<>(); for (String d : donatees.keySet()) all.add(donatee(s, d)); return BackendServer.Reply.ok(all); }
                return donatees.containsKey(id) ? BackendServer.Reply.ok(donatee(s, id)) : BackendServer.Reply.error(404, "Donasi tidak ditemukan");
            }
            case "/postDonationUrl": return donate(s, content(body));
            case "/urlGetFreeQuota": return freeQuota(s);
            case "/urlGetFreeQuota/on": case "/urlGetFreeQuota/off": return switchFreeQuota(s, path.endsWith("/on"), body);
            case "/obneRiaRedeemBonusUrl": return redeemFlashWar(s, ex, BackendServer.form(body).getOrDefault("content", ""));
            case "/obneRiaPurchaseTicketUrl": return buyFlashWarTicket(backend, s, ex, BackendServer.form(body).getOrDefault("content", ""));
            case "/lordenixTncUrl": {
                List<Map<String, Object>> pages = terms.get(query(ex).getOrDefault("catalogue", ""));
                return pages == null ? BackendServer.Reply.error(404, "Syarat dan ketentuan tidak ditemukan") : BackendServer.Reply.ok(pages.get(0));
            }
            case "/urlClaimUmb": return "GET".equals(ex.getRequestMethod()) ? umbGiftsOf(s) : claimUmb(s, content(body));
            case "/claimBonusUrl": return claimBonus(s, gson.fromJson(body, JsonObject.class));
            case "/getIouDenomUrl":
                if ("GET".equals(ex.getRequestMethod())) return BackendServer.Reply.ok(iouDenoms).ciphered();
                return borrow(s, content(body));
            case "/transferBalanceUrl": return transfer(backend, s, content(body));
            default:
                if (path.startsWith("/obneRiaListBonusUrl/")) return flashWarBonusesFor(s, ex, path.substring("/obneRiaListBonusUrl/".length()));
                return voucherDetail(s, path.substring("/voucherDetailUrl/".length()));
        }
    }

    private JsonObject content(String body) {
        return gson.fromJson(BackendServer.decrypt(BackendServer.form(body).getOrDefault("content", ""), CONTENT_KEY), JsonObject.class);
    }

    /** A content the app ciphered with the content key, as the operator reads it: a plain one is none. */
    private JsonObject ciphered(String body) {
        String c = BackendServer.form(body).getOrDefault("content", "");
        String plain = BackendServer.decrypt(c, CONTENT_KEY);
        return plain.equals(c.replace('-', '+').replace('_', '/')) ? null : gson.fromJson(plain, JsonObject.class);
    }

    /** Why a transfer of [amount] to [target] can't go, or null. */
    private String refusal(BackendServer.Subscriber s, String target, long amount) {
        if (!BackendServer.valid(target)) return "Nomor tujuan tidak valid";
        if (BackendServer.normalize(target).equals(s.msisdn)) return "Tidak bisa transfer ke nomor sendiri";
        if (amount <= 0) return "Nominal tidak valid";
        if (s.balance < amount + TRANSFER_FEE) return "Pulsa kamu tidak cukup";
        return null;
    }

    private BackendServer.Reply checkCredit(BackendServer.Subscriber s, JsonObject p) {
        String target = BackendServer.str(p, "msisdnb");
        long amount = p != null && p.has("amount") ? p.get("amount").getAsLong() : 0;
        String refused = refusal(s, target, amount);
        if (refused != null) return BackendServer.Reply.error(400, refused);
        return BackendServer.Reply.ok(Map.of("charge", TRANSFER_FEE));
    }

    private BackendServer.Reply transferOtp(BackendServer.Subscriber s) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        transferOtps.put(s.msisdn, code);
        s.sms.add(BackendServer.otpSms(code, " untuk transfer pulsa"));
        return BackendServer.Reply.ok(Map.of("sent", true));
    }

    private BackendServer.Reply transfer(BackendServer backend, BackendServer.Subscriber s, JsonObject p) {
        String otp = transferOtps.get(s.msisdn);
        if (otp == null || !otp.equals(BackendServer.str(p, "otp_code"))) return BackendServer.Reply.error(400, "Kode OTP salah");
        String target = BackendServer.decrypt(BackendServer.str(p, "msisdnb"), CONTENT_KEY);
        long amount = p.has("amount") ? p.get("amount").getAsLong() : 0;
        String refused = refusal(s, target, amount);
        if (refused != null) return BackendServer.Reply.error(400, refused);
        transferOtps.remove(s.msisdn);
        BackendServer.Subscriber to = backend.subscriber(target);
        synchronized (backend) {
            s.balance -= amount + TRANSFER_FEE;
            to.balance += amount;
        }
        // Both numbers' histories: the amount sent and received, as the receipt reads it ("SEND (10,000)").
        AccountArea.of(backend).addTransaction(s.msisdn, "Transfer Pulsa", "Transfer Pulsa", String.format(java.util.Locale.US, "SEND (%,d)", amount),
                "Pulsa", "", rupiah(amount + TRANSFER_FEE), to.msisdn);
        AccountArea.of(backend).addTransaction(to.msisdn, "Transfer Pulsa", "Transfer Pulsa", String.format(java.util.Locale.US, "RECEIVE (%,d)", amount),
                "Pulsa", "", rupiah(amount), s.msisdn);
        return BackendServer.Reply.ok(Map.of("status", "success", "amount", amount, "fee", TRANSFER_FEE));
    }

    /** IouUseCase.getIouHistory reads the history as Base64 JSON, ciphered with the salt key. */
    private BackendServer.Reply iouHistory(BackendServer.Subscriber s) {
        long owed = loans.getOrDefault(s.msisdn, 0L);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("balance", rupiah(s.balance));
        d.put("is_eligible", owed == 0);
        d.put("total_loan", owed == 0 ? "" : rupiah(owed));
        d.put("alert", owed == 0 ? Map.of() : Map.of("icon", "", "description", "Bayar tagihan Pulsa Darurat " + rupiah(owed) + " dengan isi pulsa"));
        d.put("loan_history", loanHistory.getOrDefault(s.msisdn, List.of()));
        d.put("transaction_history", List.of());
        String b64 = Base64.getEncoder().encodeToString(gson.toJson(d).getBytes(StandardCharsets.UTF_8));
        return BackendServer.Reply.ok(BackendServer.encrypt(b64, BackendServer.SALT_KEY));
    }

    /** IouUseCase.getIouTnc reads the emergency-credit terms (catalogue "iou" of publishTerms) like the history: one slide a page, its points as details. */
    private BackendServer.Reply iouTerms() {
        List<Map<String, Object>> slides = new ArrayList<>();
        for (Map<String, Object> page : terms.getOrDefault("iou", List.of())) {
            List<Map<String, Object>> details = new ArrayList<>();
            for (Object point : (List<?>) page.get("tnc")) details.add(Map.of("image", "", "detail", ((Map<?, ?>) point).get("title") + ": " + ((Map<?, ?>) point).get("description")));
            slides.add(Map.of("no", slides.size() + 1, "image", page.get("image"), "data", details));
        }
        String b64 = Base64.getEncoder().encodeToString(gson.toJson(Map.of("status", true, "term_condition", slides)).getBytes(StandardCharsets.UTF_8));
        return BackendServer.Reply.ok(BackendServer.encrypt(b64, BackendServer.SALT_KEY));
    }

    /** A loan: one at a time, of an amount on offer; the credit goes on the balance at once. */
    private BackendServer.Reply borrow(BackendServer.Subscriber s, JsonObject p) {
        if (loans.getOrDefault(s.msisdn, 0L) > 0) return BackendServer.Reply.error(400, "Kamu belum bisa pinjam, lunasi dulu tagihan Pulsa Darurat kamu");
        String id = BackendServer.str(p, "id");
        Map<String, Object> denom = iouDenoms.stream().filter(d -> id.equals(d.get("id"))).findFirst().orElse(null);
        if (denom == null || id.isEmpty()) return BackendServer.Reply.error(400, "Nominal tidak tersedia");
        long pulse = ((Number) ((Map<?, ?>) denom.get("pulse")).get("pulse")).longValue();
        long fee = ((Number) ((Map<?, ?>) denom.get("adminFee")).get("admin_fee")).longValue();
        if (pulse <= 0) return BackendServer.Reply.error(400, "Nominal tidak tersedia");
        s.balance += pulse;
        loans.put(s.msisdn, pulse + fee);
        Map<String, Object> entry = new LinkedHashMap<>();
        java.time.LocalDateTime at = java.time.LocalDateTime.now();
        entry.put("date_time", at.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        entry.put("date", at.format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.ENGLISH)));
        entry.put("time", at.format(java.time.format.DateTimeFormatter.ofPattern("HH:mm")));
        entry.put("description", "Pulsa Darurat " + rupiah(pulse));
        entry.put("type", "loan");
        entry.put("status", "success");
        entry.put("price", rupiah(pulse + fee));
        loanHistory.computeIfAbsent(s.msisdn, k -> new ArrayList<>()).add(entry);
        return BackendServer.Reply.ok(Map.of("id", id, "status", "success", "total", pulse + fee)).ciphered();
    }

    /** The bonuses [s] has not claimed yet. */
    private List<Map<String, Object>> bonusesOf(BackendServer.Subscriber s) {
        List<String> claimed = claimedBonuses.getOrDefault(s.msisdn, List.of());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> b : bonuses.getOrDefault(s.msisdn, List.of())) if (!claimed.contains(b.get("id"))) list.add(b);
        return list;
    }

    /** A claim of a bonus the subscriber holds (or of one of its choices), once: the quota is added and the answer has no content (204). */
    private BackendServer.Reply claimBonus(BackendServer.Subscriber s, JsonObject p) {
        String id = BackendServer.str(p, "serviceId"), code = BackendServer.str(p, "type");
        Map<String, Object> bonus = null, choice = null;
        for (Map<String, Object> b : bonuses.getOrDefault(s.msisdn, List.of())) {
            List<Map<String, Object>> options = new ArrayList<>(List.of(b));
            for (Object c : (List<?>) ((Map<?, ?>) b.get("nestedRewards")).get("rewards")) options.add((Map<String, Object>) c);
            for (Map<String, Object> o : options) if (id.equals(o.get("id")) && code.equals(o.get("code"))) { bonus = b; choice = o; }
        }
        if (bonus == null) return BackendServer.Reply.error(404, "Bonus tidak ditemukan");
        List<String> claimed = claimedBonuses.computeIfAbsent(s.msisdn, k -> new ArrayList<>());
        if (claimed.contains((String) bonus.get("id"))) return BackendServer.Reply.error(400, "Bonus ini sudah kamu klaim");
        claimed.add((String) bonus.get("id"));
        s.quotaMb.merge((String) choice.get("name"), (Long) choice.get("volumeMb"), Long::sum);
        return new BackendServer.Reply(204, 204, "", null);
    }

    private BackendServer.Reply mysteryBoxTier(BackendServer.Subscriber s) {
        String level = mysteryBoxes.get(s.msisdn);
        Map<String, Object> tier = new LinkedHashMap<>();
        tier.put("status", level != null);
        tier.put("level", level == null ? "" : level);
        return BackendServer.Reply.ok(Map.of("title", "Mystery Box", "background", "", "tier", tier));
    }

    /** Opens the subscriber's box, once, on a request signed as Signature.signMysteryBox signs it; the prize's quota is added. */
    private BackendServer.Reply openMysteryBox(BackendServer.Subscriber s, HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("Authorization"), handshake = ex.getRequestHeaders().getFirst("x-handshake");
        String msg = "GET;/v2/transaction/redeem/mystery-box;;" + token + ";" + handshake;
        boolean signed = false;
        for (String key : List.of("keyTempestMarketCapital", "keyTempestMarket"))
            signed |= BackendServer.hmacSha256(msg, BackendServer.encrypt(key, BackendServer.SALT_KEY)).equals(ex.getRequestHeaders().getFirst("x-signature"));
        if (!signed) return BackendServer.Reply.error(403, "Signature tidak valid");
        String level = mysteryBoxes.remove(s.msisdn);
        if (level == null) return BackendServer.Reply.error(400, "Kamu belum punya mystery box");
        Map<String, Object> prize = mysteryPrizes.get(level);
        s.quotaMb.merge((String) prize.get("name"), (Long) prize.get("mb"), Long::sum);
        return BackendServer.Reply.ok(Map.of("product", prize, "title", "Selamat!", "subtitle", "Kamu dapat " + prize.get("name"), "level", level, "icon", "", "background", ""));
    }

    private static Map<String, String> query(HttpExchange ex) {
        String q = ex.getRequestURI().getRawQuery();
        return q == null ? Map.of() : BackendServer.form(q);
    }

    /** The voucher pages read their data as Base64 JSON (Utils.decodeJson). */
    private BackendServer.Reply base64(Object data) {
        return BackendServer.Reply.ok(Base64.getEncoder().encodeToString(gson.toJson(data).getBytes(StandardCharsets.UTF_8)));
    }

    private Map<String, Object> voucherFor(BackendServer.Subscriber s, Map<String, Object> v) {
        Map<String, Object> m = new LinkedHashMap<>(v);
        m.put("isEligible", !claimedVouchers.getOrDefault(s.msisdn, List.of()).contains((String) v.get("code")));
        return m;
    }

    /** The subscriber's entertainment vouchers for that tab; else its claimed vouchers of [tab] (all promo ones), of the category [filter] when one is given, and the categories to filter on. */
    private BackendServer.Reply myVouchers(BackendServer.Subscriber s, String tab, String filter) {
        if ("entertainment".equals(tab)) return base64(Map.of("filter", List.of(), "vouchers", entertainmentVouchers.getOrDefault(s.msisdn, List.of())));
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> categories = new ArrayList<>();
        for (String code : "promo".equals(tab) ? claimedVouchers.getOrDefault(s.msisdn, List.of()) : List.<String>of()) {
            Map<String, Object> v = vouchers.get(code);
            if (categories.stream().noneMatch(c -> c.get("value").equals(v.get("type")))) categories.add(Map.of("name", v.get("type"), "value", v.get("type")));
            Map<String, Object> mine = new LinkedHashMap<>(v);
            mine.put("isEligible", !usedVouchers.getOrDefault(s.msisdn, List.of()).contains(code));
            if (filter == null || filter.equals(v.get("type"))) list.add(mine);
        }
        return base64(Map.of("filter", categories, "vouchers", list));
    }

    private BackendServer.Reply voucherDetail(BackendServer.Subscriber s, String code) {
        Map<String, Object> v = vouchers.get(code);
        if (v == null) return BackendServer.Reply.error(404, "Kode voucher tidak ditemukan");
        return base64(voucherFor(s, v));
    }

    private BackendServer.Reply claimVoucher(BackendServer.Subscriber s, JsonObject p) {
        String code = p != null && p.has("voucher") ? BackendServer.str(p.getAsJsonObject("voucher"), "code") : "";
        if (!vouchers.containsKey(code)) return BackendServer.Reply.error(404, "Kode voucher tidak ditemukan");
        List<String> claimed = claimedVouchers.computeIfAbsent(s.msisdn, k -> new ArrayList<>());
        if (claimed.contains(code)) return BackendServer.Reply.error(400, "Voucher ini sudah kamu klaim");
        claimed.add(code);
        return base64(Map.of("code", code, "couponNumber", code));
    }

    /** What voucher [code] takes off a purchase of [msisdn]'s: null unless claimed and not yet used. */
    synchronized Long voucherDiscount(String msisdn, String code) {
        if (!claimedVouchers.getOrDefault(msisdn, List.of()).contains(code) || usedVouchers.getOrDefault(msisdn, List.of()).contains(code)) return null;
        return ((Number) vouchers.get(code).get("discountedNominal")).longValue();
    }

    /** A purchase of [msisdn]'s used voucher [code]: it lowers no other price. */
    synchronized void useVoucher(String msisdn, String code) { usedVouchers.computeIfAbsent(msisdn, k -> new ArrayList<>()).add(code); }

    /** ApplyVoucherRequest: the price of the package with the voucher taken off; an unclaimed or used voucher is refused. */
    private BackendServer.Reply applyVoucher(BackendServer backend, BackendServer.Subscriber s, JsonObject p) {
        String code = BackendServer.str(p, "couponNumber");
        if (!vouchers.containsKey(code)) return BackendServer.Reply.error(404, "Kode voucher tidak ditemukan");
        Long discount = voucherDiscount(s.msisdn, code);
        if (discount == null) return BackendServer.Reply.error(400, claimedVouchers.getOrDefault(s.msisdn, List.of()).contains(code)
                ? "Voucher ini sudah kamu pakai" : "Klaim voucher ini dulu sebelum dipakai");
        PaymentArea.Pack pack = PaymentArea.of(backend).pack(BackendServer.str(p, "serviceId"));
        if (pack == null) return BackendServer.Reply.error(404, "Paket tidak ditemukan");
        return base64(Map.of("name", vouchers.get(code).get("name"), "total", Math.max(0, pack.price - discount)));
    }

    private BackendServer.Reply topUpGifts(BackendServer.Subscriber s) {
        List<String> claimed = claimedTopUpGifts.getOrDefault(s.msisdn, List.of());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : topUpGifts.getOrDefault(s.msisdn, List.of())) if (!claimed.contains(g.get("program_id"))) list.add(g);
        return BackendServer.Reply.ok(Map.of("title", "Top-up Sureprize", "substitle", "", "count", list.size(), "list", list));
    }

    /** ClaimBonusRequest(serviceId, programId as type): once per gift; the quota is added and the answer has no content. */
    private BackendServer.Reply claimTopUpGift(BackendServer.Subscriber s, JsonObject p) {
        String serviceId = BackendServer.str(p, "serviceId"), programId = BackendServer.str(p, "type");
        Map<String, Object> gift = topUpGifts.getOrDefault(s.msisdn, List.of()).stream()
                .filter(g -> serviceId.equals(g.get("service_id")) && programId.equals(g.get("program_id"))).findFirst().orElse(null);
        if (gift == null) return BackendServer.Reply.error(404, "Hadiah tidak ditemukan");
        List<String> claimed = claimedTopUpGifts.computeIfAbsent(s.msisdn, k -> new ArrayList<>());
        if (claimed.contains(programId)) return BackendServer.Reply.error(400, "Hadiah ini sudah kamu klaim");
        claimed.add(programId);
        s.quotaMb.merge((String) gift.get("name"), (Long) gift.get("mb"), Long::sum);
        return new BackendServer.Reply(204, 204, "", null);
    }

    /**
     * Signature.signRedeemLordenix over [signedJson] (the profile section signs the product it names, the
     * dashboard the body itself); a reward is redeemed once.
     */
    private BackendServer.Reply redeemLoyalty(BackendServer.Subscriber s, HttpExchange ex, JsonObject p, String signedJson) {
        String serviceId = BackendServer.str(p, "serviceId"), type = BackendServer.str(p, "type");
        JsonObject product = new JsonObject();
        product.addProperty("productId", serviceId);
        product.addProperty("productType", type);
        String msg = "POST;/v1/transaction/redeem/lordenix;" + (signedJson != null ? signedJson : product.toString()) + ";" + ex.getRequestHeaders().getFirst("Authorization") + ";" + ex.getRequestHeaders().getFirst("x-handshake");
        boolean signed = false;
        for (String key : List.of("keyTempestMarketCapital", "keyTempestMarket"))
            signed |= BackendServer.hmacSha256(msg, BackendServer.encrypt(key, BackendServer.SALT_KEY)).equals(ex.getRequestHeaders().getFirst("x-signature"));
        if (!signed) return BackendServer.Reply.error(403, "Signature tidak valid");
        String title = loyaltyRewards.getOrDefault(s.msisdn, Map.of()).get(serviceId + "/" + type);
        if (title == null) return BackendServer.Reply.error(404, "Hadiah tidak tersedia untuk level kamu");
        List<String> redeemed = redeemedLoyalty.computeIfAbsent(s.msisdn, k -> new ArrayList<>());
        if (redeemed.contains(serviceId + "/" + type)) return BackendServer.Reply.error(400, "Hadiah ini sudah kamu klaim");
        redeemed.add(serviceId + "/" + type);
        s.quotaMb.merge(title, loyaltyQuotaMb.getOrDefault(serviceId + "/" + type, 0L), Long::sum);
        return BackendServer.Reply.ok(Map.of("icon", "", "transaction_id", "trx-" + redeemed.size(), "title", title, "subtitle", "Berhasil diklaim", "point", 0));
    }

    /**
     * ClaimNewProfileViewModel's claim of a member-page reward (the emergency quota, the active period, the anniversary bonus): it
     * names the member's number as its Authorization, signed with the content as Signature.signClaimBonus signs it. A reward of
     * the number's (offerLoyaltyReward) with the service id claimed is redeemed once, as the dashboard's claim, and its quota added.
     */
    private BackendServer.Reply claimMemberPackage(BackendServer backend, HttpExchange ex, String body) {
        String json = BackendServer.decrypt(BackendServer.form(body).getOrDefault("content", ""), CONTENT_KEY);
        if (!signedMarket(ex, "POST", "/v1/claim-bonus", json)) return BackendServer.Reply.error(403, "Signature tidak valid");
        String number = BackendServer.normalize(ex.getRequestHeaders().getFirst("Authorization"));
        String serviceId = BackendServer.str(gson.fromJson(json, JsonObject.class), "service_id");
        String key = loyaltyRewards.getOrDefault(number, Map.of()).keySet().stream().filter(k -> k.startsWith(serviceId + "/")).findFirst().orElse(null);
        if (key == null) return BackendServer.Reply.error(404, "Hadiah tidak tersedia untuk level kamu");
        List<String> redeemed = redeemedLoyalty.computeIfAbsent(number, k -> new ArrayList<>());
        if (redeemed.contains(key)) return BackendServer.Reply.error(400, "Hadiah ini sudah kamu klaim");
        redeemed.add(key);
        backend.subscriber(number).quotaMb.merge(loyaltyRewards.get(number).get(key), loyaltyQuotaMb.getOrDefault(key, 0L), Long::sum);
        return BackendServer.Reply.ok(Map.of("service_id", serviceId, "status", "success"));
    }

    /** AxisTalkUseCase sends the story as Base64 JSON; one story a subscriber waits for review at a time. */
    private BackendServer.Reply submitStory(BackendServer.Subscriber s, String body) {
        String b64 = BackendServer.form(body).getOrDefault("content", "");
        JsonObject p = gson.fromJson(new String(Base64.getMimeDecoder().decode(b64), StandardCharsets.UTF_8), JsonObject.class);
        String username = BackendServer.str(p, "username"), content = BackendServer.str(p, "content");
        if (!username.startsWith("@") || username.length() < 3) return BackendServer.Reply.error(400, "Username tidak valid");
        if (content.isBlank() || content.length() > 150) return BackendServer.Reply.error(400, "Cerita harus 1 sampai 150 karakter");
        if (storiesInReview.containsKey(s.msisdn)) return BackendServer.Reply.error(400, "Cerita kamu sebelumnya masih direview");
        Map<String, Object> story = new LinkedHashMap<>();
        story.put("title", "Cerita kamu terkirim"); story.put("description", "Cerita kamu akan direview dulu"); story.put("votingDate", "");
        story.put("icon", ""); story.put("buttonText", "OK"); story.put("username", username); story.put("content", content);
        story.put("backgroundColor", BackendServer.str(p, "background"));
        storiesInReview.put(s.msisdn, story);
        return BackendServer.Reply.ok(story);
    }

    /** SureprizeBonusResponse: the offers left and the subscriber's level; "remaining" is the wait (ms) before they can be claimed, none here. */
    private BackendServer.Reply sureprizeOffersOf(BackendServer.Subscriber s) {
        List<String> claimed = claimedSureprize.getOrDefault(s.msisdn, List.of());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : sureprizeOffers.getOrDefault(s.msisdn, Map.of()).values()) if (!claimed.contains(o.get("product_id"))) list.add(o);
        // The subscriber's sureprize level is the next one after the offers claimed.
        Map<String, Object> level = Map.of("LEVEL", String.valueOf(claimed.size() + 1), "wordingSurprise", "Klaim sureprize berikutnya");
        return BackendServer.Reply.ok(Map.of("AXLT", list, "LEVEL", List.of(level), "aditional_bonus", List.of(), "remaining", 0L, "validAO", true));
    }

    /** ClaimSureprizeBody: an offer made to the subscriber, claimable now, once. */
    private BackendServer.Reply claimSureprize(BackendServer.Subscriber s, JsonObject p) {
        String serviceId = BackendServer.str(p, "serviceId");
        Map<String, Object> offer = sureprizeOffers.getOrDefault(s.msisdn, Map.of()).get(serviceId);
        if (offer == null) return BackendServer.Reply.error(404, "Sureprize tidak ditemukan");
        if (!Boolean.TRUE.equals(offer.get("CLAIMABLE"))) return BackendServer.Reply.error(400, "Sureprize ini belum bisa diklaim");
        List<String> claimed = claimedSureprize.computeIfAbsent(s.msisdn, k -> new ArrayList<>());
        if (claimed.contains(serviceId)) return BackendServer.Reply.error(400, "Sureprize ini sudah kamu klaim");
        claimed.add(serviceId);
        s.quotaMb.merge((String) offer.get("desc"), (Long) offer.get("mb"), Long::sum);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("msisdn", s.msisdn); r.put("type", BackendServer.str(p, "packageType")); r.put("offer_id", String.valueOf(offer.get("id")));
        r.put("service_id", serviceId); r.put("can_refund", false); r.put("status", "success"); r.put("wait_to_refund", 0);
        r.put("transaction_id", "trx-" + serviceId); r.put("product_id", serviceId);
        return BackendServer.Reply.ok(r);
    }

    /** A cause as the donation pages read it: each of the subscriber's packages with the amounts it can give. */
    private Map<String, Object> donatee(BackendServer.Subscriber s, String id) {
        List<Map<String, Object>> products = new ArrayList<>();
        s.quotaMb.forEach((pkg, mb) -> {
            List<Map<String, Object>> options = new ArrayList<>();
            for (long give : DONATION_OPTIONS_MB)
                options.add(Map.of("service_id", pkg + ":" + give, "quota_share_option", give + " MB", "is_eligible", mb >= give));
            products.add(Map.of("name", pkg, "sharing_options", options));
        });
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", id); d.put("name", donatees.get(id)); d.put("tag", ""); d.put("description", "Donasi kuota untuk " + donatees.get(id));
        d.put("image", ""); d.put("product_list", products);
        return d;
    }

    /** DonationRequest(id, service_id): the amount leaves the package it names and goes to the cause. */
    private BackendServer.Reply donate(BackendServer.Subscriber s, JsonObject p) {
        String id = BackendServer.str(p, "id"), serviceId = BackendServer.str(p, "service_id");
        int sep = serviceId.lastIndexOf(':');
        if (!donatees.containsKey(id) || sep < 0) return BackendServer.Reply.error(404, "Donasi tidak ditemukan");
        String pkg = serviceId.substring(0, sep);
        long give = Long.parseLong(serviceId.substring(sep + 1));
        if (s.quotaMb.getOrDefault(pkg, 0L) < give) return BackendServer.Reply.error(400, "Kuota kamu tidak cukup untuk donasi ini");
        s.quotaMb.merge(pkg, -give, Long::sum);
        donatedMb.merge(id, give, Long::sum);
        return BackendServer.Reply.ok(Map.of("id", id, "service_id", serviceId, "status", "success"));
    }

    /** EntertainmentUseCase.getFreeQuota reads the toggle as Base64 JSON. */
    private BackendServer.Reply freeQuota(BackendServer.Subscriber s) {
        String serviceId = freeQuotaOffers.get(s.msisdn);
        if (serviceId == null) return BackendServer.Reply.error(404, "Tidak ada kuota gratis untuk kamu");
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("service_id", serviceId); banner.put("type_package", "entertainment"); banner.put("assets", List.of()); banner.put("gambar1", "");
        // The switch's words (EntertainmentFragment's tv_toggle1..3) say whether the number's offer is on.
        boolean on = freeQuotaIsOn(s.msisdn);
        banner.put("wording", on ? "Kuota gratis hiburan aktif" : "Kuota gratis hiburan");
        banner.put("wording1", on ? "Matikan kapan saja lewat tombol ini" : "Nyalakan tombol ini untuk memakai kuota gratis");
        banner.put("wording2", "Aplikasi yang bisa dipakai");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", serviceId); d.put("msisdn", s.msisdn); d.put("status", on ? 1 : 0);
        d.put("toggle_banners", banner); d.put("formatted", Map.of());
        return base64(d);
    }

    /** The switch names the offer ({"serviceid"} ciphered with the app's default key); on twice, or off while off, is refused. */
    private BackendServer.Reply switchFreeQuota(BackendServer.Subscriber s, boolean on, String body) {
        JsonObject p = gson.fromJson(BackendServer.decrypt(BackendServer.form(body).getOrDefault("content", ""), BackendServer.DEFAULT_KEY), JsonObject.class);
        if (!BackendServer.str(p, "serviceid").equals(freeQuotaOffers.get(s.msisdn))) return BackendServer.Reply.error(404, "Tidak ada kuota gratis untuk kamu");
        if (freeQuotaIsOn(s.msisdn) == on) return BackendServer.Reply.error(400, on ? "Kuota gratis sudah aktif" : "Kuota gratis belum aktif");
        freeQuotaOn.put(s.msisdn, on);
        return BackendServer.Reply.ok(Map.of("status", on ? "on" : "off"));
    }

    /** Signature.signClaimBonus over the content; a ticket of the subscriber's, unused, for a bonus still in stock. */
    private BackendServer.Reply redeemFlashWar(BackendServer.Subscriber s, HttpExchange ex, String content) {
        String msg = "POST;/v1/claim-bonus;" + content + ";" + ex.getRequestHeaders().getFirst("Authorization") + ";" + ex.getRequestHeaders().getFirst("x-handshake");
        boolean signed = false;
        for (String key : List.of("keyTempestMarketCapital", "keyTempestMarket"))
            signed |= BackendServer.hmacSha256(msg, BackendServer.encrypt(key, BackendServer.SALT_KEY)).equals(ex.getRequestHeaders().getFirst("x-signature"));
        if (!signed) return BackendServer.Reply.error(403, "Signature tidak valid");
        JsonObject p = gson.fromJson(content, JsonObject.class);
        String ticket = BackendServer.str(p, "ticket_pass_id"), bonusId = BackendServer.str(p, "bonus_id");
        if (!s.msisdn.equals(flashWarTickets.get(ticket))) return BackendServer.Reply.error(400, "Tiket Flash War tidak ditemukan");
        if (usedFlashWarTickets.contains(ticket)) return BackendServer.Reply.error(400, "Tiket ini sudah dipakai");
        int left = flashWarStock.getOrDefault(bonusId, 0);
        if (left <= 0) return BackendServer.Reply.error(400, "Bonus ini sudah habis");
        flashWarStock.put(bonusId, left - 1);
        usedFlashWarTickets.add(ticket);
        Object[] bonus = flashWarBonuses.get(bonusId);
        s.quotaMb.merge((String) bonus[0], (Long) bonus[1], Long::sum);
        return BackendServer.Reply.ok(Map.of("title", "Selamat! <bonus_name> jadi milikmu", "subtitle", "Bonus sudah masuk ke nomor kamu"));
    }

    /** A request signed as Signature.signGet/signPost sign it, over [json] at [path]. */
    private static boolean signedMarket(HttpExchange ex, String method, String path, String json) {
        String msg = method + ";" + path + ";" + json + ";" + ex.getRequestHeaders().getFirst("Authorization") + ";" + ex.getRequestHeaders().getFirst("x-handshake");
        for (String key : List.of("keyTempestMarketCapital", "keyTempestMarket"))
            if (BackendServer.hmacSha256(msg, BackendServer.encrypt(key, BackendServer.SALT_KEY)).equals(ex.getRequestHeaders().getFirst("x-signature"))) return true;
        return false;
    }

    /** The unused flash-war ticket [msisdn] holds, or null. */
    private String ticketOf(String msisdn) {
        for (Map.Entry<String, String> t : flashWarTickets.entrySet()) if (msisdn.equals(t.getValue()) && !usedFlashWarTickets.contains(t.getKey())) return t.getKey();
        return null;
    }

    /** FWInfoResponse for the member's own [tier]: live or waiting with a ticket, else tickets available or sold out; no war at that level is 404. */
    BackendServer.Reply flashWarInfo(BackendServer.Subscriber s, String tier, String memberLevel, int memberPoints) {
        synchronized (this) {
            if (flashWar == null || memberLevel == null || !tier.equals(memberLevel) || !tier.equals(flashWar[0])) return BackendServer.Reply.error(404, "Flash War belum tersedia");
            String ticket = ticketOf(s.msisdn);
            int left = (int) flashWar[3];
            String status = ticket != null ? ((boolean) flashWar[4] ? "live" : "waiting") : left > 0 ? "available" : "empty";
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("ticket_id", flashWar[1]); d.put("ticket_pass_id", ticket == null ? "" : ticket); d.put("buy_ticket", ticket != null); d.put("tier", tier);
            d.put("coin", flashWar[2]); d.put("remaining_stock", left); d.put("is_outof_stock", left <= 0); d.put("status", status);
            d.put("formatted", Map.of("bar", 100.0 * left / Math.max(1, left + flashWarTickets.size()), "remaining_text", "Sisa " + left + " tiket", "color", "#E83A3A",
                    "status_text", status, "obneria_start", "Hari ini", "information_obneria", "Flash War level " + tier));
            return BackendServer.Reply.ok(d);
        }
    }

    /** A ticket for the war at the member's level, bought with its price in points (GamesArea's), one a member. */
    private BackendServer.Reply buyFlashWarTicket(BackendServer backend, BackendServer.Subscriber s, HttpExchange ex, String ticketId) {
        if (!signedMarket(ex, "POST", "/v1/purchase-ticket", ticketId)) return BackendServer.Reply.error(403, "Signature tidak valid");
        GamesArea games = GamesArea.of(backend);
        if (flashWar == null || !ticketId.equals(flashWar[1]) || !flashWar[0].equals(games.levelOf(s.msisdn))) return BackendServer.Reply.error(404, "Tiket Flash War tidak ditemukan");
        if (ticketOf(s.msisdn) != null) return BackendServer.Reply.error(400, "Kamu sudah punya tiket Flash War");
        if ((int) flashWar[3] <= 0) return BackendServer.Reply.error(400, "Tiket Flash War sudah habis");
        int price = (int) flashWar[2];
        if (games.pointsOf(s.msisdn) < price) return BackendServer.Reply.error(400, "Poin kamu belum cukup untuk tiket ini");
        games.earn(s.msisdn, java.time.LocalDate.now().toString(), "Tiket Flash War", -price);
        flashWar[3] = (int) flashWar[3] - 1;
        issueFlashWarTicket(s.msisdn, "tp-" + s.msisdn + "-" + flashWarTickets.size());
        return BackendServer.Reply.ok(Map.of("title", "Tiket Flash War jadi milikmu"));
    }

    /** FWBonusesResponse: the bonuses a live war offers to the holder of [ticket], each with its stock. */
    private BackendServer.Reply flashWarBonusesFor(BackendServer.Subscriber s, HttpExchange ex, String ticket) {
        if (!signedMarket(ex, "GET", "/v1/list-bonus/" + ticket, "")) return BackendServer.Reply.error(403, "Signature tidak valid");
        if (!s.msisdn.equals(flashWarTickets.get(ticket))) return BackendServer.Reply.error(400, "Tiket Flash War tidak ditemukan");
        if (usedFlashWarTickets.contains(ticket)) return BackendServer.Reply.error(400, "Tiket ini sudah dipakai");
        List<Map<String, Object>> list = new ArrayList<>();
        flashWarBonuses.forEach((id, b) -> {
            int left = flashWarStock.getOrDefault(id, 0), initial = (int) b[2];
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bonus_id", id); m.put("product_id", id); m.put("product_name", b[0]); m.put("product_validity", "7 hari");
            m.put("initial_stock", initial); m.put("remaining_stock", left); m.put("is_locked", false); m.put("is_out_of_stock", left <= 0);
            m.put("formatted", Map.of("bar", 100.0 * left / Math.max(1, initial), "remaining_text", "Sisa " + left, "color", b[3]));
            list.add(m);
        });
        return BackendServer.Reply.ok(Map.of("start_date", "", "end_date", "", "formatted", Map.of("end_date", "Hari ini"), "bonus_list", list));
    }

    /** AigoUmbCheckResponse, ciphered with the salt key: the UMB gifts not yet claimed. */
    private BackendServer.Reply umbGiftsOf(BackendServer.Subscriber s) {
        List<String> claimed = claimedUmb.getOrDefault(s.msisdn, List.of());
        List<Map<String, Object>> list = new ArrayList<>();
        umbGifts.getOrDefault(s.msisdn, Map.of()).forEach((id, g) -> {
            if (!claimed.contains(id)) list.add(Map.of("service_id", id, "program_id", "", "type", "umb", "name", g[0], "description", g[0],
                    "expired", Map.of("time", (int) (System.currentTimeMillis() / 1000) + 7 * 86400, "status", 1), "claimed", false));
        });
        return BackendServer.Reply.ok(Map.of("title", "AIGO", "substitle", "", "list", list, "count", list.size())).ciphered();
    }

    /** PaymentPostModel.postClaimAigoUmb: a gift the subscriber holds, once; its quota is added (the answer ciphered with the salt key). */
    private BackendServer.Reply claimUmb(BackendServer.Subscriber s, JsonObject p) {
        String id = BackendServer.str(p, "service_id");
        Object[] g = umbGifts.getOrDefault(s.msisdn, Map.of()).get(id);
        if (g == null) return BackendServer.Reply.error(404, "Hadiah AIGO tidak ditemukan");
        List<String> claimed = claimedUmb.computeIfAbsent(s.msisdn, k -> new ArrayList<>());
        if (claimed.contains(id)) return BackendServer.Reply.error(400, "Hadiah AIGO ini sudah kamu klaim");
        claimed.add(id);
        s.quotaMb.merge((String) g[0], (Long) g[1], Long::sum);
        return BackendServer.Reply.ok(Map.of("service_id", id, "status", "success")).ciphered();
    }

    /** The top-up nominal on sale under [serviceId], or null (PaymentArea sells it). */
    public Map<String, Object> topUp(String serviceId) {
        for (Map<String, Object> p : topUpPackages) if (serviceId.equals(p.get("service_id"))) return p;
        return null;
    }
}
