/*
 * Settings page where the user picks the network environment, stored in the default shared
 * preferences under environmentKey; isFormalEnvironment reads that choice for
 * BaseNetworkApi.setEnvironment. The value seen on entry is kept in lastEnvironmentType, and
 * leaving with back compares it with the stored one: a change ends the whole process so static
 * network state is dropped, otherwise the page just finishes.
 */
package cn.com.elrotor.mobile.network.environment;

import android.os.Bundle;
import android.os.Process;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.network.R;

/**
 * 网络环境切换页面，环境更改后返回时重启APP
 */
public class EnvironmentActivity extends AppCompatActivity {
    public static final String environmentKey = "network_environment_type";

    /**
     * 是否设置成了正式环境
     */
    public static boolean isFormalEnvironment() {
        // Only "2", in any case, counts as the test environment; "1", any other value or no stored
        // value gives formal.
        return !"2".equalsIgnoreCase(PreferenceManager.getDefaultSharedPreferences(BaseApplication.INSTANCE)
                .getString(environmentKey, "1"));
    }

    /**
     * 初始值，进入页面中保存的值
     */
    private static String lastEnvironmentType = "";

    public static class MyPreferenceFragment extends PreferenceFragmentCompat implements
            Preference.OnPreferenceChangeListener {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.environment_preference);
            findPreference(environmentKey).setOnPreferenceChangeListener(this);
        }

        /**
         * 以newValue为准
         */
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // The listener runs before the new value is stored, so newValue is compared; switching
            // back to the entry value shows no toast, and returning true lets the change be saved.
            if (!lastEnvironmentType.equalsIgnoreCase(String.valueOf(newValue))) {
                Toast.makeText(getContext(), "您已经更改了网络环境，再您退出当前页面的时候APP将会重启切换环境！", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        String newEnvironmentType = PreferenceManager.getDefaultSharedPreferences(BaseApplication.INSTANCE)
                .getString(environmentKey, "1");
        // Example: entered with "1", switched to "2" and back to "1" gives no kill; entered with
        // "1" and left on "2" kills the process.
        if (!lastEnvironmentType.equalsIgnoreCase(newEnvironmentType)) {
            Process.killProcess(Process.myPid());
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_environment);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, new MyPreferenceFragment())
                .commit();

        // A page recreated (e.g. on rotation) keeps the value the page was entered with.
        lastEnvironmentType = savedInstanceState != null ? savedInstanceState.getString(environmentKey, "")
                : PreferenceManager.getDefaultSharedPreferences(BaseApplication.INSTANCE).getString(environmentKey, "1");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(environmentKey, lastEnvironmentType);
    }

}
