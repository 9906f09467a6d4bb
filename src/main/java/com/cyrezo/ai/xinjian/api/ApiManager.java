/*
 * Builds Retrofit clients for the backend services. Base URLs sit in public statics that default
 * to production hosts unless the agentverse.server system property overrides them, and the
 * singleton constructor re-reads them. Every createRetrofit or createLongTimeoutRetrofit call
 * builds a fresh OkHttpClient with 10- or 60-second timeouts, a persistent cookie jar, request
 * logging, NetInterceptor and an interceptor that stamps app, device and session headers on every
 * request. Those headers are read from LoginSession and App at request time, so a Retrofit built
 * before login still sends the current token later.
 */
package com.cyrezo.ai.xinjian.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.utils.AppConfig;
import com.cyrezo.ai.xinjian.utils.DebugLog;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ScreenUtils;
import interceptor.NetInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {

    public static final String CHATBOT_DEV_URL = "https://chatbot-dev.service.example";
    public static final String CHATBOT_URL = "https://chatbot.service.example";
    public static final String CHATBOT_PRE_URL ="https://chatbot-pre.service.example";
    public static final String LOCAL_CHATBOT_URL = "http://192.168.11.197:8080";
    public static final String LOCAL_CHATBOT_URL_2 = "http://192.168.11.254:8080";
    public static final String USER_CENTER_DEV_URL = "https://user-center-dev.service.example";
    public static final String USER_CENTER_URL = "https://user-center.service.example";
    public static final String LOG_DEV_URL = "https://log-dev.service.example";
    public static final String LOG_URL = "https://log.service.example";
    public static final String USER_CENTER_PRE_URL = "https://usercenter-pre.service.example";

    public static final String WEIXIN_URL = "https://api.weixin.qq.com";

    /**
     * Timeouts in seconds: the SHORT trio feeds createRetrofit and the LONG trio feeds
     * createLongTimeoutRetrofit.
     */
    public static final int SHORT_CONNECT_TIMEOUT = 10;
    public static final int SHORT_READ_TIMEOUT = 10;
    public static final int SHORT_WRITE_TIMEOUT = 10;
    public static final int LONG_CONNECT_TIMEOUT = 60;
    public static final int LONG_READ_TIMEOUT = 60;
    public static final int LONG_WRITE_TIMEOUT = 60;

    /**
     * These are public mutable statics. Every Retrofit built afterwards uses whatever they hold at
     * that moment. The system property agentverse.server (a base URL ending in "/", e.g.
     * http://127.0.0.1:8787/) points all of them at that server; ossUrl, the object storage
     * OssUploader writes to, exists only then (that server's oss/ path).
     */
    public static String userCenterUrl = server(USER_CENTER_URL);
    public static String chatbotUrl = server(CHATBOT_URL);
    public static String logUrl = server(LOG_URL);
    public static String ossUrl = storage();

    private static ApiManager instance = null;

    /**
     * Creating the singleton resets all base URLs to the server the setting names (else to
     * production) and overwrites any earlier assignment to the statics.
     */
    private ApiManager() {
        chatbotUrl = server(CHATBOT_URL);
        userCenterUrl = server(USER_CENTER_URL);
        logUrl = server(LOG_URL);
        ossUrl = storage();
    }

    /**
     * Returns the agentverse.server property when it is set, else the given fallback. Passing null
     * makes the result null exactly when the property is absent, which storage relies on.
     */
    private static String server(String url) {
        return System.getProperty("agentverse.server", url);
    }

    private static String storage() {
        String server = server(null);
        return server == null ? null : server + "oss/";
    }

    /**
     * Creates the instance on the first call under a lock on ApiManager.class. It re-checks inside
     * the lock so that two racing first calls build only one instance.
     */
    public static ApiManager getInstance(){
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fixed when the class is first loaded, so it keeps whatever ResourceUtils returned for
     * R.string.F0 at that moment.
     */
    public static final String localizedString = ResourceUtils.getString(R.string.F0);

    private static OkHttpClient createOkHttpClient(int connectTimeout, int readTimeout, int writeTimeout) {
        // Cookies are saved through SharedPreferences, so a client created later starts with the
        // cookies saved by earlier ones.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(),new SharedPrefsCookiePersistor(App.getInstance()));
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                DebugLog.error("okHttp:" + message);
            }
        });
        // Added before the other interceptors, so it logs each request before the headers below
        // are attached. BASIC records only the request and response lines.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .addInterceptor(new NetInterceptor())
                .cookieJar(cookieJar)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // A missing user id becomes "", so the Uid header and the preference
                        // lookup below both get a non-null key.
                        String token = LoginSession.instance.getToken();
                        Request originalRequest = chain.request();
                        String userId = LoginSession.instance.getUserId();
                        if (TextUtils.isEmpty(userId)) {
                            userId = "";
                        }
                        // header() replaces any same-named header the caller set, so these values
                        // win over per-call ones. Build-Version is the version name plus ".1",
                        // e.g. 2.3.0 becomes 2.3.0.1. The imei header repeats the device id.
                        Request request = originalRequest.newBuilder()
                                .header("X-Model-Best-Open-Version", ScreenUtils.getVersionName(App.getInstance()))
                                .header("X-Model-Best-Open-Build-Version", ScreenUtils.getVersionName(App.getInstance()) + ".1")
                                .header("X-Model-Best-Open-Platform", "android")
                                .header("X-Model-Best-Open-App", AppConfig.chatbotId)
                                .header("X-Model-Best-Open-Uid", userId)
                                .header("Token", TextUtils.isEmpty(token) ? "" : token)
                                .header("X-Model-Best-Open-Device-Id", App.deviceId)
                                .header("X-Model-Best-Open-oaid", TextUtils.isEmpty(App.oaid) ? "" : App.oaid)
                                .header("X-Model-Best-Open-imei", App.deviceId)
                                .header("X-Model-Best-Open-PushDeviceId", App.extraText)
                                .header("X-Model-Best-Open-DownloadChannel", App.getChannel(App.getInstance()))
                                .header("X-Model-Best-Open-UDID", App.deviceUuid)
                                .build();
                        // The newchild preferences map a user id to an int flag, and absent users
                        // default to 0. Only the value 1 adds the SecurityLevel Q0 header.
                        // Example: with key "42" set to 1, user 42's requests carry the header,
                        // while a logged-out user reads key "".
                        SharedPreferences sp = App.getInstance().getSharedPreferences("newchild", Context.MODE_PRIVATE);
                        int isChild = sp.getInt(userId, 0);
                        if (isChild == 1) {
                            Request requestChild = request.newBuilder().header("X-Model-Best-Open-SecurityLevel", "Q0").build();
                            return chain.proceed(requestChild);
                        }
                        
                        return chain.proceed(request);
                    }
                })
                .build();
    }

    /**
     * Reads chatbotUrl at call time, so a change to that static affects only Retrofits built
     * afterwards.
     */
    public Retrofit getRetrofit(){
        return createRetrofit(chatbotUrl);

    }
    /**
     * Builds a new client with the 10-second timeouts on each call. Responses are parsed with
     * Gson, and calls can be returned as RxJava 2 types.
     */
    public Retrofit createRetrofit(String url) {
        return new Retrofit.Builder()
                .client(createOkHttpClient(SHORT_CONNECT_TIMEOUT, SHORT_READ_TIMEOUT, SHORT_WRITE_TIMEOUT))
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    public Retrofit getLongTimeoutRetrofit() {
        return createLongTimeoutRetrofit(chatbotUrl);
    }

    /**
     * Same as createRetrofit but with 60-second connect, read and write timeouts.
     */
    public Retrofit createLongTimeoutRetrofit(String url) {
        return new Retrofit.Builder()
                .client(createOkHttpClient(LONG_CONNECT_TIMEOUT, LONG_READ_TIMEOUT, LONG_WRITE_TIMEOUT))
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }
}
