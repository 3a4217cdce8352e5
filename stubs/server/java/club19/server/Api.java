package club19.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * The endpoints of the stand-in backend (see {@link Server}): one handler per path under api/v2/,
 * all state in memory. Operator content comes from stubs/server/data.json; members, tokens, SMS
 * codes, favourites, likes, follows, applications, votes and member-made records are kept here.
 */
final class Api {

    /** A failure: answered as error_code = code with tip. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String tip) {
            super(tip);
            this.code = code;
        }
    }

    /** One request: its path below api/v2/, the base URL it came in on, its parameters and files. */
    static final class Req {
        final String route;
        final String base;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        /** A second access_token, when the query and the body each carry a different one. */
        String altToken = "";

        Req(String route, String base) {
            this.route = route;
            this.base = base;
        }

        /** The parameter's value; "" when missing or the literal text "null" (the app sends both). */
        String s(String name) {
            String v = params.get(name);
            return v == null || "null".equals(v) ? "" : v;
        }

        boolean has(String name) {
            return !s(name).trim().isEmpty();
        }

        int i(String name) {
            try {
                return Integer.parseInt(s(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String need(String name, String tip) {
            if (!has(name)) {
                throw new Fail(1, tip);
            }
            return s(name).trim();
        }
    }

    interface H {
        JsonElement run(Req r) throws IOException;
    }

    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final int PAGE = 20;
    private static final String[] KINDS = {"store", "sell", "event", "video", "news", "merchant",
            "business", "article", "poll", "notification", "sellInfo", "inquiry", "garage", "moment",
            "feedback", "member"};

    private final Map<String, H> routes = new LinkedHashMap<>();
    private final JsonObject data;
    private final Path uploads;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> seq = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();      // mobile -> {code, purpose, expiry}
    private final Map<String, String> lastCodes = new HashMap<>();    // mobile -> last code sent
    private final List<JsonObject> favors = new ArrayList<>();        // {favor_id, user_id, kind, type, object_id, create_time}
    private final Set<String> awesomes = new HashSet<>();             // kind:id:user
    private final List<JsonObject> applies = new ArrayList<>();       // {kind, object_id, user_id, name, tel, ...}
    private final Set<String> follows = new LinkedHashSet<>();        // a>b
    private final Set<String> bans = new HashSet<>();                 // a>b
    private final Set<String> hidden = new HashSet<>();               // user:type:id
    private final List<JsonObject> tags = new ArrayList<>();          // {tag_id, user_id, name}
    private final List<JsonObject> messages = new ArrayList<>();      // {id, from, to, content, create_time, hidden_by}
    private final Set<String> reads = new HashSet<>();                // notification:user
    private final Map<String, String> votes = new HashMap<>();        // poll:user -> option
    private int favorSeq = 1;
    private int tagSeq = 1;
    private int messageSeq = 1;

    Api(JsonObject data, Path uploads) {
        this.data = data;
        this.uploads = uploads;
        for (String k : KINDS) {
            tables.put(k, new ArrayList<>());
        }
        seq.put("member", 10000);
        load("stores", "store");
        load("sells", "sell");
        load("events", "event");
        load("videos", "video");
        load("news", "news");
        load("merchants", "merchant");
        load("businesses", "business");
        load("articles", "article");
        load("polls", "poll");
        load("notifications", "notification");
        load("moments", "moment");
        for (JsonObject s : tables.get("sell")) {
            def(s, "status", "approved");
            def(s, "process_status", "pending");
        }
        for (JsonObject n : tables.get("news")) {
            n.addProperty("is_system", true);
            def(n, "status", "approved");
        }
        for (JsonObject b : tables.get("business")) {
            def(b, "status", "approved");
        }
        routes();
    }

    /** Copies a list of the data file into a table; times written "yyyy-MM-dd HH:mm" become Unix seconds. */
    private void load(String key, String kind) {
        if (!data.has(key)) {
            return;
        }
        for (JsonElement e : data.getAsJsonArray(key)) {
            JsonObject rec = e.getAsJsonObject().deepCopy();
            for (String f : new String[]{"create_time", "start", "end", "end_time"}) {
                if (rec.has(f) && !rec.get(f).getAsJsonPrimitive().isNumber()) {
                    rec.addProperty(f, LocalDateTime.parse(rec.get(f).getAsString(),
                            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")).atZone(ZONE).toEpochSecond());
                }
            }
            def(rec, "create_time", now());
            tables.get(kind).add(rec);
            seq.put(kind, Math.max(seq.getOrDefault(kind, 0), n(rec, "id")));
        }
    }

    // ---------------------------------------------------------------- dispatch

    synchronized JsonObject call(Req r) {
        JsonObject out = new JsonObject();
        H h = routes.get(r.route);
        try {
            if (h == null) {
                throw new Fail(404, "接口不存在");
            }
            JsonElement d = h.run(r);
            out.addProperty("error_code", 0);
            out.addProperty("tip", "成功");
            out.add("data", d == null ? new JsonObject() : d);
        } catch (Fail f) {
            out.addProperty("error_code", f.code);
            out.addProperty("tip", f.getMessage());
            out.add("data", new JsonObject());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            out.addProperty("error_code", 500);
            out.addProperty("tip", "服务器错误");
            out.add("data", new JsonObject());
        }
        return out;
    }

    private void on(String path, H h) {
        routes.put(path, h);
    }

    // ---------------------------------------------------------------- operator and test hooks

    synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    synchronized void setVip(String mobile, String vip) {
        JsonObject m = memberByMobile(mobile);
        if (m == null) {
            throw new IllegalArgumentException("no member " + mobile);
        }
        m.addProperty("vip", vip);
        m.addProperty("apply_status", vip.equals(s(m, "apply_rank")) ? "approved" : s(m, "apply_status"));
    }

    synchronized void review(String kind, int id, String status) {
        JsonObject rec = find(kind, id);
        if (rec == null) {
            throw new IllegalArgumentException("no " + kind + " " + id);
        }
        rec.addProperty("status", status);
    }

    // ---------------------------------------------------------------- the endpoints

    private void routes() {
        // session
        on("session/regCaptcha", r -> {
            String mobile = mobile(r);
            if (memberByMobile(mobile) != null) {
                throw new Fail(1, "该手机号已注册");
            }
            return sendCode(mobile, "reg");
        });
        on("session/captcha", r -> {
            String mobile = mobile(r);
            if (memberByMobile(mobile) == null) {
                throw new Fail(1, "该手机号尚未注册");
            }
            return sendCode(mobile, "pwd");
        });
        on("session/reg", r -> {
            String mobile = mobile(r);
            if (memberByMobile(mobile) != null) {
                throw new Fail(1, "该手机号已注册");
            }
            String password = password(r);
            checkCode(mobile, "reg", r.s("captcha").trim());
            JsonObject m = o("mobile", mobile, "nick_name", "会员" + mobile.substring(7), "vip", "vip0",
                    "invite_code", r.s("invite_code").trim(), "credit", 0, "activity", 0, "property", 0,
                    "credentials", new JsonObject(), "vehicles", new JsonArray(), "name_card", new JsonObject());
            setPassword(m, password);
            add("member", m);
            return userInfo(r, m, newToken(m));
        });
        on("session/login", r -> {
            JsonObject m = memberByMobile(r.need("mobile", "请输入手机号"));
            if (m == null) {
                throw new Fail(1, "该手机号尚未注册");
            }
            if (!hash(r.s("password"), s(m, "salt")).equals(s(m, "hash"))) {
                throw new Fail(1, "手机号或密码错误");
            }
            return userInfo(r, m, newToken(m));
        });
        on("session/forgotPwd", r -> {
            String mobile = mobile(r);
            JsonObject m = memberByMobile(mobile);
            if (m == null) {
                throw new Fail(1, "该手机号尚未注册");
            }
            String password = password(r);
            checkCode(mobile, "pwd", r.s("captcha").trim());
            setPassword(m, password);
            return new JsonObject();
        });

        // profile, name card, tags, rank
        on("profile", r -> userInfo(r, must(r), r.s("access_token")));
        on("profile/update", this::profileUpdate);
        on("nameCard", r -> {
            JsonObject m = target(r);
            JsonObject u = card(r, m);
            for (String k : new String[]{"credit", "activity", "property"}) {
                u.add(k, m.get(k));
            }
            u.add("tags", tagNames(m));
            u.addProperty("relation", relation(me(r), m));
            u.addProperty("is_self", me(r) != null && n(me(r), "id") == n(m, "id"));
            u.addProperty("bio", s(m, "bio"));
            u.addProperty("banner", url(r, s(m, "banner")));
            u.addProperty("follower", followers(n(m, "id")));
            u.addProperty("following", following(n(m, "id")));
            JsonObject nc = m.getAsJsonObject("name_card");
            JsonObject card = new JsonObject();
            for (String k : new String[]{"company_name", "position", "business", "about_me"}) {
                card.addProperty(k, s(nc, k));
            }
            return o("user", u, "name_card", card);
        });
        on("nameCard/save", r -> {
            JsonObject nc = must(r).getAsJsonObject("name_card");
            for (String k : new String[]{"company_name", "position", "business", "about_me"}) {
                nc.addProperty(k, r.s(k).trim());
            }
            return new JsonObject();
        });
        on("tag/my", r -> {
            int me = n(must(r), "id");
            JsonArray a = new JsonArray();
            for (JsonObject t : tags) {
                if (n(t, "user_id") == me) {
                    a.add(o("tag_id", n(t, "tag_id"), "name", s(t, "name")));
                }
            }
            return a;
        });
        on("tag/add", r -> {
            JsonObject m = must(r);
            String name = r.need("name", "请输入标签");
            for (JsonObject t : tags) {
                if (n(t, "user_id") == n(m, "id") && s(t, "name").equals(name)) {
                    throw new Fail(1, "标签已存在");
                }
            }
            tags.add(o("tag_id", tagSeq++, "user_id", n(m, "id"), "name", name));
            return new JsonObject();
        });
        on("tag/delete", r -> {
            int me = n(must(r), "id");
            int id = r.i("tag_id");
            if (!tags.removeIf(t -> n(t, "tag_id") == id && n(t, "user_id") == me)) {
                throw new Fail(404, "标签不存在");
            }
            return new JsonObject();
        });
        on("rank", r -> {
            final String type = Arrays.asList("credit", "awesome_times", "follower").contains(r.s("type"))
                    ? r.s("type") : "credit";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : tables.get("member")) {
                JsonObject row = o("id", s(m, "id"), "nick_name", s(m, "nick_name"), "avatar", url(r, s(m, "avatar")),
                        "credit", s(m, "credit"), "awesome_times", String.valueOf(awesomeOf(m)),
                        "follower", String.valueOf(followers(n(m, "id"))));
                rows.add(row);
            }
            rows.sort(Comparator.comparingDouble((JsonObject row) -> -Double.parseDouble(s(row, type)))
                    .thenComparingInt(row -> n(row, "id")));
            JsonObject list = new JsonObject();
            JsonObject me = me(r);
            if (me != null) {
                for (int i = 0; i < rows.size(); i++) {
                    if (n(rows.get(i), "id") == n(me, "id")) {
                        list.add("my", o("pos", i + 1, "info", rows.get(i)));
                    }
                }
            }
            JsonObject page = page(r, new ArrayList<JsonElement>(rows));
            list.add("rank", page.get("list"));
            return o("total", rows.size(), "list", list);
        });

        // garage
        on("garage", r -> {
            JsonObject m = target(r);
            JsonArray cars = new JsonArray();
            JsonObject me = me(r);
            for (JsonObject g : newest(tables.get("garage"))) {
                if (n(g, "user_id") == n(m, "id")) {
                    cars.add(garageItem(r, g, me, false));
                }
            }
            return o("user", card(r, m), "cars", cars);
        });
        on("garage/gallery", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : newest(tables.get("garage"))) {
                list.add(o("id", n(g, "id"), "img", url(r, first(g)), "title", garageTitle(g)));
            }
            return o("list", list);
        });
        on("garage/view", r -> {
            JsonObject g = get("garage", r.i("id"), "车辆不存在");
            return o("user", card(r, find("member", n(g, "user_id"))), "car", garageItem(r, g, me(r), true));
        });
        on("garage/create", r -> {
            JsonObject m = must(r);
            JsonObject g = upsert(r, "garage", m);
            int brand = r.i("brand_id");
            if (named(data.getAsJsonArray("brands"), brand) == null) {
                throw new Fail(1, "请选择品牌");
            }
            JsonArray images = keys(r.s("images"));
            if (images.size() == 0) {
                throw new Fail(1, "请上传图片");
            }
            g.addProperty("brand_id", brand);
            g.addProperty("model", r.need("model", "请输入车型"));
            g.addProperty("color_id", r.i("color_id"));
            g.add("images", images);
            g.addProperty("content", r.s("content"));
            return save("garage", g, m);
        });
        on("garage/delete", r -> delete(r, "garage"));
        on("garage/favor", r -> favor(r, "garage", "garage"));
        on("garage/awesome", r -> awesome(r, "garage"));

        // sell
        on("sell", r -> {
            JsonObject me = me(r);
            String type = r.s("type");
            String kw = r.s("keywords").trim();
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject s : newest(tables.get("sell"))) {
                boolean isNew = s.get("is_new").getAsBoolean();
                if (("new".equals(type) && !isNew) || ("old".equals(type) && isNew)
                        || !same(r, "brand_id", s) || !same(r, "model_id", s) || !same(r, "color_id", s)
                        || (r.has("process_status") && !r.s("process_status").equals(s(s, "process_status")))
                        || !inPrice(r.s("price"), s(s, "price")) || !today(r, t(s, "create_time"))
                        || (!kw.isEmpty() && !sellTitle(s).toLowerCase().contains(kw.toLowerCase()))) {
                    continue;
                }
                out.add(sellItem(r, s, me, false));
            }
            return page(r, out);
        });
        on("sell/my", r -> {
            JsonObject m = must(r);
            List<JsonObject> mine = new ArrayList<>();
            for (String kind : new String[]{"sell", "sellInfo"}) {
                for (JsonObject s : tables.get(kind)) {
                    if (n(s, "user_id") == n(m, "id")) {
                        mine.add(s);
                    }
                }
            }
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject s : newest(mine)) {
                out.add(s.has("bottom_price") ? sellInfoItem(s) : sellItem(r, s, m, false));
            }
            return page(r, out);
        });
        on("sell/view", r -> sellItem(r, get("sell", r.i("id"), "车辆不存在"), me(r), true));
        on("sell/create", r -> {
            JsonObject m = must(r);
            JsonObject s = upsert(r, "sell", m);
            int brand = r.i("brand_id");
            JsonObject b = named(data.getAsJsonArray("brands"), brand);
            if (b == null) {
                throw new Fail(1, "请选择品牌");
            }
            String model = r.need("model", "请输入车型");
            JsonObject known = null;
            for (JsonElement e : b.getAsJsonArray("model")) {
                if (s(e.getAsJsonObject(), "name").equals(model)) {
                    known = e.getAsJsonObject();
                }
            }
            JsonArray images = keys(r.s("images"));
            if (images.size() == 0) {
                throw new Fail(1, "请上传车辆图片");
            }
            String price = r.need("price", "请输入价格");
            try {
                Double.parseDouble(price);
            } catch (NumberFormatException e) {
                throw new Fail(1, "价格格式不正确");
            }
            s.addProperty("is_new", false);
            s.addProperty("brand_id", brand);
            s.addProperty("model_id", known == null ? 0 : n(known, "id"));
            s.addProperty("model", model);
            for (String k : new String[]{"color_id", "province_id", "city_id"}) {
                s.addProperty(k, r.i(k));
            }
            for (String k : new String[]{"registration_date", "vin_num", "odometer", "deal_times", "content"}) {
                s.addProperty(k, r.s(k).trim());
            }
            s.addProperty("price", price);
            s.addProperty("official_price", "");
            s.add("images", images);
            s.addProperty("status", "pending");
            s.addProperty("process_status", "pending");
            return save("sell", s, m);
        });
        on("sell/delete", r -> delete(r, "sell"));
        on("sell/favor", r -> {
            JsonObject s = get("sell", r.i("id"), "车辆不存在");
            return favor(r, "sell", s.get("is_new").getAsBoolean() ? "sell_new" : "sell_old");
        });
        on("sell/awesome", r -> awesome(r, "sell"));
        on("sell/apply", r -> apply(r, "sell", "你已经提交过购车意向"));

        on("sellInfo", r -> {
            JsonObject m = must(r);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject s : newest(tables.get("sellInfo"))) {
                if (n(s, "user_id") == n(m, "id")) {
                    out.add(sellInfoItem(s));
                }
            }
            return page(r, out);
        });
        on("sellInfo/view", r -> sellInfoItem(own(r, "sellInfo")));
        on("sellInfo/create", r -> {
            JsonObject m = must(r);
            JsonObject s = o("user_id", n(m, "id"), "brand", r.need("brand", "请输入品牌车型"),
                    "price", r.need("price", "请输入价格"), "bottom_price", r.s("bottom_price").trim(),
                    "company", r.s("company").trim(), "contact_tel", r.need("contact_tel", "请输入联系电话"),
                    "status", "pending");
            add("sellInfo", s);
            return o("id", n(s, "id"));
        });
        on("sellInfo/delete", r -> delete(r, "sellInfo"));

