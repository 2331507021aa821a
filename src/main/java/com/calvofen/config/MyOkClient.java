/*
 * Wraps a single shared OkHttpClient, created lazily by get, with fixed timeouts, and offers
 * blocking and callback-based GET and POST. Blocking calls return the Response or null on
 * IOException; asynchronous calls are enqueued through the Firebase Performance wrapper, so their
 * callbacks run on OkHttp's dispatcher threads. The two getDataAsync overloads map any
 * unsuccessful outcome to HTTP_FAIL for the RequestClient callback types, while postDataAsync
 * hands the raw Call and Response to the Caller interface declared here.
 */
package com.calvofen.config;

import android.coloring.tm.monetize.Logger;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MyOkClient {
    private static final int CONNECT_TIMEOUT = 60;
    private static final int HTTP_FAIL = -1;
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Zero-length array used only as the monitor for lazy creation in get.
     */
    private static final byte[] LOCKER = new byte[0];
    private static final int READ_TIMEOUT = 20;
    private static final int WRITE_TIMEOUT = 30;
    /**
     * Volatile so a thread that sees a non-null value also sees the fully built client inside it.
     */
    private static volatile MyOkClient myClient;
    private OkHttpClient client = null;

    private MyOkClient() {
        // Timeouts are in seconds: read 20, connect 60, write 30.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        this.client = builder.build();
    }

    /**
     * The Response is passed on unclosed, so the Caller's success owns it and must close it or its
     * body.
     */
    private void buildRequest(String url, final Caller caller, RequestBody requestBody) {
        Request.Builder builder = new Request.Builder();
        builder.post(requestBody);
        builder.url(url);
        FirebasePerfOkHttpClient.enqueue(this.client.newCall(builder.build()), new Callback() {
            public void onFailure(Call call, IOException e) {
                caller.failed(call, e);
            }

            public void onResponse(Call call, Response response) throws IOException {
                caller.success(call, response);
            }
        });
    }

    public static MyOkClient get() {
        // The outer check skips locking once created; the inner one stops two threads that both
        // saw null from each building a client.
        if (myClient == null) {
            synchronized (LOCKER) {
                if (myClient == null) {
                    myClient = new MyOkClient();
                }
            }
        }
        return myClient;
    }

    // Builds a form body with URL-encoded names and values.
    private RequestBody setRequestBody(Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        // Null params yield an empty form, so the POST still carries a body.
        if (params != null) {
            for (String name : params.keySet()) {
                form.add(name, params.get(name));
            }
        }
        return form.build();
    }

    /**
     * Blocks until the response arrives, so it cannot run on Android's main thread; the caller
     * must close the returned Response.
     */
    public Response getData(String url) {
        Request.Builder builder = new Request.Builder();
        builder.get();
        builder.url(url);
        Call call = client.newCall(builder.build());
        try {
            return FirebasePerfOkHttpClient.execute(call);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reports every failure with code -1 whatever the server answered. The message is either the
     * exception text or response.message().
     */
    public void getDataAsync(final String url, final RequestClient.Caller caller) {
        Logger.d("request url:" + url);
        Request.Builder builder = new Request.Builder();
        builder.get();
        builder.url(url);
        FirebasePerfOkHttpClient.enqueue(this.client.newCall(builder.build()), new Callback() {

            public void onFailure(Call call, IOException e) {
                caller.failed(HTTP_FAIL, e.getMessage());
            }

            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        // A missing body throws here and is reported through failed like any read
                        // error.
                        Objects.requireNonNull(body);
                        // Reading lines drops line terminators, so a body of "a\nb" reaches the
                        // caller as "ab".
                        InputStream is = body.byteStream();
                        BufferedReader in = new BufferedReader(new InputStreamReader(is));
                        StringBuilder sb = new StringBuilder();
                        while (true) {
                            String aLine = in.readLine();
                            if (aLine == null) {
                                break;
                            }
                            sb.append(aLine);
                        }
                        Logger.d("request url:" + url + "  " + sb.toString());
                        caller.success(sb.toString());
                    } catch (Exception e) {
                        // This also catches exceptions thrown from caller.success, so a caller can
                        // get success followed by failed for the same request.
                        Logger.d("request url:" + url + "  " + e.getMessage());
                        caller.failed(HTTP_FAIL, e.getMessage());
                    }
                } else {
                    Logger.d("request url:" + url + "  " + response.message());
                    caller.failed(HTTP_FAIL, response.message());
                }
                // Closing here, after both branches, returns the connection to the pool; nothing
                // reads the response afterwards.
                response.close();
            }
        });
    }

    public SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Default trust managers: certificates are validated against the system trust store.
            sslContext.init(null, null, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Blocking form POST; like getData, returns null on IOException and leaves closing the
     * Response to the caller.
     */
    public Response postData(String url, Map<String, String> params) {
        RequestBody requestBody = setRequestBody(params);
        Request.Builder builder = new Request.Builder();
        builder.post(requestBody);
        builder.url(url);
        Call call = client.newCall(builder.build());
        try {
            return FirebasePerfOkHttpClient.execute(call);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void postDataAsync(String url, Map<String, String> params, Caller caller) {
        buildRequest(url, caller, setRequestBody(params));
    }

    /**
     * The Response is closed as soon as success returns, so the caller must read its body inside
     * success and not keep it.
     */
    public void getDataAsync(String url, final RequestClient.CallerResponse caller) {
        Request.Builder builder = new Request.Builder();
        builder.get();
        builder.url(url);
        FirebasePerfOkHttpClient.enqueue(this.client.newCall(builder.build()), new Callback() {

            public void onFailure(Call call, IOException e) {
                caller.failed(HTTP_FAIL, e.getMessage());
            }

            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    try {
                        caller.success(response);
                    } catch (Exception e) {
                        caller.failed(HTTP_FAIL, e.getMessage());
                    }
                } else {
                    caller.failed(HTTP_FAIL, response.message());
                }
                response.close();
            }
        });
    }

    /**
     * Callback for postDataAsync, receiving the raw call with either its IOException or its
     * unclosed Response.
     */
    public interface Caller {
        void failed(Call call, IOException e);

        void success(Call call, Response response) throws IOException;
    }
}
