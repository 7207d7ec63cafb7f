package com.renledor.mec.api;

import android.os.Handler;
import android.os.Looper;

import com.renledor.mec.app.AppController;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Builds the Retrofit services. Replies are read as plain strings (Call&lt;String&gt;) or as XML
 * models, and callbacks run on the main thread.
 */
public class ServiceGenerator {

    /**
     * The back end's address: the "mec.api.url" system property, or this machine by default.
     */
    public static String API_BASE_URL = System.getProperty("mec.api.url", "http://localhost:8080/");

    /**
     * Header that carries AppController.sessionApiKey once the user is signed in.
     */
    private static final String API_KEY_HEADER = "X-API-KEY";

    /**
     * Every service's client derives from this one, so they share its connections and threads.
     */
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient();

    public static <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, null);
    }

    /**
     * @param format the reply format asked of the server through the Accept header, e.g. "xml";
     *               null leaves the header out.
     */
    public static <S> S createService(Class<S> serviceClass, final String format) {
        OkHttpClient client = HTTP_CLIENT.newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request.Builder request = chain.request().newBuilder();
                        if (AppController.sessionApiKey != null) {
                            request.header(API_KEY_HEADER, AppController.sessionApiKey);
                        }
                        if (format != null) {
                            request.header("Accept", "application/" + format);
                        }
                        return chain.proceed(request.build());
                    }
                })
                .build();

        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .client(client)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build()
                .create(serviceClass);
    }
}
