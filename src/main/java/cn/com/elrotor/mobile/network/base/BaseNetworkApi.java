/*
 * Base for the app's Retrofit API classes: a subclass's constructor picks its base address, builds
 * one OkHttpClient with the subclass interceptor plus debug-only logging, and then hands out
 * cached service proxies for that address. The environment comes from static state that
 * setEnvironment fills from EnvironmentActivity's stored choice, so setEnvironment should run
 * before any instance is built; until then defaultEnv stays true and the formal address is used.
 * createService gives services with a scalars converter and createGsonService gives ones with a
 * customised Gson converter.
 */
package cn.com.elrotor.mobile.network.base;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.network.base.jsondeserializer.IntegerAdapter;
import cn.com.elrotor.mobile.network.base.jsondeserializer.ListAdapter;
import cn.com.elrotor.mobile.network.base.jsondeserializer.StringAdapter;
import cn.com.elrotor.mobile.network.environment.EnvironmentActivity;
import cn.com.elrotor.mobile.network.environment.IEnvironment;
import cn.com.elrotor.mobile.network.interceptor.RequestInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class BaseNetworkApi implements IEnvironment {

    /**
     * Used for both the connect and the read timeout of every client built here.
     */
    public static final int TIMEOUT_SECONDS = 10;
    public static final String SERVER_PROPERTY = "network.server";
    /**
     * Starts true, so instances built before setEnvironment use the formal address; the flag is
     * shared by every subclass.
     */
    private static boolean defaultEnv = true;
    public static String baseUrl = "";
    public static String apiUrl = "";
    // 应用的 appid（即 apiUrl），账号接口以此名读取
    public static String xhncloudApi = "";
    protected static String webUrl;

    public static void setEnvironment(String aBaseUrl, String aApiUrl, String aWebUrl) {
        baseUrl = aBaseUrl;
        apiUrl = aApiUrl;
        xhncloudApi = aApiUrl;
        webUrl = aWebUrl;
        defaultEnv = EnvironmentActivity.isFormalEnvironment();
    }

    public static boolean isDefaultEnv() {
        return defaultEnv;
    }

    protected BaseNetworkApi() {
        // 正式环境或未配置测试地址时使用正式地址
        if (isDefaultEnv() || TextUtils.isEmpty(getTestUrl())) {
            currentUrl = getFormalUrl();
        } else {
            currentUrl = getTestUrl();
        }
        // 开发设置：系统属性 network.server 指向一台服务时，所有地址都发往它，原主机名留作第一段路径
        String server = System.getProperty(SERVER_PROPERTY);
        if (!TextUtils.isEmpty(server)) {
            currentUrl = server + currentUrl.substring(currentUrl.indexOf("://") + 3);
        }
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // No HTTP response cache, so each call goes to the network.
        builder.cache(null);
        // Interceptors run in the order added: the subclass's first, then in debug builds
        // RequestInterceptor, then body logging, which sees the request as the earlier ones
        // changed it.
        if (createInterceptor() != null) {
            builder.addInterceptor(createInterceptor());
        }
        if (BaseApplication.INSTANCE.isDebug()) {
            builder.addInterceptor(new RequestInterceptor());
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(httpLoggingInterceptor);
        }
        okHttpClient = builder.build();
    }

    protected abstract Interceptor createInterceptor();

    public OkHttpClient okHttpClient;
    /**
     * Keyed by class name plus currentUrl; a weak map can drop an entry once nothing else
     * references its key, and a later call then builds a new proxy.
     */
    private WeakHashMap<String, Object> serviceCache = new WeakHashMap<>();

    /**
     * Synchronized so two threads can't both build and store a proxy for one key; a null class
     * yields null.
     */
    public synchronized Object createService(final Class aClass) {
        if (aClass != null) {
            String className = aClass.getName() + this.currentUrl;
            Object object = serviceCache.get(className);
            //可缓存serviceCache
            if (object == null) {
                // Only the scalars converter is registered, so bodies and results must be String,
                // primitives or their boxed types for Retrofit to convert them.
                object = new Retrofit.Builder().client(okHttpClient).baseUrl(currentUrl)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(aClass);
                serviceCache.put(className, object);
            }
            return object;
        }
        return null;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    private String currentUrl;

    /**
     * Shares serviceCache with createService under its own key, so a class made by both gets a
     * Gson service here and a scalars one there.
     */
    public synchronized Object createGsonService(final Class aClass) {
        if (aClass != null) {
            String className = "gson:" + aClass.getName() + this.currentUrl;
            Object object = serviceCache.get(className);
            // Writes null fields instead of skipping them, and routes every List, String and
            // Integer value, subtypes included, through the given adapters.
            Gson gson = new GsonBuilder().serializeNulls().registerTypeHierarchyAdapter(List.class, new ListAdapter())
                    .registerTypeHierarchyAdapter(String.class, new StringAdapter())
                    .registerTypeHierarchyAdapter(Integer.class, new IntegerAdapter())
                    .create();
            if (object == null) {
                object = new Retrofit.Builder().client(okHttpClient).baseUrl(currentUrl)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(aClass);

                serviceCache.put(className, object);
            }
            return object;
        }
        return null;
    }

    /**
     * Besides returning the scheduled chain, apply subscribes the given observer to it, so the
     * upstream runs on an IO thread and the observer is called on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final Observer<T> observer) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                observable.subscribe(observer);
                return observable;
            }
        };
    }
}
