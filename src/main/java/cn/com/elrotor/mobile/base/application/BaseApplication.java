package cn.com.elrotor.mobile.base.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import cn.com.elrotor.mobile.base.R;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

/**
 * The program's own start base: the application instance, the build flavour and the route table.
 */
public class BaseApplication extends Application {
    public static BaseApplication INSTANCE;
    // 是否为新湖南版本，由资源 is_xinhunan 决定
    public static boolean sIsXinhunan;
    // 机构id，来自应用配置
    public static String orgId;
    // 主界面是否在任务栈中（MainFragment 创建时置位，销毁时清除）
    public static boolean isMainActivityInTask;

    private boolean isDebug;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        sIsXinhunan = getResources().getBoolean(R.bool.is_xinhunan);
        registerRoutes();
    }

    /**
     * The router finds its generated route roots by scanning the installed dex files, which do not exist on the JVM,
     * so the roots are registered by name before ARouter.init.
     */
    private void registerRoutes() {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        // Roots are looked up by module name, so a new module with routes must be added to this
        // list.
        for (String module : new String[]{"app", "arouterapi"}) {
            try {
                ((IRouteRoot) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Root$$" + module)
                        .newInstance()).loadInto(groups);
            } catch (ClassNotFoundException e) {
                // a module without routes has no root
            } catch (ReflectiveOperationException e) {
                // Any other reflection failure stops startup rather than leaving the routes half
                // registered.
                throw new IllegalStateException(e);
            }
        }
        try {
            for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                // A group class without an accessible no-argument constructor fails here and stops
                // startup.
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().newInstance());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setIsDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * Whether this process is the one named processName (the app's main process carries the package name).
     */
    public boolean isMainProcess(String processName) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null; the package name then stands in as this
        // process's name.
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                // For example, a process named "<package>:push" does not match when processName is
                // the package name.
                if (info.pid == Process.myPid()) {
                    return processName.equals(info.processName);
                }
            }
        }
        return processName.equals(getPackageName());
    }
}
