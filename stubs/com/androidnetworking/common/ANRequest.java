// Small working replacement for Fast Android Networking's request (com.androidnetworking), which no registry here serves: only the members this app calls.
// A form POST over HttpURLConnection on a background thread; the result reaches the listener on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ANRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String url;
    private final Map<String, String> fields;

    private ANRequest(PostRequestBuilder builder) {
        url = builder.url;
        fields = builder.fields;
    }

    /**
     * Each call starts its own new thread; the library runs requests on a shared executor instead.
     */
    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    result = new JSONObject(post());
                } catch (ANError e) {
                    result = e;
                } catch (JSONException e) {
                    result = new ANError(0, null, "parseError " + e.getMessage());
                } catch (IOException e) {
                    result = new ANError(0, null, "connectionError " + e);
                }
                final Object done = result;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (done instanceof JSONObject) {
                            listener.onResponse((JSONObject) done);
                        } else {
                            listener.onError((ANError) done);
                        }
                    }
                });
            }
        }).start();
    }

    private String post() throws IOException, ANError {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            String value = field.getValue() == null ? "" : field.getValue();
            form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        byte[] body = form.toString().getBytes("UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            int code = connection.getResponseCode();
            boolean ok = code >= 200 && code < 300;
            String text = read(ok ? connection.getInputStream() : connection.getErrorStream());
            if (!ok) {
                throw new ANError(code, text, "responseFromServerError");
            }
            return text;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    public static class PostRequestBuilder {
        private final String url;
        private final Map<String, String> fields = new LinkedHashMap<>();

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            fields.put(key, value);
            return this;
        }

        /**
         * The tag is dropped here; the library keeps it so requests can be cancelled by tag.
         */
        public PostRequestBuilder setTag(Object tag) {
            return this;
        }

        /**
         * Priority is ignored here, while the library uses it to order queued requests on its
         * executor.
         */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
