/*
 * Downloads an APK through Retrofit and writes the response body to a file given by the caller,
 * reporting byte progress and the result through the three callbacks passed to the constructor.
 * The constructor builds a dedicated OkHttp client whose network interceptor wraps each response
 * body so that reads are counted, then creates the API service on that client. Each download call
 * picks an endpoint variant and hands the resulting Flowable to subscribeDownload. That chain
 * streams the body to disk off the main thread and delivers the File or the error on the main
 * thread.
 */
package com.zalletia.hobay.module.uploadAPK;

import com.zalletia.hobay.module.config.ApiHosts;
import com.zalletia.hobay.module.network.HttpClientProvider;
import com.zalletia.hobay.module.api.ApiService2;
import com.zalletia.hobay.utils.FileUtils;

import io.reactivex.Flowable;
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

        // Connect, read and write each get their own 60-second timeout, and the connection pool
        // comes from HttpClientProvider.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .connectionPool(HttpClientProvider.connectionPool());
        // Registered as a network interceptor so that the progress-counting body wraps the bytes
        // as they are read from the network; without it the listener is never called.
        httpClientBuilder.addNetworkInterceptor(new ProgressInterceptor(progressListener));
        OkHttpClient client = httpClientBuilder.build();


        Retrofit.Builder builder = new Retrofit.Builder()
                .client(client)
                .baseUrl(ApiHosts.current.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        apiService = builder.build().create(ApiService2.class);
    }


    public void download(String appVersion, File file) {
        Flowable<ResponseBody> call = apiService.downloadApk(appVersion);
        subscribeDownload(call, file);
    }


    public void download(String appVersion, String tag, File file) {
        Flowable<ResponseBody> call = apiService.downloadApk(appVersion, tag);
        subscribeDownload(call, file);
    }


    /**
     * The request runs on the io scheduler, the file writing runs on computation, and both final
     * consumers run on the main thread.
     */
    private void subscribeDownload(Flowable<ResponseBody> call, final File file) {
        call.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(ResponseBody::byteStream)
                .observeOn(Schedulers.computation())
                .doOnNext(inputStream -> {
                    // Reading the stream here is what drives the progress listener, so progress
                    // callbacks arrive on the computation thread, not the main thread. An
                    // exception thrown while writing ends the chain in errorConsumer.
                    writeStreamToFile(file, inputStream);
                })
                .map(inputStream -> passFile(file, inputStream))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(successConsumer, errorConsumer);
    }


    private static void writeStreamToFile(final File file, final InputStream inputStream) throws Exception {
        FileUtils.writeStreamToFile(inputStream, file);
    }


    /**
     * Returns the target file so that the success consumer receives it only after writing has
     * finished; the stream argument is not used.
     */
    private static File passFile(File file, InputStream inputStream) throws Exception {
        return file;
    }
}
