/*
 * Runs AccountUtils.requestSubAccount against a LocalServer on loopback. Each test links openids
 * in the server's table, logs in, then checks the account in use, the linked list, what
 * AccountStore holds and what reached /report. The login helper blocks until one listener callback
 * has set its field, so the assertions after it read settled values.
 */
package com.vivo.sdkplugin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quasarix.vivo.AppLauncher;
import com.vivo.stub.LocalServer;
import com.vivo.unionsdk.UrlConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 登录后关联子账号 */
@RunWith(RobolectricTestRunner.class)
public class AccountUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private LocalServer server;
    private AccountInfo using;
    private List<String> linked;
    private String failure;

    @Before
    public void setUp() throws Exception {
        // The app key matters only to /order, which these tests never call.
        server = new LocalServer("key");
        // These URL fields are static, so setting them sends AccountUtils' requests here. Every
        // test gets a new server on a new free port, so they are set again before each test.
        UrlConstants.SUB_ACCOUNT_URL = server.url("/subaccount");
        UrlConstants.REPORT_URL = server.url("/report");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The success callback records each linked account as "openid<mainOpenId"; a main account has
     * no main, so it gives e.g. "main1<null".
     */
    private void login(AccountInfo loginUser, boolean needReport) throws InterruptedException {
        AccountUtils.requestSubAccount(context, loginUser, needReport, new LoginListener() {
            @Override
            public void onLoginSuccess(AccountInfo usingAccount, List<AccountInfo> list) {
                using = usingAccount;
                // linked is set only on success, so a non-null value tells the wait below that
                // login succeeded.
                linked = new ArrayList<String>();
                for (AccountInfo info : list) {
                    linked.add(info.getOpenId() + "<" + info.getMainOpenId());
                }
            }

            @Override
            public void onLoginFailed(String message, AccountInfo user) {
                failure = message;
            }
        });
        // The wait ends on success or failure; if neither callback fires in time, idleUntil gives
        // false and this assertion fails.
        assertTrue(AppLauncher.idleUntil(() -> linked != null || failure != null));
    }

    @Test
    public void mainAccountLoginLinksSubsSavesAndReports() throws Exception {
        server.link("main1", "sub1a", "sub1b");
        AccountInfo loginUser = new AccountInfo("main1", false);
        login(loginUser, true);

        // The login user object itself becomes the account in use, not a copy of it.
        assertSame(loginUser, using);
        assertTrue(using.isInUse());
        // The list follows the server's group order, main account first, and every sub gets main1
        // as its main.
        assertEquals(List.of("main1<null", "sub1a<main1", "sub1b<main1"), linked);
        assertEquals("main1", AccountStore.getInstance().getAccount("sub1a").getMainOpenId());
        // The report can arrive after the login callback, so a second wait is needed.
        assertTrue(AppLauncher.idleUntil(() -> !server.getReports().isEmpty()));
        Map<String, String> report = server.getReports().get(0);
        // The logged-in openid travels as subopenid, and no openid key is sent.
        assertEquals("main1", report.get("subopenid"));
        assertEquals(context.getPackageName(), report.get("p_n"));
        assertFalse(report.containsKey("openid"));
    }

    @Test
    public void subAccountLoginNeedsItsMainStored() throws Exception {
        server.link("main2", "sub2");
        AccountInfo storedMain = new AccountInfo("main2", false);
        // The main account is stored first; a sub login only succeeds when its main is already in
        // the store.
        AccountStore.getInstance().saveAccounts(List.of(storedMain));
        login(new AccountInfo("sub2", false), false);
        assertEquals("sub2", using.getOpenId());
        assertEquals(List.of("main2<null", "sub2<main2"), linked);
        // The stored main object is kept, not replaced by the server's copy.
        assertSame(storedMain, AccountStore.getInstance().getAccount("main2"));

        server.link("main3", "sub3");
        using = null;
        linked = null;
        login(new AccountInfo("sub3", false), false);
        // main3 was never stored, so the sub3 login fails with this fixed message and sub3 is not
        // saved.
        assertEquals("登录失败，请重新登录", failure);
        assertNull(AccountStore.getInstance().getAccount("sub3"));
    }

    @Test
    public void serverErrorGivesServersMessage() throws Exception {
        // "nobody" is not linked, so the server answers stat 404 with its msg, and that text
        // reaches the listener unchanged.
        login(new AccountInfo("nobody", false), false);
        assertEquals("no account nobody", failure);
    }
}
