/*
 * Sends requests to the app's server in two ways. getApi hands out one shared Retrofit ApiService,
 * and rebuilds it whenever HttpUtils' base URL differs from the one it was built for. post sends a
 * form holding only a "sign" field, with the user's token as a header, and reads the reply as a
 * QdResponse. It converts that reply's data to the type argument read off the callback's class.
 * request picks the path from that same type. Every callback runs on the main thread.
 */
package com.garrilix.common.network;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.zzxy.httplibrary.HttpUtils;
import com.zzxy.httplibrary.QdResponse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ApiService;
import unnamed.ForceCacheInterceptor;
import unnamed.UserManager;

/**
 * The HTTP client of the app's server: ApiService through Retrofit (rebuilt when the base URL
 * changes), and signed posts to a path.
 */
public class NetworkClient {

    /** The answer to post: data converted to the callback's type argument, on the main thread. */
    public interface ResultCallback<T> {
        /**
         * nativeApiError is true only for a transport failure, where errNo is -1. Otherwise errNo
         * is the HTTP status for an unreadable body, or the server's code for a refused request.
         */
        void onFailed(boolean nativeApiError, int errNo, String errMsg);

        /**
         * On success, requestId and tag carry the server's code and message from the QdResponse.
         */
        void onSuccess(T data, int requestId, String tag);
    }

    /**
     * A handler on the main looper moves each OkHttp answer onto the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();
    /**
     * Both the Retrofit service and post use this one client, so both get the cache interceptor
     * and the 15-second timeouts.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(new ForceCacheInterceptor())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    /**
     * Holds the base URL the current service was built with; getApi compares it on each call.
     */
    private static String builtFor;
    private static ApiService service;

    /**
     * Synchronized so the check, the rebuild and the builtFor update happen as one step. If the
     * base URL changes from A to B, the next call builds for B and later calls reuse that service.
     */
    public static synchronized ApiService getApi() {
        String baseUrl = HttpUtils.getBaseUrl();
        if (service == null || !baseUrl.equals(builtFor)) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(CLIENT)
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .build()
                    .create(ApiService.class);
            builtFor = baseUrl;
        }
        return service;
    }

    /** Posts the signed body to the server's path. */
    public <T> void post(String path, String sign, ResultCallback<T> callback) {
        // Read on the caller's thread. A class that implements ResultCallback<Foo> directly yields
        // Foo.
        Type dataType = dataType(callback);
        Request request = new Request.Builder().url(HttpUtils.getBaseUrl() + path)
                .header("HEADER", UserManager.getInstance().getToken())
                .post(new FormBody.Builder().add("sign", sign).build())
                .build();
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // An IOException such as a timeout or no connection arrives here.
                MAIN.post(() -> callback.onFailed(true, -1, e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                QdResponse<JsonElement> body;
                // Malformed JSON throws a RuntimeException from Gson, which is turned into a null
                // body and handled on the main thread.
                try {
                    body = GSON.fromJson(response.body().string(),
                            new TypeToken<QdResponse<JsonElement>>() { }.getType());
                } catch (RuntimeException e) {
                    body = null;
                }
                // Copied into an effectively final local so the lambda can capture it.
                QdResponse<JsonElement> answer = body;
                MAIN.post(() -> {
                    if (answer == null) {
                        callback.onFailed(false, response.code(), response.message());
                    } else if (answer.isSuccess()) {
                        // The data stays a JsonElement until now, so one envelope type serves
                        // every callback type.
                        T data = GSON.fromJson(answer.getData(), dataType);
                        callback.onSuccess(data, answer.getCode(), answer.getMsg());
                    } else {
                        callback.onFailed(false, answer.getCode(), answer.getMsg());
                    }
                });
            }
        });
    }

    /** Where request(callback) asks, by the type of the answer the callback takes. */
    private static final java.util.Map<Type, String> PATHS = java.util.Map.of(
            com.garrilix.common.bean.redenvelope.EnvelopeAwardResultBean.class, "Hongbao/open");

    /** Asks for the answer the callback takes, signed with the time. */
    public <T> void request(ResultCallback<T> callback) {
        // The path comes from PATHS by the callback's type argument, so only a
        // ResultCallback<EnvelopeAwardResultBean> reaches "Hongbao/open". The signed value is the
        // current epoch time in milliseconds, written as decimal text.
        post(PATHS.get(dataType(callback)), unnamed.SignUtil.sign(String.valueOf(System.currentTimeMillis())), callback);
    }

    /**
     * Only interfaces declared directly on the callback's own class are checked; its superclass's
     * interfaces are not.
     */
    private static Type dataType(ResultCallback<?> callback) {
        for (Type type : callback.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == ResultCallback.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        // With Object.class, Gson turns JSON objects into maps and numbers into doubles.
        return Object.class;
    }
}
