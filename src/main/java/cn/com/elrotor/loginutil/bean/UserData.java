package cn.com.elrotor.loginutil.bean;

/**
 * The account as the backends send it; stored under the same keys in the user preferences.
 */
public class UserData {
    /**
     * Every field is a String, dateline included, so nothing here parses or converts values.
     */
    public String uid;
    public String username;
    public String nickname;
    public String oauth_token;
    public String photo;
    public String mobile;
    public String dateline;
}
