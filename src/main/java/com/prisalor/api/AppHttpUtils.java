/*
 * Holds the one HttpUtils that screens share, and builds request addresses that always carry the
 * current app code from CachingManager.
 */
package com.prisalor.api;

import android.net.Uri;

/**
 * The shared HttpUtils and the request addresses of the current app
 */
public final class AppHttpUtils {

    /**
     * Null until setHttp is called; http() returns whatever was last set.
     */
    private static HttpUtils http;

    public static HttpUtils http() {
        return http;
    }

    public static void setHttp(HttpUtils httpUtils) {
        http = httpUtils;
    }

    /**
     * The address with the current app code and the given name, value pairs
     */
    public static String url(String address, Object... params) {
        StringBuilder url = new StringBuilder(address);
        if (!address.endsWith("?")) url.append('?');
        url.append("appcode=").append(Uri.encode(CachingManager.instance().getAppCode()));
        // params run as name, value pairs, so their count must be even; names go in raw and values
        // are encoded. With app code A, url("list", "tab_id", 3) gives "list?appcode=A&tab_id=3".
        for (int i = 0; i < params.length; i += 2) {
            url.append('&').append(params[i]).append('=').append(Uri.encode(String.valueOf(params[i + 1])));
        }
        return url.toString();
    }
}
