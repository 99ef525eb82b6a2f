// Stands in for the app's backend: its state and rules, in memory (served by Backend.java).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * The backend's state and rules, in memory. call() answers one request with {status, msg, data}:
 * 0 success, 1 message, 2 session invalid, 3 bind a phone first, 4 balance too low.
 */
final class Store {

    private static final String ONLINE = "在线";
    private static final String[] BANNED_WORDS = {"赌博", "博彩", "代开发票", "刷单", "贷款", "色情", "裸聊", "诈骗"};
    private static final Set<String> LOCKED = Set.of("id", "pnumber", "password", "vCode", "token", "accid", "vip",
            "authentication", "prohibit", "create_time", "othersid", "usercount", "history", "endtime", "follow",
            "datum", "drange", "pictures", "albums", "money", "pageNum", "pageSize");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** VIP plans: price a month (or a day for state 2), the VIP renewal price, and the length. */
    private static final JsonArray PLANS = new JsonArray();

    static {
        PLANS.add(obj("id", 1, "name", "1个月", "price", 30, "vipPrice", 25, "type", 1.0, "state", 0, "deserve", 0));
        PLANS.add(obj("id", 2, "name", "3个月", "price", 25, "vipPrice", 20, "type", 3.0, "state", 0, "deserve", 1));
        PLANS.add(obj("id", 3, "name", "7天", "price", 5, "vipPrice", 4, "type", 7.0, "state", 2, "deserve", 0));
    }

    final Map<String, String> codes = new HashMap<>();
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<Long, Long> lastSeen = new HashMap<>();
    private final Set<String> follows = new LinkedHashSet<>();
    private final Set<String> blocks = new LinkedHashSet<>();
    private final List<long[]> visits = new ArrayList<>();
    private final Map<String, Set<String>> uses = new HashMap<>();
    private final Map<String, JsonObject> evaluations = new LinkedHashMap<>();
    private final Map<Long, JsonObject> reports = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<Long, JsonObject> appointments = new LinkedHashMap<>();
    private final List<JsonObject> actions = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<Long, JsonObject> files = new LinkedHashMap<>();
    private final Set<String> burns = new LinkedHashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<Long, JsonObject> wallets = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Set<String> challenges = new HashSet<>();
    private long nextUserId = 10000;
    private long nextId = 1;

    /** A refusal: the answer's status and message. */
    private static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    String call(String path, Map<String, String> query, JsonObject q, byte[] file) {
        JsonObject user = sub(q, "user");
        JsonObject data = sub(q, "data");
        Object result;
        try {
            switch (path) {
                case "imUser/getvCode": result = sendCode(str(user, "pnumber"), false); break;
                case "imUser/pwdCode": result = sendCode(str(user, "pnumber"), true); break;
                case "imUser/register": result = register(user); break;
                case "imUser/login": result = login(user); break;
                case "imUser/otherLogin": result = otherLogin(user); break;
                case "imUser/updateImuser": result = updateUser(user); break;
                case "imUser/headPortrait": result = avatar(num(query.get("id")), q, file); break;
                case "userdata/setuser": result = online(num(query.get("id")), query.get("ip")); break;
                case "userdata/setRecord": result = record(num(query.get("id")), query.get("type"), num(query.get("otherid"))); break;
                case "userdata/getuser": result = getUser(user); break;
                case "userdata/getusers": result = listUsers(user, "new"); break;
                case "userdata/getNearbyUsers": result = listUsers(user, "nearby"); break;
                case "userdata/searchusers": result = listUsers(user, "search"); break;
                case "userdata/getHistory": result = visitors(user); break;
                case "userdata/myImusers": result = invited(user); break;
                case "userdata/faceMatch": result = faceMatch(q); break;
                case "extension/notice": result = notice(num(q, "userid")); break;
                case "extension/feedback": result = feedback(q); break;
                case "myFollowUser/add": result = pair(follows, data, true); break;
                case "myFollowUser/delete": result = pair(follows, data, false); break;
                case "myFollowUser/getmyFollowUser": result = pairList(follows, user); break;
                case "myBlacklist/add": result = pair(blocks, data, true); break;
                case "myBlacklist/delete": result = pair(blocks, data, false); break;
                case "myBlacklist/getMyBlacklist": result = pairList(blocks, user); break;
                case "userEvaluate/add": result = evaluate(data); break;
                case "userEvaluate/getmyEvaluate": result = evaluation(data); break;
                case "report/add": result = report(data); break;
                case "anti_fraud/img": result = obj("riskLevel", isImage(decode(str(q, "image"))) ? "PASS" : "REJECT"); break;
                case "anti_fraud/text": result = obj("riskLevel", screenText(str(q, "text"))); break;
                case "album/selectUserAlbums": result = album(data); break;
                case "album/insertAlbum": result = burn(data); break;
                case "album/deleteAlbum": burns.removeIf(b -> ownerOfFile(b) == num(data, "userid")); result = null; break;
                case "album/countAlbum": result = burns.stream().filter(b -> ownerOfFile(b) == num(data, "userid")).count(); break;
                case "imFile/updateFile": result = setSee(q); break;
                case "imFile/deleteFile": result = deleteFile(q); break;
                case "imFile/uploadPictureFile": result = upload(num(query.get("id")), (int) num(query.get("ftype")), q, file); break;
                case "appointment/addAppointment": result = publish(data); break;
                case "appointment/updateAppointment": appointment(num(data, "id")).addProperty("beginEnd", 1); result = null; break;
                case "appointment/selectAppointmentPosts": result = appointments(data, true); break;
                case "appointment/selectDateAppointmentPosts": result = appointments(data, false); break;
                case "appointment/imUser": result = myAppointments(data); break;
                case "appointment/selectAppointmentPost": result = appointmentDetail(num(data, "id")); break;
                case "appointment/addAppointmentDetails": result = join(data); break;
                case "appointment/selectApply": result = joins(data); break;
                case "appointmentComment/addAppointmentComment": result = comment(data); break;
                case "appointmentComment/selectAppointmentPostComments": result = commentsOnMine(data); break;
                case "pay/payTypeTable": result = walletView(num(q, "userid")); break;
                case "pay/payWx": result = thirdPartyOrder(q, 2); break;
                case "pay/alipay": result = thirdPartyOrder(q, 1); break;
                case "pay/payTransaction": result = transaction(q); break;
                case "pay/payMoney": result = withdraw(q); break;
                case "pay/payCash": result = bindWechat(q); break;
                case "pay/PleasePay": result = obj("time", now(), "pay", payMethods(), "vip", PLANS); break;
                case "Qsfdlb/addVip": result = buyVip(q); break;
                case "Qsfdlb/convertVip": result = convertVip(q); break;
                default: throw new Fail(1, "接口不存在");
            }
        } catch (Fail fail) {
            return gson.toJson(obj("status", fail.status, "msg", fail.getMessage()));
        }
        return gson.toJson(obj("status", 0, "msg", "成功", "data", result));
    }