        // inquiry
        on("inquiry", r -> {
            JsonObject m = must(r);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject q : newest(tables.get("inquiry"))) {
                if (n(q, "user_id") == n(m, "id")) {
                    out.add(inquiryItem(q));
                }
            }
            return page(r, out);
        });
        on("inquiry/view", r -> inquiryItem(own(r, "inquiry")));
        on("inquiry/create", r -> {
            JsonObject m = must(r);
            JsonObject q = o("user_id", n(m, "id"), "brand", r.need("brand", "请选择品牌"),
                    "model", r.s("model").trim(), "color", r.s("color").trim(), "price", r.need("price", "请输入价格"),
                    "condition", "1".equals(r.s("condition")) ? "1" : "0", "content", r.s("content").trim());
            add("inquiry", q);
            return o("id", n(q, "id"));
        });
        on("inquiry/delete", r -> delete(r, "inquiry"));

        // event
        on("event", r -> {
            JsonObject me = me(r);
            String type = r.s("type");
            String search = r.s("search").trim();
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject e : newest(tables.get("event"))) {
                boolean upcoming = t(e, "start") > now();
                if (("preview".equals(type) && !upcoming) || ("review".equals(type) && upcoming)
                        || !today(r, t(e, "create_time")) || (!search.isEmpty() && !s(e, "title").contains(search))) {
                    continue;
                }
                out.add(eventItem(r, e, me, false));
            }
            return page(r, out);
        });
        on("event/my", r -> {
            JsonObject m = must(r);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject e : newest(tables.get("event"))) {
                if (applied(m, "event", n(e, "id"))) {
                    out.add(eventItem(r, e, m, false));
                }
            }
            return page(r, out);
        });
        on("event/view", r -> eventItem(r, get("event", r.i("id"), "活动不存在"), me(r), true));
        on("event/favor", r -> favor(r, "event", "event"));
        on("event/awesome", r -> awesome(r, "event"));
        on("event/apply", r -> {
            JsonObject e = get("event", r.i("id"), "活动不存在");
            if (t(e, "start") <= now()) {
                throw new Fail(1, "活动已开始，报名已截止");
            }
            if (n(e, "capacity") > 0 && count("event", n(e, "id")) >= n(e, "capacity")) {
                throw new Fail(1, "报名人数已满");
            }
            return apply(r, "event", "你已经报名了");
        });

        // news
        on("news", r -> {
            JsonObject me = me(r);
            String sys = r.s("is_system");
            String search = r.s("search").trim();
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject n : newest(tables.get("news"))) {
                boolean isSys = n.get("is_system").getAsBoolean();
                if (!"approved".equals(s(n, "status")) || ("yes".equals(sys) && !isSys) || ("no".equals(sys) && isSys)
                        || !today(r, t(n, "create_time"))
                        || (!search.isEmpty() && !(s(n, "title") + s(n, "sub_title")).contains(search))) {
                    continue;
                }
                out.add(newsItem(r, n, me, false));
            }
            return page(r, out);
        });
        on("news/daily", r -> {
            JsonObject me = me(r);
            List<JsonElement> out = new ArrayList<>();
            if (data.has("daily")) {
                for (JsonElement id : data.getAsJsonArray("daily")) {
                    JsonObject e = find("event", id.getAsInt());
                    if (e != null) {
                        JsonObject item = eventItem(r, e, me, false);
                        out.add(o("type", t(e, "start") > now() ? "event_preview" : "event_review", "newDailyDetails", item));
                    }
                }
            }
            return page(r, out);
        });
        on("news/my", r -> {
            JsonObject m = must(r);
            boolean join = "join".equals(r.s("type"));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject n : newest(tables.get("news"))) {
                if (join ? applied(m, "news", n(n, "id")) : n(n, "user_id") == n(m, "id")) {
                    out.add(newsItem(r, n, m, false));
                }
            }
            return page(r, out);
        });
        on("news/view", r -> {
            JsonObject n = get("news", r.i("id"), "资讯不存在");
            JsonObject me = me(r);
            if (!"approved".equals(s(n, "status")) && (me == null || n(me, "id") != n(n, "user_id"))) {
                throw new Fail(404, "资讯不存在");
            }
            return newsItem(r, n, me, true);
        });
        on("news/create", r -> {
            JsonObject m = must(r);
            JsonObject n = upsert(r, "news", m);
            String title = r.need("title", "请输入标题");
            long start = time(r.need("start", "请选择开始时间"));
            long end = time(r.need("end", "请选择结束时间"));
            if (end <= start) {
                throw new Fail(1, "结束时间须晚于开始时间");
            }
            JsonArray blocks;
            try {
                blocks = JsonParser.parseString(r.need("content", "请输入内容")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Fail(1, "内容格式不正确");
            }
            n.addProperty("title", title);
            n.addProperty("sub_title", r.s("sub_title").trim());
            n.addProperty("start", start);
            n.addProperty("end", end);
            n.addProperty("img", r.need("thumb", "请上传封面"));
            n.add("content", blocks);
            n.addProperty("is_system", false);
            n.addProperty("status", "pending");
            return save("news", n, m);
        });
        on("news/delete", r -> delete(r, "news"));
        on("news/apply", r -> {
            JsonObject n = get("news", r.i("id"), "资讯不存在");
            if (t(n, "end") > 0 && t(n, "end") <= now()) {
                throw new Fail(1, "报名已结束");
            }
            return apply(r, "news", "你已经报名了");
        });
        on("news/favor", r -> favor(r, "news", "news"));

        // video
        on("video", r -> {
            JsonObject me = me(r);
            String search = r.s("search").trim();
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject v : newest(tables.get("video"))) {
                if (!search.isEmpty() && !s(v, "title").contains(search)) {
                    continue;
                }
                out.add(videoItem(r, v, me));
            }
            return page(r, out);
        });
        on("video/favor", r -> favor(r, "video", "video"));
        on("video/awesome", r -> awesome(r, "video"));

        // merchant, store
        on("merchant", r -> {
            String search = r.s("search").trim();
            int cid = r.i("cid");
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject m : tables.get("merchant")) {
                if ((cid != 0 && n(m, "cid") != cid) || (!search.isEmpty() && !(s(m, "name") + s(m, "address")).contains(search))) {
                    continue;
                }
                out.add(merchantItem(r, m, null, false));
            }
            return page(r, out);
        });
        on("merchant/view", r -> merchantItem(r, get("merchant", r.i("id"), "商家不存在"), me(r), true));
        on("merchant/favor", r -> favor(r, "merchant", "merchant"));
        on("store/favor", r -> favor(r, "store", "store"));
        on("store/view", r -> {
            JsonObject st = get("store", r.i("id"), "商家不存在");
            JsonObject me = me(r);
            JsonArray cars = new JsonArray();
            for (JsonObject s : newest(tables.get("sell"))) {
                if (n(s, "store_id") == n(st, "id")) {
                    cars.add(sellItem(r, s, me, false));
                }
            }
            JsonObject it = storeItem(r, st, me);
            it.add("cars", cars);
            return it;
        });

        // business
        on("business", r -> {
            JsonObject me = me(r);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject b : newest(tables.get("business"))) {
                boolean own = me != null && n(b, "user_id") == n(me, "id");
                if ((own || "approved".equals(s(b, "status"))) && (me == null || !hidden.contains(n(me, "id") + ":business:" + n(b, "id")))) {
                    out.add(businessItem(r, b, me));
                }
            }
            return page(r, out);
        });
        on("business/create", r -> {
            JsonObject m = must(r);
            JsonObject kinds = data.getAsJsonObject("business_kinds");
            if (named(kinds.getAsJsonArray("category"), r.i("category_id")) == null
                    || named(kinds.getAsJsonArray("industry"), r.i("industry_id")) == null) {
                throw new Fail(1, "请选择类别和行业");
            }
            JsonObject b = o("user_id", n(m, "id"), "title", r.need("title", "请输入标题"),
                    "category_id", r.i("category_id"), "industry_id", r.i("industry_id"),
                    "description", r.need("description", "请输入简介"), "detail", r.s("detail").trim(),
                    "name", r.need("name", "请输入联系人"), "tel", r.need("tel", "请输入联系电话"),
                    "province_id", r.i("province_id"), "city_id", r.i("city_id"), "images", keys(r.s("images")),
                    "status", "pending");
            add("business", b);
            return o("id", n(b, "id"));
        });
        on("business/view", r -> {
            JsonObject b = get("business", r.i("id"), "内容不存在");
            JsonObject me = me(r);
            if (!"approved".equals(s(b, "status")) && (me == null || n(b, "user_id") != n(me, "id"))) {
                throw new Fail(404, "内容不存在");
            }
            JsonObject it = businessItem(r, b, me);
            slider(r, it, b);
            return it;
        });
        on("business/apply", r -> apply(r, "business", "你已经提交过接洽申请"));
        on("business/favor", r -> favor(r, "business", "business"));
        // The app's 项目种类 picker lists the "industry" array and sends its choice as category_id; its
        // 行业类别 picker lists the "category" array and sends industry_id. The arrays go out under those names.
        on("system/business", r -> {
            JsonObject kinds = data.getAsJsonObject("business_kinds");
            return o("category", kinds.get("industry"), "industry", kinds.get("category"));
        });
        on("ban/create", r -> {
            JsonObject m = must(r);
            String type = r.need("type", "参数错误");
            get(type, r.i("object_id"), "对象不存在");
            hidden.add(n(m, "id") + ":" + type + ":" + r.i("object_id"));
            return new JsonObject();
        });

        // friends, moments
        on("friend", r -> {
            JsonObject m = target(r);
            JsonObject me = me(r);
            boolean following = !"follower".equals(r.s("type"));
            List<JsonElement> out = new ArrayList<>();
            for (String f : follows) {
                String[] ab = f.split(">");
                int other = Integer.parseInt(following ? ab[1] : ab[0]);
                if (Integer.parseInt(following ? ab[0] : ab[1]) == n(m, "id")) {
                    JsonObject u = find("member", other);
                    out.add(o("user_id", other, "nick_name", s(u, "nick_name"), "avatar", url(r, s(u, "avatar")),
                            "relation", relation(me, u)));
                }
            }
            return page(r, out);
        });
        on("friend/relation", r -> {
            JsonObject m = must(r);
            JsonObject u = get("member", r.i("user_id"), "用户不存在");
            if (n(u, "id") == n(m, "id")) {
                throw new Fail(1, "不能对自己操作");
            }
            String key = n(m, "id") + ">" + n(u, "id");
            String action = r.s("action");
            if ("follow".equals(action)) {
                follows.add(key);
                bans.remove(key);
            } else if ("unfollow".equals(action)) {
                follows.remove(key);
            } else if ("ban".equals(action)) {
                bans.add(key);
                follows.remove(key);
            } else if ("unban".equals(action)) {
                bans.remove(key);
            } else {
                throw new Fail(1, "参数错误");
            }
            return o("relation", relation(m, u));
        });
        on("friend/search", r -> {
            JsonObject me = must(r);
            String kw = r.need("keyword", "请输入关键字");
            JsonArray a = new JsonArray();
            for (JsonObject u : tables.get("member")) {
                if (n(u, "id") != n(me, "id") && (s(u, "nick_name").contains(kw) || s(u, "mobile").equals(kw))) {
                    JsonObject row = card(r, u);
                    row.addProperty("relation", relation(me, u));
                    a.add(row);
                }
            }
            return a;
        });
        on("friend/recommend", r -> {
            JsonObject me = must(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : tables.get("member")) {
                if (n(u, "id") != n(me, "id") && "none".equals(relation(me, u))) {
                    rows.add(u);
                }
            }
            rows.sort(Comparator.comparingInt((JsonObject u) -> -followers(n(u, "id"))));
            JsonArray list = new JsonArray();
            for (JsonObject u : rows.subList(0, Math.min(PAGE, rows.size()))) {
                list.add(o("id", n(u, "id"), "nick_name", s(u, "nick_name"), "avatar", url(r, s(u, "avatar"))));
            }
            return list;
        });
        on("friend/banner", r -> {
            must(r).addProperty("banner", r.need("banner", "请上传图片"));
            return new JsonObject();
        });
        on("moment/create", r -> {
            JsonObject m = must(r);
            JsonArray images = keys(r.s("images"));
            if (!r.has("content") && images.size() == 0) {
                throw new Fail(1, "请输入内容");
            }
            String scope = Arrays.asList("all", "following", "private").contains(r.s("scope")) ? r.s("scope") : "all";
            JsonObject mo = o("user_id", n(m, "id"), "content", r.s("content").trim(), "images", images, "scope", scope,
                    "location", r.s("location").trim(), "lat", r.s("lat"), "lng", r.s("lng"));
            add("moment", mo);
            return o("id", n(mo, "id"));
        });
        on("moment/delete", r -> delete(r, "moment"));
        on("moment", r -> {
            JsonObject me = me(r);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject mo : newest(tables.get("moment"))) {
                if (visible(mo, me) && (!r.has("user_id") || n(mo, "user_id") == r.i("user_id"))) {
                    out.add(momentItem(r, mo, me, false));
                }
            }
            return page(r, out);
        });
        on("moment/view", r -> {
            JsonObject mo = get("moment", r.i("id"), "内容不存在");
            if (!visible(mo, me(r))) {
                throw new Fail(403, "无权查看");
            }
            return momentItem(r, mo, me(r), true);
        });
        on("moment/awesome", r -> awesome(r, "moment"));
        on("moment/comment", r -> {
            JsonObject m = must(r);
            JsonObject mo = get("moment", r.i("id"), "内容不存在");
            if (!visible(mo, m)) {
                throw new Fail(403, "无权查看");
            }
            if (!mo.has("comments")) {
                mo.add("comments", new JsonArray());
            }
            mo.getAsJsonArray("comments").add(o("user_id", n(m, "id"), "content", r.need("content", "请输入评论内容"),
                    "create_time", now()));
            return new JsonObject();
        });

        // messages, notifications
        on("message", r -> {
            JsonObject m = must(r);
            int me = n(m, "id");
            JsonObject last = null;
            boolean unread = false;
            for (JsonObject nt : tables.get("notification")) {
                if (last == null || t(nt, "create_time") > t(last, "create_time")) {
                    last = nt;
                }
                unread |= !reads.contains(n(nt, "id") + ":" + me);
            }
            JsonObject system = o("user_id", 0, "avatar", "", "nick_name", "系统消息",
                    "content", last == null ? "" : s(last, "title"), "create_time", last == null ? 0 : t(last, "create_time"),
                    "show", unread);
            Map<Integer, JsonObject> talks = new LinkedHashMap<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                JsonObject msg = messages.get(i);
                int other = n(msg, "from") == me ? n(msg, "to") : n(msg, "to") == me ? n(msg, "from") : 0;
                if (other != 0 && !talks.containsKey(other) && !msg.getAsJsonArray("hidden_by").contains(new JsonPrimitive(me))) {
                    JsonObject u = find("member", other);
                    talks.put(other, o("user_id", other, "avatar", url(r, s(u, "avatar")), "nick_name", s(u, "nick_name"),
                            "content", s(msg, "content"), "create_time", t(msg, "create_time")));
                }
            }
            JsonArray friends = new JsonArray();
            for (JsonObject f : talks.values()) {
                friends.add(f);
            }
            return o("system", system, "friends", friends);
        });
        on("message/view", r -> {
            int me = n(must(r), "id");
            int other = n(get("member", r.i("user_id"), "用户不存在"), "id");
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject msg : messages) {
                boolean between = n(msg, "from") == me && n(msg, "to") == other || n(msg, "from") == other && n(msg, "to") == me;
                if (between && !msg.getAsJsonArray("hidden_by").contains(new JsonPrimitive(me))) {
                    out.add(o("id", n(msg, "id"), "user_id", n(msg, "from"), "is_mine", n(msg, "from") == me,
                            "content", s(msg, "content"), "img", url(r, s(msg, "img")), "create_time", t(msg, "create_time")));
                }
            }
            return page(r, out);
        });
        on("message/send", r -> {
            JsonObject m = must(r);
            JsonObject u = get("member", r.i("user_id"), "用户不存在");
            if (n(u, "id") == n(m, "id")) {
                throw new Fail(1, "不能给自己发消息");
            }
            if (bans.contains(n(u, "id") + ">" + n(m, "id"))) {
                throw new Fail(1, "对方已将你拉黑");
            }
            String img = r.s("img").trim();
            String content = img.isEmpty() ? r.need("content", "请输入消息内容") : "[图片]";
            messages.add(o("id", messageSeq++, "from", n(m, "id"), "to", n(u, "id"), "content", content, "img", img,
                    "create_time", now(), "hidden_by", new JsonArray()));
            return new JsonObject();
        });
        on("message/delete", r -> hideMessages(must(r), r.i("user_id")));
        on("message/clear", r -> hideMessages(must(r), 0));
        on("notification", r -> {
            JsonObject m = must(r);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject nt : newest(tables.get("notification"))) {
                out.add(o("id", n(nt, "id"), "title", s(nt, "title"), "create_time", t(nt, "create_time"),
                        "is_new", !reads.contains(n(nt, "id") + ":" + n(m, "id"))));
            }
            return page(r, out);
        });
        on("notification/view", r -> {
            JsonObject m = must(r);
            JsonObject nt = get("notification", r.i("id"), "消息不存在");
            reads.add(n(nt, "id") + ":" + n(m, "id"));
            return o("id", n(nt, "id"), "title", s(nt, "title"), "create_time", t(nt, "create_time"), "content", s(nt, "content"));
        });

        // favourites
        on("favor", r -> {
            JsonObject m = must(r);
            String type = r.s("type");
            boolean all = type.isEmpty();
            List<JsonElement> out = new ArrayList<>();
            for (int i = favors.size() - 1; i >= 0; i--) {
                JsonObject f = favors.get(i);
                if (n(f, "user_id") == n(m, "id") && (all || type.equals(s(f, "type")))) {
                    JsonObject item = item(r, s(f, "kind"), find(s(f, "kind"), n(f, "object_id")), m);
                    out.add(o("favor_id", s(f, "favor_id"), "type", s(f, "type"), "data", item));
                }
            }
            return page(r, out);
        });
        on("favor/deleteBatch", r -> {
            int me = n(must(r), "id");
            Set<String> ids = new HashSet<>(Arrays.asList(r.need("favor_ids", "请选择要删除的收藏").split(",")));
            favors.removeIf(f -> n(f, "user_id") == me && ids.contains(s(f, "favor_id")));
            return new JsonObject();
        });
        on("article/favor", r -> favor(r, "article", "article"));
        on("article/view", r -> {
            JsonObject a = get("article", r.i("id"), "资讯不存在");
            JsonObject it = item(r, "article", a, me(r));
            it.addProperty("content", s(a, "content"));
            JsonArray comments = a.has("comments") ? a.getAsJsonArray("comments") : new JsonArray();
            JsonArray list = new JsonArray();
            for (int i = comments.size() - 1; i >= 0; i--) {
                JsonObject c = comments.get(i).getAsJsonObject();
                JsonObject cu = find("member", n(c, "user_id"));
                list.add(o("user_id", n(c, "user_id"), "nick_name", s(cu, "nick_name"), "avatar", url(r, s(cu, "avatar")),
                        "content", s(c, "content"), "create_time", t(c, "create_time")));
            }
            it.addProperty("comment_times", list.size());
            it.add("comments", list);
            return it;
        });
        on("article/comment", r -> {
            JsonObject m = must(r);
            JsonObject a = get("article", r.i("id"), "资讯不存在");
            if (!a.has("comments")) {
                a.add("comments", new JsonArray());
            }
            a.getAsJsonArray("comments").add(o("user_id", n(m, "id"), "content", r.need("content", "请输入评论内容"),
                    "create_time", now()));
            return new JsonObject();
        });

        // poll
        on("poll/view", r -> {
            JsonObject p = get("poll", r.i("id"), "投票不存在");
            JsonObject me = me(r);
            JsonArray options = new JsonArray();
            int total = 0;
            for (JsonElement e : p.getAsJsonArray("options")) {
                JsonObject op = e.getAsJsonObject();
                int ballot = 0;
                for (Map.Entry<String, String> v : votes.entrySet()) {
                    if (v.getKey().startsWith(n(p, "id") + ":") && v.getValue().equals(s(op, "value"))) {
                        ballot++;
                    }
                }
                total += ballot;
                options.add(o("value", s(op, "value"), "label", s(op, "label"), "ballot", ballot));
            }
            return o("id", n(p, "id"), "title", s(p, "title"), "ballot", total, "create_time", t(p, "create_time"),
                    "end_time", t(p, "end_time"), "voted", me != null && votes.containsKey(n(p, "id") + ":" + n(me, "id")),
                    "options", options);
        });
        on("poll/vote", r -> {
            JsonObject m = must(r);
            JsonObject p = get("poll", r.i("id"), "投票不存在");
            if (t(p, "end_time") <= now()) {
                throw new Fail(1, "投票已结束");
            }
            String key = n(p, "id") + ":" + n(m, "id");
            if (votes.containsKey(key)) {
                throw new Fail(1, "你已经投过票了");
            }
            String option = r.need("option", "请选择选项");
            boolean valid = false;
            for (JsonElement e : p.getAsJsonArray("options")) {
                valid |= s(e.getAsJsonObject(), "value").equals(option);
            }
            if (!valid) {
                throw new Fail(1, "选项不存在");
            }
            votes.put(key, option);
            m.addProperty("activity", n(m, "activity") + 1);
            return new JsonObject();
        });

        // system
        on("system/init", r -> o("version", data.get("version"), "merchant_kinds", data.get("merchant_kinds")));
        on("system/home", r -> {
            JsonArray slider = new JsonArray();
            for (JsonElement e : data.getAsJsonObject("home").getAsJsonArray("slider")) {
                JsonObject sl = e.getAsJsonObject();
                slider.add(o("img", url(r, s(sl, "img")), "type", s(sl, "type"), "object_id", n(sl, "object_id"), "url", s(sl, "url")));
            }
            JsonArray recommends = new JsonArray();
            for (JsonObject a : newest(tables.get("article"))) {
                recommends.add(o("object_id", n(a, "id"), "img", url(r, s(a, "img")), "title", s(a, "title"),
                        "sub_title", s(a, "sub_title"), "create_time", t(a, "create_time")));
            }
            return o("slider", slider, "recommends", recommends);
        });
        on("system/badge", r -> {
            JsonObject m = me(r);
            boolean unread = false;
            for (JsonObject nt : tables.get("notification")) {
                unread |= m != null && !reads.contains(n(nt, "id") + ":" + n(m, "id"));
            }
            return o("notification", unread);
        });
        on("system/version", r -> data.get("version"));
        on("system/search", r -> {
            JsonObject me = me(r);
            String kw = r.need("search", "请输入关键字");
            List<JsonElement> out = new ArrayList<>();
            for (String kind : new String[]{"news", "event", "video", "sell", "garage", "merchant"}) {
                for (JsonObject rec : newest(tables.get(kind))) {
                    if (("news".equals(kind) && !"approved".equals(s(rec, "status")))) {
                        continue;
                    }
                    JsonObject item = item(r, kind, rec, me);
                    if ((s(item, "title") + s(item, "name")).contains(kw)) {
                        item.addProperty("id", s(item, "id"));
                        String type = "sell".equals(kind) ? (rec.get("is_new").getAsBoolean() ? "sell_new" : "sell_old") : kind;
                        out.add(o("type", type, "data", item));
                    }
                }
            }
            return page(r, out);
        });
        on("system/hotKeywords", r -> data.get("hot_keywords"));
        on("system/brand", r -> data.get("brands"));
        on("system/color", r -> data.get("colors"));
        on("system/sellFilter", r -> o("brand", data.get("brands"), "color", data.get("colors"), "price", data.get("prices")));
        on("system/province", r -> data.get("provinces"));
        on("feedback", r -> {
            add("feedback", o("content", r.need("content", "请输入反馈内容")));
            return new JsonObject();
        });

        // upload
        on("upload", r -> {
            JsonObject m = must(r);
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) {
                throw new Fail(1, "请选择图片");
            }
            String name = r.fileNames.getOrDefault("file", "");
            String ext = name.matches(".*\\.[A-Za-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".png";
            String key = n(m, "id") + "_" + Long.toHexString(random.nextLong() & Long.MAX_VALUE) + ext;
            Files.write(uploads.resolve(key), file);
            return o("img", key, "img_url", url(r, key));
        });
    }

    // ---------------------------------------------------------------- accounts

    private String mobile(Req r) {
        String mobile = r.s("mobile").trim();
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(1, "请输入正确的手机号");
        }
        return mobile;
    }

    private String password(Req r) {
        String password = r.s("password");
        if (password.length() < 6 || password.length() > 20) {
            throw new Fail(1, "密码长度为6-20位");
        }
        return password;
    }

    private JsonObject sendCode(String mobile, String purpose) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, new String[]{code, purpose, String.valueOf(now() + 600)});
        lastCodes.put(mobile, code);
        System.out.println("[club19 server] SMS to " + mobile + ": 您的验证码是 " + code + "，10分钟内有效。");
        return new JsonObject();
    }

    private void checkCode(String mobile, String purpose, String code) {
        String[] c = codes.get(mobile);
        if (c == null || !c[1].equals(purpose) || Long.parseLong(c[2]) < now() || !c[0].equals(code)) {
            throw new Fail(1, "验证码错误或已过期");
        }
        codes.remove(mobile);
    }

    private void setPassword(JsonObject m, String password) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        String s = Base64.getEncoder().encodeToString(salt);
        m.addProperty("salt", s);
        m.addProperty("hash", hash(password, s));
    }

    private static String hash(String password, String salt) {
        try {
            KeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.getDecoder().decode(salt), 10000, 256);
            return Base64.getEncoder().encodeToString(
                    SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String newToken(JsonObject m) {
        byte[] b = new byte[20];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        tokens.put(sb.toString(), n(m, "id"));
        return sb.toString();
    }

    private JsonObject memberByMobile(String mobile) {
        for (JsonObject m : tables.get("member")) {
            if (s(m, "mobile").equals(mobile)) {
                return m;
            }
        }
        return null;
    }

    private JsonObject member(String token) {
        Integer id = token == null ? null : tokens.get(token.trim());
        return id == null ? null : find("member", id);
    }

    /** The member behind access_token, or null. */
    private JsonObject me(Req r) {
        JsonObject m = member(r.s("access_token"));
        return m != null ? m : member(r.altToken);
    }

    /** The member behind access_token; fails when the token is missing or unknown. */
    private JsonObject must(Req r) {
        JsonObject m = me(r);
        if (m == null) {
            throw new Fail(401, "请先登录");
        }
        return m;
    }

    /** The member named by user_id, or the caller when user_id is empty. */
    private JsonObject target(Req r) {
        return r.has("user_id") ? get("member", r.i("user_id"), "用户不存在") : must(r);
    }

    private JsonObject userInfo(Req r, JsonObject m, String token) {
        JsonObject u = card(r, m);
        u.addProperty("access_token", token);
        u.addProperty("id", s(m, "id"));
        for (String k : new String[]{"mobile", "vip", "apply_rank", "apply_status", "real_name", "id_card_num",
                "birthday", "gender", "bio"}) {
            u.addProperty(k, s(m, k));
        }
        u.addProperty("province_id", n(m, "province_id"));
        u.addProperty("city_id", n(m, "city_id"));
        u.addProperty("profile_status", m.has("nick_name") && !s(m, "gender").isEmpty() && !s(m, "birthday").isEmpty()
                && n(m, "province_id") != 0 ? "1" : "0");
        u.add("tags", tagNames(m));
        u.addProperty("follower", followers(n(m, "id")));
        u.addProperty("awesome_times", awesomeOf(m));
        for (String k : new String[]{"credit", "activity", "property"}) {
            u.addProperty(k, n(m, k));
        }
        u.addProperty("banner", url(r, s(m, "banner")));
        u.add("credentials", m.get("credentials"));
        u.add("vehicles", m.get("vehicles"));
        u.add("push_info", o("tag", s(m, "vip"), "alias_type", "club19", "alias", s(m, "id")));
        return u;
    }

    /** Public face of a member: id, avatar, nick_name, province and city. */
    private JsonObject card(Req r, JsonObject m) {
        return o("id", n(m, "id"), "avatar", url(r, s(m, "avatar")), "nick_name", s(m, "nick_name"),
                "province_name", place(n(m, "province_id"), 0), "city_name", place(n(m, "province_id"), n(m, "city_id")));
    }

    private JsonElement profileUpdate(Req r) {
        JsonObject m = must(r);
        String rank = r.s("apply_rank").trim();
        if (!rank.isEmpty() && rank.equals(s(m, "apply_rank")) && "pending".equals(s(m, "apply_status"))) {
            throw new Fail(2, "你的会员升级申请正在审核中");
        }
        if (r.has("province_id")) {
            if (place(r.i("province_id"), 0).isEmpty() || (r.has("city_id") && place(r.i("province_id"), r.i("city_id")).isEmpty())) {
                throw new Fail(1, "地区不正确");
            }
            m.addProperty("province_id", r.i("province_id"));
            m.addProperty("city_id", r.i("city_id"));
        }
        if (r.has("gender") && !Arrays.asList("male", "female").contains(r.s("gender").trim())) {
            throw new Fail(1, "性别不正确");
        }
        for (String k : new String[]{"gender", "real_name", "nick_name", "birthday", "id_card_num", "avatar", "bio"}) {
            if (r.has(k)) {
                m.addProperty(k, r.s(k).trim());
            }
        }
        if (r.has("vehicles")) {
            try {
                m.add("vehicles", JsonParser.parseString(r.s("vehicles")).getAsJsonArray());
            } catch (RuntimeException e) {
                throw new Fail(1, "车辆信息格式不正确");
            }
        }
        if (r.has("credentials")) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(r.s("credentials")).getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonNull() && !e.getValue().getAsString().isEmpty()) {
                        m.getAsJsonObject("credentials").add(e.getKey(), e.getValue());
                    }
                }
            } catch (RuntimeException e) {
                throw new Fail(1, "证件信息格式不正确");
            }
        }
        if (!rank.isEmpty() && !rank.equals(s(m, "vip"))) {
            m.addProperty("apply_rank", rank);
            m.addProperty("apply_status", "pending");
        }
        return userInfo(r, m, r.s("access_token"));
    }

    private JsonArray tagNames(JsonObject m) {
        JsonArray a = new JsonArray();
        for (JsonObject t : tags) {
            if (n(t, "user_id") == n(m, "id")) {
                a.add(s(t, "name"));
            }
        }
        return a;
    }

    private int following(int id) {
        int c = 0;
        for (String f : follows) {
            c += f.startsWith(id + ">") ? 1 : 0;
        }
        return c;
    }

    private int followers(int id) {
        int c = 0;
        for (String f : follows) {
            c += f.endsWith(">" + id) ? 1 : 0;
        }
        return c;
    }

    /** Likes received on the member's garage cars and listings. */
    private int awesomeOf(JsonObject m) {
        int c = 0;
        for (String a : awesomes) {
            String[] p = a.split(":");
            JsonObject rec = find(p[0], Integer.parseInt(p[1]));
            c += rec != null && n(rec, "user_id") == n(m, "id") && n(m, "id") != 0 ? 1 : 0;
        }
        return c;
    }

    /** "ban", "both", "followed" or "none", as the viewer sees the other member. */
    private String relation(JsonObject viewer, JsonObject other) {
        if (viewer == null || other == null) {
            return "none";
        }
        String ab = n(viewer, "id") + ">" + n(other, "id");
        String ba = n(other, "id") + ">" + n(viewer, "id");
        return bans.contains(ab) ? "ban" : follows.contains(ab) ? (follows.contains(ba) ? "both" : "followed") : "none";
    }

    private JsonObject hideMessages(JsonObject m, int other) {
        JsonElement me = new JsonPrimitive(n(m, "id"));
        for (JsonObject msg : messages) {
            boolean mine = n(msg, "from") == n(m, "id") || n(msg, "to") == n(m, "id");
            boolean withOther = other == 0 || n(msg, "from") == other || n(msg, "to") == other;
            if (mine && withOther && !msg.getAsJsonArray("hidden_by").contains(me)) {
                msg.getAsJsonArray("hidden_by").add(me);
            }
        }
        return new JsonObject();
    }

    // ---------------------------------------------------------------- shared list / toggle helpers

    /** Pages a list when page or page_size is sent (20 a page), else returns it all; always with total. */
    private JsonObject page(Req r, List<JsonElement> all) {
        JsonArray list = new JsonArray();
        int from = 0;
        int size = all.size();
        if (r.params.containsKey("page") || r.params.containsKey("page_size")) {
            size = r.i("page_size") > 0 ? r.i("page_size") : PAGE;
            from = (Math.max(r.i("page"), 1) - 1) * size;
        }
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            list.add(all.get(i));
        }
        return o("total", all.size(), "list", list);
    }

    /** favor toggles: action=enter adds the favourite (once), cancel removes it. */
    private JsonElement favor(Req r, String kind, String type) {
        JsonObject m = must(r);
        int id = get(kind, r.i("id"), "内容不存在").get("id").getAsInt();
        boolean on = action(r);
        favors.removeIf(f -> !on && n(f, "user_id") == n(m, "id") && s(f, "kind").equals(kind) && n(f, "object_id") == id);
        if (on && !favored(m, kind, id)) {
            favors.add(o("favor_id", String.valueOf(favorSeq++), "user_id", n(m, "id"), "kind", kind, "type", type,
                    "object_id", id, "create_time", now()));
        }
        return o("is_favored", on, "favor_times", favorCount(kind, id));
    }

    /** awesome toggles: action=enter likes (once), cancel takes the like back. */
    private JsonElement awesome(Req r, String kind) {
        JsonObject m = must(r);
        int id = get(kind, r.i("id"), "内容不存在").get("id").getAsInt();
        String key = kind + ":" + id + ":" + n(m, "id");
        if (action(r)) {
            awesomes.add(key);
        } else {
            awesomes.remove(key);
        }
        return o("is_awesome", awesomes.contains(key), "awesome_times", awesomeCount(kind, id));
    }

    private static boolean action(Req r) {
        if ("enter".equals(r.s("action"))) {
            return true;
        }
        if ("cancel".equals(r.s("action"))) {
            return false;
        }
        throw new Fail(1, "参数错误");
    }

    /** Records an application (sign-up, purchase intention, contact request) once per member. */
    private JsonElement apply(Req r, String kind, String twice) {
        JsonObject m = must(r);
        JsonObject rec = get(kind, r.i("id"), "内容不存在");
        String name = r.need("name", "请输入姓名");
        String tel = r.need("tel", "请输入电话");
        if (!tel.matches("1\\d{10}")) {
            throw new Fail(1, "请输入正确的手机号");
        }
        if (applied(m, kind, n(rec, "id"))) {
            throw new Fail(1, twice);
        }
        applies.add(o("kind", kind, "object_id", n(rec, "id"), "user_id", n(m, "id"), "name", name, "tel", tel,
                "company", r.s("company").trim(), "remark", r.s("remark").trim(), "create_time", now()));
        m.addProperty("activity", n(m, "activity") + 1);
        int owner = n(rec, "user_id");
        if (owner != 0 && owner != n(m, "id") && find("member", owner) != null) {
            String what = "sell".equals(kind) ? "购车意向：" + sellTitle(rec) : "business".equals(kind)
                    ? "商机接洽：" + s(rec, "title") : "报名：" + s(rec, "title");
            messages.add(o("id", messageSeq++, "from", n(m, "id"), "to", owner, "content", what + "（" + name + " " + tel + "）",
                    "create_time", now(), "hidden_by", new JsonArray()));
        }
        return new JsonObject();
    }

    private boolean applied(JsonObject m, String kind, int id) {
        return m != null && count(kind, id, n(m, "id")) > 0;
    }

    private int count(String kind, int id) {
        return count(kind, id, 0);
    }

    private int count(String kind, int id, int user) {
        int c = 0;
        for (JsonObject a : applies) {
            c += s(a, "kind").equals(kind) && n(a, "object_id") == id && (user == 0 || n(a, "user_id") == user) ? 1 : 0;
        }
        return c;
    }

    private boolean favored(JsonObject m, String kind, int id) {
        for (JsonObject f : favors) {
            if (m != null && n(f, "user_id") == n(m, "id") && s(f, "kind").equals(kind) && n(f, "object_id") == id) {
                return true;
            }
        }
        return false;
    }

    private int favorCount(String kind, int id) {
        int c = 0;
        for (JsonObject f : favors) {
            c += s(f, "kind").equals(kind) && n(f, "object_id") == id ? 1 : 0;
        }
        return c;
    }

    private int awesomeCount(String kind, int id) {
        int c = 0;
        for (String a : awesomes) {
            c += a.startsWith(kind + ":" + id + ":") ? 1 : 0;
        }
        return c;
    }

    /** Adds is_favored, favor_times, is_awesome, awesome_times as the viewer sees them. */
    private JsonObject counts(JsonObject item, String kind, int id, JsonObject me) {
        item.addProperty("is_favored", favored(me, kind, id));
        item.addProperty("favor_times", favorCount(kind, id));
        item.addProperty("is_awesome", me != null && awesomes.contains(kind + ":" + id + ":" + n(me, "id")));
        item.addProperty("awesome_times", awesomeCount(kind, id));
        return item;
    }

    /** The record a create writes to: the caller's own record with the sent id, or a new one (see save). */
    private JsonObject upsert(Req r, String kind, JsonObject m) {
        if (r.i("id") > 0) {
            JsonObject rec = get(kind, r.i("id"), "内容不存在");
            if (n(rec, "user_id") != n(m, "id")) {
                throw new Fail(403, "无权修改");
            }
            return rec;
        }
        return o("user_id", n(m, "id"));
    }

    /** Stores a record from upsert once all its fields passed: a new one gets its id here. */
    private JsonObject save(String kind, JsonObject rec, JsonObject m) {
        if (!rec.has("id")) {
            add(kind, rec);
        }
        return o("id", n(rec, "id"));
    }

    /** The caller's own record named by id. */
    private JsonObject own(Req r, String kind) {
        JsonObject m = must(r);
        JsonObject rec = get(kind, r.i("id"), "内容不存在");
        if (n(rec, "user_id") != n(m, "id")) {
            throw new Fail(403, "无权操作");
        }
        return rec;
    }

    /** Deletes the caller's own record and the favourites, likes and applications that point at it. */
    private JsonElement delete(Req r, String kind) {
        JsonObject rec = own(r, kind);
        int id = n(rec, "id");
        tables.get(kind).remove(rec);
        favors.removeIf(f -> s(f, "kind").equals(kind) && n(f, "object_id") == id);
        awesomes.removeIf(a -> a.startsWith(kind + ":" + id + ":"));
        applies.removeIf(a -> s(a, "kind").equals(kind) && n(a, "object_id") == id);
        return new JsonObject();
    }

    /** Adds a new record with the next id; a member's own record counts toward their activity. */
    private void add(String kind, JsonObject rec) {
        int id = seq.getOrDefault(kind, 0) + 1;
        seq.put(kind, id);
        rec.addProperty("id", id);
        def(rec, "create_time", now());
        tables.get(kind).add(rec);
        JsonObject m = find("member", n(rec, "user_id"));
        if (m != null) {
            m.addProperty("activity", n(m, "activity") + 1);
        }
    }

    private JsonObject find(String kind, int id) {
        List<JsonObject> t = tables.get(kind);
        if (t != null) {
            for (JsonObject rec : t) {
                if (n(rec, "id") == id) {
                    return rec;
                }
            }
        }
        return null;
    }

    private JsonObject get(String kind, int id, String tip) {
        JsonObject rec = find(kind, id);
        if (rec == null) {
            throw new Fail(404, tip);
        }
        return rec;
    }

    private static List<JsonObject> newest(List<JsonObject> list) {
        List<JsonObject> l = new ArrayList<>(list);
        l.sort(Comparator.comparingLong((JsonObject x) -> -t(x, "create_time")).thenComparingInt(x -> -n(x, "id")));
        return l;
    }

    private static boolean same(Req r, String param, JsonObject rec) {
        return r.i(param) == 0 || r.i(param) == n(rec, param);
    }

    /** price filter value "a-b" (万, b may be empty). */
    private static boolean inPrice(String range, String price) {
        if (!range.contains("-")) {
            return true;
        }
        try {
            double p = Double.parseDouble(price);
            String[] ab = range.split("-", 2);
            return (ab[0].isEmpty() || p >= Double.parseDouble(ab[0])) && (ab[1].isEmpty() || p < Double.parseDouble(ab[1]));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean today(Req r, long time) {
        String v = r.s("today").trim();
        if (v.isEmpty() || "0".equals(v) || "false".equals(v) || "no".equals(v)) {
            return true;
        }
        return java.time.Instant.ofEpochSecond(time).atZone(ZONE).toLocalDate().equals(LocalDate.now(ZONE));
    }

    // ---------------------------------------------------------------- items as the app reads them

    private JsonObject item(Req r, String kind, JsonObject rec, JsonObject me) {
        switch (kind) {
            case "sell": return sellItem(r, rec, me, false);
            case "garage": return garageItem(r, rec, me, false);
            case "event": return eventItem(r, rec, me, false);
            case "video": return videoItem(r, rec, me);
            case "news": return newsItem(r, rec, me, false);
            case "merchant": return merchantItem(r, rec, me, false);
            case "business": return businessItem(r, rec, me);
            case "store": return storeItem(r, rec, me);
            default:
                return counts(o("id", n(rec, "id"), "object_id", n(rec, "id"), "title", s(rec, "title"),
                        "sub_title", s(rec, "sub_title"), "img", url(r, s(rec, "img")), "create_time", t(rec, "create_time")),
                        kind, n(rec, "id"), me);
        }
    }

    private String sellTitle(JsonObject s) {
        JsonObject b = named(data.getAsJsonArray("brands"), n(s, "brand_id"));
        JsonObject model = b == null ? null : named(b.getAsJsonArray("model"), n(s, "model_id"));
        return ((b == null ? "" : s(b, "name")) + " " + (model == null ? s(s, "model") : s(model, "name"))).trim();
    }

    private JsonObject sellItem(Req r, JsonObject s, JsonObject me, boolean full) {
        JsonObject owner;
        JsonObject store = find("store", n(s, "store_id"));
        if (store != null) {
            owner = o("id", n(store, "id"), "type", "store", "medal", s(store, "medal"), "name", s(store, "name"),
                    "avatar", url(r, s(store, "img")));
        } else {
            JsonObject u = find("member", n(s, "user_id"));
            owner = o("id", n(u, "id"), "type", "person", "medal", "", "name", s(u, "nick_name"), "avatar", url(r, s(u, "avatar")));
        }
        JsonObject it = o("id", n(s, "id"), "is_new", s.get("is_new").getAsBoolean(), "title", sellTitle(s),
                "img", url(r, first(s)), "price", s(s, "price"), "official_price", s(s, "official_price"),
                "odometer", s(s, "odometer"), "status", s(s, "status"), "process_status", s(s, "process_status"),
                "create_time", t(s, "create_time"), "owner", owner, "brand_id", n(s, "brand_id"), "model_id", n(s, "model_id"),
                "color_id", n(s, "color_id"), "color", name(data.getAsJsonArray("colors"), n(s, "color_id")),
                "province_name", place(n(s, "province_id"), 0), "city_name", place(n(s, "province_id"), n(s, "city_id")),
                "registration_date", s(s, "registration_date"), "vin_num", s(s, "vin_num"), "deal_times", s(s, "deal_times"));
        if (full) {
            slider(r, it, s);
            it.addProperty("content", s(s, "content"));
            it.addProperty("is_applied", applied(me, "sell", n(s, "id")));
        }
        return counts(it, "sell", n(s, "id"), me);
    }

    private static JsonObject sellInfoItem(JsonObject s) {
        return o("id", n(s, "id"), "is_new", true, "title", s(s, "brand"), "brand", s(s, "brand"), "price", s(s, "price"),
                "bottom_price", s(s, "bottom_price"), "company", s(s, "company"), "contact_tel", s(s, "contact_tel"),
                "status", s(s, "status"), "process_status", "pending", "create_time", t(s, "create_time"));
    }

    private static JsonObject inquiryItem(JsonObject q) {
        return o("id", n(q, "id"), "title", (s(q, "brand") + " " + s(q, "model")).trim(), "brand", s(q, "brand"),
                "model", s(q, "model"), "color", s(q, "color"), "price", s(q, "price"), "condition", s(q, "condition"),
                "content", s(q, "content"), "create_time", t(q, "create_time"));
    }

    private String garageTitle(JsonObject g) {
        return (name(data.getAsJsonArray("brands"), n(g, "brand_id")) + " " + s(g, "model")).trim();
    }

    private JsonObject garageItem(Req r, JsonObject g, JsonObject me, boolean full) {
        JsonObject u = find("member", n(g, "user_id"));
        JsonObject it = o("id", n(g, "id"), "user_id", n(g, "user_id"), "title", garageTitle(g), "img", url(r, first(g)),
                "brand_id", n(g, "brand_id"), "model", s(g, "model"), "color_id", n(g, "color_id"),
                "color", name(data.getAsJsonArray("colors"), n(g, "color_id")), "content", s(g, "content"),
                "img_cursor", 1, "create_time", t(g, "create_time"),
                "owner", o("id", n(u, "id"), "avatar", url(r, s(u, "avatar")), "name", s(u, "nick_name")));
        if (full) {
            slider(r, it, g);
        }
        return counts(it, "garage", n(g, "id"), me);
    }

    private JsonObject eventItem(Req r, JsonObject e, JsonObject me, boolean full) {
        int id = n(e, "id");
        JsonObject it = o("id", id, "title", s(e, "title"), "img", url(r, s(e, "img")), "video", s(e, "video"),
                "address", s(e, "address"), "address_detail", s(e, "address_detail"), "money", s(e, "money"),
                "capacity", n(e, "capacity"), "current_members", count("event", id), "start", t(e, "start"),
                "end", t(e, "end"), "create_time", t(e, "create_time"),
                "process_status", t(e, "start") > now() ? "pending" : "completed", "is_applied", applied(me, "event", id));
        if (full) {
            it.addProperty("content", s(e, "content"));
        }
        return counts(it, "event", id, me);
    }

    private JsonObject videoItem(Req r, JsonObject v, JsonObject me) {
        JsonObject yk = v.getAsJsonObject("youku").deepCopy();
        yk.addProperty("thumbnail", url(r, s(yk, "thumbnail")));
        return counts(o("id", n(v, "id"), "title", s(v, "title"), "poster", url(r, s(v, "poster")), "video", s(v, "video"),
                "create_time", t(v, "create_time"), "youku", yk), "video", n(v, "id"), me);
    }

    private JsonObject newsItem(Req r, JsonObject n, JsonObject me, boolean full) {
        int id = n(n, "id");
        boolean sys = n.get("is_system").getAsBoolean();
        JsonObject u = find("member", n(n, "user_id"));
        String process = t(n, "end") == 0 || t(n, "end") > now() ? "pending"
                : "approved".equals(s(n, "status")) ? "completed" : "expired";
        JsonObject it = o("id", id, "title", s(n, "title"), "sub_title", s(n, "sub_title"), "img", url(r, s(n, "img")),
                "is_system", sys, "status", s(n, "status"), "process_status", process, "start", t(n, "start"),
                "end", t(n, "end"), "create_time", t(n, "create_time"), "user_id", n(n, "user_id"),
                "user_avatar", sys ? "" : url(r, s(u, "avatar")), "user_name", sys ? "19俱乐部" : s(u, "nick_name"),
                "is_applied", applied(me, "news", id));
        if (full) {
            StringBuilder html = new StringBuilder();
            if (n.get("content") != null && n.get("content").isJsonArray()) {
                for (JsonElement e : n.getAsJsonArray("content")) {
                    JsonObject b = e.getAsJsonObject();
                    String v = s(b, "value");
                    html.append("image".equals(s(b, "type")) ? "<p><img src=\"" + url(r, v) + "\"/></p>"
                            : "headline".equals(s(b, "type")) ? "<h3>" + esc(v) + "</h3>" : "<p>" + esc(v) + "</p>");
                }
            } else {
                html.append(s(n, "content"));
            }
            it.addProperty("content_html", html.toString());
        }
        return counts(it, "news", id, me);
    }

    private JsonObject merchantItem(Req r, JsonObject m, JsonObject me, boolean full) {
        JsonObject it = o("id", n(m, "id"), "cid", n(m, "cid"), "name", s(m, "name"), "star", n(m, "star"),
                "address", s(m, "address"), "img", url(r, s(m, "img")), "special_offer", m.get("special_offer"));
        if (full) {
            StringBuilder offers = new StringBuilder();
            for (JsonElement e : m.getAsJsonArray("special_offer")) {
                offers.append(offers.length() == 0 ? "" : "；").append(e.getAsString());
            }
            it.addProperty("special_offer", offers.toString());
            slider(r, it, m);
            for (String k : new String[]{"address_detail", "service", "content", "tel"}) {
                it.addProperty(k, s(m, k));
            }
            it.add("lat", m.get("lat"));
            it.add("lng", m.get("lng"));
        }
        return counts(it, "merchant", n(m, "id"), me);
    }

    private JsonObject storeItem(Req r, JsonObject st, JsonObject me) {
        int selling = 0;
        int sold = 0;
        for (JsonObject s : tables.get("sell")) {
            if (n(s, "store_id") == n(st, "id")) {
                selling += "completed".equals(s(s, "process_status")) ? 0 : 1;
                sold += "completed".equals(s(s, "process_status")) ? 1 : 0;
            }
        }
        return counts(o("id", n(st, "id"), "name", s(st, "name"), "img", url(r, s(st, "img")), "medal", s(st, "medal"),
                "selling", selling, "sold", sold), "store", n(st, "id"), me);
    }

    /** A moment's scope: all, following (the people its author follows) or private (the author only). */
    private boolean visible(JsonObject mo, JsonObject me) {
        int author = n(mo, "user_id");
        if (me != null && n(me, "id") == author) {
            return true;
        }
        return "following".equals(s(mo, "scope")) ? me != null && follows.contains(author + ">" + n(me, "id"))
                : !"private".equals(s(mo, "scope"));
    }

    private JsonObject momentItem(Req r, JsonObject mo, JsonObject me, boolean full) {
        JsonObject u = find("member", n(mo, "user_id"));
        JsonArray images = new JsonArray();
        for (JsonElement e : mo.has("images") ? mo.getAsJsonArray("images") : new JsonArray()) {
            images.add(url(r, e.getAsString()));
        }
        JsonArray comments = mo.has("comments") ? mo.getAsJsonArray("comments") : new JsonArray();
        JsonObject it = o("id", n(mo, "id"), "user_id", n(mo, "user_id"),
                "nick_name", u == null ? s(mo, "name") : s(u, "nick_name"),
                "avatar", url(r, u == null ? s(mo, "avatar") : s(u, "avatar")), "content", s(mo, "content"),
                "images", images, "location", s(mo, "location"), "lat", s(mo, "lat"), "lng", s(mo, "lng"),
                "scope", s(mo, "scope"), "poll_id", n(mo, "poll_id"), "create_time", t(mo, "create_time"),
                "comment_times", comments.size());
        if (full) {
            JsonArray list = new JsonArray();
            for (JsonElement e : comments) {
                JsonObject c = e.getAsJsonObject();
                JsonObject cu = find("member", n(c, "user_id"));
                list.add(o("user_id", n(c, "user_id"), "nick_name", s(cu, "nick_name"), "avatar", url(r, s(cu, "avatar")),
                        "content", s(c, "content"), "create_time", t(c, "create_time")));
            }
            it.add("comments", list);
        }
        return counts(it, "moment", n(mo, "id"), me);
    }

    private JsonObject businessItem(Req r, JsonObject b, JsonObject me) {
        JsonObject u = find("member", n(b, "user_id"));
        JsonObject kinds = data.getAsJsonObject("business_kinds");
        JsonObject it = o("id", n(b, "id"), "user_id", n(b, "user_id"),
                "avatar", u == null ? url(r, s(b, "avatar")) : url(r, s(u, "avatar")),
                "nick_name", u == null ? s(b, "name") : s(u, "nick_name"), "title", s(b, "title"),
                "description", s(b, "description"), "detail", s(b, "detail"), "create_time", t(b, "create_time"),
                "category", name(kinds.getAsJsonArray("category"), n(b, "category_id")),
                "industry", name(kinds.getAsJsonArray("industry"), n(b, "industry_id")), "status", s(b, "status"));
        counts(it, "business", n(b, "id"), me);
        it.addProperty("awesome_times", String.valueOf(awesomeCount("business", n(b, "id"))));
        return it;
    }

    /** slider (image URLs), slider_html and img for a record with an images list. */
    private void slider(Req r, JsonObject it, JsonObject rec) {
        JsonArray urls = new JsonArray();
        StringBuilder html = new StringBuilder();
        JsonArray images = rec.has("images") ? rec.getAsJsonArray("images") : new JsonArray();
        for (JsonElement e : images) {
            urls.add(url(r, e.getAsString()));
            html.append("<p><img src=\"").append(url(r, e.getAsString())).append("\" width=\"100%\"/></p>");
        }
        it.add("slider", urls);
        it.addProperty("slider_html", html.toString());
    }

    private static String first(JsonObject rec) {
        JsonArray images = rec.has("images") ? rec.getAsJsonArray("images") : null;
        return images == null || images.size() == 0 ? s(rec, "img") : images.get(0).getAsString();
    }

    /** Upload keys become absolute URLs under upload/ on the address the request came in on. */
    private static String url(Req r, String key) {
        return key.isEmpty() || key.startsWith("http://") || key.startsWith("https://") ? key : r.base + "upload/" + key;
    }

    private static JsonArray keys(String csv) {
        JsonArray a = new JsonArray();
        for (String k : csv.split(",")) {
            if (!k.trim().isEmpty()) {
                a.add(k.trim());
            }
        }
        return a;
    }

    private String place(int province, int city) {
        JsonObject p = named(data.getAsJsonArray("provinces"), province);
        if (p == null || city == 0) {
            return p == null || city != 0 ? "" : s(p, "name");
        }
        return name(p.getAsJsonArray("city"), city);
    }

    private static JsonObject named(JsonArray list, int id) {
        if (list != null) {
            for (JsonElement e : list) {
                if (n(e.getAsJsonObject(), "id") == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String name(JsonArray list, int id) {
        JsonObject o = named(list, id);
        return o == null ? "" : s(o, "name");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** "yyyy-MM-dd H:m:ss" and similar (the app does not pad hours and minutes) to Unix seconds. */
    private static long time(String text) {
        try {
            String[] dt = text.trim().split("\\s+");
            String[] d = dt[0].split("-");
            String[] hm = dt.length > 1 ? dt[1].split(":") : new String[]{"0", "0"};
            return LocalDateTime.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]),
                    Integer.parseInt(hm[0]), Integer.parseInt(hm[1])).atZone(ZONE).toEpochSecond();
        } catch (RuntimeException e) {
            throw new Fail(1, "时间格式不正确");
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) {
                j.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                j.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                j.addProperty(k, (Boolean) v);
            } else {
                j.addProperty(k, v == null ? "" : v.toString());
            }
        }
        return j;
    }

    private static void def(JsonObject j, String k, Object v) {
        if (!j.has(k)) {
            j.add(k, o("v", v).get("v"));
        }
    }

    static String s(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject j, String k) {
        try {
            return j.get(k).getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static long t(JsonObject j, String k) {
        try {
            return j.get(k).getAsLong();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
