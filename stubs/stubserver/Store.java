/*
 * A working replacement of the app's server: the state and every endpoint that the
 * app's Retrofit services call, on the seed data of seed.json. Accounts with passwords and tokens,
 * captchas (printed on the server's output as the stand-in for the SMS gateway), coins, collections,
 * comments, events, orders checked against the calendar prices, coupons, charges, search, filters and
 * distance sorting. StubServer is the HTTP side. Nothing here is a canned answer.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Store {

    static final int REGISTER_COINS = 50;
    static final int SIGN_COINS = 5;
    static final int COMMENT_COINS = 10;
    static final int SHARE_COINS = 5;
    static final int AVATAR_COINS = 20;
    /** Coins pay for at most a tenth of an order, 10 coins a yuan. */
    static final int COINS_PER_YUAN = 10;
    static final int CALENDAR_DAYS = 60;
    static final long CAPTCHA_MINUTES = 10;

    private static final String EXPIRED = "登录已过期，请重新登录";
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** One request: its query, form and multipart text values by name, and its uploaded files. */
    static final class Req {
        final Map<String, String> params;
        final Map<String, Upload> files;

        Req(Map<String, String> params, Map<String, Upload> files) {
            this.params = params;
            this.files = files;
        }

        String p(String key) {
            String value = params.get(key);
            return value == null || value.isEmpty() ? null : value;
        }

        int i(String key, int fallback) {
            try {
                return p(key) == null ? fallback : (int) Double.parseDouble(p(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    static final class Upload {
        final String name;
        final String type;
        final byte[] bytes;

        Upload(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** An envelope {code, msg, data, total_size}, or raw bytes (pictures, the share page). */
    static final class Reply {
        int status = 200;
        int code;
        String msg = "";
        JsonElement data;
        Long total;
        String contentType;
        byte[] bytes;
    }

    /** Ends a call with a business failure (code 1) or an expired login (code 404). */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    /** A bookable unit with a price per day: a walk, group or entertainment product, a hotel room, a ticket. */
    private static final class Unit {
        final String id;
        final JsonObject product;
        final double price;
        final String title;

        Unit(String id, JsonObject product, double price, String title) {
            this.id = id;
            this.product = product;
            this.price = price;
            this.title = title;
        }
    }

    private final String mBase;
    private final Random mRandom = new Random();
    private final Map<String, Function<Req, Reply>> mRoutes = new HashMap<>();

    private final List<JsonObject> mCities;
    private final List<JsonObject> mDistricts;
    private final List<JsonObject> mScenics;
    private final List<JsonObject> mThemes;
    private final List<JsonObject> mSubThemes = new ArrayList<>();
    private final List<String> mHotSearch = new ArrayList<>();
    private final JsonObject mSeed;
    /** Public holidays as MM-dd, the same every year. */
    private final Set<String> mHolidays = new HashSet<>();
    private final List<JsonObject> mUsers;
    private final List<JsonObject> mSuppliers;
    private final List<JsonObject> mShops;
    private final List<JsonObject> mProducts;
    private final Map<String, Unit> mUnits = new LinkedHashMap<>();
    private final List<JsonObject> mEvents;
    private final List<JsonObject> mRegistrations;
    private final List<JsonObject> mComments;
    private final List<JsonObject> mCoupons;
    private final List<JsonObject> mOrders;
    private final List<JsonObject> mCollections;
    private final List<JsonObject> mBanners;
    private final List<JsonObject> mHomeGroups;
    private final List<JsonObject> mSpecials;
    private final List<JsonObject> mMessages;

    private final Map<String, Integer> mBooked = new HashMap<>();
    private final Map<String, String[]> mCaptchas = new HashMap<>();
    private final Map<String, String> mLastCaptcha = new HashMap<>();
    private final Set<String> mPasswordResets = new HashSet<>();
    private final List<JsonObject> mFeedback = new ArrayList<>();
    private final Map<String, JsonObject> mPushChannels = new HashMap<>();
    private final Map<String, Upload> mUploads = new HashMap<>();
    private int mNextId = 100000;

    Store(String seedText, String base) {
        mBase = base;
        mSeed = new JsonParser().parse(seedText).getAsJsonObject();
        LocalDate today = today();
        mCities = list(mSeed, "cities");
        mDistricts = list(mSeed, "districts");
        mScenics = list(mSeed, "scenics");
        mThemes = list(mSeed, "themes");
        for (JsonObject theme : mThemes) {
            for (JsonObject sub : list(theme, "subs")) {
                sub.addProperty("father_id", id(theme));
                mSubThemes.add(sub);
            }
        }
        for (JsonElement e : mSeed.getAsJsonArray("hot_search")) {
            mHotSearch.add(e.getAsString());
        }
        for (JsonElement e : mSeed.getAsJsonArray("holidays")) {
            mHolidays.add(e.getAsString());
        }
        mUsers = list(mSeed, "users");
        mSuppliers = list(mSeed, "suppliers");
        mShops = list(mSeed, "shops");
        mProducts = list(mSeed, "products");
        for (JsonObject p : mProducts) {
            if ("3".equals(s(p, "type"))) {
                for (JsonObject room : list(p, "rooms")) {
                    mUnits.put(id(room), new Unit(id(room), p, n(room, "price"), s(room, "room")));
                }
            } else if ("4".equals(s(p, "type"))) {
                for (JsonObject item : list(p, "items")) {
                    mUnits.put(id(item), new Unit(id(item), p, item.get("price").getAsDouble(), s(item, "title")));
                }
            } else {
                mUnits.put(id(p), new Unit(id(p), p, n(p, "price"), s(p, "title")));
            }
        }
        mEvents = list(mSeed, "events");
        for (JsonObject e : mEvents) {
            e.addProperty("start_time", today.plusDays(n(e, "start_in")).toString());
            e.addProperty("end_time", today.plusDays(n(e, "end_in")).toString());
        }
        mRegistrations = list(mSeed, "registrations");
        mComments = list(mSeed, "comments");
        for (JsonObject c : mComments) {
            c.addProperty("create_time", today.minusDays(n(c, "days_ago")).atTime(10, 0).format(MINUTE));
        }
        mCoupons = list(mSeed, "coupons");
        for (JsonObject c : mCoupons) {
            c.addProperty("start", today.plusDays(n(c, "start_in")).toString());
            c.addProperty("end", today.plusDays(n(c, "end_in")).toString());
        }
        mOrders = list(mSeed, "orders");
        for (JsonObject o : mOrders) {
            o.addProperty("use_date", today.plusDays(n(o, "go_in")).toString());
        }
        mCollections = list(mSeed, "collections");
        mBanners = list(mSeed, "banners");
        mHomeGroups = list(mSeed, "home_groups");
        mSpecials = list(mSeed, "specials");
        for (JsonObject special : mSpecials) {
            special.addProperty("create_date", today.minusDays(n(special, "days_ago")).toString());
        }
        mMessages = list(mSeed, "messages");
        for (JsonObject m : mMessages) {
            m.addProperty("create_time", today.minusDays(n(m, "days_ago")).atTime(9, 0).format(MINUTE));
        }
        routes();
    }

    private void routes() {
        // AccountService
        on("/User/login", this::login);
        on("/User/quickLogin", this::quickLogin);
        on("/User/register", this::register);
        on("/User/setPass", this::setPass);
        on("/User/updatePass", this::updatePass);
        on("/User/captcha", this::captcha);
        on("/User/findPass", this::findPass);
        on("/UserCenter/myActivity", this::myEvents);
        on("/UserCenter/couponsList", this::accountCoupons);
        on("/product/couponMaxMoney", this::productCoupons);
        on("/User/myActivity", this::userActivities);
        on("/UserCenter/modifyUserDetail", this::modifyUserDetail);
        on("/User/ranking", this::ranking);
        on("/User/uploadUserAvatar", this::uploadAvatar);
        on("/MyCollection/add", this::collectionAdd);
        on("/MyCollection/deleteCollection", this::collectionDelete);
        on("/UserCenter/sign", this::sign);
        on("/UserCenter/userMes", this::accountDetail);
        on("/User/userMes", this::expertDetail);
        on("/User/myCommentList", this::expertComments);
        on("/UserCenter/myAttention", this::myAttention);
        on("/Product/getShareLink", this::shareLink);
        on("/User/getUserPushChannel", this::pushChannel);
        // CategoryService, FeedbackService, MessageService
        on("/Theme/getThemeList", this::categories);
        on("/User/feedback", this::feedback);
        on("/User/messageDetail", this::messageDetail);
        // CommentService
        on("/Comment/commentList", this::commentList);
        on("/Comment/commentListTotal", this::commentSummary);
        on("/Comment/publish", this::publishComment);
        on("/Activity/uploadPic", this::uploadPic);
        on("/Comment/shopCommentList", this::shopComments);
        on("/UserCenter/myCommentList", this::myComments);
        // DestinationService
        on("/Area/rightAreaList", this::rightAreas);
        on("/Area/leftAreaList", this::leftAreas);
        on("/Area/getCityIdByName", this::cityIdByName);
        on("/Area/hotThemeArea", this::hotThemeAreas);
        on("/Area/searchTag", this::searchTag);
        on("/Area/getALLCity", r -> ok(arr(mCities, this::cityArea)));
        on("/Area/hotCity", r -> ok(arr(filter(mCities, c -> bool(c, "hot")), this::cityArea)));
        on("/Area/getALLSearchTerm", this::allSearchTerms);
        on("/Area/searchThemeArea", this::searchThemeArea);
        // EventService
        on("/Activity/createActivity", this::createEvent);
        on("/Activity/addActivity", this::joinEvent);
        // OrderService
        on("/UserOrder/payorder", this::payOrder);
        on("/UserOrder/submit", this::submitOrder);
        on("/UserOrder/orderList", this::orderList);
        // ProductService
        on("/UserProduct/productList", this::productList);
        on("/Product/allProductList", this::discovery);
        on("/Product/detail", this::detail);
        on("/Product/calendar", this::calendar);
        on("/Home/logoCarousel", this::logoCarousel);
        on("/Home/getProductByTitle", this::homeGroups);
        on("/Home/recommendProduct", this::recommend);
        on("/Product/scoreByShare", this::scoreByShare);
        on("/UserProduct/queryData", this::queryData);
        on("/Product/coinMaxMoney", this::coinMaxMoney);
        on("/MyCollection/collectList", this::collectList);
        // ShopService
        on("/shop/pics", this::pics);
        on("/shop/shopDetail", this::shopDetail);
        // ThemeService
        on("/Theme/allThemeList", this::allThemes);
        on("/Theme/themeList", this::themeList);
        on("/Theme/getSubTheme", this::subThemes);
        on("/Theme/themeListProduct", this::themeProducts);
        on("/Theme/themeListActivity", this::themeEvents);
        on("/Theme/searchThemeOrProduct", this::search);
        on("/Special/SpecialList", this::specials);
    }

    private void on(String path, Function<Req, Reply> handler) {
        mRoutes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    /** path is lower case: Retrofit paths match without regard to case. */
    synchronized Reply call(String path, Req req) {
        if (path.startsWith("/pic/") || path.startsWith("/upload/") || path.startsWith("/share/")) {
            return file(path.substring(1), req);
        }
        Function<Req, Reply> handler = mRoutes.get(path.endsWith("/") ? path.substring(0, path.length() - 1) : path);
        if (handler == null) {
            Reply reply = new Reply();
            reply.status = 404;
            reply.code = 1;
            reply.msg = "没有这个接口: " + path;
            return reply;
        }
        try {
            return handler.apply(req);
        } catch (Fail f) {
            Reply reply = new Reply();
            reply.code = f.code;
            reply.msg = f.getMessage();
            return reply;
        }
    }

    synchronized String captchaFor(String mobile, String type) {
        return mLastCaptcha.get(mobile + "|" + type);
    }

    // ---------------------------------------------------------------- accounts

    private Reply login(Req r) {
        JsonObject user = userByMobile(r.p("mobile"));
        if (user == null || !s(user, "pass").equals(r.p("pass"))) {
            throw fail("手机号或密码错误");
        }
        return ok(account(user, true), "登录成功");
    }

    private Reply quickLogin(Req r) {
        JsonObject user = userByMobile(r.p("mobile"));
        if (user == null) {
            throw fail("该手机号未注册");
        }
        checkCaptcha(r.p("mobile"), "1", r.p("captcha"));
        return ok(account(user, true), "登录成功");
    }

    private Reply register(Req r) {
        String mobile = r.p("mobile");
        if (mobile == null || r.p("pass") == null) {
            throw fail("请填写手机号和密码");
        }
        if (userByMobile(mobile) != null) {
            throw fail("该手机号已注册");
        }
        checkCaptcha(mobile, "2", r.p("captcha"));
        JsonObject user = obj("id", nextId(mUsers), "mobile", mobile, "pass", r.p("pass"),
                "nickname", "用户" + mobile.substring(mobile.length() - 4), "avatar", "", "intro", "",
                "score", REGISTER_COINS, "grade", "0", "master", "0", "star_num", "0", "logo", "", "pics", new JsonArray());
        mUsers.add(user);
        return ok(account(user, true), "注册成功，获得" + REGISTER_COINS + "金币");
    }

    private Reply captcha(Req r) {
        String mobile = r.p("mobile");
        String type = r.p("type");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) {
            throw fail("验证码类型不正确");
        }
        boolean registered = userByMobile(mobile) != null;
        if ("2".equals(type) && registered) {
            throw fail("该手机号已注册");
        }
        if (!"2".equals(type) && !registered) {
            throw fail("该手机号未注册");
        }
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCaptchas.put(mobile + "|" + type, new String[]{code, Instant.now().toString()});
        mLastCaptcha.put(mobile + "|" + type, code);
        System.out.println("[stubserver] SMS to " + mobile + " (captcha type " + type + "): " + code);
        return ok(null, "验证码已发送");
    }

    private void checkCaptcha(String mobile, String type, String code) {
        String[] sent = mCaptchas.get(mobile + "|" + type);
        if (sent == null || code == null || !sent[0].equals(code)) {
            throw fail("验证码错误");
        }
        mCaptchas.remove(mobile + "|" + type);
        if (Instant.parse(sent[1]).plus(CAPTCHA_MINUTES, ChronoUnit.MINUTES).isBefore(Instant.now())) {
            throw fail("验证码已过期");
        }
    }

    private Reply findPass(Req r) {
        JsonObject user = userByMobile(r.p("mobile"));
        if (user == null) {
            throw fail("该手机号未注册");
        }
        checkCaptcha(r.p("mobile"), "3", r.p("captcha"));
        mPasswordResets.add(id(user));
        return ok(account(user, false), "验证成功，请设置新密码");
    }

    private Reply setPass(Req r) {
        JsonObject user = byId(mUsers, r.p("id"));
        if (user == null || !mPasswordResets.contains(id(user))) {
            throw fail("请先验证手机号");
        }
        if (r.p("pass") == null) {
            throw fail("请填写密码");
        }
        mPasswordResets.remove(id(user));
        user.addProperty("pass", r.p("pass"));
        return ok(null, "密码设置成功");
    }

    private Reply updatePass(Req r) {
        JsonObject user = auth(r, "id");
        if (!s(user, "pass").equals(r.p("pass"))) {
            throw fail("原密码错误");
        }
        if (r.p("newPass") == null) {
            throw fail("请填写新密码");
        }
        user.addProperty("pass", r.p("newPass"));
        return ok(null, "密码修改成功");
    }

    private Reply accountDetail(Req r) {
        return ok(account(auth(r, "uid"), true));
    }

    private Reply sign(Req r) {
        JsonObject user = auth(r, "uid");
        if (today().toString().equals(s(user, "signed_on"))) {
            throw fail("今天已经签到过了");
        }
        user.addProperty("signed_on", today().toString());
        addCoins(user, SIGN_COINS);
        return ok(null, "签到成功，金币+" + SIGN_COINS);
    }

    private Reply modifyUserDetail(Req r) {
        JsonObject user = auth(r, "uid");
        if (r.p("nickname") != null) {
            user.addProperty("nickname", r.p("nickname"));
        }
        if (r.params.containsKey("intro")) {
            user.addProperty("intro", r.params.get("intro"));
        }
        String award = "";
        if (r.files.containsKey("avatar")) {
            award = setAvatar(user, r.files.get("avatar"));
        }
        return ok(new JsonPrimitive(award), "保存成功");
    }

    private Reply uploadAvatar(Req r) {
        JsonObject user = auth(r, "uid");
        if (!r.files.containsKey("avatar")) {
            throw fail("请选择头像");
        }
        setAvatar(user, r.files.get("avatar"));
        JsonArray images = new JsonArray();
        images.add(obj("id", id(user), "url", url(s(user, "avatar"))));
        return ok(images, "头像已更新");
    }

    /** The first avatar a user uploads earns coins; the reply's data then says how many. */
    private String setAvatar(JsonObject user, Upload upload) {
        user.addProperty("avatar", store(upload));
        if (bool(user, "avatar_awarded")) {
            return "";
        }
        user.addProperty("avatar_awarded", true);
        addCoins(user, AVATAR_COINS);
        return String.valueOf(AVATAR_COINS);
    }

    private Reply ranking(Req r) {
        List<JsonObject> users = new ArrayList<>(mUsers);
        users.sort(Comparator.comparingInt((JsonObject u) -> -n(u, "score")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : users) {
            rows.add(obj("id", id(u), "uid", id(u), "username", s(u, "nickname"), "avatar", url(s(u, "avatar")),
                    "rankingId", rows.size() + 1, "score", n(u, "score")));
        }
        return page(r, rows);
    }

    private Reply expertDetail(Req r) {
        JsonObject user = byId(mUsers, r.p("master_id"));
        if (user == null) {
            throw fail("用户不存在");
        }
        List<JsonObject> comments = commentsOnEventsOf(id(user));
        return ok(obj("id", id(user), "avatar", url(s(user, "avatar")), "grade", s(user, "grade"),
                "status", signedToday(user) ? "1" : "0", "master", s(user, "master"), "nickname", s(user, "nickname"),
                "intro", s(user, "intro"), "pic_num", String.valueOf(user.getAsJsonArray("pics").size()),
                "score", average(comments, "0"), "star_num", s(user, "star_num"), "logo", url(s(user, "logo")),
                "collectionStatus", collected(r.p("uid"), id(user), "8") ? "1" : "0"));
    }

    private Reply expertComments(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : newestFirst(commentsOnEventsOf(r.p("uid")))) {
            rows.add(commentRow(c, false));
        }
        return page(r, rows);
    }

    /** /User/myActivity: a user's events seen by others (only public ones). type 1 followed, 2 joined, 3 published. */
    private Reply userActivities(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : eventsOfUser(r.p("uid"), r.p("type"))) {
            if (isPublic(e)) {
                rows.add(eventRow(e));
            }
        }
        return page(r, rows);
    }

    /** /UserCenter/myActivity: the user's own events, drafts and submitted ones included. */
    private Reply myEvents(Req r) {
        JsonObject user = auth(r, "uid");
        String type = r.p("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : eventsOfUser(id(user), type)) {
            if (!"3".equals(type) && !isPublic(e)) {
                continue;
            }
            JsonObject row = obj("id", id(e), "url", url(first(e, "pics")), "title", s(e, "title"),
                    "active_time", activeTime(e), "start_time", s(e, "start_time"), "end_time", s(e, "end_time"),
                    "status", eventStatus(e));
            if ("3".equals(type)) {
                JsonArray participates = new JsonArray();
                for (JsonObject reg : filter(mRegistrations, g -> id(e).equals(s(g, "event_id")))) {
                    participates.add(obj("id", id(reg), "contact", s(reg, "contact"), "mobile", s(reg, "mobile")));
                }
                row.add("participates", participates);
            }
            rows.add(row);
        }
        return page(r, rows);
    }

    private List<JsonObject> eventsOfUser(String uid, String type) {
        List<JsonObject> events = new ArrayList<>();
        if ("1".equals(type)) {
            for (JsonObject c : reversed(filter(mCollections, c -> s(c, "uid").equals(uid) && "7".equals(s(c, "type"))))) {
                addIfFound(events, byId(mEvents, s(c, "pid")));
            }
        } else if ("2".equals(type)) {
            for (JsonObject reg : reversed(filter(mRegistrations, g -> s(g, "uid").equals(uid)))) {
                addIfFound(events, byId(mEvents, s(reg, "event_id")));
            }
        } else if ("3".equals(type)) {
            events.addAll(reversed(filter(mEvents, e -> s(e, "uid").equals(uid))));
        }
        return events;
    }

    private Reply myAttention(Req r) {
        JsonObject user = auth(r, "uid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : reversed(filter(mCollections, c -> s(c, "uid").equals(id(user)) && "8".equals(s(c, "type"))))) {
            JsonObject expert = byId(mUsers, s(c, "pid"));
            if (expert != null) {
                rows.add(obj("id", id(expert), "avatar", url(s(expert, "avatar")), "nickname", s(expert, "nickname")));
            }
        }
        return page(r, rows);
    }

    private Reply accountCoupons(Req r) {
        JsonObject user = auth(r, "uid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : filter(mCoupons, c -> s(c, "uid").equals(id(user)))) {
            rows.add(couponRow(c));
        }
        return page(r, rows);
    }

    /** The user's coupons that apply to this product type; only those with is_used "0" can be used. */
    private Reply productCoupons(Req r) {
        JsonObject user = auth(r, "uid");
        String type = r.p("product_type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : filter(mCoupons, c -> s(c, "uid").equals(id(user)) && couponFits(c, type))) {
            rows.add(couponRow(c));
        }
        return page(r, rows);
    }

    private Reply collectionAdd(Req r) {
        JsonObject user = auth(r, "uid");
        String pid = r.p("pid");
        String type = r.p("type");
        if (target(pid, type) == null) {
            throw fail("收藏的对象不存在");
        }
        if (collected(id(user), pid, type)) {
            throw fail("8".equals(type) ? "已经关注过了" : "已经收藏过了");
        }
        mCollections.add(obj("uid", id(user), "pid", pid, "type", type));
        return ok(null, "8".equals(type) ? "关注成功" : "收藏成功");
    }

    private Reply collectionDelete(Req r) {
        JsonObject user = auth(r, "uid");
        String pid = r.p("pid");
        String type = r.p("type");
        if (!mCollections.removeIf(c -> s(c, "uid").equals(id(user)) && s(c, "pid").equals(pid) && s(c, "type").equals(type))) {
            throw fail("8".equals(type) ? "尚未关注" : "尚未收藏");
        }
        return ok(null, "8".equals(type) ? "已取消关注" : "已取消收藏");
    }

    private Reply collectList(Req r) {
        JsonObject user = auth(r, "uid");
        String type = r.p("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : reversed(filter(mCollections, c -> s(c, "uid").equals(id(user)) && s(c, "type").equals(type)))) {
            JsonObject t = target(s(c, "pid"), type);
            if (t != null) {
                rows.add(row(t, type));
            }
        }
        return page(r, rows);
    }

    private Reply shareLink(Req r) {
        String type = r.p("type");
        JsonObject t = target(r.p("pid"), type);
        if (t == null) {
            throw fail("分享的内容不存在");
        }
        String title = title(t, type);
        return ok(obj("title", title, "url", url(picOf(t, type)), "content", "我在这里发现了「" + title + "」，一起去吧！",
                "link", mBase + "share/" + type + "/" + r.p("pid")));
    }

    private Reply scoreByShare(Req r) {
        JsonObject user = byId(mUsers, r.p("uid"));
        if (user == null) {
            throw fail("请先登录");
        }
        if (today().toString().equals(s(user, "shared_on"))) {
            throw fail("今天的分享金币已领取");
        }
        user.addProperty("shared_on", today().toString());
        addCoins(user, SHARE_COINS);
        return ok(null, "分享成功，金币+" + SHARE_COINS);
    }

    private Reply pushChannel(Req r) {
        if (byId(mUsers, r.p("uid")) == null) {
            throw fail("用户不存在");
        }
        mPushChannels.put(r.p("uid"), obj("channel", r.p("channel"), "pushuserid", r.p("pushuserid")));
        return ok(null, "绑定成功");
    }

    private Reply feedback(Req r) {
        if (r.p("content") == null) {
            throw fail("请填写反馈内容");
        }
        mFeedback.add(obj("content", r.p("content"), "mobile", r.p("mobile"), "time", now()));
        return ok(null, "感谢您的反馈");
    }

    private Reply messageDetail(Req r) {
        JsonObject m = find(mMessages, x -> s(x, "mid").equals(r.p("mid")));
        if (m == null) {
            throw fail("消息不存在");
        }
        return ok(obj("id", s(m, "mid"), "mid", s(m, "mid"), "title", s(m, "title"), "content", s(m, "content"),
                "create_time", s(m, "create_time")));
    }

    // ---------------------------------------------------------------- comments and pictures

    private Reply commentList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : newestFirst(commentsOn(r.p("id"), r.p("type")))) {
            rows.add(commentRow(c, false));
        }
        return page(r, rows);
    }

    private Reply commentSummary(Req r) {
        List<JsonObject> comments = newestFirst(commentsOn(r.p("id"), r.p("type")));
        JsonArray list = new JsonArray();
        for (JsonObject c : comments.subList(0, Math.min(3, comments.size()))) {
            list.add(commentRow(c, false));
        }
        return ok(obj("id", r.p("id"), "score", average(comments, "0"), "total_size", String.valueOf(comments.size()), "list", list));
    }

    /** Comments on the shop itself and on its products and events. */
    private Reply shopComments(Req r) {
        String shopId = r.p("id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : newestFirst(commentsOfShop(shopId))) {
            rows.add(commentRow(c, false));
        }
        return page(r, rows);
    }

    private Reply myComments(Req r) {
        JsonObject user = auth(r, "uid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : newestFirst(filter(mComments, c -> s(c, "uid").equals(id(user))))) {
            rows.add(commentRow(c, true));
        }
        return page(r, rows);
    }

    private Reply publishComment(Req r) {
        JsonObject user = auth(r, "uid");
        String type = r.p("product_type");
        if (target(r.p("id"), type) == null) {
            throw fail("评价的对象不存在");
        }
        if (r.p("content") == null) {
            throw fail("评论不能为空");
        }
        JsonArray pics = new JsonArray();
        if (r.p("pics") != null) {
            for (String pic : r.p("pics").split(",")) {
                if (!pic.trim().isEmpty()) {
                    pics.add(new JsonPrimitive(pic.trim()));
                }
            }
        }
        int score = Math.max(0, Math.min(5, r.i("score", 0)));
        mComments.add(obj("id", nextId(mComments), "uid", id(user), "target_id", r.p("id"), "target_type", type,
                "score", score, "comment", r.p("content"), "pics", pics, "create_time", now()));
        addCoins(user, COMMENT_COINS);
        return ok(new JsonPrimitive(String.valueOf(COMMENT_COINS)), "评价成功，金币+" + COMMENT_COINS);
    }

    private Reply uploadPic(Req r) {
        auth(r, "uid");
        Upload upload = r.files.get("pics");
        if (upload == null || upload.bytes.length == 0) {
            throw fail("没有收到图片");
        }
        return ok(new JsonPrimitive(store(upload)), "上传成功");
    }

    private Reply pics(Req r) {
        JsonObject owner = "1".equals(r.p("type")) ? byId(mUsers, r.p("id")) : byId(mShops, r.p("id"));
        if (owner == null) {
            throw fail("没有找到图片");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement pic : owner.getAsJsonArray("pics")) {
            rows.add(obj("id", r.p("id") + "-" + (rows.size() + 1), "url", url(pic.getAsString())));
        }
        return page(r, rows);
    }

    /** Keeps an uploaded picture in memory; it is served back under its path. */
    private String store(Upload upload) {
        String name = upload.name.toLowerCase(Locale.ROOT);
        String ext = name.endsWith(".png") ? ".png" : name.endsWith(".gif") ? ".gif" : ".jpg";
        String path = "upload/" + (++mNextId) + ext;
        mUploads.put(path, upload);
        return path;
    }

    private Reply file(String path, Req r) {
        Reply reply = new Reply();
        if (path.startsWith("upload/")) {
            Upload upload = mUploads.get(path);
            if (upload == null) {
                reply.status = 404;
                reply.contentType = "text/plain";
                reply.bytes = new byte[0];
                return reply;
            }
            reply.contentType = path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : "image/jpeg";
            reply.bytes = upload.bytes;
        } else if (path.startsWith("pic/")) {
            reply.contentType = "image/png";
            reply.bytes = png(path.hashCode());
        } else {
            String[] parts = path.split("/");
            // share/5/<id> is a special topic's page (H5SubjectActivity); its content may link products.
            JsonObject t = parts.length != 3 ? null : "5".equals(parts[1]) ? byId(mSpecials, parts[2]) : target(parts[2], parts[1]);
            String title = t == null ? "内容不存在" : title(t, parts[1]);
            reply.status = t == null ? 404 : 200;
            reply.contentType = "text/html; charset=UTF-8";
            reply.bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1>" + (t != null && t.has("content") ? s(t, "content") : "") + "</body></html>").getBytes(StandardCharsets.UTF_8);
        }
        return reply;
    }

    // ---------------------------------------------------------------- places and search

    private Reply cityIdByName(Req r) {
        String name = r.p("name") == null ? "" : r.p("name").replaceAll("市$", "");
        JsonObject city = find(mCities, c -> s(c, "name").equals(name));
        if (city == null) {
            throw fail("暂未开通该城市");
        }
        return ok(new JsonPrimitive(id(city)));
    }

    private Reply leftAreas(Req r) {
        return ok(arr(mCities, this::cityArea));
    }

    /** The districts of a city, each with its sights. */
    private Reply rightAreas(Req r) {
        JsonArray areas = new JsonArray();
        for (JsonObject d : filter(mDistricts, d -> s(d, "city_id").equals(r.p("id")))) {
            JsonArray sights = new JsonArray();
            for (JsonObject sight : filter(mScenics, x -> s(x, "district_id").equals(id(d)))) {
                sights.add(obj("id", id(sight), "data_id", id(sight), "parent_id", id(d), "name", s(sight, "name"), "type", "2", "url", ""));
            }
            areas.add(obj("id", id(d), "data_id", id(d), "parent_id", s(d, "city_id"), "name", s(d, "name"), "type", "1",
                    "url", "", "nextArea", sights));
        }
        return ok(areas);
    }

    /** The sights of a city that have products, with a picture of the first one. */
    private Reply hotThemeAreas(Req r) {
        JsonArray areas = new JsonArray();
        for (JsonObject sight : mScenics) {
            JsonObject product = find(mProducts, p -> id(sight).equals(s(p, "scenic_id")) && inCity(p, r.p("tagId")));
            if (product != null) {
                areas.add(obj("id", id(sight), "data_id", id(sight), "parent_id", s(sight, "district_id"),
                        "name", s(sight, "name"), "type", "2", "url", url(first(product, "pics"))));
            }
        }
        return ok(areas);
    }

    private Reply searchTag(Req r) {
        String keyword = r.p("keyword");
        if (keyword != null) {
            for (JsonObject d : mDistricts) {
                if (s(d, "name").contains(keyword) && (r.p("tagId") == null || s(d, "city_id").equals(r.p("tagId")))) {
                    return ok(obj("id", id(d), "name", s(d, "name"), "title", s(d, "name"), "father_id", s(d, "city_id"), "data_id", id(d)));
                }
            }
            for (JsonObject sight : mScenics) {
                if (s(sight, "name").contains(keyword)) {
                    return ok(obj("id", id(sight), "name", s(sight, "name"), "title", s(sight, "name"),
                            "father_id", s(sight, "district_id"), "data_id", id(sight)));
                }
            }
        }
        throw fail("没有找到相关地点");
    }

    private Reply allSearchTerms(Req r) {
        JsonArray terms = hotTerms();
        for (JsonObject sub : mSubThemes) {
            terms.add(obj("id", "t" + id(sub), "name", s(sub, "name")));
        }
        return ok(terms);
    }

    /** type 1: the hot search words; type 2: the districts of the city. */
    private Reply searchThemeArea(Req r) {
        if ("2".equals(r.p("type"))) {
            JsonArray areas = new JsonArray();
            for (JsonObject d : filter(mDistricts, d -> s(d, "city_id").equals(r.p("tagId")))) {
                areas.add(obj("id", id(d), "name", s(d, "name"), "father_id", s(d, "city_id")));
            }
            return ok(areas);
        }
        return ok(hotTerms());
    }

    private JsonArray hotTerms() {
        JsonArray terms = new JsonArray();
        for (int i = 0; i < mHotSearch.size(); i++) {
            terms.add(obj("id", String.valueOf(i + 1), "name", mHotSearch.get(i)));
        }
        return terms;
    }

    /** Themes whose name holds the keyword, then products and events of the city by title or address. */
    private Reply search(Req r) {
        String keyword = r.p("keyword") == null ? null : r.p("keyword").toLowerCase(Locale.ROOT);
        JsonArray results = new JsonArray();
        if (keyword == null) {
            return ok(results);
        }
        for (JsonObject sub : mSubThemes) {
            JsonObject parent = byId(mThemes, s(sub, "father_id"));
            if (s(sub, "name").contains(keyword) || s(parent, "name").contains(keyword)) {
                results.add(obj("id", id(sub), "title", s(sub, "name"), "name", s(sub, "name"), "type", "0",
                        "subj_type", s(sub, "subj_type"), "father_id", s(sub, "father_id"), "data_id", id(sub)));
            }
        }
        String city = r.p("tagId");
        for (JsonObject p : mProducts) {
            if (inCity(p, city) && matches(p, keyword)) {
                results.add(searchRow(p, s(p, "type")));
            }
        }
        for (JsonObject e : mEvents) {
            if (isPublic(e) && inCity(e, city) && matches(e, keyword)) {
                results.add(searchRow(e, "7"));
            }
        }
        return ok(results);
    }

    private boolean matches(JsonObject item, String keyword) {
        JsonObject sub = byId(mSubThemes, s(item, "subject_id"));
        return s(item, "title").toLowerCase(Locale.ROOT).contains(keyword) || s(item, "address").contains(keyword)
                || (sub != null && s(sub, "name").contains(keyword));
    }

    private JsonObject searchRow(JsonObject item, String type) {
        JsonObject sub = byId(mSubThemes, s(item, "subject_id"));
        return obj("id", id(item), "title", s(item, "title"), "name", s(item, "title"), "type", type,
                "subj_type", sub == null ? null : s(sub, "subj_type"), "father_id", sub == null ? null : s(sub, "father_id"),
                "map_coord", s(item, "map_coord"), "data_id", id(item));
    }

    // ---------------------------------------------------------------- themes and home

    private Reply categories(Req r) {
        return ok(arr(mThemes, t -> obj("id", id(t), "name", s(t, "name"), "url", url(s(t, "pic")), "position", n(t, "position"))));
    }

    private Reply allThemes(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : mThemes) {
            rows.add(obj("id", id(t), "name", s(t, "name"), "subTheme",
                    arr(list(t, "subs"), sub -> obj("id", id(sub), "name", s(sub, "name")))));
        }
        return page(r, rows);
    }

    /** The sub-themes that have products or events in the city, each with its first products. */
    private Reply themeList(Req r) {
        String city = r.p("tagId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sub : mSubThemes) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : filter(mProducts, p -> id(sub).equals(s(p, "subject_id")) && inCity(p, city))) {
                items.add(productRow(p));
            }
            for (JsonObject e : filter(mEvents, e -> id(sub).equals(s(e, "subject_id")) && isPublic(e) && inCity(e, city))) {
                items.add(eventRow(e));
            }
            if (!items.isEmpty()) {
                JsonObject row = themeRow(sub);
                row.add("productList", arr(items.subList(0, Math.min(3, items.size())), x -> x));
                rows.add(row);
            }
        }
        return page(r, rows);
    }

    private Reply subThemes(Req r) {
        JsonObject theme = byId(mThemes, r.p("theme_id"));
        if (theme == null) {
            throw fail("主题不存在");
        }
        return ok(arr(filter(mSubThemes, sub -> id(theme).equals(s(sub, "father_id"))), this::themeRow));
    }

    private JsonObject themeRow(JsonObject sub) {
        return obj("id", id(sub), "father_id", s(sub, "father_id"), "subj_type", s(sub, "subj_type"), "name", s(sub, "name"),
                "url", url(s(sub, "pic")), "data_id", id(sub));
    }

    /** Products of a theme in the city; activityType "1" keeps the free ones. */
    private Reply themeProducts(Req r) {
        String themeId = r.p("theme_id");
        Set<LocalDate> days = days(r.p("datetime"));
        List<JsonObject> items = filter(mProducts, p -> inTheme(p, themeId) && inCity(p, r.p("tagId"))
                && (!"1".equals(r.p("activityType")) || minPrice(p) == 0) && onDays(p, "product", days));
        sortItems(items, r.p("orderType"), coord(r.p("longitude"), r.p("latitude")));
        return page(r, rowsOf(items));
    }

    /**
     * The public events of a theme in the city that have not ended. activityType is not a filter here: the
     * app's event tab always sends "1".
     */
    private Reply themeEvents(Req r) {
        String themeId = r.p("theme_id");
        Set<LocalDate> days = days(r.p("datetime"));
        List<JsonObject> items = filter(mEvents, e -> inTheme(e, themeId) && inCity(e, r.p("tagId")) && isPublic(e)
                && !ended(e) && onDays(e, "event", days));
        sortItems(items, r.p("orderType"), coord(r.p("longitude"), r.p("latitude")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : items) {
            rows.add(eventRow(e));
        }
        return page(r, rows);
    }

    /** A logo's id is the special topic it shows: the app opens the topic page by the logo's id. */
    private Reply logoCarousel(Req r) {
        return ok(arr(filter(mBanners, b -> s(b, "carousel").equals(r.p("type"))),
                b -> obj("id", s(b, "data_id"), "url", url(s(b, "pic")), "data_id", s(b, "data_id"), "name", s(b, "name"), "type", s(b, "carousel"))));
    }

    private Reply homeGroups(Req r) {
        JsonArray groups = new JsonArray();
        for (JsonObject g : filter(mHomeGroups, g -> s(g, "city_id").equals(r.p("tagId")))) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement pid : g.getAsJsonArray("products")) {
                JsonObject p = byId(mProducts, pid.getAsString());
                JsonObject e = byId(mEvents, pid.getAsString());
                if (p != null) {
                    rows.add(productRow(p));
                } else if (e != null && isPublic(e)) {
                    rows.add(eventRow(e));
                }
            }
            groups.add(obj("id", id(g), "title", s(g, "title"), "productList", arr(rows, x -> x)));
        }
        return ok(groups);
    }

    private Reply recommend(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement pid : mSeed.getAsJsonArray("recommend")) {
            JsonObject p = byId(mProducts, pid.getAsString());
            if (p != null && inCity(p, r.p("tagId"))) {
                rows.add(productRow(p));
            }
        }
        return ok(arr(rows, x -> x));
    }

    private Reply specials(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sp : mSpecials) {
            rows.add(obj("id", id(sp), "type", "5", "title", s(sp, "title"), "name", s(sp, "title"), "url", url(s(sp, "pic")),
                    "create_date", s(sp, "create_date")));
        }
        return page(r, rows);
    }

    // ---------------------------------------------------------------- products

    /**
     * ProductsFragment's list: type, city (tid), theme or city (tagId), the comma-list filters of queryData
     * and sort 1 default, 2 price low to high, 3 price high to low, 4 nearest first.
     */
    private Reply productList(Req r) {
        String type = r.p("type");
        String tagId = r.p("tagId");
        boolean tagIsCity = byId(mCities, tagId) != null;
        List<JsonObject> items = filter(mProducts, p -> s(p, "type").equals(type) && inCity(p, r.p("tid"))
                && (tagId == null || (tagIsCity ? inCity(p, tagId) : inTheme(p, tagId)))
                && in(r.p("day"), s(p, "days_id")) && in(r.p("topic"), s(p, "subject_id"))
                && in(r.p("scenic"), s(p, "scenic_id"))
                && in(r.p("area"), "4".equals(type) ? s(p, "district_id") : s(p, "dest_city_id"))
                && in(r.p("hotelType"), s(p, "hotel_type_id")) && in(r.p("rate"), s(p, "star")));
        double[] here = coord(r.p("longitude"), r.p("latitude"));
        switch (r.i("sort", 1)) {
            case 2:
                items.sort(Comparator.comparingInt(this::minPrice));
                break;
            case 3:
                items.sort(Comparator.comparingInt((JsonObject p) -> -minPrice(p)));
                break;
            case 4:
                if (here != null) {
                    items.sort(Comparator.comparingDouble(p -> distance(here, s(p, "map_coord"))));
                }
                break;
            default:
                break;
        }
        return page(r, rowsOf(items));
    }

    private static boolean in(String commaList, String value) {
        if (commaList == null) {
            return true;
        }
        for (String v : commaList.split(",")) {
            if (v.trim().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The filter options for one product type, as FilterActivity shows them. */
    private Reply queryData(Req r) {
        String type = r.p("type");
        String city = r.p("tid") != null ? r.p("tid") : r.p("tagId");
        List<JsonObject> products = filter(mProducts, p -> s(p, "type").equals(type) && inCity(p, city));
        JsonArray none = new JsonArray();
        JsonObject f = obj("id", type, "days", none, "subject", none, "endcity", none, "endscenic", none, "area", none,
                "type", none, "star", none, "service", none);
        JsonArray subjects = arr(filter(mSubThemes, sub -> type != null && type.equals(s(sub, "subj_type"))), this::filterItem);
        JsonArray scenics = arr(filter(mScenics, x -> find(products, p -> id(x).equals(s(p, "scenic_id"))) != null), this::filterItem);
        if ("1".equals(type) || "2".equals(type)) {
            f.add("days", arr(list(mSeed, "walk_days"), this::filterItem));
            f.add("subject", subjects);
            f.add("endcity", arr(filter(mCities, c -> find(products, p -> id(c).equals(s(p, "dest_city_id"))) != null), this::filterItem));
            f.add("endscenic", scenics);
        } else if ("3".equals(type)) {
            f.add("type", arr(list(mSeed, "hotel_types"), this::filterItem));
            f.add("star", arr(list(mSeed, "stars"), this::filterItem));
            f.add("endscenic", scenics);
            f.add("subject", subjects);
            f.add("service", arr(list(mSeed, "services"), this::filterItem));
        } else if ("4".equals(type)) {
            f.add("subject", subjects);
            f.add("area", arr(filter(mDistricts, d -> s(d, "city_id").equals(city)), this::filterItem));
        }
        return ok(f);
    }

    private JsonObject filterItem(JsonObject o) {
        return obj("id", id(o), "name", s(o, "name"));
    }

    /**
     * The discovery map and list: shops, public events that have not ended, and products of every bookable
     * type, each with its distance ("dance", metres) from the given point; nearest first unless orderType
     * says otherwise (2 nearest, 3 cheapest, 4 most popular).
     */
    private Reply discovery(Req r) {
        double[] here = coord(r.p("longitude"), r.p("latitude"));
        Set<LocalDate> days = days(r.p("datetime"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject shop : mShops) {
            if (days == null || find(mProducts, p -> id(shop).equals(s(p, "shop_id")) && onDays(p, "product", days)) != null
                    || find(mEvents, e -> id(shop).equals(s(e, "shop_id")) && isPublic(e) && onDays(e, "event", days)) != null) {
                items.add(shop);
            }
        }
        items.addAll(filter(mEvents, e -> isPublic(e) && !ended(e) && onDays(e, "event", days)));
        items.addAll(filter(mProducts, p -> !"2".equals(s(p, "type")) && onDays(p, "product", days)));
        sortItems(items, r.p("orderType") == null ? "2" : r.p("orderType"), here);
        JsonArray rows = new JsonArray();
        for (JsonObject item : items) {
            rows.add(discoveryRow(item, here));
        }
        Reply reply = ok(rows);
        reply.total = (long) rows.size();
        return reply;
    }

    private JsonObject discoveryRow(JsonObject item, double[] here) {
        double dance = here == null ? 0 : Math.round(distance(here, s(item, "map_coord")));
        if (mShops.contains(item)) {
            List<JsonObject> products = filter(mProducts, p -> id(item).equals(s(p, "shop_id")));
            int min = Integer.MAX_VALUE;
            for (JsonObject p : products) {
                min = Math.min(min, minPrice(p));
            }
            return obj("id", id(item), "show_type", "1", "type", "9", "dance", dance, "title", s(item, "name"),
                    "address", s(item, "address"), "grade", s(item, "grade"), "map_coord", s(item, "map_coord"),
                    "logo", url(s(item, "logo")), "avatar", url(s(item, "avatar")), "url", urls(item.getAsJsonArray("pics")),
                    "min_price", products.isEmpty() ? "0" : String.valueOf(min), "productList", arr(products, this::productRow),
                    "collection_num", String.valueOf(count(mCollections, c -> id(item).equals(s(c, "pid")) && "9".equals(s(c, "type")))),
                    "comment_num", String.valueOf(commentsOfShop(id(item)).size()));
        }
        if (mEvents.contains(item)) {
            JsonObject user = byId(mUsers, s(item, "uid"));
            JsonObject admin = item.getAsJsonObject("admin");
            JsonObject sub = byId(mSubThemes, s(item, "subject_id"));
            return obj("id", id(item), "show_type", "2", "type", "7", "dance", dance, "title", s(item, "title"),
                    "start_time", s(item, "start_time"), "end_time", s(item, "end_time"), "address", s(item, "address"),
                    "map_coord", s(item, "map_coord"), "subject", sub == null ? "" : s(sub, "name"),
                    "min_price", s(item, "min_price"), "url", urls(item.getAsJsonArray("pics")), "uid", s(item, "uid"),
                    "avatar", url(s(user, "avatar")), "grade", s(user, "grade"),
                    "user", user == null ? null : obj("nickname", s(user, "nickname"), "grade", s(user, "grade"),
                            "avatar", url(s(user, "avatar")), "master", s(user, "master")),
                    "admin", admin == null ? null : obj("grade", s(admin, "grade"), "nick", s(admin, "nick"), "avatar", url(s(admin, "avatar"))),
                    "collection_num", String.valueOf(count(mCollections, c -> id(item).equals(s(c, "pid")) && "7".equals(s(c, "type")))),
                    "comment_num", String.valueOf(commentsOn(id(item), "7").size()));
        }
        JsonObject sub = byId(mSubThemes, s(item, "subject_id"));
        String type = s(item, "type");
        return obj("id", id(item), "show_type", "3", "type", type, "dance", dance, "title", s(item, "title"),
                "address", s(item, "address"), "map_coord", s(item, "map_coord"), "subject", sub == null ? "" : s(sub, "name"),
                "min_price", String.valueOf(minPrice(item)), "url", urls(item.getAsJsonArray("pics")),
                "avatar", url(first(item, "pics")), "productList", arr(List.of(item), this::productRow),
                "collection_num", String.valueOf(count(mCollections, c -> id(item).equals(s(c, "pid")) && type.equals(s(c, "type")))),
                "comment_num", String.valueOf(commentsOn(id(item), type).size()));
    }

    /** One path, five shapes: Walk (walk and group), Hotel, Ticket, AmuseProduct or EventProduct by type. */
    private Reply detail(Req r) {
        String type = r.p("type");
        String uid = r.p("uid");
        if ("7".equals(type)) {
            JsonObject e = byId(mEvents, r.p("id"));
            if (e == null || !(isPublic(e) || s(e, "uid").equals(uid))) {
                throw fail("活动不存在");
            }
            return ok(eventDetail(e, uid));
        }
        JsonObject p = byId(mProducts, r.p("id"));
        if (p == null || !s(p, "type").equals(type)) {
            throw fail("商品不存在");
        }
        String collection = collected(uid, id(p), type) ? "1" : "0";
        JsonObject supplier = byId(mSuppliers, s(p, "supplier_id"));
        JsonObject suppliers = supplier == null ? null
                : obj("id", id(supplier), "name", s(supplier, "name"), "grade", s(supplier, "grade"), "avatar", url(s(supplier, "avatar")));
        String supplyType = supplier == null ? "1" : s(supplier, "supply_type");
        JsonObject d;
        switch (type) {
            case "1":
            case "2":
                d = p.getAsJsonObject("walk");
                return ok(obj("id", id(p), "title", s(p, "title"), "url", urls(p.getAsJsonArray("pics")), "supply_type", supplyType,
                        "map_coord", s(p, "map_coord"), "supplier_id", s(p, "supplier_id"), "min_price", String.valueOf(minPrice(p)),
                        "max_price", String.valueOf(maxPrice(p)), "day", s(d, "day"), "night", s(d, "night"), "feature", s(d, "feature"),
                        "traffic_intro", s(d, "traffic_intro"), "traffic_go", s(d, "traffic_go"), "traffic_back", s(d, "traffic_back"),
                        "itin_prop", s(d, "itin_prop"), "ticketexplain", s(d, "ticketexplain"), "include_cost", s(d, "include_cost"),
                        "not_include_cost", s(d, "not_include_cost"), "important", s(d, "important"), "fee_explain", s(d, "fee_explain"),
                        "addthat", s(d, "addthat"), "suppliers", suppliers, "collectionStatus", collection));
            case "3":
                d = p.getAsJsonObject("hotel");
                return ok(obj("id", id(p), "name", s(p, "title"), "title", s(p, "title"), "address", s(p, "address"),
                        "url", urls(p.getAsJsonArray("pics")), "rooms", s(d, "rooms"), "storey", s(d, "storey"), "type", s(d, "type"),
                        "supply_type", supplyType, "intro", s(d, "intro"), "traffic", s(d, "traffic"), "install", s(d, "install"),
                        "supplier_id", s(p, "supplier_id"), "min_price", String.valueOf(minPrice(p)), "max_price", String.valueOf(maxPrice(p)),
                        "collectionStatus", collection, "map_coord", s(p, "map_coord"), "suppliers", suppliers,
                        "room", arr(list(p, "rooms"), room -> obj("id", id(room), "room", s(room, "room"), "url", url(s(room, "pic")),
                                "min_price", String.valueOf(n(room, "price")), "bedtype", s(room, "bedtype"), "breakfast", s(room, "breakfast")))));
            case "4":
                d = p.getAsJsonObject("ticket");
                return ok(obj("id", id(p), "title", s(p, "title"), "name", s(d, "name"), "url", urls(p.getAsJsonArray("pics")),
                        "supply_type", supplyType, "map_coord", s(p, "map_coord"), "city", s(d, "city"), "province", s(d, "province"),
                        "supplier_id", s(p, "supplier_id"), "min_price", String.valueOf(minPrice(p)), "max_price", String.valueOf(maxPrice(p)),
                        "recom", s(d, "recom"), "route", s(d, "route"), "suppliers", suppliers, "collectionStatus", collection,
                        "ticket", arr(list(p, "items"), item -> obj("id", id(item), "title", s(item, "title"), "area", s(item, "area"),
                                "address", s(item, "address"), "irecom", s(item, "irecom"), "type", s(item, "type"),
                                "min_price", money(item.get("price").getAsDouble())))));
            default:
                JsonObject shop = byId(mShops, s(p, "shop_id"));
                List<JsonObject> siblings = filter(mProducts, x -> x != p && s(p, "shop_id") != null && s(p, "shop_id").equals(s(x, "shop_id")));
                return ok(obj("id", id(p), "title", s(p, "title"), "attention", s(p, "attention"), "url", urls(p.getAsJsonArray("pics")),
                        "min_price", String.valueOf(minPrice(p)), "score", average(commentsOn(id(p), type), s(p, "score")),
                        "detail", s(p, "detail"), "productList", arr(siblings, this::productRow), "supplement", s(p, "supplement"),
                        "active_time", s(p, "active_time"), "map_coord", s(p, "map_coord"), "shop_id", s(p, "shop_id"),
                        "address", s(p, "address"), "suppliers", shop == null ? null : shopObject(shop, false), "collectionStatus", collection));
        }
    }

    /** The next CALENDAR_DAYS days of one bookable unit (pid: walk, group or entertainment id, room id or ticket id). */
    private Reply calendar(Req r) {
        Unit unit = mUnits.get(r.p("pid"));
        if (unit == null || (r.p("type") != null && !r.p("type").equals(s(unit.product, "type")))) {
            throw fail("没有价格信息");
        }
        JsonArray days = new JsonArray();
        for (int i = 0; i < CALENDAR_DAYS; i++) {
            LocalDate day = today().plusDays(i);
            int left = left(unit, day);
            days.add(obj("id", unit.id + day.toString().replace("-", ""), "dates", day.toString(),
                    "advance", String.valueOf(n(unit.product, "advance")), "least", String.valueOf(n(unit.product, "least")),
                    "most", String.valueOf(n(unit.product, "most")), "nprice", String.format(Locale.ROOT, "%.2f", price(unit, day)),
                    "inven", String.valueOf(left), "status", left > 0 ? "1" : "2"));
        }
        return ok(days);
    }

    private double price(Unit unit, LocalDate day) {
        boolean weekendNight = day.getDayOfWeek() == DayOfWeek.FRIDAY || day.getDayOfWeek() == DayOfWeek.SATURDAY;
        return "3".equals(s(unit.product, "type")) && weekendNight ? Math.round(unit.price * 1.2f) : unit.price;
    }

    private int left(Unit unit, LocalDate day) {
        JsonArray closed = unit.product.getAsJsonArray("closed_weekdays");
        if (closed != null && closed.contains(new JsonPrimitive(day.getDayOfWeek().getValue()))) {
            return 0;
        }
        int stock = n(unit.product, "stock");
        return Math.max(0, stock - mBooked.getOrDefault(unit.id + "|" + day, 0));
    }

    private Reply shopDetail(Req r) {
        JsonObject shop = byId(mShops, r.p("id"));
        if (shop == null) {
            throw fail("商家不存在");
        }
        return ok(shopObject(shop, true));
    }

    private JsonObject shopObject(JsonObject shop, boolean withProducts) {
        List<JsonObject> comments = commentsOfShop(id(shop));
        JsonObject o = obj("id", id(shop), "name", s(shop, "name"), "address", s(shop, "address"), "avatar", url(s(shop, "avatar")),
                "logo", url(s(shop, "logo")), "score", average(comments, s(shop, "score")), "grade", s(shop, "grade"),
                "intro", s(shop, "intro"), "phone", s(shop, "phone"), "total_comment", String.valueOf(comments.size()),
                "comment_num", String.valueOf(comments.size()), "pic_num", String.valueOf(shop.getAsJsonArray("pics").size()),
                "is_editor", s(shop, "is_editor"), "map_coord", s(shop, "map_coord"));
        if (withProducts) {
            List<JsonObject> rows = rowsOf(filter(mProducts, p -> id(shop).equals(s(p, "shop_id"))));
            for (JsonObject e : filter(mEvents, e -> id(shop).equals(s(e, "shop_id")) && isPublic(e))) {
                rows.add(eventRow(e));
            }
            o.add("productList", arr(rows, x -> x));
        }
        return o;
    }

    // ---------------------------------------------------------------- events

    private JsonObject eventDetail(JsonObject e, String uid) {
        JsonObject admin = e.getAsJsonObject("admin");
        // The platform's own event: its organiser is the admin, with no profile of its own.
        JsonObject user = admin == null ? byId(mUsers, s(e, "uid")) : obj("nickname", s(admin, "nick"), "avatar", s(admin, "avatar"),
                "grade", s(admin, "grade"), "master", "0", "star_num", "0");
        JsonObject sub = byId(mSubThemes, s(e, "subject_id"));
        JsonArray avatars = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject reg : filter(mRegistrations, g -> id(e).equals(s(g, "event_id")))) {
            JsonObject member = byId(mUsers, s(reg, "uid"));
            if (member != null && seen.add(id(member))) {
                avatars.add(new JsonPrimitive(url(s(member, "avatar"))));
            }
        }
        JsonArray pics = e.getAsJsonArray("pics");
        return obj("id", id(e), "uid", s(e, "uid"), "subject", sub == null ? "" : s(sub, "name"), "subject_id", s(e, "subject_id"),
                "address", s(e, "address"), "title", s(e, "title"), "is_free", isFree(e) ? "1" : "0", "min_price", s(e, "min_price"),
                "score", average(commentsOn(id(e), "7"), s(e, "score") == null ? "0" : s(e, "score")), "content", s(e, "content"),
                "attention", s(e, "attention"), "status", eventStatus(e), "start_time", s(e, "start_time"), "end_time", s(e, "end_time"),
                "map_coord", s(e, "map_coord"), "collectionStatus", collected(uid, id(e), "7") ? "1" : "0",
                "already_num", String.valueOf(alreadyJoined(e)), "all_num", String.valueOf(n(e, "all_num")),
                "total_pic_number", String.valueOf(pics.size()), "activeTime", activeTime(e), "avatar", avatars,
                "url", urls(pics), "user", publicUser(user), "prefix_url", mBase);
    }

    /** Creates an event (no id) or edits one of the user's own (id): status 6 saves a draft, 7 submits it for review. */
    private Reply createEvent(Req r) {
        JsonObject user = auth(r, "uid");
        String status = r.p("status");
        if (!"6".equals(status) && !"7".equals(status)) {
            throw fail("活动状态不正确");
        }
        boolean free = "1".equals(r.p("is_free"));
        if ("7".equals(status)) {
            String[][] required = {{"title", "请填写标题"}, {"start_time", "请选择开始时间"}, {"address", "请填写地址"},
                    {"all_num", "请填写人数"}, {"content", "请填写活动介绍"}};
            for (String[] field : required) {
                if (r.p(field[0]) == null) {
                    throw fail(field[1]);
                }
            }
            if (!free && r.p("min_price") == null) {
                throw fail("请填写价格");
            }
            if (r.i("all_num", 0) <= 0) {
                throw fail("人数必须大于0");
            }
        }
        JsonObject e;
        if (r.p("id") != null) {
            e = byId(mEvents, r.p("id"));
            if (e == null || !s(e, "uid").equals(id(user))) {
                throw fail("活动不存在");
            }
            if (isPublic(e)) {
                throw fail("已发布的活动不能修改");
            }
        } else {
            JsonObject city = byId(mCities, "43");
            e = obj("id", nextId(mEvents), "uid", id(user), "city_id", id(city), "map_coord", s(city, "map_coord"), "score", "0");
            mEvents.add(e);
        }
        String start = r.p("start_time");
        e.addProperty("title", r.p("title") == null ? "" : r.p("title"));
        e.addProperty("start_time", start == null ? "" : start);
        e.addProperty("end_time", r.p("end_time") == null ? (start == null ? "" : start) : r.p("end_time"));
        e.addProperty("address", r.p("address") == null ? "" : r.p("address"));
        e.addProperty("min_price", free || r.p("min_price") == null ? "0" : r.p("min_price"));
        e.addProperty("is_free", free ? "1" : "0");
        e.addProperty("all_num", r.i("all_num", 0));
        e.addProperty("content", r.p("content") == null ? "" : r.p("content"));
        e.addProperty("attention", r.p("attention") == null ? "" : r.p("attention"));
        if (r.p("subject") != null) {
            e.addProperty("subject_id", r.p("subject"));
        }
        JsonArray pics = new JsonArray();
        if (r.p("pics") != null) {
            for (String pic : r.p("pics").split(",")) {
                if (!pic.trim().isEmpty()) {
                    pics.add(new JsonPrimitive(pic.trim()));
                }
            }
        }
        e.add("pics", pics);
        e.addProperty("status", status);
        return ok(new JsonPrimitive(id(e)), "6".equals(status) ? "保存成功" : "提交成功，等待审核");
    }

    /** Signs a user up for a public event that has places left; a paid event is then paid by an order of type 7. */
    private Reply joinEvent(Req r) {
        JsonObject user = auth(r, "uid");
        JsonObject e = byId(mEvents, r.p("activity_id"));
        if (e == null || !isPublic(e)) {
            throw fail("活动不存在");
        }
        if (ended(e)) {
            throw fail("活动已结束");
        }
        int number = r.i("number", 0);
        if (number <= 0) {
            throw fail("请填写份数");
        }
        if (r.p("contact") == null || r.p("mobile") == null) {
            throw fail("请填写联系人和手机号");
        }
        if (find(mRegistrations, g -> id(e).equals(s(g, "event_id")) && id(user).equals(s(g, "uid"))) != null) {
            throw fail("您已报名该活动");
        }
        int left = n(e, "all_num") - alreadyJoined(e);
        if (number > left) {
            throw fail("名额不足，仅剩" + left + "个名额");
        }
        mRegistrations.add(obj("id", nextId(mRegistrations), "event_id", id(e), "uid", id(user), "number", number,
                "contact", r.p("contact"), "mobile", r.p("mobile"), "sex", r.p("sex")));
        return ok(new JsonPrimitive(id(e)), "报名成功");
    }

    private int alreadyJoined(JsonObject e) {
        int sum = 0;
        for (JsonObject reg : filter(mRegistrations, g -> id(e).equals(s(g, "event_id")))) {
            sum += n(reg, "number");
        }
        return sum;
    }

    /** The stored status, where a published one (3) reads as ended (4) or full (5) when it is. */
    private String eventStatus(JsonObject e) {
        if (!isPublic(e)) {
            return s(e, "status");
        }
        if (ended(e)) {
            return "4";
        }
        return alreadyJoined(e) >= n(e, "all_num") ? "5" : "3";
    }

    private static boolean isPublic(JsonObject e) {
        return "3".equals(s(e, "status"));
    }

    private static boolean isFree(JsonObject e) {
        return e.has("is_free") ? "1".equals(s(e, "is_free")) : parseMoney(s(e, "min_price")) == 0;
    }

    private boolean ended(JsonObject e) {
        LocalDate end = date(s(e, "end_time"));
        return end != null && end.isBefore(today());
    }

    private static String activeTime(JsonObject e) {
        String start = s(e, "start_time");
        String end = s(e, "end_time");
        return end == null || end.isEmpty() || end.equals(start) ? start : start + "至" + end;
    }

    // ---------------------------------------------------------------- orders, coins, coupons

    /** What an order costs before coins and coupons, and the days of the unit it books. */
    private static final class Quote {
        double gross;
        Unit unit;
        final List<LocalDate> days = new ArrayList<>();
        String title;
        JsonObject event;
    }

    /** type 1/2/4/6: one day (start); 3: the nights from start to end; 7: the event's price. */
    private Quote quote(String type, String pid, int number, String start, String end) {
        if (number <= 0) {
            throw fail("请选择数量");
        }
        Quote q = new Quote();
        if ("7".equals(type)) {
            q.event = byId(mEvents, pid);
            if (q.event == null || !isPublic(q.event)) {
                throw fail("活动不存在");
            }
            q.gross = parseMoney(s(q.event, "min_price")) * number;
            q.title = s(q.event, "title");
            return q;
        }
        q.unit = mUnits.get(pid);
        if (q.unit == null || type == null || !type.equals(s(q.unit.product, "type"))) {
            throw fail("商品不存在");
        }
        q.title = q.unit.title;
        LocalDate first = date(start);
        if (first == null) {
            throw fail("请选择日期");
        }
        if ("3".equals(type)) {
            LocalDate leave = date(end);
            if (leave == null || !leave.isAfter(first)) {
                throw fail("请选择离店日期");
            }
            for (LocalDate d = first; d.isBefore(leave); d = d.plusDays(1)) {
                q.days.add(d);
            }
        } else {
            q.days.add(first);
        }
        JsonObject p = q.unit.product;
        if (number > n(p, "most")) {
            throw fail("每单最多" + n(p, "most") + "份");
        }
        if (number < n(p, "least")) {
            throw fail("每单最少" + n(p, "least") + "份");
        }
        // advance counts today as day 1, as the app's TimeUtils.getDaysFromNow does
        if (first.isBefore(today().plusDays(n(p, "advance") - 1))) {
            throw fail("需提前" + n(p, "advance") + "天预订");
        }
        for (LocalDate d : q.days) {
            if (d.isAfter(today().plusDays(CALENDAR_DAYS - 1))) {
                throw fail(d + "还不能预订");
            }
            if (left(q.unit, d) < number) {
                throw fail(d + "库存不足");
            }
            q.gross += price(q.unit, d) * number;
        }
        return q;
    }

    /** Coins pay for up to a tenth of the gross in whole yuan, COINS_PER_YUAN coins a yuan. */
    private static int coinDiscount(JsonObject user, double gross) {
        return (int) Math.min(Math.floor(gross / 10), n(user, "score") / COINS_PER_YUAN);
    }

    private Reply coinMaxMoney(Req r) {
        JsonObject user = auth(r, "uid");
        Quote q = quote(r.p("product_type"), r.p("product_id"), r.i("number", 0), r.p("buy_time"), r.p("end_time"));
        int discount = coinDiscount(user, q.gross);
        return ok(obj("discount", String.valueOf(discount), "coin_max_money", String.valueOf((int) Math.floor(q.gross / 10)),
                "score", String.valueOf(discount * COINS_PER_YUAN), "is_use_idting_coin", discount > 0 ? "1" : "0"));
    }

    /**
     * The amount sent must be price x count from the server's own prices; coins (is_score "0") and a coupon
     * (by name) come off it. The order books the stock of its days.
     */
    private Reply submitOrder(Req r) {
        JsonObject user = auth(r, "uid");
        String type = r.p("type");
        int number = r.i("number", 0);
        boolean hotel = "3".equals(type);
        boolean event = "7".equals(type);
        String start = hotel || event ? r.p("check_date") : r.p("go_date");
        String end = hotel || event ? r.p("leave_date") : null;
        if (r.p("name") == null) {
            throw fail("请填写联系人");
        }
        if (r.p("mobile") == null) {
            throw fail("请填写手机号");
        }
        Quote q = quote(type, r.p("pid"), number, start, end);
        if (event && find(mRegistrations, g -> id(q.event).equals(s(g, "event_id")) && id(user).equals(s(g, "uid"))) == null) {
            throw fail("请先报名该活动");
        }
        double amount;
        try {
            amount = Double.parseDouble(r.p("amount"));
        } catch (RuntimeException ex) {
            throw fail("订单金额有误");
        }
        if (Math.abs(amount - q.gross) > 0.001) {
            throw fail("订单金额有误，应为" + money(q.gross) + "元");
        }
        JsonObject coupon = null;
        if (r.p("coupon") != null) {
            coupon = find(mCoupons, c -> s(c, "uid").equals(id(user)) && s(c, "name").equals(r.p("coupon")));
            if (coupon == null || !"0".equals(couponStatus(coupon)) || !couponFits(coupon, type)
                    || date(s(coupon, "start")).isAfter(today())) {
                throw fail("优惠券不可用");
            }
        }
        int coins = "0".equals(r.p("is_score")) ? coinDiscount(user, q.gross) : 0;
        double real = Math.max(0, q.gross - coins - (coupon == null ? 0 : n(coupon, "face_value")));
        for (LocalDate d : q.days) {
            mBooked.merge(q.unit.id + "|" + d, number, Integer::sum);
        }
        addCoins(user, -coins * COINS_PER_YUAN);
        if (coupon != null) {
            coupon.addProperty("used", true);
        }
        String no = today().toString().replace("-", "") + (++mNextId);
        String vcode = String.format("%06d", mRandom.nextInt(1000000));
        JsonObject supplier = q.unit == null ? null : byId(mSuppliers, s(q.unit.product, "supplier_id"));
        JsonObject order = obj("id", nextId(mOrders), "uid", id(user), "order_number", no, "product_id", r.p("pid"),
                "product_type", type, "title", q.title, "num", number, "amount", q.gross, "real_amount", real,
                "coins", coins * COINS_PER_YUAN, "coupon", coupon == null ? null : id(coupon), "paid", false,
                "name", r.p("name"), "mobile", r.p("mobile"), "vcode", vcode, "code", no + vcode,
                "use_date", start, "leave_time", end, "days", hotel ? q.days.size() : null,
                "suppliers_type", supplier == null ? "1" : s(supplier, "supply_type"));
        mOrders.add(order);
        return ok(orderRow(order), "下单成功");
    }

    /** type 1: orders still to be used (their last day is today or later), 2: used ones. */
    private Reply orderList(Req r) {
        JsonObject user = auth(r, "uid");
        boolean used = "2".equals(r.p("type"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : reversed(filter(mOrders, o -> s(o, "uid").equals(id(user))))) {
            LocalDate last = date(s(o, "leave_time") != null ? s(o, "leave_time") : s(o, "use_date"));
            boolean past = last != null && last.isBefore(today());
            if (past == used) {
                rows.add(orderRow(o));
            }
        }
        return page(r, rows);
    }

    private JsonObject orderRow(JsonObject o) {
        boolean hotel = "3".equals(s(o, "product_type"));
        return obj("id", id(o), "order_number", s(o, "order_number"), "product_id", s(o, "product_id"), "title", s(o, "title"),
                "leave_time", s(o, "leave_time"), "days", o.has("days") ? String.valueOf(n(o, "days")) : null,
                "real_amount", money(o.get("real_amount").getAsDouble()), "num", String.valueOf(n(o, "num")),
                "use_date", s(o, "use_date"), "vcode", s(o, "vcode"), "shop_time", hotel ? s(o, "use_date") : null,
                "code", s(o, "code"), "suppliers_type", s(o, "suppliers_type") == null ? "1" : s(o, "suppliers_type"),
                "product_type", s(o, "product_type"));
    }

    /** A Ping++-style charge for an unpaid order of the user; amount is the order's real amount in cents. */
    private Reply payOrder(Req r) {
        JsonObject user = auth(r, "uid");
        JsonObject order = find(mOrders, o -> s(o, "order_number").equals(r.p("order_no")) && s(o, "uid").equals(id(user)));
        if (order == null) {
            throw fail("订单不存在");
        }
        if (bool(order, "paid")) {
            throw fail("订单已支付");
        }
        String channel = r.p("channel");
        // The charge is put together here instead of being created through Ping++, so none of it
        // comes from a payment channel. The WeChat credential has a fixed app id and partner id
        // and a random prepay id, nonce and sign. The Alipay order string has only the service,
        // the order number and the total fee, with no signature. The reply's paid stays false, and
        // nothing in this class ever sets the order's paid flag to true.
        JsonObject credential = obj("object", "credential");
        String chargeId = "ch_" + Long.toString(Math.abs(mRandom.nextLong()), 36);
        long now = Instant.now().getEpochSecond();
        if ("alipay".equals(channel)) {
            credential.add("alipay", obj("orderInfo", "service=\"mobile.securitypay.pay\"&out_trade_no=\"" + s(order, "order_number")
                    + "\"&total_fee=\"" + money(order.get("real_amount").getAsDouble()) + "\""));
        } else if ("wx".equals(channel)) {
            credential.add("wx", obj("appId", "wx_stub_app", "partnerId", "1000000000", "prepayId", "wx" + chargeId,
                    "nonceStr", Long.toString(Math.abs(mRandom.nextLong()), 36), "timeStamp", now, "packageValue", "Sign=WXPay",
                    "sign", Long.toHexString(mRandom.nextLong())));
        } else if ("upacp".equals(channel)) {
            credential.add("upacp", obj("tn", String.valueOf(now) + (100000 + mRandom.nextInt(900000)), "mode", "00"));
        } else {
            throw fail("不支持的支付方式");
        }
        long cents = Math.round(order.get("real_amount").getAsDouble() * 100);
        if (r.i("amount", -1) != cents) {
            throw fail("支付金额有误");
        }
        order.addProperty("charge", chargeId);
        JsonObject refunds = obj("object", "list", "url", "/v1/charges/" + chargeId + "/refunds", "has_more", false, "data", new JsonArray());
        return ok(obj("id", chargeId, "object", "charge", "created", now, "livemode", false, "paid", false, "refunded", false,
                "app", "app_stub", "channel", channel, "order_no", s(order, "order_number"), "client_ip", "127.0.0.1",
                "amount", cents, "amount_settle", cents, "amount_refunded", 0, "currency", "cny", "subject", s(order, "title"),
                "body", s(order, "title") + " x" + n(order, "num"), "time_expire", now + 3600, "time_settle", 0,
                "transaction_no", "", "refunds", refunds, "credential", credential, "description", "",
                "metadata", new JsonObject(), "extra", new JsonObject()));
    }

    private JsonObject couponRow(JsonObject c) {
        return obj("id", id(c), "name", s(c, "name"), "action_time", s(c, "end"),
                "face_value", String.valueOf(n(c, "face_value")), "is_used", couponStatus(c));
    }

    /** 0 can be used, 1 used, 2 expired. */
    private String couponStatus(JsonObject c) {
        if (bool(c, "used")) {
            return "1";
        }
        return date(s(c, "end")).isBefore(today()) ? "2" : "0";
    }

    private static boolean couponFits(JsonObject c, String type) {
        JsonArray types = c.getAsJsonArray("types");
        return types.size() == 0 || types.contains(new JsonPrimitive(type == null ? "" : type));
    }

    // ---------------------------------------------------------------- rows of lists

    private List<JsonObject> rowsOf(List<JsonObject> products) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : products) {
            rows.add(productRow(p));
        }
        return rows;
    }

    private JsonObject productRow(JsonObject p) {
        JsonObject sub = byId(mSubThemes, s(p, "subject_id"));
        JsonObject shop = byId(mShops, s(p, "shop_id"));
        String price = String.valueOf(minPrice(p));
        return obj("id", id(p), "type", s(p, "type"), "title", s(p, "title"), "name", s(p, "title"),
                "avatar", url(first(p, "pics")), "url", url(first(p, "pics")), "tag", sub == null ? "" : s(sub, "name"),
                "tags", sub == null ? "" : s(sub, "name"), "subj_type", sub == null ? null : s(sub, "subj_type"),
                "father_id", sub == null ? null : s(sub, "father_id"), "data_id", id(p), "map_coord", s(p, "map_coord"),
                "address", s(p, "address"), "grade", "1", "active_time", s(p, "active_time") == null ? "" : s(p, "active_time"),
                "status", "1", "price", price, "min_price", price, "username", shop == null ? "" : s(shop, "name"),
                "user_id", shop == null ? null : id(shop));
    }

    private JsonObject eventRow(JsonObject e) {
        JsonObject user = byId(mUsers, s(e, "uid"));
        JsonObject sub = byId(mSubThemes, s(e, "subject_id"));
        return obj("id", id(e), "type", "7", "title", s(e, "title"), "name", s(e, "title"), "avatar", url(s(user, "avatar")),
                "url", url(first(e, "pics")), "tag", sub == null ? "" : s(sub, "name"), "tags", sub == null ? "" : s(sub, "name"),
                "subj_type", "7", "data_id", id(e), "map_coord", s(e, "map_coord"), "address", s(e, "address"),
                "grade", s(user, "grade"), "master", s(user, "master"), "active_time", activeTime(e), "create_date", s(e, "start_time"),
                "status", eventStatus(e), "price", s(e, "min_price"), "min_price", s(e, "min_price"),
                "username", s(user, "nickname"), "user_id", s(e, "uid"));
    }

    /** A collected or shared thing as a list row, by its collection type. */
    private JsonObject row(JsonObject t, String type) {
        switch (type) {
            case "7":
                return eventRow(t);
            case "8":
                return obj("id", id(t), "type", "8", "title", s(t, "nickname"), "name", s(t, "nickname"), "avatar", url(s(t, "avatar")),
                        "url", url(s(t, "logo")), "grade", s(t, "grade"), "master", s(t, "master"), "username", s(t, "nickname"),
                        "user_id", id(t));
            case "9":
                return obj("id", id(t), "type", "9", "title", s(t, "name"), "name", s(t, "name"), "avatar", url(s(t, "logo")),
                        "url", url(first(t, "pics")), "address", s(t, "address"), "map_coord", s(t, "map_coord"), "grade", s(t, "grade"));
            default:
                return productRow(t);
        }
    }

    /**
     * In a product's list the author shows (avatar, username); in the user's own list (mine) the thing
     * commented on shows, and the row's id is that thing's id, which the app opens on a tap.
     */
    private JsonObject commentRow(JsonObject c, boolean mine) {
        JsonObject author = byId(mUsers, s(c, "uid"));
        String type = s(c, "target_type");
        JsonObject t = target(s(c, "target_id"), type);
        return obj("id", mine ? s(c, "target_id") : id(c), "pics", urls(c.getAsJsonArray("pics")), "comment", s(c, "comment"),
                "avatar", url(mine && t != null ? picOf(t, type) : s(author, "avatar")), "username", s(author, "nickname"),
                "type", type, "title", t == null ? "" : title(t, type), "create_time", s(c, "create_time"), "score", n(c, "score"));
    }

    private JsonObject account(JsonObject user, boolean withToken) {
        JsonObject a = publicUser(user);
        a.addProperty("mobile", s(user, "mobile"));
        a.addProperty("score", String.valueOf(n(user, "score")));
        a.addProperty("status", signedToday(user) ? "1" : "0");
        if (withToken) {
            if (s(user, "token") == null) {
                user.addProperty("token", Long.toString(Math.abs(mRandom.nextLong()), 36) + Long.toString(Math.abs(mRandom.nextLong()), 36));
            }
            a.addProperty("token", s(user, "token"));
        }
        return a;
    }

    private JsonObject publicUser(JsonObject user) {
        return obj("id", id(user), "nickname", s(user, "nickname"), "avatar", url(s(user, "avatar")), "grade", s(user, "grade"),
                "master", s(user, "master"), "star_num", s(user, "star_num"), "logo", url(s(user, "logo")), "intro", s(user, "intro"));
    }

    private JsonObject cityArea(JsonObject c) {
        return obj("id", id(c), "name", s(c, "name"), "title", s(c, "name"), "map_coord", s(c, "map_coord"), "data_id", id(c));
    }

    // ---------------------------------------------------------------- lookups

    private JsonObject auth(Req r, String uidKey) {
        JsonObject user = byId(mUsers, r.p(uidKey));
        String token = r.p("token");
        if (user == null || token == null || !token.equals(s(user, "token"))) {
            throw new Fail(404, EXPIRED);
        }
        return user;
    }

    private JsonObject userByMobile(String mobile) {
        return mobile == null ? null : find(mUsers, u -> mobile.equals(s(u, "mobile")));
    }

    /** The thing of a collection, comment or share: a product of that type, an event, an expert or a shop. */
    private JsonObject target(String id, String type) {
        if (id == null || type == null) {
            return null;
        }
        switch (type) {
            case "7":
                JsonObject e = byId(mEvents, id);
                return e != null && isPublic(e) ? e : null;
            case "8":
                return byId(mUsers, id);
            case "9":
                return byId(mShops, id);
            default:
                JsonObject p = byId(mProducts, id);
                return p != null && type.equals(s(p, "type")) ? p : null;
        }
    }

    private static String title(JsonObject t, String type) {
        return "8".equals(type) ? s(t, "nickname") : "9".equals(type) ? s(t, "name") : s(t, "title");
    }

    private static String picOf(JsonObject t, String type) {
        return "8".equals(type) ? s(t, "avatar") : "9".equals(type) ? s(t, "logo") : first(t, "pics");
    }

    private boolean collected(String uid, String pid, String type) {
        return uid != null && find(mCollections, c -> s(c, "uid").equals(uid) && s(c, "pid").equals(pid) && s(c, "type").equals(type)) != null;
    }

    private List<JsonObject> commentsOn(String id, String type) {
        return filter(mComments, c -> s(c, "target_id").equals(id) && s(c, "target_type").equals(type));
    }

    private List<JsonObject> commentsOfShop(String shopId) {
        return filter(mComments, c -> {
            String type = s(c, "target_type");
            if ("9".equals(type)) {
                return s(c, "target_id").equals(shopId);
            }
            JsonObject t = "7".equals(type) ? byId(mEvents, s(c, "target_id")) : "6".equals(type) ? byId(mProducts, s(c, "target_id")) : null;
            return t != null && shopId != null && shopId.equals(s(t, "shop_id"));
        });
    }

    private List<JsonObject> commentsOnEventsOf(String uid) {
        return filter(mComments, c -> {
            JsonObject e = "7".equals(s(c, "target_type")) ? byId(mEvents, s(c, "target_id")) : null;
            return e != null && s(e, "uid").equals(uid);
        });
    }

    private static List<JsonObject> newestFirst(List<JsonObject> comments) {
        List<JsonObject> sorted = new ArrayList<>(comments);
        sorted.sort(Comparator.comparing((JsonObject c) -> s(c, "create_time")).reversed());
        return sorted;
    }

    private static String average(List<JsonObject> comments, String fallback) {
        if (comments.isEmpty()) {
            return fallback;
        }
        double sum = 0;
        for (JsonObject c : comments) {
            sum += n(c, "score");
        }
        return String.format(Locale.ROOT, "%.1f", sum / comments.size());
    }

    private boolean signedToday(JsonObject user) {
        return today().toString().equals(s(user, "signed_on"));
    }

    private static void addCoins(JsonObject user, int coins) {
        user.addProperty("score", n(user, "score") + coins);
    }

    private int minPrice(JsonObject p) {
        int min = Integer.MAX_VALUE;
        for (Unit u : mUnits.values()) {
            if (u.product == p) {
                min = Math.min(min, (int) u.price);
            }
        }
        return min == Integer.MAX_VALUE ? 0 : min;
    }

    private int maxPrice(JsonObject p) {
        int max = 0;
        for (Unit u : mUnits.values()) {
            if (u.product == p) {
                max = Math.max(max, (int) u.price);
            }
        }
        return max;
    }

    private boolean inTheme(JsonObject item, String themeId) {
        JsonObject sub = byId(mSubThemes, s(item, "subject_id"));
        return themeId == null || (sub != null && (id(sub).equals(themeId) || s(sub, "father_id").equals(themeId)));
    }

    /** A city id that the server knows filters by city; anything else does not filter. */
    private boolean inCity(JsonObject item, String cityId) {
        return cityId == null || byId(mCities, cityId) == null || cityId.equals(s(item, "city_id"));
    }

    // ---------------------------------------------------------------- dates, distances, sorting

    /**
     * The days a datetime filter asks for: 1 this weekend, 2 next weekend, 3 the rest days (weekend or
     * public holiday) left this week, or one yyyy-MM-dd day; null when there is no filter.
     */
    private Set<LocalDate> days(String datetime) {
        if (datetime == null) {
            return null;
        }
        LocalDate today = today();
        LocalDate saturday = today.getDayOfWeek() == DayOfWeek.SUNDAY ? today.minusDays(1)
                : today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY));
        Set<LocalDate> days = new LinkedHashSet<>();
        switch (datetime) {
            case "1":
                days.add(saturday.isBefore(today) ? today : saturday);
                days.add(saturday.plusDays(1));
                break;
            case "2":
                days.add(saturday.plusDays(7));
                days.add(saturday.plusDays(8));
                break;
            case "3":
                for (LocalDate d = today; !d.isAfter(saturday.plusDays(1)); d = d.plusDays(1)) {
                    if (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY || mHolidays.contains(d.toString().substring(5))) {
                        days.add(d);
                    }
                }
                break;
            default:
                LocalDate day = date(datetime);
                if (day != null) {
                    days.add(day);
                }
                break;
        }
        return days;
    }

    /** Whether an event runs, or a product can be booked, on one of the days (null: no filter). */
    private boolean onDays(JsonObject item, String kind, Set<LocalDate> days) {
        if (days == null) {
            return true;
        }
        for (LocalDate d : days) {
            if ("event".equals(kind)) {
                LocalDate start = date(s(item, "start_time"));
                LocalDate end = date(s(item, "end_time"));
                if (start != null && !d.isBefore(start) && (end == null || !d.isAfter(end))) {
                    return true;
                }
            } else {
                for (Unit u : mUnits.values()) {
                    if (u.product == item && !d.isBefore(today()) && d.isBefore(today().plusDays(CALENDAR_DAYS)) && left(u, d) > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** orderType: 1 or none keeps the order (nearest first when a place is given), 2 nearest, 3 cheapest, 4 most popular. */
    private void sortItems(List<JsonObject> items, String orderType, double[] here) {
        String order = orderType == null ? "1" : orderType;
        if ("3".equals(order)) {
            items.sort(Comparator.comparingDouble(this::priceOf));
        } else if ("4".equals(order)) {
            items.sort(Comparator.comparingInt((JsonObject x) -> -popularity(x)));
        } else if (here != null) {
            items.sort(Comparator.comparingDouble(x -> distance(here, s(x, "map_coord"))));
        }
    }

    private double priceOf(JsonObject item) {
        if (mEvents.contains(item)) {
            return parseMoney(s(item, "min_price"));
        }
        if (mShops.contains(item)) {
            int min = Integer.MAX_VALUE;
            for (JsonObject p : filter(mProducts, p -> id(item).equals(s(p, "shop_id")))) {
                min = Math.min(min, minPrice(p));
            }
            return min;
        }
        return minPrice(item);
    }

    private int popularity(JsonObject item) {
        String type = mEvents.contains(item) ? "7" : mShops.contains(item) ? "9" : s(item, "type");
        List<JsonObject> comments = "9".equals(type) ? commentsOfShop(id(item)) : commentsOn(id(item), type);
        return comments.size() + count(mCollections, c -> id(item).equals(s(c, "pid")) && type.equals(s(c, "type")));
    }

    private static double[] coord(String longitude, String latitude) {
        try {
            double lng = Double.parseDouble(longitude);
            double lat = Double.parseDouble(latitude);
            return lng == 0 && lat == 0 ? null : new double[]{lng, lat};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Metres from here ({longitude, latitude}) to a "longitude,latitude" map_coord. */
    private static double distance(double[] here, String mapCoord) {
        if (mapCoord == null || !mapCoord.contains(",")) {
            return Double.MAX_VALUE;
        }
        String[] parts = mapCoord.split(",");
        double lng = Math.toRadians(Double.parseDouble(parts[0].trim()));
        double lat = Math.toRadians(Double.parseDouble(parts[1].trim()));
        double hereLng = Math.toRadians(here[0]);
        double hereLat = Math.toRadians(here[1]);
        double a = Math.pow(Math.sin((lat - hereLat) / 2), 2)
                + Math.cos(lat) * Math.cos(hereLat) * Math.pow(Math.sin((lng - hereLng) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static LocalDate today() {
        return LocalDate.now();
    }

    private static String now() {
        return LocalDateTime.now().format(MINUTE);
    }

    private static LocalDate date(String text) {
        try {
            return text == null || text.length() < 10 ? null : LocalDate.parse(text.substring(0, 10));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double parseMoney(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.ROOT, "%.2f", value);
    }

    // ---------------------------------------------------------------- replies and JSON helpers

    private static Reply ok(JsonElement data) {
        return ok(data, "成功");
    }

    private static Reply ok(JsonElement data, String msg) {
        Reply reply = new Reply();
        reply.msg = msg;
        reply.data = data;
        return reply;
    }

    private static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    /** One page (1-based page, page_size; all rows when no page_size is sent), total_size = all rows. */
    private static Reply page(Req r, List<JsonObject> rows) {
        int size = r.i("page_size", 0);
        int page = Math.max(1, r.i("page", 1));
        List<JsonObject> slice = size <= 0 ? rows
                : rows.subList(Math.min((page - 1) * size, rows.size()), Math.min(page * size, rows.size()));
        Reply reply = ok(arr(slice, x -> x));
        reply.total = (long) rows.size();
        return reply;
    }

    private String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path == null ? "" : path;
        }
        return mBase + path;
    }

    private JsonArray urls(JsonArray paths) {
        JsonArray urls = new JsonArray();
        if (paths != null) {
            for (JsonElement p : paths) {
                urls.add(new JsonPrimitive(url(p.getAsString())));
            }
        }
        return urls;
    }

    private static String first(JsonObject o, String key) {
        JsonArray a = o.getAsJsonArray(key);
        return a == null || a.size() == 0 ? "" : a.get(0).getAsString();
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof JsonElement) {
                o.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                o.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                o.addProperty(key, (Boolean) value);
            } else if (value != null) {
                o.addProperty(key, value.toString());
            }
        }
        return o;
    }

    private static JsonArray arr(List<JsonObject> items, Function<JsonObject, JsonObject> map) {
        JsonArray a = new JsonArray();
        for (JsonObject item : items) {
            a.add(map.apply(item));
        }
        return a;
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> items = new ArrayList<>();
        JsonArray a = o.getAsJsonArray(key);
        if (a != null) {
            for (JsonElement e : a) {
                items.add(e.getAsJsonObject());
            }
        }
        return items;
    }

    private static List<JsonObject> filter(List<JsonObject> items, Predicate<JsonObject> keep) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject item : items) {
            if (keep.test(item)) {
                kept.add(item);
            }
        }
        return kept;
    }

    private static JsonObject find(List<JsonObject> items, Predicate<JsonObject> match) {
        for (JsonObject item : items) {
            if (match.test(item)) {
                return item;
            }
        }
        return null;
    }

    private static int count(List<JsonObject> items, Predicate<JsonObject> match) {
        return filter(items, match).size();
    }

    private static List<JsonObject> reversed(List<JsonObject> items) {
        List<JsonObject> copy = new ArrayList<>(items);
        java.util.Collections.reverse(copy);
        return copy;
    }

    private static void addIfFound(List<JsonObject> into, JsonObject item) {
        if (item != null) {
            into.add(item);
        }
    }

    private static JsonObject byId(List<JsonObject> items, String id) {
        return id == null ? null : find(items, o -> id.equals(id(o)));
    }

    private static String nextId(List<JsonObject> items) {
        long max = 0;
        for (JsonObject o : items) {
            max = Math.max(max, Long.parseLong(id(o)));
        }
        return String.valueOf(max + 1);
    }

    private static String id(JsonObject o) {
        return s(o, "id");
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int n(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : (int) e.getAsDouble();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** A tiny solid PNG whose colour comes from the picture's name: the pictures of the seed data. */
    private static byte[] png(int seed) {
        try {
            int size = 8;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < size; y++) {
                raw.write(0);
                for (int x = 0; x < size; x++) {
                    raw.write(0x80 | (seed & 0x7f));
                    raw.write(0x80 | ((seed >> 8) & 0x7f));
                    raw.write(0x80 | ((seed >> 16) & 0x7f));
                }
            }
            ByteArrayOutputStream deflated = new ByteArrayOutputStream();
            try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
                out.write(raw.toByteArray());
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                    .put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(png, "IDAT", deflated.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(typeBytes);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
