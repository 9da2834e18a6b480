/* Part of the backend stand-in (see StubServer): the server's data, seeded from seed.json and changed by requests. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class State {
    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

    public static class App {
        public String ua_key;
        /** isPromote, isPoints, promoteUrl, pointsUrl */
        public Map<String, Object> promote;
    }

    public static class Rule {
        public int pointsRuleId;
        public String ruleName;
        public String ruleDesc;
        public int points;
        public int pointsTypeId;
        public String buttonName;
        public String buttonUrl;
        public String appUrl;
        public String successNote;
        /** given at most once a day (rule 1 is the daily sign) */
        public boolean once_a_day;
    }

    public static class Points {
        public Map<String, String> config;
        public List<Rule> rules;
        /** uid → balance */
        public Map<String, Integer> balances;
        /** uid → "ruleId@date" of every award */
        public Map<String, List<String>> awards;
    }

    public static class User {
        public String uid;
        public String username;
        public String nickname;
        public String phone;
        public String password;
        public String avatar;
        /** third-party platform (wechat, qq, sina) → that platform's openId */
        public Map<String, String> bindings;
        public String inviteCode;
        public String invitedBy;
        /** registration time, seconds */
        public String dateline;
        /** the push registration id sent with the last login or registration */
        public String pushId;
    }

    public static class Sms {
        public String code;
        public String type;
    }

    public Map<String, App> apps;
    public List<User> users;
    /** token → uid */
    public Map<String, String> tokens;
    /** file name → text, served under files/ */
    public Map<String, String> files;
    /** file name → uploaded bytes (avatars), served under files/ */
    public Map<String, byte[]> uploads;
    /** phone → the last SMS code sent to it */
    public Map<String, Sms> sms;
    public Points points;
    /** cloud payment item code → page */
    public Map<String, String> cloudPayment;
    /** the app configuration (AppConfigData) */
    public JsonObject appConfig;
    /** the launch ads ("pics") and the settings sent with them */
    public JsonObject welcome;
    /** uid → unread messages */
    public Map<String, Integer> unread;
    /** the newest app: versionName, versionCode, url, description */
    public Map<String, Object> appVersion;
    /** government affairs: depts, types, questions, subColumns, services, minsheng, servicePackages, entrances */
    public JsonObject zhengwu;
    /** channel id → sub-channels */
    public JsonArray channelTags;
    /**
     * the news lists: "channels" (channel id → its news), "push" (the pushed news, each with its pushtime) and
     * "robot" (channel id → the news its robot recommends, each with a DID); the items are NewsListBean.NewsItem;
     * "details" (article id → its text, images, comments, ads and likes) and "leaders" (id → a leader's profile)
     */
    public JsonObject news;

    /** witness: channels, videoChannels (the video screen's), videos, comments (replies have a parentId), marks */
    public JsonObject witness;

    /** The columns by category ("data": [{name, data: [column]}]) and the column list's "version". */
    public JsonObject columns;

    /** device id → the device's push registration (token, user, location, ...) as last reported */
    public Map<String, Map<String, String>> devices = new java.util.LinkedHashMap<>();

    static State seed() {
        try (Reader reader = new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, State.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized User userByToken(String token) {
        return user(tokens.get(token));
    }

    public synchronized User user(String uid) {
        for (User user : users) {
            if (user.uid.equals(uid)) {
                return user;
            }
        }
        return null;
    }

    /** The user with this user name or, failing that, this phone. */
    public synchronized User userByAccount(String account) {
        for (User user : users) {
            if (account.equals(user.username)) {
                return user;
            }
        }
        return userByPhone(account);
    }

    /** The user with this phone; none for an empty one. */
    public synchronized User userByPhone(String phone) {
        if (phone.isEmpty()) {
            return null;
        }
        for (User user : users) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    /** The user this third-party account (platform wechat, qq or sina) is bound to. */
    public synchronized User userByBinding(String platform, String openId) {
        for (User user : users) {
            if (user.bindings != null && openId.equals(user.bindings.get(platform))) {
                return user;
            }
        }
        return null;
    }

    /** Adds a user with the next uid, registered now. */
    public synchronized User newUser(String username, String nickname, String phone, String password) {
        long uid = 10000;
        for (User user : users) {
            uid = Math.max(uid, Long.parseLong(user.uid));
        }
        User user = new User();
        user.uid = String.valueOf(uid + 1);
        user.username = username == null ? "user" + user.uid : username;
        user.nickname = nickname == null || nickname.isEmpty() ? "用户" + user.uid : nickname;
        user.phone = phone == null ? "" : phone;
        user.password = password == null ? "" : password;
        user.avatar = "";
        user.bindings = new java.util.LinkedHashMap<>();
        StringBuilder code = new StringBuilder();
        while (code.length() < 7) {
            code.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt(RANDOM.nextInt(36)));
        }
        user.inviteCode = code.toString();
        user.dateline = String.valueOf(System.currentTimeMillis() / 1000);
        users.add(user);
        return user;
    }

    /** Logs the user in: a new random token. */
    public synchronized String logIn(String uid) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        return token;
    }

    public synchronized boolean logOut(String token) {
        return tokens.remove(token) != null;
    }

    /** Stores a new 6-digit code for the phone (no SMS is sent: tests read it with lastSmsCode). */
    public synchronized String sendSms(String phone, String type) {
        Sms sent = new Sms();
        sent.code = String.format("%06d", RANDOM.nextInt(1000000));
        sent.type = type;
        sms.put(phone, sent);
        return sent.code;
    }

    /** The last code sent to the phone and not yet used, or null. */
    public synchronized String lastSmsCode(String phone) {
        Sms sent = sms.get(phone);
        return sent == null ? null : sent.code;
    }

    /** The type sent with the phone's last code, or null. */
    public synchronized String lastSmsType(String phone) {
        Sms sent = sms.get(phone);
        return sent == null ? null : sent.type;
    }

    /** True when the code is the phone's last one; a code is good for one use. */
    public synchronized boolean useSmsCode(String phone, String code) {
        Sms sent = sms.get(phone);
        if (sent == null || code.isEmpty() || !sent.code.equals(code)) {
            return false;
        }
        sms.remove(phone);
        return true;
    }

    /** An uploaded file by name (see uploads), or null. */
    public synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    public synchronized User userByInviteCode(String code) {
        for (User user : users) {
            if (code.equalsIgnoreCase(user.inviteCode)) {
                return user;
            }
        }
        return null;
    }

    public synchronized Rule rule(String id) {
        for (Rule rule : points.rules) {
            if (String.valueOf(rule.pointsRuleId).equals(id)) {
                return rule;
            }
        }
        return null;
    }

    public synchronized int balance(String uid) {
        Integer balance = points.balances.get(uid);
        return balance == null ? 0 : balance;
    }

    /** Adds the rule's points; a once-a-day rule already given today gives nothing. */
    public synchronized boolean award(String uid, Rule rule, String date) {
        List<String> given = points.awards.computeIfAbsent(uid, k -> new java.util.ArrayList<>());
        String mark = rule.pointsRuleId + "@" + date;
        if (rule.once_a_day && given.contains(mark)) {
            return false;
        }
        given.add(mark);
        points.balances.put(uid, balance(uid) + rule.points);
        return true;
    }

    public synchronized boolean signedOn(String uid, String date) {
        List<String> given = points.awards.get(uid);
        return given != null && given.contains("1@" + date);
    }

    public synchronized int signDays(String uid) {
        int days = 0;
        for (String mark : points.awards.getOrDefault(uid, java.util.Collections.emptyList())) {
            if (mark.startsWith("1@")) {
                days++;
            }
        }
        return days;
    }

    /** A copy of the channel's news (empty for a channel without news). */
    public synchronized JsonArray channelNews(String classId) {
        JsonObject channels = news.getAsJsonObject("channels");
        return channels.has(classId) ? channels.getAsJsonArray(classId).deepCopy() : new JsonArray();
    }

    /** Adds an item to the channel's news (a new channel when it has none). */
    public synchronized void addChannelNews(String classId, JsonObject item) {
        JsonObject channels = news.getAsJsonObject("channels");
        if (!channels.has(classId)) {
            channels.add(classId, new JsonArray());
        }
        channels.getAsJsonArray(classId).add(item);
    }

    /** A copy of the article: its list item with its details; null for an article no channel holds. */
    public synchronized JsonObject article(String id) {
        for (Map.Entry<String, JsonElement> channel : news.getAsJsonObject("channels").entrySet()) {
            for (JsonElement item : channel.getValue().getAsJsonArray()) {
                JsonObject article = item.getAsJsonObject().deepCopy();
                if (id.equals(article.get("ID").getAsString())) {
                    JsonObject details = news.getAsJsonObject("details").getAsJsonObject(id);
                    if (details != null) {
                        details.entrySet().forEach(field -> article.add(field.getKey(), field.getValue().deepCopy()));
                    }
                    return article;
                }
            }
        }
        return null;
    }

    /** Adds a like to the article; its likes after that. */
    public synchronized int support(String id) {
        JsonObject all = news.getAsJsonObject("details");
        if (!all.has(id)) {
            all.add(id, new JsonObject());
        }
        JsonObject details = all.getAsJsonObject(id);
        int likes = (details.has("support") ? details.get("support").getAsInt() : 0) + 1;
        details.addProperty("support", likes);
        return likes;
    }

    /** A copy of the pushed news. */
    public synchronized JsonArray pushNews() {
        return news.getAsJsonArray("push").deepCopy();
    }

    /** A copy of what the channel's robot recommends, in its order; null for a channel without a robot. */
    public synchronized JsonArray robotNews(String classId) {
        JsonObject robot = news.getAsJsonObject("robot");
        return robot.has(classId) ? robot.getAsJsonArray(classId).deepCopy() : null;
    }

    public synchronized int unread(String uid) {
        Integer count = unread.get(uid);
        return count == null ? 0 : count;
    }
}
