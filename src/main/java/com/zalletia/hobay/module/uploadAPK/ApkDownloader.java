package com.zalletia.hobay.module.uploadAPK;

import com.zalletia.hobay.module.config.ApiHosts;
import com.zalletia.hobay.module.network.HttpClientProvider;
import com.zalletia.hobay.module.api.ApiService2;
import com.zalletia.hobay.utils.FileUtils;

import io.a.l_2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 下载APK
 */

public class ApkDownloader {

    private final ApiService2 apiService;
    private Consumer<Throwable> errorConsumer;
    private Consumer<File> successConsumer;


    public ApkDownloader(ProgressListener progressListener,
                         Consumer<File> successConsumer,
                         Consumer<Throwable> throwableConsumer) {
        this.errorConsumer = throwableConsumer;
        this.successConsumer = successConsumer;

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .connectionPool(HttpClientProvider.connectionPool());
        httpClientBuilder.addNetworkInterceptor(new ProgressInterceptor(progressListener));
        OkHttpClient client = httpClientBuilder.build();


        Retrofit.Builder builder = new Retrofit.Builder()
                .client(client)
                .baseUrl(ApiHosts.current.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(l_2.CallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        apiService = builder.build().create(ApiService2.class);
    }


    public void download(String appVersion, File file) {
        l_2<ResponseBody> call = apiService.downloadApk(appVersion);
        subscribeDownload(call, file);
    }


    public void download(String appVersion, String tag, File file) {
        l_2<ResponseBody> call = apiService.downloadApk(appVersion, tag);
        subscribeDownload(call, file);
    }


    private void subscribeDownload(l_2<ResponseBody> call, final File file) {
        call.c(Schedulers.io())
                .f(Schedulers.io())
                .v(ResponseBody::byteStream)
                .a(Schedulers.computation())
                .g(inputStream -> {
                    writeStreamToFile(file, inputStream);
                })
                .v(inputStream -> passFile(file, inputStream))
                .a(AndroidSchedulers.mainThread())
                .b(successConsumer, errorConsumer);
    }


    private static void writeStreamToFile(final File file, final InputStream inputStream) throws Exception {
        FileUtils.writeStreamToFile(inputStream, file);
    }


    private static File passFile(File file, InputStream inputStream) throws Exception {
        return file;
    }
}
