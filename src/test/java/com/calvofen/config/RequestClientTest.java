/*
 * Checks RequestClient's URL builders against fixed CDN and storage bases, and its fetch helpers
 * against a MockWebServer. The expected URLs show the current mode: no bundled asset, config and
 * gallery under /13, and item files under /13 only for type 1.
 */
package com.calvofen.config;

import static org.junit.Assert.assertEquals;

import java.io.File;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestClientTest {
    private static final String CDN = "https://cdn.example/jigsaw";
    private static final String STORAGE = "https://storage.example/jigsaw";

    @Test
    public void urlsFollowTheModeWithNoBundledAsset() {
        // create joins its parts with a slash.
        assertEquals("a/b", RequestClient.create(new String[]{"a", "b"}));
        // The argument plays no part in the config URL.
        assertEquals(STORAGE + "/13/cfg/config.json", RequestClient.getConfigUrl("ignored"));
        assertEquals(STORAGE + "/13/all.json", RequestClient.URL_GALLERY);
        assertEquals(STORAGE + "/promotion/promotion_jigsaw.json", RequestClient.URL_MORE_LIST);
        assertEquals(STORAGE + "/themes/themes.json", RequestClient.URL_THEMES);
        // Type 1 puts item files under /13; types 0 and 2, and the underscore variants, leave it
        // out.
        assertEquals(CDN + "/13/items/p1/cover.jpg", RequestClient.getCover("p1", 1));
        assertEquals(CDN + "/items/p1/cover.jpg", RequestClient.getCover("p1", 0));
        assertEquals(CDN + "/items/p1/cover.jpg", RequestClient._getCover("p1"));
        assertEquals(CDN + "/13/items/p1/content.png", RequestClient.getData("p1", 1));
        assertEquals(CDN + "/items/p1/content.png", RequestClient.getData("p1", 2));
        assertEquals(CDN + "/items/p1/content.png", RequestClient._getData("p1"));
        String files = RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath();
        // getDataPath gives a local path, not a URL: the files folder, then puzzle, then the id
        // with .png.
        assertEquals(files + File.separator + "puzzle" + File.separator + "p1.png", RequestClient.getDataPath("p1"));
        assertEquals(CDN + "/promotion/img/logo.png", RequestClient.getLogoImage("logo.png"));
    }

    @Test
    public void listsFetchThroughTheClient() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"v\":2}"));
            server.enqueue(new MockResponse().setBody("raw"));
            String url = server.url("/cfg/config.json").toString();
            MyOkClientTest.Result config = new MyOkClientTest.Result();
            // getConfig takes a full URL and reports the body through the text callback; the raw
            // response goes through the CallerResponse overload of get.
            RequestClient.getConfig(url, config);
            assertEquals("ok:{\"v\":2}", config.value());
            MyOkClientTest.Result response = new MyOkClientTest.Result();
            RequestClient.get(url, (RequestClient.CallerResponse) response);
            assertEquals("ok:raw", response.value());
            // Only the first of the two requests is taken, to check that the URL's path went out
            // as given.
            assertEquals("/cfg/config.json", server.takeRequest().getPath());
        }
    }
}