    // 账号

    private Object sendCode(String phone, boolean registered) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail(1, "手机号码输入有误");
        }
        if (registered && byField("pnumber", phone) == null) {
            throw new Fail(1, "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        Backend.log("SMS code " + code + " sent to " + phone);
        return null;
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new Fail(1, "验证码错误");
        }
        codes.remove(phone);
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6) {
            throw new Fail(1, "密码不能少于6位");
        }
    }

    private JsonObject newUser(String phone, String password) {
        long id = nextUserId++;
        JsonObject user = obj("id", id, "pnumber", phone, "password", password, "accid", "im" + id,
                "token", UUID.randomUUID().toString().replace("-", ""), "create_time", now(), "authentication", 0,
                "prohibit", 0, "see", 0, "distance", 0, "hide", 0, "photo", 0, "price", 10, "datumPrice", 10, "postPrice", 10);
        users.put(id, user);
        return user;
    }

    private Object register(JsonObject u) {
        String phone = str(u, "pnumber");
        if (byField("pnumber", phone) != null) {
            throw new Fail(1, "该手机号已注册");
        }
        checkPassword(str(u, "password"));
        checkCode(phone, str(u, "vCode"));
        JsonObject user = newUser(phone, str(u, "password"));
        if (users.containsKey(num(u, "othersid"))) {
            user.addProperty("othersid", num(u, "othersid"));
        }
        return view(user, id(user), null);
    }

    private Object login(JsonObject u) {
        JsonObject user = byField("pnumber", str(u, "pnumber"));
        if (user == null || !str(user, "password").equals(str(u, "password"))) {
            throw new Fail(1, "手机号或密码错误");
        }
        if (num(user, "prohibit") == 1) {
            throw new Fail(1, "账号已被封禁");
        }
        return view(user, id(user), null);
    }

    private Object otherLogin(JsonObject u) {
        String unionid = str(u, "unionid");
        if (unionid == null) {
            throw new Fail(1, "微信授权失败");
        }
        JsonObject user = byField("unionid", unionid);
        if (user == null) {
            String phone = str(u, "pnumber");
            if (phone == null) {
                throw new Fail(3, "请先绑定手机号");
            }
            user = byField("pnumber", phone);
            if (user != null && user.has("unionid")) {
                throw new Fail(1, "该手机号已绑定其他微信");
            }
            if (user == null) {
                checkPassword(str(u, "password"));
            }
            checkCode(phone, str(u, "vCode"));
            if (user == null) {
                user = newUser(phone, str(u, "password"));
            }
            user.addProperty("unionid", unionid);
            if (!user.has("headPortrait") && str(u, "headPortrait") != null) {
                user.addProperty("headPortrait", str(u, "headPortrait"));
            }
        }
        return view(user, id(user), null);
    }

    /** A password reset (phone and code) or a change of the user's own fields. */
    private Object updateUser(JsonObject u) {
        if (!u.has("id")) {
            JsonObject user = byField("pnumber", str(u, "pnumber"));
            if (user == null) {
                throw new Fail(1, "该手机号未注册");
            }
            checkPassword(str(u, "password"));
            checkCode(str(u, "pnumber"), str(u, "vCode"));
            user.addProperty("password", str(u, "password"));
            return null;
        }
        JsonObject user = me(num(u, "id"));
        JsonObject other = byField("unionid", str(u, "unionid"));
        if (other != null && other != user) {
            throw new Fail(1, "该微信已绑定其他账号");
        }
        if (u.has("price") && num(u, "price") <= 0) {
            throw new Fail(1, "价格必须大于0");
        }
        for (Map.Entry<String, JsonElement> e : u.entrySet()) {
            if (!LOCKED.contains(e.getKey()) && !e.getValue().isJsonNull()) {
                user.add(e.getKey(), e.getValue());
            }
        }
        return view(user, id(user), null);
    }

    String[] imProfile(String accid) {
        JsonObject user = byField("accid", accid);
        return user == null ? null : new String[]{str(user, "name"), str(user, "headPortrait")};
    }

    private Object avatar(long userId, JsonObject q, byte[] file) {
        JsonObject user = me(userId);
        String url = store(q, file);
        user.addProperty("headPortrait", url);
        return url;
    }

    // 用户

    private Object online(long userId, String ip) {
        if (users.containsKey(userId)) {
            lastSeen.put(userId, System.currentTimeMillis());
            users.get(userId).addProperty("ip", ip);
        }
        return null;
    }

    /** Type 1 a profile view, 2 a free album unlock, 3 a free contact unlock; answers today's count. */
    private Object record(long me, String type, long other) {
        JsonObject viewer = me(me);
        user(other);
        boolean woman = num(viewer, "gender") == 0;
        boolean verified = num(viewer, "authentication") == 1;
        if ("1".equals(type)) {
            Set<String> seen = used(me, "view");
            if (!seen.contains(String.valueOf(other)) && seen.size() >= 15 && !(woman ? verified : isVip(viewer))) {
                throw new Fail(1, woman ? "今天的查看次数已经用完，认证后可无限查看" : "今天的查看次数已经用完，开通会员后可无限查看");
            }
            seen.add(String.valueOf(other));
            visits.add(new long[]{me, other, System.currentTimeMillis()});
            return seen.size();
        }
        if (!isVip(viewer) && !(woman && verified)) {
            throw new Fail(1, "会员或认证用户才能免费解锁");
        }
        Set<String> unlocked = used(me, "unlock");
        String key = type + ":" + other;
        if (!unlocked.contains(key)) {
            if (unlocked.size() >= 10) {
                return unlocked.size() + 1;
            }
            unlocked.add(key);
        }
        return unlocked.size();
    }

    private Set<String> used(long userId, String kind) {
        return uses.computeIfAbsent(userId + "|" + LocalDate.now() + "|" + kind, k -> new LinkedHashSet<>());
    }

    private Object getUser(JsonObject u) {
        long target = num(u, "id");
        long viewer = u.has("follow") ? num(u, "follow") : target;
        if (viewer == target) {
            return view(me(target), target, null);
        }
        JsonObject user = user(target);
        if (blocks.contains(target + ">" + viewer)) {
            throw new Fail(1, "对方已将你拉黑");
        }
        return view(user, viewer, u);
    }

    /** Users others may see, new: newest first, nearby: nearest first, search: name or job contains the key. */
    private JsonArray listUsers(JsonObject u, String mode) {
        long me = num(u, "id");
        if (users.containsKey(me) && dbl(u, "lat") != 0) {
            users.get(me).add("lat", u.get("lat"));
            users.get(me).add("lng", u.get("lng"));
        }
        String key = str(u, "name");
        String city = str(u, "city");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject user : users.values()) {
            long id = id(user);
            if (id == me || num(user, "see") == 1 || num(user, "prohibit") == 1 || blocked(me, id)) {
                continue;
            }
            if (mode.equals("search")) {
                if (key == null || !(contains(user, "name", key) || contains(user, "occupation", key))) {
                    continue;
                }
            } else if ((u.has("gender") && (!user.has("gender") || num(user, "gender") != num(u, "gender")))
                    || (city != null && !sameCity(str(user, "city"), city))
                    || (num(u, "authentication") == 1 && num(user, "authentication") != 1)) {
                continue;
            }
            list.add(0, view(user, me, u));
        }
        if (mode.equals("nearby")) {
            list.sort(Comparator.comparingDouble(v -> v.has("drange") ? v.get("drange").getAsDouble() : Double.MAX_VALUE));
        }
        return page(list, u);
    }

    private static boolean sameCity(String userCity, String wanted) {
        for (String part : wanted.split("[/,，、\\s]+")) {
            if (userCity != null && !part.isEmpty() && (userCity.contains(part) || part.contains(userCity))) {
                return true;
            }
        }
        return false;
    }

    /** The user as viewer sees it: no password, others' secrets and contacts held back. */
    private JsonObject view(JsonObject user, long viewer, JsonObject at) {
        long id = id(user);
        JsonObject v = user.deepCopy();
        v.remove("password");
        v.remove("ip");
        Long seen = lastSeen.get(id);
        if (seen != null && System.currentTimeMillis() - seen < 10 * 60 * 1000) {
            v.addProperty("endtime", ONLINE);
        }
        v.addProperty("pictures", files.values().stream().filter(f -> num(f, "userid") == id && num(f, "ftype") == 0).count());
        v.addProperty("history", visits.stream().filter(x -> x[1] == id).map(x -> x[0]).distinct().count());
        v.addProperty("usercount", used(viewer, "view").size());
        if (viewer != id) {
            v.remove("token");
            v.remove("pnumber");
            v.remove("unionid");
            if (follows.contains(viewer + ">" + id)) {
                v.addProperty("follow", String.valueOf(viewer));
            }
            if (paid(viewer, id, 6)) {
                v.addProperty("datum", 1);
            }
            if (paid(viewer, id, 4)) {
                v.addProperty("photo", 0);
            }
            if (num(user, "hide") == 1) {
                v.remove("weixin");
                v.remove("qq");
            }
            JsonObject from = at != null && dbl(at, "lat") != 0 ? at : users.get(viewer);
            if (from != null && dbl(from, "lat") != 0 && dbl(user, "lat") != 0) {
                v.addProperty("drange", metres(dbl(from, "lat"), dbl(from, "lng"), dbl(user, "lat"), dbl(user, "lng")));
            }
        }
        return v;
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    private JsonArray visitors(JsonObject u) {
        long me = num(u, "id");
        List<JsonObject> list = new ArrayList<>();
        Set<Long> done = new HashSet<>();
        for (int i = visits.size() - 1; i >= 0; i--) {
            long[] visit = visits.get(i);
            JsonObject visitor = users.get(visit[0]);
            if (visit[1] == me && done.add(visit[0]) && visitor != null) {
                list.add(obj("id", visit[0], "name", str(visitor, "name"), "headPortrait", str(visitor, "headPortrait"),
                        "gender", visitor.get("gender"), "prohibit", visitor.get("prohibit"), "historyTime", time(visit[2])));
            }
        }
        return page(list, u);
    }

    private Object invited(JsonObject u) {
        long me = num(u, "othersid");
        List<JsonObject> list = new ArrayList<>();
        int verified = 0;
        int vip = 0;
        for (JsonObject user : users.values()) {
            if (num(user, "othersid") == me) {
                verified += num(user, "authentication") == 1 ? 1 : 0;
                vip += isVip(user) ? 1 : 0;
                list.add(0, obj("id", id(user), "name", str(user, "name"), "create_time", str(user, "create_time"),
                        "authentication", user.get("authentication"), "privilege", isVip(user) ? 1 : 0));
            }
        }
        return obj("id", me, "friend", list.size(), "autonym", verified, "sumVip", vip, "myFriend", page(list, u));
    }

    private Object faceMatch(JsonObject q) {
        JsonObject user = me(num(q, "userid"));
        if (!isImage(decode(str(q, "image")))) {
            throw new Fail(1, "人脸照片无效，请重新认证");
        }
        user.addProperty("authentication", 1);
        return null;
    }

    /**
     * The system notice as an operator sets it in notice.json (the system property backend.notice
     * names another copy), read at each request; a member gets an invite link of their own in place
     * of its link.
     */
    private Object notice(long userId) {
        JsonObject notice;
        try {
            notice = JsonParser.parseString(Files.readString(Path.of(System.getProperty("backend.notice",
                    "stubs/backend/notice.json")))).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (users.containsKey(userId)) {
            notice.addProperty("link", "http://portal.example/share.html?inviter=" + userId);
        }
        return notice;
    }

    private Object feedback(JsonObject q) {
        me(num(q, "userid"));
        String matter = str(q, "matter");
        if (matter == null || matter.trim().length() < 10 || matter.length() > 200) {
            throw new Fail(1, "反馈内容需在10到200字之间");
        }
        feedback.add(obj("userid", num(q, "userid"), "matter", matter, "create_time", now()));
        return null;
    }

    // 喜欢与黑名单：set 中的 "a>b" 表示 a 喜欢（或拉黑）b

    private Object pair(Set<String> set, JsonObject data, boolean add) {
        long me = id(me(num(data, "myuserid")));
        long other = id(user(num(data, "userid")));
        if (me == other) {
            throw new Fail(1, "不能对自己操作");
        }
        if (add && set == follows && blocked(me, other)) {
            throw new Fail(1, "你们之间存在拉黑关系");
        }
        if (add) {
            set.add(me + ">" + other);
        } else {
            set.remove(me + ">" + other);
        }
        return null;
    }

    private JsonArray pairList(Set<String> set, JsonObject u) {
        long me = num(u, "id");
        List<JsonObject> list = new ArrayList<>();
        for (String p : set) {
            JsonObject user = users.get(num(p.substring(p.indexOf('>') + 1)));
            if (p.startsWith(me + ">") && user != null) {
                list.add(0, view(user, me, null));
            }
        }
        return page(list, u);
    }

    private boolean blocked(long a, long b) {
        return blocks.contains(a + ">" + b) || blocks.contains(b + ">" + a);
    }

    // 评价与举报

    private static final String[] TRAITS = {"alacrity", "reserved", "patience", "irritable", "amusing", "friendly"};

    private Object evaluate(JsonObject data) {
        long rater = id(me(num(data, "evaluateuserid")));
        long target = id(user(num(data, "userid")));
        if (rater == target) {
            throw new Fail(1, "不能评价自己");
        }
        if (evaluations.containsKey(rater + ">" + target)) {
            throw new Fail(1, "你已经评价过了");
        }
        JsonObject e = obj("evaluateuserid", rater, "userid", target);
        int chosen = 0;
        for (String trait : TRAITS) {
            int v = num(data, trait) > 0 ? 1 : 0;
            e.addProperty(trait, v);
            chosen += v;
        }
        if (chosen == 0) {
            throw new Fail(1, "请先选择评价");
        }
        evaluations.put(rater + ">" + target, e);
        return null;
    }

    private Object evaluation(JsonObject data) {
        long target = num(data, "userid");
        JsonObject sum = obj("userid", target, "state", evaluations.containsKey(num(data, "myuserid") + ">" + target) ? 1 : 0);
        for (String trait : TRAITS) {
            sum.addProperty(trait, evaluations.values().stream().filter(e -> num(e, "userid") == target).mapToLong(e -> num(e, trait)).sum());
        }
        return sum;
    }

    private Object report(JsonObject data) {
        long me = id(me(num(data, "myuserid")));
        user(num(data, "userid"));
        if (str(data, "reason") == null) {
            throw new Fail(1, "请选择举报原因");
        }
        long id = nextId++;
        reports.put(id, obj("id", id, "myuserid", me, "userid", num(data, "userid"), "reason", str(data, "reason"),
                "explain", str(data, "explain"), "create_time", now()));
        return id;
    }

    private static String screenText(String text) {
        for (String word : BANNED_WORDS) {
            if (text != null && text.contains(word)) {
                return "REJECT";
            }
        }
        return "PASS";
    }

    // 照片与文件：burns 中的 "file>viewer" 表示 viewer 已看过（焚毁）该阅后即焚照片

    private String store(JsonObject q, byte[] file) {
        if (!isImage(file)) {
            throw new Fail(1, "请上传图片");
        }
        String fileName = str(q, "fileName");
        String name = UUID.randomUUID().toString().replace("-", "")
                + (fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg");
        uploads.put(name, file);
        return Backend.BASE + "files/" + name;
    }

    byte[] download(String name) {
        return uploads.get(name);
    }

    /** ftype 0 album and 3 apply and 5 face photos of user id, 1 pictures of appointment id, 4 of report id. */
    private Object upload(long id, int ftype, JsonObject q, byte[] file) {
        long owner;
        if (ftype == 0 || ftype == 3 || ftype == 5) {
            long user = id(me(id));
            owner = user;
            if (ftype == 0 && countFiles(f -> num(f, "userid") == user && num(f, "ftype") == 0) >= 16) {
                throw new Fail(1, "最多上传16张相片");
            }
        } else if (ftype == 1) {
            owner = num(appointment(id), "userid");
            if (countFiles(f -> num(f, "ref") == id && num(f, "ftype") == 1) >= 6) {
                throw new Fail(1, "最多上传6张图片");
            }
        } else if (ftype == 4 && reports.containsKey(id)) {
            owner = num(reports.get(id), "myuserid");
        } else {
            throw new Fail(1, "文件类型错误");
        }
        String url = store(q, file);
        long fileId = nextId++;
        JsonObject f = obj("id", fileId, "userid", owner, "ref", id, "ftype", ftype, "see", 0, "real_name", str(q, "fileName"),
                "real_path", url, "uuid", url.substring(url.lastIndexOf('/') + 1), "create_time", now());
        files.put(fileId, f);
        JsonArray list = new JsonArray();
        list.add(fileView(f, owner));
        return list;
    }

    private long countFiles(Predicate<JsonObject> test) {
        return files.values().stream().filter(test).count();
    }

    /** sourceid: for the owner someone who burned it, for others themselves once they burned it. */
    private JsonObject fileView(JsonObject file, long viewer) {
        JsonObject v = file.deepCopy();
        long id = id(file);
        long burner = 0;
        for (String b : burns) {
            long by = num(b.substring(b.indexOf('>') + 1));
            if (b.startsWith(id + ">") && (by == viewer || num(file, "userid") == viewer)) {
                burner = by;
            }
        }
        v.addProperty("sourceid", burner);
        v.addProperty("state", burner != 0 && burner == viewer ? 1 : 0);
        return v;
    }

    private JsonArray album(JsonObject data) {
        long owner = num(data, "userid");
        JsonArray list = new JsonArray();
        for (JsonObject f : files.values()) {
            if (num(f, "userid") == owner && num(f, "ftype") == num(data, "ftype")) {
                list.add(fileView(f, num(data, "sourceid")));
            }
        }
        return list;
    }

    private Object burn(JsonObject data) {
        JsonObject file = file(num(data, "id"));
        long viewer = id(me(num(data, "sourceid")));
        if (num(file, "see") != 2) {
            throw new Fail(1, "该照片不是阅后即焚照片");
        }
        if (viewer != num(file, "userid")) {
            burns.add(id(file) + ">" + viewer);
        }
        return null;
    }

    private long ownerOfFile(String burn) {
        JsonObject file = files.get(num(burn.substring(0, burn.indexOf('>'))));
        return file == null ? -1 : num(file, "userid");
    }

    private Object setSee(JsonObject q) {
        JsonObject file = file(num(q, "id"));
        long see = num(q, "see");
        if (see != 0 && see != 2) {
            throw new Fail(1, "参数错误");
        }
        file.addProperty("see", see);
        return null;
    }

    private Object deleteFile(JsonObject q) {
        JsonObject file = file(num(q, "id"));
        if (num(file, "userid") != num(q, "userid")) {
            throw new Fail(1, "只能删除自己的照片");
        }
        files.remove(id(file));
        burns.removeIf(b -> b.startsWith(id(file) + ">"));
        uploads.remove(str(file, "uuid"));
        return null;
    }

    private JsonObject file(long id) {
        JsonObject file = files.get(id);
        if (file == null) {
            throw new Fail(1, "照片不存在");
        }
        return file;
    }

    // 约会：actions 为点赞（state 0）与报名（state 1）

    private JsonObject appointment(long id) {
        JsonObject appointment = appointments.get(id);
        if (appointment == null) {
            throw new Fail(1, "约会不存在");
        }
        return appointment;
    }

    private Object publish(JsonObject data) {
        JsonObject owner = me(num(data, "userid"));
        if (str(data, "contentAppointment") == null || str(data, "addressAppointment") == null || str(data, "dateAppointment") == null) {
            throw new Fail(1, "约会信息不完整");
        }
        if (!isVip(owner) && !(num(owner, "gender") == 0 && num(owner, "authentication") == 1)) {
            JsonObject fee = orders.stream().filter(o -> num(o, "userid") == id(owner) && num(o, "commodityid") == 5
                    && !o.has("used")).findFirst().orElseThrow(() -> new Fail(1, "请先支付发布费用"));
            fee.addProperty("used", 1);
        }
        long id = nextId++;
        JsonObject appointment = data.deepCopy();
        appointment.remove("itemType");
        appointment.addProperty("id", id);
        appointment.addProperty("beginEnd", 0);
        appointment.addProperty("dateAppointment", (str(data, "dateAppointment") + " 00:00:00").substring(0, 19));
        appointment.addProperty("create_time", now());
        appointments.put(id, appointment);
        return id;
    }

    private JsonObject appointmentView(JsonObject appointment, long viewer) {
        JsonObject v = appointment.deepCopy();
        long id = id(appointment);
        JsonObject owner = users.get(num(appointment, "userid"));
        for (String key : new String[]{"name", "headPortrait", "gender", "authentication", "prohibit", "vip"}) {
            if (owner != null && owner.has(key)) {
                v.add(key, owner.get(key));
            }
        }
        v.addProperty("applys", actionsOf(id, 1).count());
        v.addProperty("applauds", actionsOf(id, 0).count());
        v.addProperty("countApply", actionsOf(id, 1).anyMatch(a -> num(a, "userid") == viewer) ? 1 : 0);
        v.addProperty("countApplaud", actionsOf(id, 0).anyMatch(a -> num(a, "userid") == viewer) ? 1 : 0);
        JsonArray pictures = new JsonArray();
        files.values().stream().filter(f -> num(f, "ftype") == 1 && num(f, "ref") == id).forEach(f -> pictures.add(fileView(f, viewer)));
        v.add("fileInfos", pictures);
        return v;
    }

    private Stream<JsonObject> actionsOf(long appointmentId, int state) {
        return actions.stream().filter(a -> num(a, "appointmentid") == appointmentId && num(a, "state") == state);
    }

    /** Visible to the viewer: not hidden from the viewer's gender, no block; newest or soonest first. */
    private JsonArray appointments(JsonObject data, boolean newest) {
        long viewer = num(data, "sourceid");
        JsonObject me = users.get(viewer);
        String address = str(data, "addressAppointment");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : appointments.values()) {
            long owner = num(a, "userid");
            JsonObject publisher = users.get(owner);
            boolean hidden = owner != viewer && me != null && me.has("gender") && num(a, "see") == num(me, "gender");
            if (hidden || blocked(viewer, owner) || publisher == null
                    || (data.has("gender") && num(publisher, "gender") != num(data, "gender"))
                    || (address != null && !sameCity(str(a, "addressAppointment"), address))) {
                continue;
            }
            list.add(0, appointmentView(a, viewer));
        }
        if (!newest) {
            list.sort(Comparator.comparing(v -> String.valueOf(str(v, "dateAppointment"))));
        }
        return page(list, data);
    }

    private JsonArray myAppointments(JsonObject data) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : appointments.values()) {
            if (num(a, "userid") == num(data, "userid")) {
                list.add(0, appointmentView(a, num(data, "userid")));
            }
        }
        return page(list, data);
    }

    private Object appointmentDetail(long id) {
        JsonObject v = appointmentView(appointment(id), 0);
        JsonArray applaud = new JsonArray();
        JsonArray apply = new JsonArray();
        for (JsonObject a : actions) {
            if (num(a, "appointmentid") == id) {
                JsonObject row = withUser(a.deepCopy(), num(a, "userid"));
                (num(a, "state") == 0 ? applaud : apply).add(row);
            }
        }
        JsonArray postcomment = new JsonArray();
        comments.stream().filter(c -> num(c, "appointmentid") == id).forEach(c -> postcomment.add(withUser(c.deepCopy(), num(c, "userid"))));
        v.add("applaud", applaud);
        v.add("apply", apply);
        v.add("postcomment", postcomment);
        return v;
    }

    private JsonObject withUser(JsonObject row, long userId) {
        JsonObject user = users.get(userId);
        if (user != null) {
            row.addProperty("name", str(user, "name"));
            row.addProperty("headPortrait", str(user, "headPortrait"));
            row.add("prohibit", user.get("prohibit"));
        }
        return row;
    }

    private Object join(JsonObject data) {
        JsonObject appointment = appointment(num(data, "id"));
        JsonObject user = me(num(data, "userid"));
        long state = num(data, "state");
        long owner = num(appointment, "userid");
        if (owner == id(user)) {
            throw new Fail(1, "不能参与自己的约会");
        }
        if (num(appointment, "beginEnd") == 1) {
            throw new Fail(1, "该约会已结束报名");
        }
        if (actionsOf(id(appointment), (int) state).anyMatch(a -> num(a, "userid") == id(user))) {
            throw new Fail(1, state == 0 ? "你已经点过赞了" : "你已经报名了");
        }
        if (state == 1 && (str(data, "pictureUrl") == null || num(user, "gender") == num(users.get(owner), "gender"))) {
            throw new Fail(1, str(data, "pictureUrl") == null ? "请上传照片" : "不能报名同性的约会");
        }
        actions.add(obj("id", nextId++, "appointmentid", id(appointment), "userid", id(user), "sourceid", owner,
                "state", state, "pictureUrl", str(data, "pictureUrl"), "create_time", now()));
        return null;
    }

    private JsonArray joins(JsonObject data) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : actions) {
            if (num(a, "sourceid") == num(data, "userid") && num(a, "state") == num(data, "state")) {
                list.add(0, withUser(obj("id", num(a, "appointmentid"), "appointmentid", num(a, "appointmentid"),
                        "userid", num(a, "userid"), "create_time", str(a, "create_time")), num(a, "userid")));
            }
        }
        return page(list, data);
    }

    private Object comment(JsonObject data) {
        JsonObject appointment = appointment(num(data, "appointmentid"));
        long author = id(me(num(data, "userid")));
        String content = str(data, "content");
        if (content == null || content.trim().isEmpty() || content.length() > 50) {
            throw new Fail(1, "评论需在1到50字之间");
        }
        if (num(appointment, "comment") == 1 && author != num(appointment, "userid")) {
            throw new Fail(1, "该约会已禁止评论");
        }
        comments.add(obj("id", nextId++, "appointmentid", id(appointment), "userid", author, "sourceid", num(appointment, "userid"),
                "content", content, "state", 0, "create_time", now()));
        return null;
    }

    private JsonArray commentsOnMine(JsonObject data) {
        long me = num(data, "sourceid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments) {
            if (num(c, "sourceid") == me && num(c, "userid") != me) {
                list.add(0, withUser(c.deepCopy(), num(c, "userid")));
            }
        }
        return page(list, data);
    }

    // 钱包与订单：payfromestatus 1 为深浅币，0 为虚拟币；type 2 微信、1 支付宝、0 钱包；state 0 未付（提现为待处理）

    private JsonObject wallet(long userId) {
        return wallets.computeIfAbsent(userId, k -> obj("id", k, "userid", k, "money", 0, "cash", 0, "fake", 0));
    }

    private static JsonArray payMethods() {
        JsonArray pay = new JsonArray();
        pay.add(obj("name", "weixin", "type", 2, "selected", false));
        pay.add(obj("name", "alipay", "type", 1, "selected", false));
        return pay;
    }

    private Object walletView(long userId) {
        me(userId);
        JsonObject v = wallet(userId).deepCopy();
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i);
            if ((num(o, "userid") == userId || num(o, "receiveUserid") == userId) && (num(o, "state") == 1 || num(o, "type") == 0)) {
                list.add(o);
            }
        }
        v.add("listpay", payMethods());
        v.add("order", list);
        return v;
    }

    private JsonObject order(long userId, long commodity, double fee, double fake, int type, int state, JsonObject q) {
        String tradeNo = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + nextId;
        JsonObject o = obj("id", nextId++, "orderid", tradeNo, "out_trade_no", tradeNo, "userid", userId, "commodityid", commodity,
                "total_fee", fee, "fake", fake, "payfromestatus", fake > 0 ? 0 : 1, "type", type, "state", state,
                "payDescribe", str(q, "payDescribe"), "name", str(q, "name"), "client_ip", str(q, "client_ip"),
                "vip", str(q, "vip"), "create_time", now());
        if (q.has("receiveUserid")) {
            o.addProperty("receiveUserid", num(q, "receiveUserid"));
        }
        if (state == 1) {
            o.addProperty("time_end", now());
        }
        orders.add(o);
        return o;
    }

    /** WeChat (type 2) or Alipay (1) order for coins (commodity 0) or VIP (1); it stays unpaid. */
    private Object thirdPartyOrder(JsonObject q, int type) {
        JsonObject user = me(num(q, "userid"));
        long commodity = num(q, "commodityid");
        double fee = dbl(q, "total_fee");
        if ((commodity != 0 && commodity != 1) || fee <= 0 || (commodity == 1 && vipExpiry(user, fee) == null)) {
            throw new Fail(1, "订单参数错误");
        }
        JsonObject o = order(id(user), commodity, fee, 0, type, 0, q);
        String tradeNo = str(o, "out_trade_no");
        if (type == 1) {
            return "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + tradeNo + "&total_amount=" + fee
                    + "&subject=" + str(q, "payDescribe");
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String signed = "appid=YOUR_WECHAT_APP_ID&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=stand-in&prepayid=wx"
                + tradeNo + "&timestamp=" + timestamp;
        return obj("appid", "YOUR_WECHAT_APP_ID", "partnerid", "stand-in", "prepayid", "wx" + tradeNo, "packageValue", "Sign=WXPay",
                "noncestr", nonce, "timestamp", timestamp, "sign", md5(signed));
    }

    boolean markPaid(long userId) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i);
            if (num(o, "userid") == userId && num(o, "state") == 0 && num(o, "type") != 0) {
                o.addProperty("state", 1);
                o.addProperty("time_end", now());
                JsonObject wallet = wallet(userId);
                if (num(o, "commodityid") == 0) {
                    wallet.addProperty("money", dbl(wallet, "money") + dbl(o, "total_fee"));
                } else {
                    users.get(userId).addProperty("vip", vipExpiry(users.get(userId), dbl(o, "total_fee")));
                }
                Backend.log("order " + str(o, "out_trade_no") + " paid");
                return true;
            }
        }
        return false;
    }

    private void debit(long userId, String field, double amount, String message) {
        JsonObject wallet = wallet(userId);
        double available = dbl(wallet, field) - (field.equals("money") ? dbl(wallet, "cash") : 0);
        if (amount > available) {
            throw new Fail(4, message);
        }
        wallet.addProperty(field, dbl(wallet, field) - amount);
    }

    /** Pays from the wallet: 3 transfer, 4 album, 6 user data go to the receiver; 5 publishing fee. */
    private Object transaction(JsonObject q) {
        long payer = id(me(num(q, "userid")));
        long commodity = num(q, "commodityid");
        double fee = dbl(q, "total_fee");
        if ((commodity < 3 || commodity > 6) || fee <= 0) {
            throw new Fail(1, "订单参数错误");
        }
        long receiver = commodity == 5 ? 0 : id(user(num(q, "receiveUserid")));
        if (receiver == payer) {
            throw new Fail(1, "不能向自己付款");
        }
        debit(payer, "money", fee, "余额不足，请先充值");
        if (receiver != 0) {
            wallet(receiver).addProperty("money", dbl(wallet(receiver), "money") + fee);
        }
        order(payer, commodity, fee, 0, 0, 1, q);
        return null;
    }

    private boolean paid(long payer, long receiver, long commodity) {
        return orders.stream().anyMatch(o -> num(o, "userid") == payer && num(o, "receiveUserid") == receiver
                && num(o, "commodityid") == commodity && num(o, "state") == 1);
    }

    private Object withdraw(JsonObject q) {
        JsonObject user = me(num(q, "userid"));
        double fee = dbl(q, "total_fee");
        if (num(user, "authentication") != 1) {
            throw new Fail(1, "请先完成认证");
        }
        if (str(wallet(id(user)), "wx") == null) {
            throw new Fail(1, "请先绑定微信");
        }
        if (fee <= 0) {
            throw new Fail(1, "提现金额错误");
        }
        JsonObject wallet = wallet(id(user));
        if (fee > dbl(wallet, "money") - dbl(wallet, "cash")) {
            throw new Fail(4, "可提现余额不足");
        }
        wallet.addProperty("cash", dbl(wallet, "cash") + fee);
        order(id(user), 7, fee, 0, 0, 0, q);
        return null;
    }

    private Object bindWechat(JsonObject q) {
        JsonObject wallet = wallet(id(me(num(q, "userid"))));
        if (str(q, "wx") == null || str(q, "name") == null) {
            throw new Fail(1, "微信信息不完整");
        }
        wallet.addProperty("wx", str(q, "wx"));
        wallet.addProperty("name", str(q, "name"));
        return null;
    }

    private static boolean isVip(JsonObject user) {
        String vip = str(user, "vip");
        return vip != null && vip.length() >= 10 && !LocalDate.parse(vip.substring(0, 10)).isBefore(LocalDate.now());
    }

    /** The expiry that fee buys by a plan (price by VIP state times length), from today or the current expiry. */
    private static String vipExpiry(JsonObject user, double fee) {
        boolean vip = isVip(user);
        for (JsonElement e : PLANS) {
            JsonObject plan = e.getAsJsonObject();
            double length = dbl(plan, "type");
            if (Math.abs(num(plan, vip ? "vipPrice" : "price") * length - fee) < 0.01) {
                LocalDate from = vip ? LocalDate.parse(str(user, "vip").substring(0, 10)) : LocalDate.now();
                return (num(plan, "state") == 2 ? from.plusDays((long) length)
                        : from.plusMonths((long) length).plusDays(Math.round((length - Math.floor(length)) * 30))) + " 23:59:59";
            }
        }
        return null;
    }

    private Object buyVip(JsonObject q) {
        JsonObject user = me(num(q, "userid"));
        double fee = dbl(q, "total_fee");
        String expiry = vipExpiry(user, fee);
        if (expiry == null) {
            throw new Fail(1, "会员套餐不存在");
        }
        debit(id(user), "money", fee, "余额不足，请先充值");
        user.addProperty("vip", expiry);
        q.addProperty("vip", expiry);
        order(id(user), 2, fee, 0, 0, 1, q);
        return expiry;
    }

    /** N VIP days for N×10 coins or N×50 virtual coins. */
    private Object convertVip(JsonObject q) {
        JsonObject user = me(num(q, "userid"));
        long days = num(q, "day");
        boolean coins = q.has("money");
        double amount = dbl(q, coins ? "money" : "fake");
        if (days <= 0 || amount != days * (coins ? 10 : 50)) {
            throw new Fail(1, "兑换数额不正确");
        }
        debit(id(user), coins ? "money" : "fake", amount, coins ? "余额不足" : "虚拟币不足");
        LocalDate from = isVip(user) ? LocalDate.parse(str(user, "vip").substring(0, 10)) : LocalDate.now();
        user.addProperty("vip", from.plusDays(days) + " 23:59:59");
        q.addProperty("payDescribe", "兑换会员");
        order(id(user), coins ? 10 : 11, coins ? amount : 0, coins ? 0 : amount, 0, 1, q);
        return str(user, "vip");
    }

    // 验证码（明文 JSON）

    JsonObject captcha(String path, String body) {
        if (path.equals("gee/doGet")) {
            String challenge = UUID.randomUUID().toString().replace("-", "");
            challenges.add(challenge);
            return obj("success", 1, "gt", md5("stand-in"), "challenge", challenge, "new_captcha", true);
        }
        boolean passed = challenges.removeIf(body::contains);
        return obj("result", passed ? "success" : "fail");
    }

    // 工具

    private JsonObject me(long id) {
        JsonObject user = users.get(id);
        if (user == null) {
            throw new Fail(2, "登录已失效，请重新登录");
        }
        return user;
    }

    private JsonObject user(long id) {
        JsonObject user = users.get(id);
        if (user == null) {
            throw new Fail(1, "用户不存在");
        }
        return user;
    }

    private JsonObject byField(String field, String value) {
        return value == null ? null : users.values().stream().filter(u -> value.equals(str(u, field))).findFirst().orElse(null);
    }

    private static boolean contains(JsonObject o, String field, String key) {
        String value = str(o, field);
        return value != null && value.contains(key);
    }

    private static JsonArray page(List<JsonObject> list, JsonObject q) {
        long size = num(q, "pageSize") > 0 ? num(q, "pageSize") : 15;
        long from = (Math.max(num(q, "pageNum"), 1) - 1) * size;
        JsonArray page = new JsonArray();
        list.stream().skip(from).limit(size).forEach(page::add);
        return page;
    }

    private static boolean isImage(byte[] b) {
        if (b == null || b.length < 12 || b.length > 5 * 1024 * 1024) {
            return false;
        }
        String head = new String(b, 0, 12, StandardCharsets.ISO_8859_1);
        return (b[0] == (byte) 0xFF && b[1] == (byte) 0xD8) || head.startsWith("\u0089PNG") || head.startsWith("GIF8")
                || (head.startsWith("RIFF") && head.substring(8).equals("WEBP"));
    }

    private static byte[] decode(String base64) {
        try {
            return base64 == null ? null : Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return time(System.currentTimeMillis());
    }

    private static String time(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDateTime().format(TIME);
    }

    private static long id(JsonObject o) {
        return num(o, "id");
    }

    private static JsonObject sub(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() || e.getAsString().isEmpty() ? null : e.getAsString();
    }

    private static double dbl(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long num(JsonObject o, String key) {
        return (long) dbl(o, key);
    }

    private static long num(String s) {
        try {
            return s == null ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A JSON object of key, value pairs; null values are left out. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) pairs[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.add((String) pairs[i], new JsonPrimitive((Number) v));
            } else if (v instanceof Boolean) {
                o.add((String) pairs[i], new JsonPrimitive((Boolean) v));
            } else if (v != null) {
                o.add((String) pairs[i], new JsonPrimitive(v.toString()));
            }
        }
        return o;
    }
}
