/*
 * Builds the app's one OkHttp client and Retrofit instance and hands out the API interfaces made
 * from them. Every request carries the signed-in user's token (UserPrefs) in the "token" header;
 * search calls marked with an args_url_name header are routed by RibbonUrlInterceptor. The base
 * URL comes from ApiHosts.current when getInstance is called: after the host is switched, the
 * next getInstance builds a new client for the new host. All clients share one connection pool.
 */
package com.zalletia.hobay.module.http;

import android.text.TextUtils;

import com.zalletia.hobay.module.api.ApiService;
import com.zalletia.hobay.module.api.ApiService2;
import com.zalletia.hobay.module.api.GoodsApi;
import com.zalletia.hobay.module.api.HobayApiService;
import com.zalletia.hobay.module.api.ShopApi;
import com.zalletia.hobay.module.config.ApiHosts;
import com.zalletia.hobay.module.interceptor.RibbonUrlInterceptor;
import com.zalletia.hobay.utils.UserPrefs;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpClientProvider {

    public static final String HEADER_TOKEN = "token";

    private static final ConnectionPool POOL = new ConnectionPool(5, 5, TimeUnit.MINUTES);
    private static HttpClientProvider instance;

    private final String baseUrl;
    private final OkHttpClient client;
    private final Retrofit retrofit;

    private HobayApiService hobayApi;
    private ApiService apiService;
    private GoodsApi goodsApi;
    private ShopApi shopApi;
    private ApiService2 apiService2;

    protected HttpClientProvider(String baseUrl) {
        this.baseUrl = baseUrl;
        this.client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectionPool(POOL)
                .addInterceptor(tokenInterceptor())
                .addInterceptor(new RibbonUrlInterceptor())
                .build();
        this.retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(PayloadConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The provider for the host chosen now in ApiHosts.
     */
    public static synchronized HttpClientProvider getInstance() {
        String base = ApiHosts.current.getBaseUrl();
        if (instance == null || !TextUtils.equals(instance.baseUrl, base)) {
            instance = new HttpClientProvider(base);
        }
        return instance;
    }

    /**
     * The connection pool shared by every client of the app (also the APK downloader's).
     */
    public static ConnectionPool connectionPool() {
        return POOL;
    }

    /**
     * Same shared pool, for clients built elsewhere.
     */
    public static ConnectionPool provide() {
        return POOL;
    }

    private static Interceptor tokenInterceptor() {
        return chain -> {
            Request request = chain.request();
            String token = UserPrefs.getInstance().getToken();
            if (!TextUtils.isEmpty(token) && request.header(HEADER_TOKEN) == null) {
                request = request.newBuilder().header(HEADER_TOKEN, token).build();
            }
            return chain.proceed(request);
        };
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public synchronized HobayApiService getHobayApi() {
        if (hobayApi == null) hobayApi = retrofit.create(HobayApiService.class);
        return hobayApi;
    }

    public synchronized ApiService getApiService() {
        if (apiService == null) apiService = retrofit.create(ApiService.class);
        return apiService;
    }

    public synchronized GoodsApi getGoodsApi() {
        if (goodsApi == null) goodsApi = retrofit.create(GoodsApi.class);
        return goodsApi;
    }

    public synchronized ShopApi getShopApi() {
        if (shopApi == null) shopApi = retrofit.create(ShopApi.class);
        return shopApi;
    }

    public synchronized ApiService2 getApiService2() {
        if (apiService2 == null) apiService2 = retrofit.create(ApiService2.class);
        return apiService2;
    }
}
