/*
 * Checks how ResponseParser reads a reply's status, using AccountUtils.SubAccountParser and
 * anonymous subclasses that fix the error message and whether the status is checked at all. A
 * failing reply must throw a RequestException whose ErrorInfo carries the error code and message.
 */
package com.vivo.sdkplugin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.Context;

import com.vivo.unionsdk.net.ErrorInfo;
import com.vivo.unionsdk.net.RequestException;
import com.vivo.unionsdk.net.ResponseData;
import com.vivo.unionsdk.net.ResponseParser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 解析服务器返回的状态和数据 */
@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * SubAccountParser also reads the data array into the sub-account list that the first test
     * checks.
     */
    private final ResponseParser parser = new AccountUtils.SubAccountParser(context);

    /**
     * Any other exception type fails the test with a ClassCastException, and a reply that does not
     * throw fails it at fail().
     */
    private static ErrorInfo failure(ResponseParser parser, String reply) {
        try {
            parser.parseResponse(reply);
        } catch (Exception e) {
            return ((RequestException) e).getErrorInfo();
        }
        fail("no RequestException for " + reply);
        return null;
    }

    /** 子类：错误提示改为message，statusIgnored时不看状态 */
    private ResponseParser subclass(final String message, final boolean statusIgnored) {
        return new ResponseParser(context) {
            @Override
            protected boolean isStatusIgnored() {
                return statusIgnored;
            }

            @Override
            protected String resolveErrorMessage(int errCode, String errMsg) {
                return message;
            }

            @Override
            protected ResponseData parseData(JSONObject json) {
                // An empty ResponseData keeps these subclasses to the status handling alone.
                return new ResponseData();
            }
        };
    }

    @Test
    public void successStatusesGiveData() {
        String data = ",\"data\":[{\"openid\":\"a\",\"inUse\":true}]";
        // Three status forms count as success: stat 200, respCode as the string "200", and retcode
        // 0.
        for (String status : new String[] {"\"stat\":200", "\"respCode\":\"200\"", "\"retcode\":0"}) {
            ResponseData parsed = parser.parseResponse("{" + status + data + "}");
            assertEquals("a", parsed.getSubAccountList().get(0).getOpenId());
        }
    }

    @Test
    public void otherStatusCarriesCodeAndMessage() {
        ErrorInfo info = failure(parser, "{\"respCode\":500,\"respMsg\":\"busy\"}");
        assertEquals(500, info.getErrorCode());
        assertEquals("busy", info.getErrorMessage());

        // An empty message from resolveErrorMessage keeps the reply's own "busy", while a
        // non-empty one replaces it.
        assertEquals("busy", failure(subclass("", false), "{\"stat\":500,\"msg\":\"busy\"}").getErrorMessage());
        assertEquals("try later", failure(subclass("try later", false), "{\"stat\":500,\"msg\":\"busy\"}").getErrorMessage());
        // A retcode other than 0 fails, and its value passes through as the error code.
        assertEquals(1, failure(parser, "{\"retcode\":1}").getErrorCode());
    }

    @Test
    public void missingStatusOrEmptyReplyFails() {
        // A reply with no status field fails with code 0.
        ErrorInfo info = failure(parser, "{\"data\":[]}");
        assertEquals(0, info.getErrorCode());
        // With isStatusIgnored true, the same reply parses without error.
        assertNotNull(subclass(null, true).parseResponse("{\"data\":[]}"));
        // An empty reply fails with code 2.
        assertEquals(2, failure(parser, "").getErrorCode());
    }
}
