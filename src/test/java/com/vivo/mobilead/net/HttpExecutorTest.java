/*
 * Tests HttpExecutor.requestWithRetry against a LocalServer. A successful POST returns the reply
 * body as decoded by RequestConfig, and the server records the parameters it received. A non-200
 * status, zero tries and no active network each raise RequestException with code 101.
 */
package com.vivo.mobilead.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.vivo.stub.LocalServer;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 广告的HTTP请求 */
@RunWith(RobolectricTestRunner.class)
public class HttpExecutorTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer("key");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void assertFails101(RequestConfig config, int maxTry) {
        try {
            // Any return instead of an exception fails the test; the catch then checks the code.
            new HttpExecutor(config).requestWithRetry(maxTry);
            fail("no RequestException");
        } catch (RequestException e) {
            assertEquals(101, e.getErrorCode());
        }
    }

    @Test
    public void postSendsParamsAndReturnsReply() throws Exception {
        // Non-ASCII text and a space check that parameters survive encoding and decoding
        // unchanged.
        Map<String, String> params = Map.of("name", "打赏 一元", "count", "1");
        Object reply = new HttpExecutor(new RequestConfig(server.url("/report"), 2, params, "UTF-8")).requestWithRetry(3);
        assertEquals("{\"stat\":200}", reply);
        assertEquals(List.of(params), server.getReports());
        // 没有参数的POST发空的请求体
        assertEquals("{\"stat\":200}", new HttpExecutor(new RequestConfig(server.url("/report"), 2, null, "UTF-8")).requestWithRetry(1));
        // The server's record now ends with an empty map for the parameterless POST.
        assertEquals(List.of(params, Map.of()), server.getReports());
    }

    @Test
    public void failuresGive101() {
        // 非200状态
        assertFails101(new RequestConfig(server.url("/missing"), 1, null, "UTF-8"), 3);
        // 不尝试
        assertFails101(new RequestConfig(server.url("/report"), 2, null, "UTF-8"), 0);
        // 没有网络
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The empty report list shows that neither the zero-try call nor the offline call reached
        // /report.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFails101(new RequestConfig(server.url("/report"), 2, null, "UTF-8"), 3);
        assertEquals(List.of(), server.getReports());
    }
}
