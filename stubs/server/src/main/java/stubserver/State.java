/* Part of the backend stand-in (see StubServer): the server's data, seeded from seed.json and changed by requests. */
package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class State {
    public static class App {
        public String ua_key;
    }

    public static class User {
        public String uid;
        public String username;
        public String nickname;
        public String phone;
        public String password;
        public String avatar;
        public List<String> bind;
    }

    public Map<String, App> apps;
    public List<User> users;
    /** token → uid */
    public Map<String, String> tokens;
    /** file name → text, served under files/ */
    public Map<String, String> files;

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
}
