/*
 * OkHttp interceptor that rebuilds a request whose "HEADER" value is "NemoForceuseCache" as a
 * body-less GET answerable only from the cache; other requests pass through unchanged.
 */
package unnamed;

import java.io.IOException;

import com.zzxy.httplibrary.HttpUtils;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ForceCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String headerFlag=chain.request().header("HEADER");
        Request originalRequest = chain.request();
        Request.Builder builder = chain.request().newBuilder();
        Request request = originalRequest;
        if ("NemoForceuseCache".equals(headerFlag)){

            request = builder.method("GET", null).cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }

        Response proceed = chain.proceed(request);
        // On a redirect whose request method no longer matches the caller's, for instance a POST
        // turned into a GET by the forcing branch, the original request is put back on the
        // response.
        if (HttpUtils.isRedirectResponse(proceed)){
            if (!originalRequest.method().equals(proceed.request().method())){
                proceed = proceed.newBuilder().request(originalRequest).build();
            }
        }

        return proceed;
    }
}
