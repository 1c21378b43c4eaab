// Stand-in for the app's own server (not to be had here): a small HTTP server on 127.0.0.1 for the tests and the start command.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The app's server replacement (test class path and start command): answers
 * {@code /mo_bile/index.php?act=…&op=…} from in-memory state seeded by the class-path resource
 * /stub-data.json, and serves the images (/img/…), web pages (/web/…) and payment notify URL
 * (/notify/<pay_sn or order_sn>) whose addresses it hands out, all on {@link #baseUrl()}.
 */
public class StubServer {
    /**
     * Page size for every paged list except favourites, which take theirs from the request's page
     * parameter.
     */
    private static final int PAGE = 10;
    /**
     * One day in milliseconds; advanceDays, voucher lifetimes and seeded evaluation ages are all
     * counted in it.
     */
    private static final long DAY = 86400000L;
    /**
     * Picks the field name out of a multipart part header. The leading "; " or space keeps it from
     * matching inside filename="…".
     */
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    /**
     * Bound to the loopback address on a port the system chooses. Every handler runs under this
     * object's monitor, so the state below is only touched while that lock is held.
     */
    private final HttpServer http;
    private final String base;
    /**
     * The parsed seed data, with every "{base}" already replaced by this server's address.
     * Catalogue lists such as adverts, schools, stores and voucher templates are answered straight
     * from it.
     */
    private final JSONObject data;
    private final byte[] placeholder;
    private final Random random = new Random();
    /**
     * Milliseconds added to the wall clock by now(); only advanceDays changes it, and it only ever
     * moves forward by whole days.
     */
    private long clockOffset;
    /**
     * Counter behind id(); the first id handed out is "1001". Members, goods prices, orders,
     * vouchers, posts, replies and log rows all share this one sequence.
     */
    private int nextId = 1000;

    private final Map<String, JSONObject> goods = new LinkedHashMap<>();
    private final List<JSONObject> members = new ArrayList<>();
    /**
     * A member can hold several keys at once, because each login adds a key and none is ever
     * removed.
     */
    private final Map<String, String> sessions = new HashMap<>();      // key -> member_id
    /**
     * Holds only the newest code per phone, because a new request replaces the entry; "time" is in
     * server-clock milliseconds.
     */
    private final Map<String, JSONObject> smsOutbox = new HashMap<>(); // phone -> {code, time, used}
    private final List<JSONObject> orders = new ArrayList<>();
    private final List<JSONObject> vouchers = new ArrayList<>();
    private final List<JSONObject> favorites = new ArrayList<>();
    private final List<JSONObject> evaluations = new ArrayList<>();
    private final List<JSONObject> pointLog = new ArrayList<>();
    /**
     * New posts are inserted at index 0 and load() sorts the seeds by time, so iterating gives the
     * feed order.
     */
    private final List<JSONObject> posts = new ArrayList<>();          // newest first
    /**
     * Uploaded bytes keyed by the file name that follows /img/ in their URL.
     */
    private final Map<String, byte[]> uploads = new HashMap<>();

    /** Thrown by handlers; answered as {"code":400,"datas":{"error":msg}}. */
    private static class Fail extends RuntimeException {
        /**
         * The message becomes the error text of the 400 answer; api() catches it apart from other
         * runtime exceptions.
         */
        Fail(String msg) {
            super(msg);
        }
    }

    private StubServer() throws IOException {
        // Port 0 lets the system pick a free port, so several servers can run side by side;
        // backlog 0 means the system default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-data.json")) {
            // The placeholder is replaced in the raw text before parsing, so any seeded URL such
            // as an advert image resolves against this instance.
            data = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", base));
        }
        placeholder = makePlaceholder();
        // State is loaded before the context is created and the server started, so no request can
        // see half-seeded data.
        load();
        http.createContext("/", this::serve);
        http.start();
    }

    /** Binds 127.0.0.1 on a free port and serves until {@link #stop()}. */
    public static StubServer start() {
        try {
            // Wraps the checked IOException from binding or reading the seed so callers need no
            // throws clause.
            return new StubServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        // A delay of 0 closes the listener without waiting for exchanges in progress.
        http.stop(0);
    }

    // ---------------------------------------------------------------- test hooks

    /** The last code the SMS outbox holds for the phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        // Goes through the same monitor as serve(), so a test can read a code right after the app
        // asks for one. The used flag is ignored here.
        JSONObject sms = smsOutbox.get(phone);
        return sms == null ? null : sms.getString("code");
    }

    /** The venue scans all travel codes of a paid order: state 40, waiting for evaluation. */
    public synchronized void useCodes(String orderId) {
        // An unknown id throws Fail out of this hook, straight to the test. The evaluation state
        // is reset to "0" so the order appears under state_noeval.
        JSONObject o = orderById(orderId);
        for (Object c : o.getJSONArray("code_list")) {
            ((JSONObject) c).put("vr_state", "1");
        }
        o.put("order_state", "40");
        o.put("evaluation_state", "0");
    }

    public synchronized int orderState(String orderId) {
        // Order states are kept as strings: "10" unpaid, "20" paid, "40" done, "0" cancelled.
        return Integer.parseInt(orderById(orderId).getString("order_state"));
    }

    /** The id of the newest order, or null. */
    public synchronized String lastOrderId() {
        // Orders are appended in creation order, so the last element is the newest.
        return orders.isEmpty() ? null : orders.get(orders.size() - 1).getString("order_id");
    }

    /** A new circle post, newest first, by the member of the phone (made on first use); its theme_id. */
    public synchronized String addCirclePost(String phone, String content) {
        // Time is the server clock, so after advanceDays the post is stamped in the moved future
        // and sorts first either way.
        JSONObject post = newPost(memberByPhone(phone).getString("member_id"), content, now());
        posts.add(0, post);
        return post.getString("theme_id");
    }

    /** Moves the server's clock (sign-in days, voucher expiry, SMS code age, session dates). */
    public synchronized void advanceDays(int days) {
        // Only moves the clock: the sessions are seeded from the real date at load, so moving
        // forward hides the earlier ones from datePrices.
        clockOffset += days * DAY;
    }

    // ---------------------------------------------------------------- loading

    private void load() {
        for (Object o : data.getJSONArray("members")) {
            // Seed members are used as they are, with newMember only filling in missing fields.
            members.add(newMember((JSONObject) o));
        }
        JSONObject defaults = data.getJSONObject("goods_defaults");
        LocalDate today = LocalDate.now();
        for (Object o : data.getJSONArray("goods")) {
            JSONObject g = (JSONObject) o;
            String id = g.getString("goods_id");
            // Defaults fill only keys the goods entry lacks, so per-goods values win.
            defaults.forEach(g::putIfAbsent);
            // These files are never put in uploads, so /img/ serves the placeholder PNG for them.
            g.put("goods_image_url", base + "/img/goods_" + id + ".png");
            g.put("goods_url", base + "/web/goods_" + id + ".html");
            JSONArray prices = new JSONArray();
            // Each seed date is [days from today, price, inventory]. For example, [2, "99.00",
            // "30"] becomes a session at 09:00 local time two days after the real current date,
            // stored as epoch seconds.
            for (Object d : (JSONArray) g.remove("dates")) {
                JSONArray date = (JSONArray) d;
                long secs = today.plusDays(date.getIntValue(0)).atTime(9, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
                // Each session gets its own id from the shared counter; buyStep3 and voucherList
                // find a session by this dpriceid.
                prices.add(obj("dpriceid", id(), "goodsid", id, "goodsdate", String.valueOf(secs),
                        "price", date.getString(1), "invnum", date.getString(2)));
            }
            g.put("goods_dateprice", prices);
            goods.put(id, g);
        }
        for (Object o : data.getJSONArray("evaluations")) {
            JSONObject e = (JSONObject) o;
            // Seed evaluations are dated days_ago days before the server clock; the member must
            // exist among the seeded members, or displayName fails on null.
            addEvaluation(e.getString("goods_id"), memberById(e.getString("member_id")), e.getString("score"),
                    e.getString("content"), now() - e.getIntValue("days_ago") * DAY);
        }
        for (Object o : data.getJSONArray("circle_posts")) {
            JSONObject seed = (JSONObject) o;
            JSONObject post = newPost(seed.getString("member_id"), seed.getString("content"),
                    now() - seed.getIntValue("minutes_ago") * 60000L);
            post.getJSONArray("pics").addAll(seed.getJSONArray("pics"));
            post.getJSONArray("likes").addAll(seed.getJSONArray("likes"));
            JSONArray replies = post.getJSONArray("replies");
            for (Object r : seed.getJSONArray("replies")) {
                JSONObject reply = (JSONObject) r;
                // reply_to is the index of an earlier reply of the same post in the seed, so a
                // reply can only point back to one listed before it.
                JSONObject to = reply.containsKey("reply_to") ? replies.getJSONObject(reply.getIntValue("reply_to")) : null;
                replies.add(newReply(post, reply.getString("member_id"), reply.getString("content"), to));
            }
            posts.add(post);
        }
        // Newest first by the millisecond time, matching the order in which addCirclePost and
        // circlePost insert at index 0.
        posts.sort(Comparator.comparingLong((JSONObject p) -> p.getLongValue("time")).reversed());
    }

    private JSONObject newMember(JSONObject m) {
        // The default avatar URL is never uploaded under that name, so it serves the placeholder
        // until an avatar upload replaces the URL.
        m.putIfAbsent("member_avatar", base + "/img/avatar_" + m.getString("member_id") + ".png");
        m.putIfAbsent("member_nick", "");
        m.putIfAbsent("member_school_id", "");
        m.putIfAbsent("member_school_name", "");
        m.putIfAbsent("points", 0);
        // A day number far from any real one: signinAdd then starts continuity at 1, and
        // pointVoucher reports is_sign 0 and continuity 0.
        m.putIfAbsent("signin_day", Long.MIN_VALUE / 2);
        m.putIfAbsent("continuity", 0);
        return m;
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        // The body is read in full before parsing, so for multipart requests parseMultipart works
        // on all the bytes at once.
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        // Query parameters are parsed first and body fields after, so a body field overwrites a
        // query parameter of the same name.
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type, p, files);
        } else {
            // ISO-8859-1 turns each byte into one char, so decode can recover the original bytes
            // and read them as UTF-8.
            parseForm(new String(body, StandardCharsets.ISO_8859_1), p);
        }
        byte[] out;
        String contentType = "application/json; charset=utf-8";
        int status = 200;
        // All routing and state changes run under this lock, the same one the synchronized test
        // hooks take.
        synchronized (this) {
            if (path.startsWith("/img/")) {
                // The key is the path after "/img/". Names that were never uploaded get the
                // generated placeholder; uploaded bytes are labelled JPEG whatever they hold.
                out = uploads.getOrDefault(path.substring(5), placeholder);
                contentType = out == placeholder ? "image/png" : "image/jpeg";
            } else if (path.startsWith("/web/")) {
                out = page(path.substring(5)).getBytes(StandardCharsets.UTF_8);
                contentType = "text/html; charset=utf-8";
            } else if (path.startsWith("/notify/")) {
                out = notifyPaid(path.substring(8)).getBytes(StandardCharsets.UTF_8);
                contentType = "text/plain; charset=utf-8";
            } else if (path.endsWith("/index.php")) {
                out = api(p, files).getBytes(StandardCharsets.UTF_8);
            } else {
                out = "not found".getBytes(StandardCharsets.UTF_8);
                status = 404;
            }
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private String api(Map<String, String> p, Map<String, byte[]> files) {
        String act = p.getOrDefault("act", "");
        String op = p.getOrDefault("op", "");
        try {
            // An absent op gives a key ending in "/", so a request with act=login and no op routes
            // to "login/".
            switch (act + "/" + op) {
                case "index/app": return ok(obj("advlist", data.get("adverts"), "datalist", data.get("home_list")));
                case "index/search_key_list": return ok(obj("list", data.get("hot_words")));
                case "goods_class/": return ok(obj("class_list", data.get("categories")));
                case "goods_class/get_school_search": return schoolSearch(p);
                case "goods/goods_list": return goodsList(p);
                case "goods/goods_detail": return goodsDetail(p);
                // Only the sessions from the server's today on; an unknown or missing goods_id
                // answers the error from goodsOf.
                case "goods/get_date_price": return ok(datePrices(goodsOf(p.get("goods_id"))));
                case "connect/get_sms_captcha": return smsCaptcha(p);
                case "login/": return login(p);
                case "member_qq/autologin": return autoLogin("qq_openid", p.get("openid"));
                case "member_wx/checkAuth": return autoLogin("wx_unionid", p.get("unionid"));
                case "member_qq/": return bind("qq_openid", p.get("openid"), p);
                case "member_wx/": return bind("wx_unionid", p.get("unionid"), p);
                case "member_index/find_memberdata": return memberData(p);
                case "member_index/member_edit": return memberEdit(p);
                case "member_index/avatar_upload": return avatarUpload(p, files);
                case "member_favorites/favorites_add": return favoritesAdd(p);
                case "member_favorites/favorites_list": return favoritesList(p);
                case "member_favorites/favorites_del": return favoritesDel(p);
                case "temporary_member/buy_step2": return buyStep2(p);
                case "member_vr_buy/buy_step3": return buyStep3(p);
                case "member_vr_buy/pay": return pay(p);
                case "member_vr_order/order_list": return orderList(p);
                case "member_vr_order/order_cancel": return orderCancel(p);
                case "member_vr_order/order_info": return orderInfo(p);
                case "member_evaluate/vr": return evaluateInfo(p);
                case "member_evaluate/save_vr": return saveEvaluation(p);
                case "pointpro/voucher": return pointVoucher(p);
                case "pointpro/voucherbuy": return voucherBuy(p);
                case "member_signin/signin_add": return signinAdd(p);
                case "member_signin/signin_list": return signinList(p);
                case "member_voucher/voucher_list": return voucherList(p);
                case "circle/group": return circleGroup(p);
                case "circle/my_theme": return circleMyTheme(p);
                case "circle/theme": return circleTheme(p);
                case "circle/like": return circleLike(p);
                case "circle/post_circle": return circlePost(p, files);
                case "circle/del_circle": return circleDelete(p);
                default: return err("unknown act/op: " + act + "/" + op);
            }
        } catch (Fail e) {
            return err(e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return err("server error: " + e);
        }
    }

    // ---------------------------------------------------------------- browsing

    private String schoolSearch(Map<String, String> p) {
        String keyword = p.getOrDefault("keyword", "").trim();
        // An empty keyword is contained in every name, so it returns all schools.
        return ok(filter(data.getJSONArray("schools"), s -> ((JSONObject) s).getString("schoolname").contains(keyword)));
    }

    private String goodsList(Map<String, String> p) {
        String keyword = p.get("keyword");
        String gcId = p.get("gc_id");
        List<Object> hits = new ArrayList<>();
        for (JSONObject g : goods.values()) {
            // A keyword overrides gc_id and matches as a case-insensitive substring of the name;
            // with neither, every goods matches. Goods keep their seed order.
            boolean match = keyword != null
                    ? g.getString("goods_name").toLowerCase().contains(keyword.trim().toLowerCase())
                    : gcId == null || gcId.equals(g.getString("gc_id"));
            if (match) {
                hits.add(goodsItem(g));
            }
        }
        return paged(p, PAGE, hits, page -> {
            JSONObject d = obj("goods_list", page);
            if (keyword != null) {
                // is_search is only present on keyword searches: 1 when anything matched, 0
                // otherwise.
                d.put("is_search", hits.isEmpty() ? 0 : 1);
            }
            return d;
        });
    }

    private String goodsDetail(Map<String, String> p) {
        JSONObject g = goodsOf(p.get("goods_id"));
        // No key or an unknown key gives null here rather than an error, so the details stay
        // readable without login.
        JSONObject m = memberByKey(p.get("key"));
        List<Object> evals = new ArrayList<>();
        for (JSONObject e : evaluations) {
            if (e.getString("geval_goodsid").equals(g.getString("goods_id"))) {
                // Inserting at index 0 lists the evaluations newest first, because addEvaluation
                // appends.
                evals.add(0, pick(e, "geval_id", "geval_frommembername", "member_avatar", "geval_scores", "geval_addtime", "geval_content"));
            }
        }
        // Only the evaluation list is paged; the goods, store and session fields repeat on every
        // page.
        return paged(p, PAGE, evals, page -> obj(
                "goods_info", pick(g, "goods_id", "goods_name", "goods_jingle", "goods_price", "forgroup", "goods_url",
                        "goods_address", "goods_buynotice", "goods_reminder", "store_id"),
                "goods_image", g.getString("goods_image_url"),
                "is_favorate", m != null && favorite(m, g.getString("goods_id")) != null,
                "store_info", store(g),
                "goods_dateprice", datePrices(g),
                "share_url", g.getString("goods_url"),
                "goods_eval_list", page));
    }

    /** The goods' sessions from today on. */
    private JSONArray datePrices(JSONObject g) {
        // Midnight of the server-clock day in epoch seconds. Sessions stored at 09:00 of that same
        // day still count as today's.
        long today = LocalDate.ofEpochDay(day(now())).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        return filter(g.getJSONArray("goods_dateprice"), d -> ((JSONObject) d).getLongValue("goodsdate") >= today);
    }

    private JSONObject datePrice(JSONObject g, String dpriceid) {
        // A session that is unknown, belongs to other goods or lies before the server's today is
        // refused the same way.
        return (JSONObject) datePrices(g).stream().filter(d -> ((JSONObject) d).getString("dpriceid").equals(dpriceid))
                .findFirst().orElseThrow(() -> new Fail("请选择出行日期"));
    }

    // ---------------------------------------------------------------- account

    private String smsCaptcha(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        // Only 11-digit numbers starting with 1 are accepted.
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号码");
        }
        String last = lastSmsCode(phone);
        String code;
        do {
            // A six-digit code from 100000 to 999999, drawn again if it equals the code the phone
            // already has, so each request visibly yields a new one.
            code = String.valueOf(100000 + random.nextInt(900000));
        } while (code.equals(last));
        smsOutbox.put(phone, obj("code", code, "time", now(), "used", false));
        // sms_time is returned to the client but never checked by this server; only useSmsCode's
        // ten-minute rule applies.
        return ok(obj("sms_time", "60"));
    }

    /** A code is good once, for ten minutes, for the phone it was sent to. */
    private void useSmsCode(String phone, String code) {
        JSONObject sms = smsOutbox.get(phone);
        // A missing captcha gives code null, which equals no stored code. Age is judged by the
        // server clock, so advanceDays(1) expires any code.
        if (sms == null || sms.getBooleanValue("used") || !sms.getString("code").equals(code)
                || now() - sms.getLongValue("time") > 10 * 60000L) {
            throw new Fail("验证码错误或已过期");
        }
        // Marking it used after the checks means a failed attempt leaves the code still usable.
        sms.put("used", true);
    }

    private String login(Map<String, String> p) {
        String phone = p.getOrDefault("username", "");
        // The code is checked before memberByPhone, so a wrong code never creates a member.
        useSmsCode(phone, p.get("captcha"));
        return ok(session(memberByPhone(phone)));
    }

    private String autoLogin(String field, String id) {
        for (JSONObject m : members) {
            // A member is found only when the QQ openid or WeChat unionid was stored earlier by
            // bind.
            if (id.equals(m.getString(field))) {
                JSONObject d = session(m);
                d.put("member_next", "0");
                return ok(d);
            }
        }
        // member_next "1" without a key: no member holds this id yet.
        return ok(obj("member_next", "1"));
    }

    /** Binds a QQ openid / WeChat unionid to the member of the phone (made on first use). */
    private String bind(String field, String id, Map<String, String> p) {
        String phone = p.getOrDefault("username", "");
        useSmsCode(phone, p.get("captcha"));
        JSONObject m = memberByPhone(phone);
        // A later bind of the same field replaces the stored id; binding the same id to a second
        // phone leaves it on both members, and autoLogin returns the first in list order.
        m.put(field, id);
        // A nickname from the platform only fills an empty nick, so a nick set earlier is kept.
        if (m.getString("member_nick").isEmpty() && p.get("nickname") != null) {
            m.put("member_nick", p.get("nickname"));
        }
        return ok(session(m));
    }

    private String memberData(Map<String, String> p) {
        return ok(pick(member(p), "member_id", "member_name", "member_nick", "member_avatar", "member_mobile",
                "member_school_id", "member_school_name"));
    }

    private String memberEdit(Map<String, String> p) {
        JSONObject m = member(p);
        // Only fields present in the request change; sending one as empty clears it.
        for (String k : new String[]{"member_nick", "member_school_id", "member_school_name"}) {
            if (p.containsKey(k)) {
                m.put(k, p.get(k));
            }
        }
        return ok("1");
    }

    private String avatarUpload(Map<String, String> p, Map<String, byte[]> files) {
        JSONObject m = member(p);
        // A fresh id in the name gives each upload a new URL, so no earlier URL of the same member
        // changes.
        String name = "avatar_" + m.getString("member_id") + "_" + id() + ".jpg";
        uploads.put(name, files.get("pic"));
        m.put("member_avatar", base + "/img/" + name);
        return ok(obj("member_avatar", m.getString("member_avatar")));
    }

    // ---------------------------------------------------------------- favourites

    private String favoritesAdd(Map<String, String> p) {
        JSONObject m = member(p);
        JSONObject g = goodsOf(p.get("goods_id"));
        // One favourite per member and goods; a second add answers an error.
        if (favorite(m, g.getString("goods_id")) != null) {
            throw new Fail("您已经收藏了该商品");
        }
        favorites.add(obj("fav_id", id(), "member_id", m.getString("member_id"), "goods_id", g.getString("goods_id")));
        return ok("1");
    }

    private String favoritesList(Map<String, String> p) {
        JSONObject m = member(p);
        List<Object> list = new ArrayList<>();
        for (JSONObject f : favorites) {
            if (f.getString("member_id").equals(m.getString("member_id"))) {
                // Favourites hold only ids; the goods fields are read at listing time, newest
                // favourite first.
                JSONObject item = goodsItem(goods.get(f.getString("goods_id")));
                item.put("fav_id", f.getString("fav_id"));
                list.add(0, item);
            }
        }
        // The page size here comes from the page parameter, with 10 when it is absent or not a
        // number.
        return paged(p, intOf(p.get("page"), PAGE), list, page -> obj("favorites_list", page));
    }

    private String favoritesDel(Map<String, String> p) {
        JSONObject m = member(p);
        // Only removes the favourite when it belongs to the caller; another member's fav_id
        // answers the same error as an unknown one.
        boolean removed = favorites.removeIf(f -> f.getString("fav_id").equals(p.get("fav_id"))
                && f.getString("member_id").equals(m.getString("member_id")));
        if (!removed) {
            throw new Fail("收藏不存在");
        }
        return ok("1");
    }

    // ---------------------------------------------------------------- booking and orders

    private String buyStep2(Map<String, String> p) {
        JSONObject g = goodsOf(p.get("goods_id"));
        // Login is optional here: without a key member_mobile is empty.
        JSONObject m = memberByKey(p.get("key"));
        JSONObject item = goodsItem(g);
        // Adds the fields the booking page needs to the list fields from goodsItem.
        item.putAll(pick(g, "store_id", "forgroup", "goods_address"));
        item.put("quantity", intOf(p.get("quantity"), 1));
        JSONObject cart = obj("goods_list", list(item), "store_info", store(g), "member_info",
                obj("member_mobile", m == null ? "" : m.getString("member_mobile"),
                        "available_predeposit", "0.00", "available_rc_balance", "0.00"));
        // The cart is keyed by the goods' store_id, as a one-store cart.
        return ok(obj("store_cart_list", obj(g.getString("store_id"), cart)));
    }

    private String buyStep3(Map<String, String> p) {
        JSONObject m = member(p);
        JSONObject g = goodsOf(p.get("goods_id"));
        // The checks run in this order: login, goods, session from today on, quantity, phone,
        // voucher. The first failure answers its error and nothing is changed.
        JSONObject dp = datePrice(g, p.get("dpriceid"));
        int quantity = intOf(p.get("quantity"), 0);
        if (quantity < 1) {
            throw new Fail("购买数量不正确");
        }
        if (!p.getOrDefault("buyer_phone", "").matches("1\\d{10}")) {
            throw new Fail("请填写正确的手机号码");
        }
        // Unit price of the chosen session times quantity, exact in BigDecimal. For example
        // "99.50" × 2 = 199.00.
        BigDecimal amount = new BigDecimal(dp.getString("price")).multiply(BigDecimal.valueOf(quantity));
        String voucherId = p.getOrDefault("voucher_id", "");
        String id = id();
        if (!voucherId.isEmpty()) {
            // Only the caller's own vouchers are looked up; another member's voucher id is treated
            // like an unknown one.
            JSONObject v = vouchers.stream().filter(x -> x.getString("voucher_id").equals(voucherId)
                    && x.getString("member_id").equals(m.getString("member_id"))).findFirst().orElse(null);
            if (v == null || !usableFor(v, g, amount)) {
                throw new Fail("优惠券不可用");
            }
            // The voucher's face value is subtracted and the result floored at zero: 199.00 − 20 =
            // 179.00, and a 30 voucher on a 20.00 order gives 0.00.
            amount = amount.subtract(new BigDecimal(v.getString("voucher_price"))).max(BigDecimal.ZERO);
            // The voucher is spent when the order is placed, before any payment; cancelling the
            // order does not give it back.
            v.put("voucher_state", "2");
        }
        // Both serial numbers are the order id padded to nine digits behind a fixed first digit.
        // Id "1001" gives order_sn "5000001001" and pay_sn "8000001001", so either one finds the
        // order through orderBySn.
        JSONObject o = obj("order_id", id, "order_sn", "5" + String.format("%09d", Integer.parseInt(id)),
                "pay_sn", "8" + String.format("%09d", Integer.parseInt(id)), "member_id", m.getString("member_id"),
                "store_name", store(g).getString("store_name"), "goods_id", g.getString("goods_id"),
                "goods_name", g.getString("goods_name"), "goods_image_url", g.getString("goods_image_url"),
                "goods_price", dp.getString("price"), "goods_num", String.valueOf(quantity),
                "vr_indate", date(dp.getLongValue("goodsdate") * 1000, "yyyy-MM-dd"), "order_amount", money(amount), "add_time", secs(now()),
                "order_state", "10", "evaluation_state", "0", "code_list", new JSONArray());
        orders.add(o);
        return ok(obj("pay_sn", o.getString("pay_sn"), "order_id", id, "total_sum", o.getString("order_amount")));
    }

    private String pay(Map<String, String> p) {
        // The pay_sn must belong to the caller. An unknown serial reaches ownOrder as null and
        // answers the same error as someone else's order.
        JSONObject o = ownOrder(member(p), orderBySn(p.get("pay_sn")));
        if (!"10".equals(o.getString("order_state"))) {
            // A cancelled order and a paid or finished one are refused with different messages.
            throw new Fail("0".equals(o.getString("order_state")) ? "订单已取消" : "订单已支付");
        }
        return ok(obj("pay_info", obj("pay_sn", p.get("pay_sn"), "pay_amount", o.getString("order_amount"),
                "notify", base + "/notify/" + p.get("pay_sn"))));
    }

    /** The payment service's callback on /notify/<sn>, sn as pay was given it (pay_sn or order_sn). */
    private String notifyPaid(String sn) {
        JSONObject o = orderBySn(sn);
        // Unknown serials and cancelled orders answer "fail" and change nothing.
        if (o == null || "0".equals(o.getString("order_state"))) {
            return "fail";
        }
        // Only an unpaid order turns to paid, so a repeated notify answers "success" without
        // adding codes again.
        if ("10".equals(o.getString("order_state"))) {
            o.put("order_state", "20");
            // One travel code per ticket, each two zero-padded random six-digit halves: 12 digits,
            // for example 004271090318; they are not checked for being unique.
            for (int i = 0; i < o.getIntValue("goods_num"); i++) {
                o.getJSONArray("code_list").add(obj("vr_code", String.format("%06d%06d", random.nextInt(1000000),
                        random.nextInt(1000000)), "vr_state", "0"));
            }
        }
        return "success";
    }

    private String orderList(Map<String, String> p) {
        JSONObject m = member(p);
        String stateType = p.getOrDefault("state_type", "");
        List<Object> list = new ArrayList<>();
        for (JSONObject o : orders) {
            String state = o.getString("order_state");
            boolean match;
            switch (stateType) {
                // state_noeval takes done orders not yet evaluated; state_success takes every done
                // order, evaluated or not; any other value lists all orders.
                case "state_new": match = state.equals("10"); break;
                case "state_pay": match = state.equals("20"); break;
                case "state_noeval": match = state.equals("40") && o.getString("evaluation_state").equals("0"); break;
                case "state_success": match = state.equals("40"); break;
                default: match = true;
            }
            if (match && o.getString("member_id").equals(m.getString("member_id"))) {
                JSONObject item = pick(o, "order_id", "order_sn", "store_name", "order_state", "goods_id", "goods_name",
                        "goods_image_url", "add_time", "order_amount", "evaluation_state");
                item.put("order_state_text", stateText(state));
                // Inserted at the front so the newest order comes first.
                list.add(0, item);
            }
        }
        // count is the number of all matching orders, not the size of the page.
        return paged(p, PAGE, list, page -> obj("count", String.valueOf(list.size()), "order_list", page));
    }

    private String orderCancel(Map<String, String> p) {
        // The caller must own the order; an unknown or foreign order_id answers the same error.
        JSONObject o = ownOrder(member(p), orderById(p.get("order_id")));
        // Only unpaid orders can be cancelled; paid ones keep their codes and state.
        if (!"10".equals(o.getString("order_state"))) {
            throw new Fail("该订单不能取消");
        }
        o.put("order_state", "0");
        return ok("1");
    }

    private String orderInfo(Map<String, String> p) {
        JSONObject o = ownOrder(member(p), orderById(p.get("order_id")));
        JSONObject info = pick(o, "order_id", "order_sn", "goods_id", "goods_name", "goods_image_url", "vr_indate",
                "goods_price", "goods_num", "order_amount", "order_state", "code_list");
        info.put("order_state_text", stateText(o.getString("order_state")));
        return ok(obj("order_info", info));
    }

    private String evaluateInfo(Map<String, String> p) {
        JSONObject o = ownOrder(member(p), orderById(p.get("order_id")));
        // Only reads the order; the state checks happen in saveEvaluation.
        return ok(obj("order_info", obj("order_id", o.getString("order_id"), "goods_id", o.getString("goods_id"),
                "goods_image", o.getString("goods_image_url"), "goods_name", o.getString("goods_name"),
                "order_amount", o.getString("order_amount"), "add_time", o.getString("add_time"))));
    }

    private String saveEvaluation(Map<String, String> p) {
        JSONObject m = member(p);
        JSONObject o = ownOrder(m, orderById(p.get("order_id")));
        // Only done orders that have not yet been evaluated are accepted, so each order can be
        // evaluated once.
        if (!"40".equals(o.getString("order_state")) || !"0".equals(o.getString("evaluation_state"))) {
            throw new Fail("该订单不能评价");
        }
        String goodsId = o.getString("goods_id");
        // Fields are keyed by the order's own goods id, as in goods[1001][comment]; fields for any
        // other goods are ignored.
        String comment = p.getOrDefault("goods[" + goodsId + "][comment]", "").trim();
        // A missing or non-numeric score becomes 0 and then fails the 1 to 5 range.
        int score = intOf(p.get("goods[" + goodsId + "][score]"), 0);
        if (comment.isEmpty()) {
            throw new Fail("请填写评价内容");
        }
        if (score < 1 || score > 5) {
            throw new Fail("请选择评分");
        }
        // The evaluation is stored under the member's current display name and avatar and is dated
        // by the server clock.
        addEvaluation(goodsId, m, String.valueOf(score), comment, now());
        o.put("evaluation_state", "1");
        return ok("1");
    }

    // ---------------------------------------------------------------- points, sign-in, vouchers

    private String pointVoucher(Map<String, String> p) {
        JSONObject m = member(p);
        // vcount counts only vouchers that are usable now; used and expired ones are left out.
        long count = vouchers.stream().filter(v -> v.getString("member_id").equals(m.getString("member_id"))
                && voucherState(v).equals("1")).count();
        return ok(obj("vcount", String.valueOf(count), "point", m.getString("points"),
                "is_sign", m.getLongValue("signin_day") == day(now()) ? 1 : 0,
                "continuity", String.valueOf(m.getLongValue("signin_day") >= day(now()) - 1 ? m.getIntValue("continuity") : 0),
                "v_list", data.get("voucher_templates")));
    }

    private String voucherBuy(Map<String, String> p) {
        JSONObject m = member(p);
        // vid must match a template's voucher_t_id exactly; templates come from the seed and never
        // change.
        JSONObject t = (JSONObject) data.getJSONArray("voucher_templates").stream()
                .filter(x -> ((JSONObject) x).getString("voucher_t_id").equals(p.get("vid"))).findFirst()
                .orElseThrow(() -> new Fail("代金券不存在"));
        int cost = t.getIntValue("voucher_t_points");
        // A member may spend down to exactly zero points.
        if (m.getIntValue("points") < cost) {
            throw new Fail("学币不足，无法兑换");
        }
        // The cost goes into the points log as a negative row, so signinList shows both earnings
        // and spending.
        addPoints(m, -cost, "兑换" + t.getString("voucher_t_title"));
        // The voucher is valid from now until the template's days later on the server clock; its
        // dates are stored in epoch seconds.
        vouchers.add(obj("voucher_id", id(), "voucher_t_id", t.getString("voucher_t_id"), "member_id", m.getString("member_id"),
                "voucher_title", t.getString("voucher_t_title"), "voucher_price", t.getString("voucher_t_price"),
                "voucher_limit", t.getString("voucher_t_limit"), "voucher_start_date", secs(now()),
                "voucher_end_date", secs(now() + t.getIntValue("days") * DAY), "store_id", t.getString("voucher_t_store_id"),
                "store_name", t.getString("voucher_t_storename"), "voucher_state", "1"));
        return ok(obj("msg", "兑换成功"));
    }

    private String signinAdd(Map<String, String> p) {
        JSONObject m = member(p);
        long today = day(now());
        // One sign-in per server-clock day in the system time zone.
        if (m.getLongValue("signin_day") == today) {
            throw new Fail("今天已经签到过了");
        }
        // A sign-in on the day after the last one extends the streak; any gap restarts it at 1.
        // Signing in on days 10, 11 and 13 gives 1, 2 and then 1.
        m.put("continuity", m.getLongValue("signin_day") == today - 1 ? m.getIntValue("continuity") + 1 : 1);
        m.put("signin_day", today);
        // Every sign-in earns the same seeded amount, whatever the streak.
        int points = data.getIntValue("signin_points");
        addPoints(m, points, "签到");
        return ok(obj("point", String.valueOf(points), "continuity", m.getString("continuity")));
    }

    private String signinList(Map<String, String> p) {
        JSONObject m = member(p);
        List<Object> rows = new ArrayList<>();
        for (JSONObject row : pointLog) {
            if (row.getString("member_id").equals(m.getString("member_id"))) {
                // Inserted at the front so the newest log row comes first.
                rows.add(0, pick(row, "sl_id", "sl_addtime", "sl_addtime_text", "sl_points", "sl_desc"));
            }
        }
        // Rank is one plus the number of members with strictly more points, so members with equal
        // points share a rank.
        int ranking = 1 + (int) members.stream().filter(x -> x.getIntValue("points") > m.getIntValue("points")).count();
        return paged(p, PAGE, rows, page -> obj("ranking", ranking, "point", m.getString("points"), "signin_list", page));
    }

    private String voucherList(Map<String, String> p) {
        JSONObject m = member(p);
        String state = p.getOrDefault("voucher_state", "");
        JSONObject g = null;
        BigDecimal price = null;
        // When goods_id is given, dpriceid must name a session from today on. Vouchers are then
        // filtered by that session's unit price, not by price times quantity.
        if (p.containsKey("goods_id")) {
            g = goodsOf(p.get("goods_id"));
            price = new BigDecimal(datePrice(g, p.get("dpriceid")).getString("price"));
        }
        List<Object> list = new ArrayList<>();
        for (JSONObject v : vouchers) {
            // An empty voucher_state means every state; otherwise it is compared with the derived
            // state, so "3" finds expired vouchers.
            if (v.getString("member_id").equals(m.getString("member_id"))
                    && (state.isEmpty() || voucherState(v).equals(state)) && (g == null || usableFor(v, g, price))) {
                JSONObject item = pick(v, "voucher_id", "voucher_t_id", "voucher_title", "voucher_price", "voucher_limit",
                        "voucher_start_date", "voucher_end_date", "store_id", "store_name");
                // The derived state is reported rather than the stored one, which stays "1" after
                // expiry.
                item.put("voucher_state", voucherState(v));
                list.add(0, item);
            }
        }
        return paged(p, PAGE, list, page -> obj("voucher_list", page));
    }

    /** "1" usable, "2" used, "3" expired (worked out from the end date). */
    private String voucherState(JSONObject v) {
        String state = v.getString("voucher_state");
        // Only the stored state "1" can turn into "3": the end date in seconds times 1000 is
        // compared with the server clock in milliseconds, so advanceDays can expire a voucher.
        return "1".equals(state) && v.getLongValue("voucher_end_date") * 1000 < now() ? "3" : state;
    }

    private boolean usableFor(JSONObject v, JSONObject g, BigDecimal amount) {
        // A store_id of "0" is valid in every store. The amount must be at least voucher_limit:
        // with a limit of 100, an amount of 99.99 is refused and 100.00 is accepted.
        return voucherState(v).equals("1") && ("0".equals(v.getString("store_id")) || v.getString("store_id").equals(g.getString("store_id")))
                && amount.compareTo(new BigDecimal(v.getString("voucher_limit"))) >= 0;
    }

    private void addPoints(JSONObject m, int points, String desc) {
        // The balance and the log row always change together; points may be negative for spending.
        m.put("points", m.getIntValue("points") + points);
        pointLog.add(obj("sl_id", id(), "member_id", m.getString("member_id"), "sl_addtime", secs(now()),
                "sl_addtime_text", date(now(), "yyyy-MM-dd HH:mm:ss"), "sl_points", points, "sl_desc", desc));
    }

    // ---------------------------------------------------------------- circle

    private String circleGroup(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (JSONObject post : posts) {
            // Looks up the author at listing time, so a later nick or avatar change shows on old
            // posts too.
            JSONObject author = memberById(post.getString("member_id"));
            JSONObject item = pick(author, "member_id", "member_name", "member_nick", "member_avatar");
            item.putAll(obj("theme_id", post.getString("theme_id"), "theme_content", post.getString("theme_content"),
                    "theme_addtime", secs(post.getLongValue("time")), "pic_info", pics(post),
                    "like_memberlist", likers(post), "reply_info", replies(post)));
            list.add(item);
        }
        // The paged datas is the bare array of posts, with no wrapping object.
        return paged(p, PAGE, list, page -> page);
    }

    private String circleMyTheme(Map<String, String> p) {
        String memberId = p.getOrDefault("member_id", "");
        // A member_id parameter shows that member's posts without login; without one the key's
        // member is required.
        JSONObject m = memberId.isEmpty() ? member(p) : memberById(memberId);
        List<Object> list = new ArrayList<>();
        for (JSONObject post : posts) {
            if (post.getString("member_id").equals(m.getString("member_id"))) {
                list.add(obj("theme_id", post.getString("theme_id"), "theme_content", post.getString("theme_content"),
                        "theme_addtime", secs(post.getLongValue("time")), "member_id", m.getString("member_id"),
                        "member_name", m.getString("member_name"), "pic_info", pics(post)));
            }
        }
        return paged(p, PAGE, list, page -> page);
    }

    private String circleTheme(Map<String, String> p) {
        // An unknown t_id answers the error from post().
        JSONObject post = post(p.get("t_id"));
        JSONObject viewer = memberByKey(p.get("key"));
        JSONObject info = pick(memberById(post.getString("member_id")), "member_id", "member_name", "member_nick", "member_avatar");
        info.putAll(obj("theme_id", post.getString("theme_id"), "theme_content", post.getString("theme_content"),
                "theme_addtime", date(post.getLongValue("time"), "yyyy-MM-dd HH:mm")));
        // theme_onlike is 1 only for a logged-in viewer who has liked the post; without a key it
        // is 0.
        boolean liked = viewer != null && post.getJSONArray("likes").contains(viewer.getString("member_id"));
        return ok(obj("theme_info", info, "theme_onlike", liked ? 1 : 0, "pic_info", pics(post),
                "like_memberlist", likers(post), "reply_info", replies(post)));
    }

    private String circleLike(Map<String, String> p) {
        String memberId = member(p).getString("member_id");
        JSONArray likes = post(p.get("tid")).getJSONArray("likes");
        // is_cancel "1" withdraws a like; any other value adds one. Both directions refuse a
        // repeat, so each member appears at most once among the likes.
        if ("1".equals(p.get("is_cancel"))) {
            if (!likes.remove(memberId)) {
                throw new Fail("您还没有赞过");
            }
        } else if (likes.contains(memberId)) {
            throw new Fail("您已经赞过了");
        } else {
            likes.add(memberId);
        }
        return ok("1");
    }

    /** A reply (t_id set; r_id for a reply to a reply) or a new post with uploadImg_0..n pictures. */
    private String circlePost(Map<String, String> p, Map<String, byte[]> files) {
        JSONObject m = member(p);
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) {
            throw new Fail("内容不能为空");
        }
        String themeId = p.getOrDefault("t_id", "");
        // A t_id makes this a reply, and any uploaded files are then ignored.
        if (!themeId.isEmpty()) {
            JSONObject post = post(themeId);
            String replyId = p.getOrDefault("r_id", "");
            JSONObject to = null;
            if (!replyId.isEmpty()) {
                // r_id must name a reply of the same post; the new reply records who it answers.
                to = (JSONObject) post.getJSONArray("replies").stream()
                        .filter(r -> ((JSONObject) r).getString("reply_id").equals(replyId)).findFirst()
                        .orElseThrow(() -> new Fail("回复的评论不存在"));
            }
            post.getJSONArray("replies").add(newReply(post, m.getString("member_id"), content, to));
            return ok("1");
        }
        JSONObject post = newPost(m.getString("member_id"), content, now());
        List<String> names = new ArrayList<>(files.keySet());
        // Part names sort by the number in them, so uploadImg_0, uploadImg_10 and uploadImg_2 are
        // stored as 0, 2, 10; a name with no digits counts as 0.
        names.sort(Comparator.comparingInt(n -> intOf(n.replaceAll("\\D", ""), 0)));
        for (String n : names) {
            // Names carry the theme id and part name, so pictures of different posts never collide
            // in uploads.
            String name = "circle_" + post.getString("theme_id") + "_" + n + ".jpg";
            uploads.put(name, files.get(n));
            post.getJSONArray("pics").add(base + "/img/" + name);
        }
        // Inserted at the front to keep the feed newest first.
        posts.add(0, post);
        return ok("1");
    }

    private String circleDelete(Map<String, String> p) {
        JSONObject m = member(p);
        JSONObject post = post(p.get("tid"));
        // Only the author may delete; replies and likes go with the post.
        if (!post.getString("member_id").equals(m.getString("member_id"))) {
            throw new Fail("只能删除自己发布的内容");
        }
        posts.remove(post);
        return ok("1");
    }

    private JSONObject newPost(String memberId, String content, long time) {
        // The time is kept in milliseconds; the lists start empty and are filled by load(),
        // circlePost and circleLike.
        return obj("theme_id", id(), "member_id", memberId, "theme_content", content, "time", time,
                "pics", new JSONArray(), "likes", new JSONArray(), "replies", new JSONArray());
    }

    private JSONObject newReply(JSONObject post, String memberId, String content, JSONObject to) {
        return obj("reply_id", id(), "theme_id", post.getString("theme_id"), "member_id", memberId,
                "reply_content", content, "time", now(),
                "reply_replyid", to == null ? "" : to.getString("reply_id"),
                "reply_replyname", to == null ? "" : displayName(memberById(to.getString("member_id"))));
    }

    private JSONArray pics(JSONObject post) {
        JSONArray out = new JSONArray();
        for (Object url : post.getJSONArray("pics")) {
            // The full picture URL is reused as its own thumbnail.
            out.add(obj("affix_filename", url, "affix_filethumb", url));
        }
        return out;
    }

    private JSONArray likers(JSONObject post) {
        JSONArray out = new JSONArray();
        for (Object id : post.getJSONArray("likes")) {
            // Each liker is looked up at listing time, in the order the likes were added.
            out.add(pick(memberById((String) id), "member_id", "member_name", "member_nick", "member_avatar"));
        }
        return out;
    }

    private JSONArray replies(JSONObject post) {
        JSONArray out = new JSONArray();
        for (Object o : post.getJSONArray("replies")) {
            JSONObject r = (JSONObject) o;
            JSONObject item = pick(r, "reply_id", "theme_id", "member_id", "reply_content", "reply_replyid", "reply_replyname");
            // The author's name, nick and avatar are taken from the member as they are at listing
            // time.
            item.putAll(pick(memberById(r.getString("member_id")), "member_name", "member_nick", "member_avatar"));
            item.put("reply_addtime", date(r.getLongValue("time"), "yyyy-MM-dd HH:mm"));
            out.add(item);
        }
        return out;
    }

    // ---------------------------------------------------------------- pages

    private String page(String name) {
        String title = "研学旅行";
        String text = name;
        Matcher goodsPage = Pattern.compile("goods_(\\d+)\\.html").matcher(name);
        // Only goods_<id>.html for a known id gets its goods name and slogan; any other name
        // echoes the name itself under the default title.
        if (goodsPage.matches() && goods.containsKey(goodsPage.group(1))) {
            title = goods.get(goodsPage.group(1)).getString("goods_name");
            text = goods.get(goodsPage.group(1)).getString("goods_jingle");
        }
        // The name and goods texts go into the HTML as they are, without escaping.
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
    }

    // ---------------------------------------------------------------- lookups

    private JSONObject memberByKey(String key) {
        // An unknown key gives memberById(null), which matches no member and returns null like a
        // missing key.
        return key == null ? null : memberById(sessions.get(key));
    }

    private JSONObject member(Map<String, String> p) {
        JSONObject m = memberByKey(p.get("key"));
        if (m == null) {
            // Every handler that needs a login answers this error when the key is missing or
            // unknown.
            throw new Fail("请登录");
        }
        return m;
    }

    private JSONObject memberById(String id) {
        // Linear search in list order; an unknown id gives null.
        return members.stream().filter(m -> m.getString("member_id").equals(id)).findFirst().orElse(null);
    }

    /** The member of the phone; a new one on first login, with the welcome points. */
    private JSONObject memberByPhone(String phone) {
        for (JSONObject m : members) {
            if (phone.equals(m.getString("member_mobile"))) {
                return m;
            }
        }
        // A new member's login name is a fixed prefix plus the last four digits of the phone;
        // phone 13800138000 gives a name ending in 8000.
        JSONObject m = newMember(obj("member_id", id(), "member_name", "学员" + phone.substring(phone.length() - 4),
                "member_mobile", phone));
        members.add(m);
        JSONObject welcome = data.getJSONObject("new_member");
        // The welcome points go through addPoints, so they show as the first row of the new
        // member's points log.
        addPoints(m, welcome.getIntValue("points"), welcome.getString("desc"));
        return m;
    }

    private JSONObject session(JSONObject m) {
        // A random UUID without dashes, 32 hex characters. Earlier keys of the member stay valid,
        // since sessions are never removed.
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, m.getString("member_id"));
        return obj("key", key, "userid", m.getString("member_id"), "userImg", m.getString("member_avatar"),
                "member_mobile", m.getString("member_mobile"), "username", m.getString("member_name"));
    }

    private static String displayName(JSONObject m) {
        // An empty nick falls back to the login name.
        return m.getString("member_nick").isEmpty() ? m.getString("member_name") : m.getString("member_nick");
    }

    private JSONObject goodsOf(String id) {
        // A null id is caught before the map lookup, and an unknown one answers the same error.
        JSONObject g = id == null ? null : goods.get(id);
        if (g == null) {
            throw new Fail("商品不存在");
        }
        return g;
    }

    private static JSONObject goodsItem(JSONObject g) {
        return pick(g, "goods_id", "goods_name", "goods_jingle", "goods_price", "goods_image_url");
    }

    private JSONObject store(JSONObject g) {
        // Takes the first seeded store whose store_id matches the goods.
        return (JSONObject) filter(data.getJSONArray("stores"), s -> ((JSONObject) s).getString("store_id")
                .equals(g.getString("store_id"))).get(0);
    }

    private JSONObject favorite(JSONObject m, String goodsId) {
        return favorites.stream().filter(f -> f.getString("member_id").equals(m.getString("member_id"))
                && f.getString("goods_id").equals(goodsId)).findFirst().orElse(null);
    }

    private void addEvaluation(String goodsId, JSONObject m, String score, String content, long time) {
        // The member's display name and avatar are copied in when the evaluation is made, and the
        // time is stored as epoch seconds.
        evaluations.add(obj("geval_id", id(), "geval_goodsid", goodsId, "geval_frommembername", displayName(m),
                "member_avatar", m.getString("member_avatar"), "geval_scores", score, "geval_addtime", secs(time),
                "geval_content", content));
    }

    private JSONObject orderById(String id) {
        // An unknown order id answers the same error as ownOrder gives for an order that belongs
        // to someone else.
        JSONObject o = orders.stream().filter(x -> x.getString("order_id").equals(id)).findFirst().orElse(null);
        if (o == null) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    private JSONObject orderBySn(String sn) {
        return orders.stream().filter(x -> x.getString("pay_sn").equals(sn) || x.getString("order_sn").equals(sn))
                .findFirst().orElse(null);
    }

    private static JSONObject ownOrder(JSONObject m, JSONObject o) {
        // A missing order and another member's order answer the same error.
        if (o == null || !o.getString("member_id").equals(m.getString("member_id"))) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    private static String stateText(String state) {
        switch (state) {
            case "10": return "待付款";
            case "20": return "待出行";
            case "40": return "已完成";
            // Every state other than 10, 20 and 40 is shown with the cancelled text; the server
            // only produces "0" besides those three.
            default: return "已取消";
        }
    }

    private JSONObject post(String themeId) {
        // theme_id is matched exactly against posts still present, so deleted posts are not found.
        return posts.stream().filter(x -> x.getString("theme_id").equals(themeId)).findFirst()
                .orElseThrow(() -> new Fail("该话题不存在"));
    }

    // ---------------------------------------------------------------- helpers

    private long now() {
        // All state that depends on time reads this rather than the wall clock, so advanceDays
        // moves it all together.
        return System.currentTimeMillis() + clockOffset;
    }

    private static long day(long millis) {
        // A day number in the system time zone: two moments share a day when they fall on the same
        // local date.
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    private static String secs(long millis) {
        // Epoch seconds as a string, rounded down.
        return String.valueOf(millis / 1000);
    }

    private static String date(long millis, String pattern) {
        // Formats in the system time zone; a new formatter on each call because SimpleDateFormat
        // keeps state.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    private static String money(BigDecimal amount) {
        // Always two decimal places with half-up rounding, so 179 becomes "179.00".
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private synchronized String id() {
        // Pre-increment, so ids start at 1001 and never repeat within one server.
        return String.valueOf(++nextId);
    }

    private static int intOf(String s, int fallback) {
        try {
            // Null throws NullPointerException and text that is not a number throws
            // NumberFormatException; both are RuntimeExceptions and give the fallback.
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static JSONObject obj(Object... keysAndValues) {
        // The true flag makes fastjson keep insertion order, so keys come out in the order they
        // are listed here.
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Arguments alternate key, value; an odd count leaves the last key without a value and
            // throws out of bounds.
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) {
            // A key the source lacks is stored as null, and fastjson leaves null values out of the
            // JSON by default.
            o.put(k, from.get(k));
        }
        return o;
    }

    private static JSONArray list(Object... items) {
        JSONArray a = new JSONArray();
        for (Object item : items) {
            a.add(item);
        }
        return a;
    }

    private static JSONArray filter(JSONArray from, Predicate<Object> keep) {
        JSONArray a = new JSONArray();
        for (Object o : from) {
            if (keep.test(o)) {
                a.add(o);
            }
        }
        return a;
    }

    private static String ok(Object datas) {
        // Every plain answer has code 200 with its payload under datas.
        return json(obj("code", 200, "datas", datas));
    }

    private static String err(String msg) {
        // Errors also come back with HTTP status 200; only the code field is 400.
        return json(obj("code", 400, "datas", obj("error", msg)));
    }

    /** One page of the list: page_total (at least 1) and hasmore next to code, datas made from the page. */
    private static String paged(Map<String, String> p, int size, List<Object> all, Function<JSONArray, Object> datas) {
        // A missing, non-numeric or non-positive curpage counts as page 1.
        int page = Math.max(1, intOf(p.get("curpage"), 1));
        // Ceiling division, at least 1: 23 items at 10 per page give 3 pages, and no items give 1.
        int total = Math.max(1, (all.size() + size - 1) / size);
        // Indexes are clamped to the list size, so a page past the end is empty. Page 3 of 23
        // items is items 20 to 22, and page 5 gives none.
        JSONArray items = new JSONArray(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
        // hasmore and page_total sit next to code, outside datas, unlike the ok() answers.
        return json(obj("code", 200, "hasmore", page < total, "page_total", total, "datas", datas.apply(items)));
    }

    private static String json(JSONObject o) {
        // The same seeded or stored object can appear twice in one answer, such as the store or
        // session lists; without this flag fastjson would write $ref markers instead of the
        // copies.
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect);
    }

    // ---------------------------------------------------------------- request parsing

    /** a=b&c=d, percent-encoded UTF-8 or raw UTF-8 bytes (as the JDK server hands them over, one char per byte). */
    private static void parseForm(String raw, Map<String, String> p) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no "=" or an empty name are skipped; a repeated name keeps its last
            // value.
            if (eq > 0) {
                p.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        byte[] in = s.getBytes(StandardCharsets.ISO_8859_1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i++) {
            // "+" is a space as in form encoding; a "%" without two hex digits after it is kept as
            // a literal.
            if (in[i] == '+') {
                out.write(' ');
            } else if (in[i] == '%' && i + 2 < in.length && Character.digit(in[i + 1], 16) >= 0 && Character.digit(in[i + 2], 16) >= 0) {
                // Two hex digits form one byte, so "%E4%BD%A0" builds three bytes that are read
                // together as one UTF-8 character.
                out.write(Character.digit(in[i + 1], 16) * 16 + Character.digit(in[i + 2], 16));
                i += 2;
            } else {
                out.write(in[i]);
            }
        }
        // Bytes are gathered first and read as UTF-8 once, so both percent-encoded and raw
        // multibyte characters come out whole.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void parseMultipart(byte[] body, String contentType, Map<String, String> p, Map<String, byte[]> files) {
        // Takes the text after "boundary=" up to any ";", dropping quotes and spaces.
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 maps each byte to one char and back, so file bytes survive the string split
        // unchanged.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            // The preamble and the closing "--" part have no blank line and are skipped.
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            // Drops the CRLF that comes before the next boundary, so neither field values nor
            // files get trailing bytes.
            String content = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = PART_NAME.matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            // Parts with a filename go to files as raw bytes; all others are decoded as UTF-8 text
            // fields.
            if (head.contains("filename=")) {
                files.put(name.group(1), bytes);
            } else {
                p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads until the stream reports end (-1).
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] makePlaceholder() throws IOException {
        // A 160×120 image, filled in one colour with a white circle in its middle, written as PNG
        // bytes for every image that was never uploaded.
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(0x8BC34A));
        g.fillRect(0, 0, 160, 120);
        g.setColor(Color.WHITE);
        g.fillOval(50, 30, 60, 60);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
