/* Part of the backend stand-in (see StubServer): the server's data, seeded from seed.json and changed by requests. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class State {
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
        public List<String> bind;
        public String inviteCode;
        public String invitedBy;
    }

    public Map<String, App> apps;
    public List<User> users;
    /** token → uid */
    public Map<String, String> tokens;
    /** file name → text, served under files/ */
    public Map<String, String> files;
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
    /** channel id → sub-channels */
    public JsonArray channelTags;

    static State seed() {
        try (Reader reader = new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, State.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized User userByToken(String token) {
        String uid = tokens.get(token);
        for (User user : users) {
            if (user.uid.equals(uid)) {
                return user;
            }
        }
        return null;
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

    public synchronized int unread(String uid) {
        Integer count = unread.get(uid);
        return count == null ? 0 : count;
    }
}
