/*
 * Stand-in for the operator's payment back end: the package catalogue (and the top-up nominals RewardsArea sells), the payment methods offered for
 * a package (PaymentRepository.paymentMethod), orders made through a method's endpoint (createOrderTrx)
 * or charged to a card token (buyPackageCCDCUrl), their status (OrderApiService.getOrderStatus), the
 * single-checkout cart bought at once with balance (SingleCheckOutService; the packages on sale offered beside it, as the
 * checkout's upsell and bonus), the buy-package page's packages (packageAll), build-your-own packages
 * (CustomPackageApiService: components, bought together with balance), a package bought from
 * balance for another number with an OTP (getOTPBalanceGifting, postBalanceGifting), and the e-wallets a number
 * has linked (TalnovikApiService; linked once the wallet approves: approveLink; unlinked on request), and orders
 * paid at an outlet (MelderenRepository: the order and its code, cancelling it, the outlets near a place: addOutlet).
 * Paying with balance deducts Subscriber.balance and adds the package's quota to the target number (an order still in
 * progress there may be refunded: packageRefund, clearCacheUrl); every other method (e-wallets, OVO push, virtual
 * accounts, cards, pay later, outlets) is a billing service whose orders stay unpaid unless a test's own call pays
 * them (payOrder).
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import standin.backend.BackendServer.Reply;
import standin.backend.BackendServer.Subscriber;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PaymentArea implements BackendServer.Area {
    static final String CRYPTO_KEY = "cryptoKey";
    /** Method code, category type, name, minimum amount; balance first. */
    static final String[][] METHODS = {
            {"balance", "balance", "balance", "0"},
            {"gopay", "ewallet", "GoPay", "1000"},
            {"shopeepay", "ewallet", "ShopeePay", "1000"},
            {"dana", "ewallet", "DANA", "1000"},
            {"ovo", "ewallet", "OVO", "10000"},
            {"va_bca", "va", "BCA Virtual Account", "10000"},
            {"melderen", "melderen", "Bayar di toko", "0"},
            {"ccdc", "card", "Kartu Debit / Kredit", "10000"},
            {"kredivo", "paylater", "Kredivo", "10000"},
            {"akulaku", "paylater", "Akulaku", "10000"},
    };

    /** A package of the catalogue. */
    public static class Pack {
        public final String id, name; public final long price, quotaMb; long credit;
        Pack(String id, String name, long price, long quotaMb) { this.id = id; this.name = name; this.price = price; this.quotaMb = quotaMb; }
    }

    /** An order: who made it, for whom, how it is paid and its status. */
    public static class Order {
        public final String id, owner, target, method; public final Pack pack; public volatile String status;
        final String createdAt = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        Order(String id, String owner, String target, String method, Pack pack) {
            this.id = id; this.owner = owner; this.target = target; this.method = method; this.pack = pack;
        }
    }

    private final Map<String, Pack> catalogue = new ConcurrentHashMap<>();
    /** The category of a package on sale, where a test names one. */
    private final Map<String, String> categories = new ConcurrentHashMap<>();
    /** Per number: the single-checkout cart, package ids in the order added. */
    private final Map<String, List<String>> carts = new ConcurrentHashMap<>();
    /** Per number and package: the service type it was added to the cart with ("PACKAGE" unless named otherwise). */
    private final Map<String, String> cartTypes = new ConcurrentHashMap<>();
    /** Per number: the OTP that confirms a gift bought from balance (sent by SMS to the buyer). */
    private final Map<String, String> giftOtps = new ConcurrentHashMap<>();
    private final java.security.SecureRandom random = new java.security.SecureRandom();
    /** Paying at an outlet: the order (its payment code), its cancelling, and the outlets near a place (both names the app uses). */
    private static final List<String> MELDEREN_PATHS = List.of("/urlMelderenOrder", "/urlMeldeRenCancel", "/urlMeldeRenLocation", "/urlMelderenLocation");
    /** The outlets that take payments (set by tests): name, address, latitude, longitude, the outlet's number. */
    private final List<String[]> outlets = new java.util.concurrent.CopyOnWriteArrayList<>();
    private static final List<String> CART_PATHS = List.of("/packageListCart", "/insertCartUrl", "/deleteCartUrl", "/buyBatchUrl", "/getUpSell", "/getBonusCart");
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final AtomicInteger nextOrder = new AtomicInteger(1000);
    private final Gson gson = new Gson();
    private final BackendServer backend;
    private static final Map<BackendServer, PaymentArea> AREAS = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    PaymentArea(BackendServer backend) { this.backend = backend; AREAS.put(backend, this); }

    /** The payment part of a running back end. */
    public static PaymentArea of(BackendServer backend) { return AREAS.get(backend); }

    /** Build-your-own-package components (ids of the catalogue), offered for one 30-day validity. */
    private final List<String> byop = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Puts a component of build-your-own packages on sale. */
    public PaymentArea addByopComponent(String id, String name, long price, long quotaMb) {
        addPackage(id, name, price, quotaMb);
        byop.add(id);
        return this;
    }

    /** Puts a package on sale. */
    public PaymentArea addPackage(String id, String name, long price, long quotaMb) {
        catalogue.put(id, new Pack(id, name, price, quotaMb));
        return this;
    }

    /** Puts a package on sale in a category of its own name (the others go to "Paket Internet"). */
    public PaymentArea addPackage(String id, String name, long price, long quotaMb, String category) {
        categories.put(id, category);
        return addPackage(id, name, price, quotaMb);
    }

    /** The package of this catalogue with this id (a build-your-own component too), or null. */
    Pack onSale(String id) { return catalogue.get(id); }

    public List<Order> ordersOf(String number) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.owner.equals(BackendServer.normalize(number))) list.add(o);
        return list;
    }

    private volatile boolean provisioningHeld;
    /** Per number: e-wallets asked to be linked (awaiting the wallet's consent) and those linked. */
    private final Map<String, java.util.Set<String>> linkAsked = new ConcurrentHashMap<>(), linked = new ConcurrentHashMap<>();

    /** The e-wallet (a billing service) approves a link the number asked for (a test's own call). */
    public void approveLink(String number, String code) {
        String n = BackendServer.normalize(number);
        if (linkAsked.getOrDefault(n, java.util.Set.of()).remove(code)) linked.computeIfAbsent(n, k -> ConcurrentHashMap.newKeySet()).add(code);
    }

    /** The network side has not yet answered: orders paid with balance stay in progress (balance taken) until refunded or given. */
    public void holdProvisioning(boolean held) { provisioningHeld = held; }

    /** The billing service confirms an unpaid order (a test's own call), or held provisioning completes: the package is given. */
    public synchronized void payOrder(String id) {
        Order o = orders.get(id);
        if (o != null && WAITING.equals(o.status)) deliver(o);
    }

    static final String SUCCESS = "success_payment", WAITING = "waiting_payment", FAILED = "failed_payment";

    @Override
    public Reply reply(BackendServer backend, HttpExchange ex, String path, String body) {
        if (!path.equals("/paymentMethod") && !path.startsWith("/createOrderTrx/") && !path.startsWith("/orderStatusUrl/")
                && !CART_PATHS.contains(path) && !path.equals("/packageAll") && !path.equals("/payOvo") && !path.equals("/ovoNumber") && !path.equals("/getUrlCustomPackage") && !path.equals("/getUrlBuyCustomPackage") && !path.equals("/getOTPBalanceGifting") && !path.equals("/postBalanceGifting") && !path.equals("/getUrleWalletLinked") && !path.equals("/buyPackageCCDCUrl") && !path.startsWith("/linkEWallet/") && !path.startsWith("/unlinkEWallet/") && !path.equals("/packageRefund") && !path.equals("/clearCacheUrl") && !MELDEREN_PATHS.contains(path)) return null;
        Subscriber s = backend.session(ex);
        if (s == null) return Reply.error(401, "Sesi kamu sudah habis");
        if (path.equals("/paymentMethod")) return methods(s, body);
        if (CART_PATHS.contains(path)) return cart(s, path, body);
        if (path.equals("/packageAll")) return onSale();
        if (path.equals("/payOvo")) return payOvo(s, body);
        if (path.equals("/ovoNumber")) return base64(Map.of("ovo_number", ovoNumbers.getOrDefault(s.msisdn, "")));
        if (path.equals("/getUrlCustomPackage")) return byopCatalogue();
        if (path.equals("/getUrlBuyCustomPackage")) return buyByop(s, body);
        if (path.equals("/getOTPBalanceGifting")) return giftOtp(s);
        if (path.equals("/postBalanceGifting")) return gift(s, body);
        if (path.equals("/getUrleWalletLinked")) return eWallets(s);
        if (path.startsWith("/linkEWallet/")) return link(s, path.substring("/linkEWallet/".length()), body);
        if (path.startsWith("/unlinkEWallet/")) return unlink(s, path.substring("/unlinkEWallet/".length()));
        if (path.equals("/packageRefund")) return refund(s, body);
        if (path.equals("/buyPackageCCDCUrl")) return cardOrder(s, body);
        if (path.equals("/clearCacheUrl")) return Reply.ok(Map.of("cleared", true));
        if (path.equals("/urlMelderenOrder")) return outletOrder(s, body);
        if (path.equals("/urlMeldeRenCancel")) return outletCancel(s, BackendServer.form(body).getOrDefault("orderId", ""));
        if (MELDEREN_PATHS.contains(path)) return outlets(ex);
        if (path.startsWith("/orderStatusUrl/")) return status(s, path.substring("/orderStatusUrl/".length()));
        return order(s, path.substring("/createOrderTrx/".length()), body);
    }

    private String url(String name) { return "http://127.0.0.1:" + backend.port() + "/" + name; }

    /** An order's checkout link for a method {code, kind}. */
    String checkoutUrl(String[] m, String id) {
        return m[0].equals("gopay") ? "gojek://gopay/checkout?order_id=" + id
                : m[0].equals("shopeepay") ? "shopeeid://pay/checkout?order_id=" + id
                : m[0].equals("dana") || m[1].equals("paylater") ? url("pay/" + m[0] + "/" + id) : "";
    }

    /** A package of the catalogue (or of the home catalogue, HomeArea, whose package page sells it), or a top-up nominal on sale (RewardsArea.sellTopUp): bought, it adds its nominal to the balance. */
    Pack pack(String id) {
        Map<String, Object> t = catalogue.containsKey(id) ? null : RewardsArea.of(backend).topUp(id);
        HomeArea.Pkg home = catalogue.containsKey(id) || t != null ? null : HomeArea.of(backend).pkg(id);
        if (home != null) return new Pack(id, home.name, home.finalPrice(), home.quotaGb * 1024L);
        if (t == null) return catalogue.get(id);
        Pack p = new Pack(id, "Pulsa " + t.get("quota"), ((Number) t.get("price")).longValue(), 0);
        p.credit = Long.parseLong(((String) t.get("quota")).replaceAll("\\D", ""));
        return p;
    }

    private Reply methods(Subscriber s, String body) {
        JsonObject p = gson.fromJson(BackendServer.decrypt(BackendServer.form(body).getOrDefault("content", ""), CRYPTO_KEY), JsonObject.class);
        // A built package (BYOP types) is no package of the catalogue: every method is offered, ByopArea prices and orders it (createByopTrx).
        boolean byop = BackendServer.str(p, "type").contains("BYOP");
        if (BackendServer.str(p, "service_id").startsWith("[") && !byop) return checkoutMethods(s, BackendServer.str(p, "service_id"));
        Pack pack = byop ? null : pack(BackendServer.str(p, "service_id"));
        // A game token on sale (ContentArea) is bought from the balance only.
        boolean game = "GAME_TOKEN".equals(BackendServer.str(p, "type")) && ContentArea.of(backend).sellsGame(BackendServer.str(p, "service_id"));
        if (pack == null && !game && !byop) return Reply.error(404, "Paket tidak ditemukan");
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (String[] m : METHODS) {
            if (game ? !m[0].equals("balance") : pack != null && pack.credit > 0 && m[0].equals("balance")) continue; // balance is not topped up from itself
            Map<String, Object> g = groups.computeIfAbsent(m[1], t -> new LinkedHashMap<>(Map.of("category", t, "type", t, "payments", new ArrayList<>())));
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("name", m[2]);
            pay.put("code", m[0]);
            // Each method has a description and an icon, as the older method page's Payment holds them (no picture here).
            pay.put("desc", "");
            pay.put("icon", "");
            pay.put("min_amount", Integer.parseInt(m[3]));
            pay.put("endpoint", url((byop ? "createByopTrx/" : "createOrderTrx/") + m[0]));
            if (m[0].equals("balance")) pay.put("balance", s.balance);
            ((List<Object>) g.get("payments")).add(pay);
        }
        Map<String, Object> answer = Map.of("payment_methods", new ArrayList<>(groups.values()), "type", BackendServer.str(p, "type"));
        // The older BYOP confirmation asks as the single checkout does (a package list) and reads it in Base64.
        return BackendServer.str(p, "service_id").startsWith("[") ? base64(answer) : Reply.ok(answer);
    }

    /**
     * The single checkout's methods for the cart's packages, which come as the list's text
     * ("[PackageCO(service_id=p5, ...), ...]", PaymentPostModel.postMethodSingleCO), answered in
     * Base64 as SingleCheckOutViewModel reads it: the balance, named PULSA as that page pays by it, and the e-wallet
     * category with OVO, as the package's own list offers it (the page's "Ganti metode bayar" lists both).
     */
    private Reply checkoutMethods(Subscriber s, String packages) {
        List<String> cart = carts.getOrDefault(s.msisdn, List.of());
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("service_id=([^,)]+)").matcher(packages);
        boolean any = false;
        while (m.find()) {
            any = true;
            if (!cart.contains(m.group(1).trim())) return Reply.error(404, "Paket tidak ada di keranjang");
        }
        if (!any) return Reply.error(400, "Keranjang kosong");
        Map<String, Object> pulsa = Map.of("name", "PULSA", "code", "balance", "desc", "Pulsa", "icon", "", "endpoint", url("buyBatchUrl"), "balance", s.balance);
        Map<String, Object> ovo = Map.of("name", "OVO", "code", "ovo", "desc", "", "icon", "", "min_amount", 10000, "endpoint", url("createOrderTrx/ovo"));
        return base64(Map.of("payment_methods", List.of(Map.of("category", "PULSA", "type", "balance", "payments", List.of(pulsa)),
                Map.of("category", "ewallet", "type", "ewallet", "payments", List.of(ovo)))));
    }

    /** The cart: list (ciphered with the salt key, as SingleCheckOutViewModel deciphers it), add, remove, and buy it all with balance. */
    private synchronized Reply cart(Subscriber s, String path, String body) {
        List<String> cart = carts.computeIfAbsent(s.msisdn, k -> new ArrayList<>());
        String content = BackendServer.decrypt(BackendServer.form(body).getOrDefault("content", ""), CRYPTO_KEY);
        if (path.equals("/insertCartUrl") || path.equals("/deleteCartUrl")) {
            String id = BackendServer.str(gson.fromJson(content, JsonObject.class), "service_id");
            if (path.equals("/deleteCartUrl")) return cart.remove(id) ? Reply.ok("Package deleted successfully") : Reply.error(404, "Paket tidak ada di keranjang");
            if (!catalogue.containsKey(id)) return Reply.error(404, "Paket tidak ditemukan");
            if (!cart.contains(id)) cart.add(id);
            String type = BackendServer.str(gson.fromJson(content, JsonObject.class), "service_type").toUpperCase();
            cartTypes.put(s.msisdn + " " + id, type.isEmpty() ? "PACKAGE" : type);
            return Reply.ok("Package added successfully");
        }
        if (path.equals("/getUpSell") || path.equals("/getBonusCart")) return offers(cart, path.equals("/getBonusCart"));
        if (path.equals("/buyBatchUrl")) {
            List<Pack> packs = new ArrayList<>();
            for (JsonObject p : gson.fromJson(content, JsonObject[].class)) {
                Pack pack = pack(BackendServer.str(p, "service_id"));
                if (pack == null || !cart.contains(pack.id)) return Reply.error(400, "Paket tidak ada di keranjang");
                packs.add(pack);
            }
            long total = 0;
            for (Pack p : packs) total += p.price;
            if (packs.isEmpty()) return Reply.error(400, "Keranjang kosong");
            if (s.balance < total) return Reply.error(400, "Pulsa kamu tidak cukup");
            List<String> ids = new ArrayList<>();
            for (Pack p : packs) {
                Order o = new Order(String.valueOf(nextOrder.getAndIncrement()), s.msisdn, s.msisdn, "balance", p);
                orders.put(o.id, o);
                s.balance -= p.price;
                deliver(o);
                cart.remove(p.id);
                ids.add(o.id);
            }
            return Reply.ok(Map.of("orders", ids, "total", total)).ciphered();
        }
        List<Map<String, Object>> items = new ArrayList<>();
        long total = 0;
        for (String id : cart) {
            Pack p = catalogue.get(id);
            total += p.price;
            items.add(Map.of("service_id", p.id, "service_type", cartTypes.getOrDefault(s.msisdn + " " + id, "PACKAGE"), "name", p.name, "price", p.price, "price_disc", p.price,
                    "volume", p.quotaMb + " MB", "exp", "30 Hari", "offer_id", "", "desc", ""));
        }
        return Reply.ok(Map.of("cart", items, "countCart", items.size(), "totalAmount", total, "savingAmount", 0)).ciphered();
    }

    /** The packages on sale (not the build-your-own components), cheapest first. */
    private List<Pack> onSaleList() {
        return catalogue.values().stream().filter(p -> !byop.contains(p.id)).sorted(java.util.Comparator.comparingLong(p -> p.price)).toList();
    }

    /** The buy-package page's packages (PackagesViewModel deciphers them with the salt key): the packages on sale, in one group and category. */
    private Reply onSale() {
        Map<String, List<Map<String, Object>>> byCategory = new java.util.LinkedHashMap<>();
        for (Pack p : onSaleList())
            byCategory.computeIfAbsent(categories.getOrDefault(p.id, "Paket Internet"), k -> new ArrayList<>())
                    .add(Map.of("id", p.id, "name", p.name, "type", "PACKAGE", "price", p.price, "price_disc", p.price,
                    "volume", p.quotaMb + " MB", "exp", "30 Hari", "desc", ""));
        List<Map<String, Object>> list = new ArrayList<>();
        byCategory.forEach((name, packs) -> list.add(Map.of("id", name.equals("Paket Internet") ? "internet" : name, "name", name, "type", "PACKAGE", "packages", packs)));
        if (list.isEmpty()) list.add(Map.of("id", "internet", "name", "Paket Internet", "type", "PACKAGE", "packages", List.of()));
        return Reply.ok(List.of(Map.of("group_id", "internet", "group_name", "Internet", "images", "", "categories", list,
                "CGI", "", "POC", ""))).ciphered();
    }

    /**
     * What the checkout offers beside the cart (ciphered with the salt key, as SingleCheckOutViewModel deciphers it): the packages
     * on sale not in it; as a bonus (the app asks for one with two or more packages in the cart), those priced at most the cart's cheapest.
     */
    private Reply offers(List<String> cart, boolean bonus) {
        long cheapest = cart.stream().mapToLong(id -> catalogue.get(id).price).min().orElse(0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Pack p : onSaleList())
            if (!cart.contains(p.id) && (!bonus || p.price <= cheapest))
                list.add(Map.of("id", p.id, "name", p.name, "price", p.price, "price_disc", p.price, "type", bonus ? "bonus" : "upsell", "volume", p.quotaMb + " MB"));
        return Reply.ok(bonus ? Map.of("packages", list) : Map.of("wording_header", "Tambah paket lainnya, yuk", "packages", list)).ciphered();
    }

    /** The components to build a package from (CustomPackageViewModel deciphers it with the salt key). */
    private Reply byopCatalogue() {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String id : byop) {
            Pack p = catalogue.get(id);
            items.add(Map.of("name", p.name, "service_id", p.id, "service_type", "byop", "price", p.price, "price_disc", p.price,
                    "validity", "30", "exp", "30 Hari", "volume", p.quotaMb + " MB"));
        }
        return Reply.ok(Map.of("masa_aktif", List.of(Map.of("validity", "30", "exp", "30 Hari")),
                "kuota_utama", List.of(Map.of("validity", "30", "list_packages", items)))).ciphered();
    }

    /** The chosen components bought together with balance, each adding its quota; any component not offered refuses the lot. */
    private synchronized Reply buyByop(Subscriber s, String body) {
        JsonObject[] chosen = gson.fromJson(BackendServer.decrypt(BackendServer.form(body).getOrDefault("content", ""), BackendServer.SALT_KEY), JsonObject[].class);
        if (chosen == null || chosen.length == 0) return Reply.error(400, "Pilih kuota terlebih dahulu");
        List<Pack> packs = new ArrayList<>();
        long total = 0;
        for (JsonObject c : chosen) {
            String id = BackendServer.str(c, "service_id");
            if (!byop.contains(id)) return Reply.error(400, "Kuota tidak tersedia untuk paket custom");
            packs.add(catalogue.get(id));
            total += catalogue.get(id).price;
        }
        if (s.balance < total) return Reply.error(400, "Pulsa kamu tidak cukup");
        s.balance -= total;
        String first = null;
        for (Pack p : packs) {
            Order o = new Order(String.valueOf(nextOrder.getAndIncrement()), s.msisdn, s.msisdn, "balance", p);
            orders.put(o.id, o);
            deliver(o);
            if (first == null) first = o.id;
        }
        return Reply.ok(Map.of("status", true, "feature", "byop", "time", 0, "transactionId", first, "name", "Paket Custom", "value", String.valueOf(total))).ciphered();
    }

    /** Per number: the OVO account it last paid with (InputOvoFragment fills the field with it: getOvoNumber). */
    private final Map<String, String> ovoNumbers = new ConcurrentHashMap<>();

    /** A package pushed to the user's OVO account for approval: the order waits until the wallet pays it (payOrder). */
    private synchronized Reply payOvo(Subscriber s, String body) {
        JsonObject p = gson.fromJson(BackendServer.decrypt(BackendServer.form(body).getOrDefault("content", ""), BackendServer.SALT_KEY), JsonObject.class);
        String ovo = BackendServer.decrypt(BackendServer.str(p, "paymentCusId"), CRYPTO_KEY);
        if (!BackendServer.valid(ovo)) return Reply.error(400, "Nomor OVO tidak terdaftar");
        ovoNumbers.put(s.msisdn, BackendServer.normalize(ovo));
        Pack pack = pack(BackendServer.str(p, "service_id"));
        if (pack == null) return Reply.error(404, "Paket tidak ditemukan");
        String to = BackendServer.decrypt(BackendServer.str(p, "to"), CRYPTO_KEY);
        if (!BackendServer.valid(to)) return Reply.error(400, "Nomor tujuan tidak valid");
        Order o = new Order(String.valueOf(nextOrder.getAndIncrement()), s.msisdn, BackendServer.normalize(to), "ovo", pack);
        o.status = WAITING;
        orders.put(o.id, o);
        return Reply.ok(Map.of("referenceid", o.id, "deeplink", "", "countDown", 60)).ciphered();
    }

    private Reply giftOtp(Subscriber s) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        giftOtps.put(s.msisdn, code);
        s.sms.add(BackendServer.otpSms(code, " untuk beli paket ke nomor lain"));
        return Reply.ok(Map.of("countdown", 60));
    }

    /** A package bought from balance for another number, confirmed by the OTP sent to the buyer (one use). */
    private synchronized Reply gift(Subscriber s, String body) {
        JsonObject p = gson.fromJson(BackendServer.decrypt(BackendServer.form(body).getOrDefault("content", ""), BackendServer.SALT_KEY), JsonObject.class);
        String otp = giftOtps.get(s.msisdn);
        if (otp == null || !otp.equals(BackendServer.str(p, "otp"))) return Reply.error(400, "Kode OTP salah");
        giftOtps.remove(s.msisdn);
        String to = BackendServer.decrypt(BackendServer.str(p, "msisdnb"), CRYPTO_KEY);
        if (!BackendServer.valid(to) || BackendServer.normalize(to).equals(s.msisdn)) return Reply.error(400, "Nomor tujuan tidak valid");
        Pack pack = pack(BackendServer.str(p, "service_id"));
        if (pack == null) return Reply.error(404, "Paket tidak ditemukan");
        if (s.balance < pack.price) return Reply.error(400, "Pulsa kamu tidak cukup");
        Order o = new Order(String.valueOf(nextOrder.getAndIncrement()), s.msisdn, BackendServer.normalize(to), "balance", pack);
        orders.put(o.id, o);
        s.balance -= pack.price;
        deliver(o);
        return base64(Map.of("status", true, "feature", "gift", "time", 0, "transactionId", o.id, "name", pack.name, "value", o.target));
    }

    private Reply eWallets(Subscriber s) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] m : METHODS)
            if (m[1].equals("ewallet")) list.add(Map.of("name", m[2], "code", m[0], "endpoint_link", url("linkEWallet/" + m[0]), "endpoint_unlink", url("unlinkEWallet/" + m[0]),
                    "is_linked", linked.getOrDefault(s.msisdn, java.util.Set.of()).contains(m[0])));
        return base64(list);
    }

    /** Asks the wallet to link the number given: the answer is the wallet's consent page, the link waits for its approval. */
    private Reply link(Subscriber s, String code, String body) {
        boolean known = false;
        for (String[] m : METHODS) known |= m[1].equals("ewallet") && m[0].equals(code);
        if (!known) return Reply.error(404, "E-wallet tidak tersedia");
        String number = BackendServer.str(gson.fromJson(body, JsonObject.class), "msisdn");
        if (!BackendServer.valid(number)) return Reply.error(400, "Nomor tidak valid");
        linkAsked.computeIfAbsent(s.msisdn, k -> ConcurrentHashMap.newKeySet()).add(code);
        return base64(Map.of("activation_link", url("walletConsent/" + code + "?msisdn=" + BackendServer.normalize(number))));
    }

    /** Unlinks a linked e-wallet from the number (TalnovikMainActivity's disconnect). */
    private Reply unlink(Subscriber s, String code) {
        if (!linked.getOrDefault(s.msisdn, java.util.Set.of()).remove(code)) return Reply.error(400, "E-wallet belum terhubung");
        return base64(Map.of("status", "success", "code", code));
    }

    /** TalnovikUseCase and PaketDetailViewModel read these answers Base64-encoded (Utils.decodeJson, CryptoTool.decodeBase64). */
    private Reply base64(Object data) {
        return Reply.ok(java.util.Base64.getEncoder().encodeToString(gson.toJson(data).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    private synchronized Reply order(Subscriber s, String method, String body) {
        String[] m = null;
        for (String[] x : METHODS) if (x[0].equals(method)) m = x;
        if (m == null) return Reply.error(404, "Metode pembayaran tidak tersedia");
        JsonObject p = gson.fromJson(body, JsonObject.class);
        Pack pack = pack(BackendServer.str(p, "service_id"));
        if (pack == null) return Reply.error(404, "Paket tidak ditemukan");
        // A voucher the buyer claimed and has not used takes its discount off this order's price.
        String coupon = BackendServer.str(p, "coupon_number");
        Long discount = coupon.isEmpty() ? Long.valueOf(0) : RewardsArea.of(backend).voucherDiscount(s.msisdn, coupon);
        if (discount == null) return Reply.error(400, "Voucher tidak dapat dipakai");
        if (discount > 0) { Pack lowered = new Pack(pack.id, pack.name, Math.max(0, pack.price - discount), pack.quotaMb); lowered.credit = pack.credit; pack = lowered; }
        if (pack.price < Long.parseLong(m[3])) return Reply.error(400, "Metode pembayaran tidak tersedia untuk harga ini");
        String to = BackendServer.str(p, "to").isEmpty() ? s.msisdn : BackendServer.str(p, "to");
        if (!BackendServer.valid(to)) return Reply.error(400, "Nomor tujuan tidak valid");
        if (m[0].equals("balance") && s.balance < pack.price) return Reply.error(400, "Pulsa kamu tidak cukup");
        // OVO pushes the bill to the wallet of the number the user gave; a card is charged through its token.
        String ovo = BackendServer.str(p, "paymentCusId");
        if (m[0].equals("ovo") && !BackendServer.valid(ovo)) return Reply.error(400, "Nomor OVO tidak terdaftar");
        if (m[0].equals("ovo")) ovoNumbers.put(s.msisdn, BackendServer.normalize(ovo));
        if (m[1].equals("card") && BackendServer.str(p, "token_card").isEmpty()) return Reply.error(400, "Token kartu tidak valid");
        Order o = new Order(String.valueOf(nextOrder.getAndIncrement()), s.msisdn, BackendServer.normalize(to), m[0], pack);
        o.status = WAITING;
        orders.put(o.id, o);
        if (!coupon.isEmpty()) RewardsArea.of(backend).useVoucher(s.msisdn, coupon);
        if (m[0].equals("balance")) {
            s.balance -= pack.price;
            if (!provisioningHeld) deliver(o);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", o.id);
        d.put("is_multipayment", !m[0].equals("balance"));
        // A balance order the network has not yet given may be refunded once its wait is over.
        d.put("is_refund", m[0].equals("balance") && WAITING.equals(o.status));
        d.put("wait_to_refund", 20);
        // The wallet app's own link (GoPay; ShopeePay, which returns on go://axisnet/shopeepay/<order>), the web checkout
        // (DANA, pay later), none for an OVO push.
        d.put("url", checkoutUrl(m, o.id));
        d.put("name", pack.name);
        d.put("price_disc", pack.price);
        d.put("destination", o.target);
        d.put("payment_type", m[0]);
        d.put("formatted", Map.of("total", RewardsArea.rupiah(pack.price)));
        if (m[1].equals("va")) {
            String va = "8808" + String.format("%012d", Long.parseLong(o.id));
            d.put("va", va);
            d.put("count_down", VA_WAIT);
            d.put("payment_steps", vaSteps(va, RewardsArea.rupiah(pack.price)));
        }
        return Reply.ok(d);
    }

    /** The wait to pay a virtual account, in milliseconds: an hour, as the page counts it in minutes and seconds. */
    static final long VA_WAIT = 60 * 60 * 1000L;

    /** The bank's steps to pay a virtual account, grouped by channel as the page lists them. */
    static List<Map<String, Object>> vaSteps(String va, String bill) {
        return List.of(
                Map.of("title", "ATM BCA", "steps", List.of("Masukkan kartu ATM dan PIN BCA kamu",
                        "Pilih Transaksi Lainnya, lalu Transfer, lalu ke Rek BCA Virtual Account",
                        "Masukkan nomor virtual account " + va, "Periksa tagihan " + bill + ", lalu pilih Ya")),
                Map.of("title", "m-BCA (BCA mobile)", "steps", List.of("Buka aplikasi BCA mobile, lalu pilih m-BCA",
                        "Pilih m-Transfer, lalu BCA Virtual Account",
                        "Masukkan nomor virtual account " + va + ", lalu pilih OK",
                        "Periksa tagihan " + bill + ", lalu masukkan PIN m-BCA kamu")));
    }

    /** An outlet that takes payments opens (a test's own call). */
    public PaymentArea addOutlet(String name, String address, double lat, double lng, String number) {
        outlets.add(new String[]{name, address, String.valueOf(lat), String.valueOf(lng), number});
        return this;
    }

    /** A package to be paid at an outlet: the order waits, with the code the outlet takes, until the outlet is paid (payOrder). */
    private synchronized Reply outletOrder(Subscriber s, String body) {
        JsonObject p = gson.fromJson(BackendServer.decrypt(BackendServer.form(body).getOrDefault("content", ""), CRYPTO_KEY), JsonObject.class);
        Pack pack = pack(BackendServer.str(p, "service_id"));
        if (pack == null) return Reply.error(404, "Paket tidak ditemukan");
        String to = BackendServer.str(p, "to").isEmpty() ? s.msisdn : BackendServer.str(p, "to");
        if (!BackendServer.valid(to)) return Reply.error(400, "Nomor tujuan tidak valid");
        Order o = new Order(String.valueOf(nextOrder.getAndIncrement()), s.msisdn, BackendServer.normalize(to), "melderen", pack);
        o.status = WAITING;
        orders.put(o.id, o);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("amount", String.valueOf(pack.price));
        d.put("created_at", o.createdAt);
        d.put("expiredTime", java.time.LocalDateTime.now().plusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        d.put("msisdn", o.target);
        d.put("orderCode", "RO" + o.id);
        d.put("orderId", o.id);
        d.put("productName", pack.name);
        d.put("serviceId", pack.id);
        d.put("codeDigit", String.format("%08d", random.nextInt(100_000_000)));
        return Reply.ok(d);
    }

    /** An outlet order not yet paid is cancelled. */
    private synchronized Reply outletCancel(Subscriber s, String id) {
        Order o = orders.get(id);
        if (o == null || !o.owner.equals(s.msisdn) || !o.method.equals("melderen")) return Reply.error(404, "Transaksi tidak ditemukan");
        if (!WAITING.equals(o.status)) return Reply.error(400, "Transaksi ini tidak dapat dibatalkan");
        o.status = FAILED;
        return base64(Map.of("code", "200", "data", o.id, "message", "Pesanan dibatalkan", "status", "success"));
    }

    /** The outlets whose name or address holds the search text, nearest to the place asked first. */
    private Reply outlets(HttpExchange ex) {
        Map<String, String> q = new java.util.HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), java.net.URLDecoder.decode(kv.substring(i + 1), java.nio.charset.StandardCharsets.UTF_8));
        }
        double lat = Double.parseDouble(q.getOrDefault("lat", "0")), lng = Double.parseDouble(q.getOrDefault("long", "0"));
        String search = q.getOrDefault("search", "").toLowerCase();
        List<String[]> found = new ArrayList<>();
        for (String[] o : outlets) if ((o[0] + " " + o[1]).toLowerCase().contains(search)) found.add(o);
        found.sort(java.util.Comparator.comparingDouble(o -> Math.hypot(Double.parseDouble(o[2]) - lat, Double.parseDouble(o[3]) - lng)));
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] o : found) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("outlet_name", o[0]); m.put("address", o[1]); m.put("latitude", o[2]); m.put("longitude", o[3]); m.put("dompul_MSISDN", o[4]);
            m.put("city", ""); m.put("deactivate_date", ""); m.put("outlet_type", "RO"); m.put("province", ""); m.put("sales_cluster", ""); m.put("subdistrict", "");
            list.add(m);
        }
        return base64(list);
    }

    /** A package charged to a card token from the card SDK: the order waits for the card issuer's charge (payOrder). */
    private synchronized Reply cardOrder(Subscriber s, String body) {
        JsonObject p = gson.fromJson(BackendServer.decrypt(BackendServer.form(body).getOrDefault("content", ""), CRYPTO_KEY), JsonObject.class);
        if (BackendServer.str(p, "token_card").isEmpty()) return Reply.error(400, "Token kartu tidak valid");
        Pack pack = pack(BackendServer.str(p, "service_id"));
        if (pack == null) return Reply.error(404, "Paket tidak ditemukan");
        String to = BackendServer.str(p, "to").isEmpty() ? s.msisdn : BackendServer.str(p, "to");
        if (!BackendServer.valid(to)) return Reply.error(400, "Nomor tujuan tidak valid");
        Order o = new Order(String.valueOf(nextOrder.getAndIncrement()), s.msisdn, BackendServer.normalize(to), "card", pack);
        o.status = WAITING;
        orders.put(o.id, o);
        // CCDCUseCase deciphers this answer with the request key (handleApi useAES).
        return Reply.ok(BackendServer.encrypt(gson.toJson(Map.of("referenceId", o.id)), CRYPTO_KEY));
    }

    /** An order another part priced (a built package, ByopArea): it waits until paid (payOrder). */
    synchronized Order placeOrder(String owner, String method, Pack pack) {
        Order o = new Order(String.valueOf(nextOrder.getAndIncrement()), owner, owner, method, pack);
        o.status = WAITING;
        orders.put(o.id, o);
        return o;
    }

    /** A purchase another part took from the balance (a game token, ContentArea): a paid order, so its receipt shows it. */
    synchronized String paidOrder(String owner, String serviceId, String name, long price) {
        Order o = new Order(String.valueOf(nextOrder.getAndIncrement()), owner, owner, "balance", new Pack(serviceId, name, price, 0));
        o.status = SUCCESS;
        orders.put(o.id, o);
        return o.id;
    }

    private void deliver(Order o) {
        if (o.pack.credit > 0) backend.subscriber(o.target).balance += o.pack.credit;
        else backend.subscriber(o.target).quotaMb.merge(o.pack.name, o.pack.quotaMb, Long::sum);
        o.status = SUCCESS;
        // The buyer's history: a package bought (for any number) or a top-up, paid with the method's name ("Pulsa": balance).
        String method = "Pulsa";
        for (String[] m : METHODS) if ((m[0].equals(o.method) || m[1].equals(o.method)) && !m[0].equals("balance")) method = m[2];
        boolean topUp = o.pack.credit > 0;
        AccountArea.of(backend).addTransaction(o.owner, topUp ? "Topup Pulsa" : "Beli Paket", topUp ? "Penambahan Pulsa" : "Paket Internet",
                topUp ? "Topup Pulsa" : o.pack.name, method, topUp ? "" : o.pack.name, RewardsArea.rupiah(o.pack.price), o.target);
    }

    /** A balance order still in progress is cancelled and its price given back; any other is refused. */
    private synchronized Reply refund(Subscriber s, String body) {
        JsonObject p = gson.fromJson(BackendServer.decrypt(BackendServer.form(body).getOrDefault("content", ""), CRYPTO_KEY), JsonObject.class);
        Order o = orders.get(BackendServer.str(p, "transactionId"));
        if (o == null || !o.owner.equals(s.msisdn)) return Reply.error(404, "Transaksi tidak ditemukan");
        if (!o.method.equals("balance") || !WAITING.equals(o.status)) return Reply.error(400, "Transaksi ini tidak dapat dikembalikan");
        o.status = FAILED;
        s.balance += o.pack.price;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("Amount", String.valueOf(o.pack.price));
        d.put("productName", o.pack.name);
        d.put("Reason", "Paket belum aktif");
        d.put("refundDate", java.time.LocalDate.now().toString());
        d.put("transactionDate", java.time.LocalDate.now().toString());
        d.put("transactionId", o.id);
        return base64(d);
    }

    private Reply status(Subscriber s, String id) {
        Order o = orders.get(id);
        if (o == null || !o.owner.equals(s.msisdn)) return Reply.error(404, "Transaksi tidak ditemukan");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", o.id);
        d.put("status", o.status);
        d.put("trxStatus", o.status.replace("_payment", ""));
        d.put("total", o.pack.price);
        d.put("price", o.pack.price);
        d.put("serviceId", o.pack.id);
        d.put("serviceType", "package");
        d.put("createdAt", o.createdAt);
        d.put("formatted", Map.of("price", RewardsArea.rupiah(o.pack.price), "total", RewardsArea.rupiah(o.pack.price)));
        d.put("attributes", List.of(Map.of("name", "Paket", "value", List.of(o.pack.name)),
                Map.of("name", "Nomor Tujuan", "value", List.of(o.target)),
                Map.of("name", "Metode Aktivasi", "value", List.of(o.method))));
        return Reply.ok(d);
    }
}
