/*
 * Tests MyOkClient's blocking and asynchronous GET and POST against a local MockWebServer that
 * each test gets new and stop closes. Result turns every callback form into one string held in a
 * CompletableFuture, so a test can wait for the callback thread and compare text. refused() gives
 * failure paths a URL whose server is already closed.
 */
package com.calvofen.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyOkClientTest {
    private final MockWebServer server = new MockWebServer();

    /** Collects what an async call reports, as "ok:<text>" or "<code>:<message>". */
    static class Result extends CompletableFuture<String>
            implements RequestClient.Caller, RequestClient.CallerResponse, MyOkClient.Caller {
        /**
         * Keeps the Response from success(Response) so a test can later check that the client
         * closed its body.
         */
        Response kept;

        public void failed(int code, String message) {
            complete(code + ":" + message);
        }

        public void success(String result) {
            complete("ok:" + result);
        }

        /**
         * peekBody copies up to 1024 bytes without consuming the body, so closing it stays with
         * the client.
         */
        public void success(Response response) {
            kept = response;
            try {
                complete("ok:" + response.peekBody(1024).string());
            } catch (IOException e) {
                completeExceptionally(e);
            }
        }

        public void failed(Call call, IOException e) {
            complete("failed:" + call.request().method());
        }

        public void success(Call call, Response response) throws IOException {
            complete("ok:" + call.request().method() + ":" + response.body().string());
        }

        /**
         * Waits at most 10 seconds, so a callback that never fires fails the test with a
         * TimeoutException rather than hanging it.
         */
        String value() throws Exception {
            return get(10, TimeUnit.SECONDS);
        }
    }

    @After
    public void stop() throws IOException {
        server.close();
    }

    private String url() {
        return server.url("/path").toString();
    }

    /** A loopback URL where nothing listens any more. */
    private String refused() throws IOException {
        // Reading the URL starts the server and fixes its port; closing it then leaves nothing
        // listening there, so a connection is refused.
        String url = url();
        server.close();
        return url;
    }

    /**
     * getData hands back the Response as is, and null rather than an exception when the connection
     * fails.
     */
    @Test
    public void blockingGetReturnsTheResponseOrNullOnFailure() throws Exception {
        server.enqueue(new MockResponse().setBody("hello"));
        Response response = MyOkClient.get().getData(url());
        assertEquals("hello", response.body().string());
        assertEquals("GET", server.takeRequest().getMethod());
        assertNull(MyOkClient.get().getData(refused()));
    }

    @Test
    public void blockingPostSendsTheParamsFormEncoded() throws Exception {
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        Map<String, String> params = new LinkedHashMap<>();
        // Form encoding uses UTF-8 percent escapes: "a b" gives a%20b, "x&y=z" gives x%26y%3Dz and
        // "é+" gives %C3%A9%2B; LinkedHashMap keeps a before c.
        params.put("a b", "x&y=z");
        params.put("c", "é+");
        assertEquals(200, MyOkClient.get().postData(url(), params).code());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("application/x-www-form-urlencoded", request.getHeader("Content-Type"));
        assertEquals("a%20b=x%26y%3Dz&c=%C3%A9%2B", request.getBody().readUtf8());
        // Null params still send a POST, with an empty body, and get the second queued 200.
        assertEquals(200, MyOkClient.get().postData(url(), null).code());
        assertEquals(0, server.takeRequest().getBodySize());
    }

    /**
     * Success joins the body's lines with nothing between them, so "line one\nline two\n" becomes
     * "line oneline two"; a 404 reports -1 with only the reason phrase, and a refused connection
     * also reports -1.
     */
    @Test
    public void asyncTextJoinsTheLinesOnlyOnSuccess() throws Exception {
        server.enqueue(new MockResponse().setBody("line one\nline two\n"));
        server.enqueue(new MockResponse().setResponseCode(404).setStatus("HTTP/1.1 404 No Such Puzzle"));
        Result ok = new Result();
        // The cast picks the text-callback overload, since Result implements every callback
        // interface.
        MyOkClient.get().getDataAsync(url(), (RequestClient.Caller) ok);
        assertEquals("ok:line oneline two", ok.value());
        Result missing = new Result();
        MyOkClient.get().getDataAsync(url(), (RequestClient.Caller) missing);
        assertEquals("-1:No Such Puzzle", missing.value());
        Result down = new Result();
        MyOkClient.get().getDataAsync(refused(), (RequestClient.Caller) down);
        assertTrue(down.value().startsWith("-1:"));
    }

    @Test
    public void asyncResponseIsHandedOnThenClosed() throws Exception {
        server.enqueue(new MockResponse().setBody("body"));
        server.enqueue(new MockResponse().setResponseCode(500).setStatus("HTTP/1.1 500 Broken"));
        Result ok = new Result();
        MyOkClient.get().getDataAsync(url(), (RequestClient.CallerResponse) ok);
        assertEquals("ok:body", ok.value());
        // The client closes the response after the callback, possibly after value() has returned,
        // so this polls up to 100 times at 20 ms, two seconds in all.
        for (int i = 0; i < 100 && ok.kept.body().source().isOpen(); i++) {
            Thread.sleep(20);
        }
        assertFalse(ok.kept.body().source().isOpen());
        // A 500 reports -1 and its reason phrase, as a 404 does through the text callback.
        Result broken = new Result();
        MyOkClient.get().getDataAsync(url(), (RequestClient.CallerResponse) broken);
        assertEquals("-1:Broken", broken.value());
    }

    @Test
    public void asyncPostReportsTheCallAndResponseOrTheFailure() throws Exception {
        server.enqueue(new MockResponse().setBody("saved"));
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", "7");
        Result ok = new Result();
        // Result also implements MyOkClient.Caller, which receives OkHttp's Call and Response, so
        // the method is read from the call's request.
        MyOkClient.get().postDataAsync(url(), params, ok);
        assertEquals("ok:POST:saved", ok.value());
        assertEquals("id=7", server.takeRequest().getBody().readUtf8());
        Result down = new Result();
        MyOkClient.get().postDataAsync(refused(), null, down);
        assertEquals("failed:POST", down.value());
    }

    @Test
    public void sslSocketFactoryIsBuilt() {
        // Checks only that a factory comes back, not how it verifies certificates.
        assertNotNull(MyOkClient.get().getSSLSocketFactory());
    }
}
