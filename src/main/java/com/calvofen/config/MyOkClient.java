package com.calvofen.config;

import android.coloring.tm.monetize.Logger;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import k.i0.c.n_2;

import n.b0;
import n.d0;
import n.f0;
import n.f_2;
import n.g_2;
import n.i0;
import n.j0;
import n.k0;
import n.n0.c_2;
import n.v;
import n.z;

/**
 * Lazily created singleton, so every request shares one client. Async callbacks run on the
 * client's worker threads, not the main thread.
 */
public class MyOkClient {
    private static final int CONNECT_TIMEOUT = 60;
    private static final int HTTP_FAIL = -1;
    private static final b0 JSON = b0.b("application/json; charset=utf-8");
    private static final byte[] LOCKER = new byte[0];
    private static final int READ_TIMEOUT = 20;
    private static final int WRITE_TIMEOUT = 30;
    private static MyOkClient myClient;
    private d0 client = null;

    private MyOkClient() {
        // Timeouts are given in seconds: 20, 60 and 30.
        d0.a builder = new d0.a();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.c(20L, unit);
        builder.b(60L, unit);
        n_2.g(unit, "unit");
        builder.z = c_2.b("timeout", 30L, unit);
        this.client = new d0(builder);
    }

    /**
     * The caller gets the raw call and response, and owns closing that response.
     */
    private void buildRequest(String url, final Caller caller, i0 requestBody) {
        f0.a builder = new f0.a();
        builder.g(requestBody);
        builder.j(url);
        FirebasePerfOkHttpClient.enqueue(this.client.a(builder.b()), new g_2() {
            public void onFailure(f_2 call, IOException e) {
                caller.failed(call, e);
            }

            public void onResponse(f_2 call, j0 response) throws IOException {
                caller.success(call, response);
            }
        });
    }

    /**
     * Double-checked: the lock is taken only while no instance exists. The second check stops two
     * threads from both constructing one.
     */
    public static MyOkClient get() {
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
    private i0 setRequestBody(Map<String, String> params) {
        ArrayList<String> encodedNames = new ArrayList<>();
        ArrayList<String> encodedValues = new ArrayList<>();
        // Null params yield an empty form body.
        if (params != null) {
            for (String name : params.keySet()) {
                String value = params.get(name);
                n_2.g(name, "name");
                n_2.g(value, "value");
                encodedNames.add(z.b.a(z.a_4, name, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
                encodedValues.add(z.b.a(z.a_4, value, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
            }
        }
        return new v(encodedNames, encodedValues);
    }

    /**
     * Blocks until the response arrives, so it must not run on the main thread. Returns null on
     * IOException; otherwise the caller must close the response.
     */
    public j0 getData(String url) {
        j0 response = null;
        f0.a builder = new f0.a();
        builder.c();
        builder.j(url);
        f_2 call = client.a(builder.b());
        try {
            return FirebasePerfOkHttpClient.execute(call);
        } catch (IOException e) {
            e.printStackTrace();
            return response;
        }
    }

    /**
     * Reports every failure with code -1 whatever the server answered. The message is either the
     * exception text or response.d.
     */
    public void getDataAsync(final String url, final RequestClient.Caller caller) {
        Logger.d("request url:" + url);
        f0.a builder1 = new f0.a();
        builder1.c();
        builder1.j(url);
        FirebasePerfOkHttpClient.enqueue(this.client.a(builder1.b()), new g_2() {

            public void onFailure(f_2 call, IOException e) {
                caller.failed(-1, e.getMessage());
            }

            public void onResponse(f_2 call, j0 response) {
                if (response.b()) {
                    try {
                        k0 body = response.h;
                        Objects.requireNonNull(body);
                        InputStream is = body.byteStream();
                        // No charset is given, so the platform default is used.
                        BufferedReader in = new BufferedReader(new InputStreamReader(is));
                        StringBuilder sb = new StringBuilder();
                        while (true) {
                            String aLine = in.readLine();
                            if (aLine == null) {
                                break;
                            }
                            // readLine drops line breaks, so a body of "a\nb" reaches
                            // caller.success as "ab".
                            sb.append(aLine);
                        }
                        Logger.d("request url:" + url + "  " + sb.toString());
                        caller.success(sb.toString());
                    } catch (Exception e) {
                        Logger.d("request url:" + url + "  " + e.getMessage());
                        caller.failed(-1, e.getMessage());
                    }
                } else {
                    Logger.d("request url:" + url + "  " + response.d);
                    caller.failed(-1, response.d);
                }
                // Closed on both branches after the callback returns.
                response.close();
            }
        });
    }

    /**
     * Returns null if the TLS context cannot be built, so callers must check.
     */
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

    public j0 postData(String url, Map<String, String> params) {
        j0 response = null;
        i0 requestBody = setRequestBody(params);
        f0.a builder = new f0.a();
        builder.g(requestBody);
        builder.j(url);
        f_2 call = client.a(builder.b());
        try {
            return FirebasePerfOkHttpClient.execute(call);
        } catch (IOException e) {
            e.printStackTrace();
            return response;
        }
    }

    public void postDataAsync(String url, Map<String, String> params, Caller caller) {
        buildRequest(url, caller, setRequestBody(params));
    }

    public void getDataAsync(String url, final RequestClient.CallerResponse caller) {
        f0.a builder = new f0.a();
        builder.c();
        builder.j(url);
        FirebasePerfOkHttpClient.enqueue(this.client.a(builder.b()), new g_2() {

            public void onFailure(f_2 call, IOException e) {
                caller.failed(-1, e.getMessage());
            }

            // The response is closed right after success returns, so the caller must finish
            // reading the body inside the callback and not keep the response.
            public void onResponse(f_2 call, j0 response) {
                if (response.b()) {
                    try {
                        caller.success(response);
                    } catch (Exception e) {
                        caller.failed(-1, e.getMessage());
                    }
                } else {
                    caller.failed(-1, response.d);
                }
                response.close();
            }
        });
    }

    public interface Caller {
        void failed(f_2 call, IOException e);

        void success(f_2 call, j0 response) throws IOException;
    }
}
