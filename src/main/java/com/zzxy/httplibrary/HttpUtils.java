package com.zzxy.httplibrary;

import okhttp3.Response;

/**
 * The HTTP settings: the server's base URL, and what counts as a redirect.
 */
public final class HttpUtils {
    /** The app's server. A run on one machine points it at a server there with setBaseUrl. */
    private static String baseUrl = "https://api.brivalio.example/";

    private HttpUtils() {
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    public static boolean isRedirectResponse(Response response) {
        // OkHttp counts 300, 301, 302, 303, 307 and 308 as redirects.
        return response.isRedirect();
    }
}
