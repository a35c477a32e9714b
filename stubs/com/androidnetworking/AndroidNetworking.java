// Small working replacement for Fast Android Networking (com.androidnetworking), which no registry here serves: only the members this app calls.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    /**
     * Empty here, unlike the library, which sets up its shared HTTP client.
     */
    public static void initialize(Context context) {
    }

    /** Responses are parsed with org.json, so the factory is not used. */
    public static void setParserFactory(Object parserFactory) {
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
