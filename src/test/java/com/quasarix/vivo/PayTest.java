/*
 * Tests the pay flow against a LocalServer started with an app key. setUp points the order address
 * at the server before building AppActivity. Each test calls doPay and reads the resulting toast.
 * tearDown stops the server and resets the SDK's paid flag so tests stay independent.
 */
package com.quasarix.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vivo.stub.LocalServer;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 支付：签名的订单请求发到服务器，再通过SDK支付 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		startServer(Constans.VIVO_APPKEY);
		Robolectric.buildActivity(AppActivity.class).setup();
	}

	@After
	public void tearDown() {
		server.stop();
		VivoUnionSDK.setPaidForTest(false);
	}

	private void startServer(String appKey) throws Exception {
		server = new LocalServer(appKey);
		Constans.VIVO_ORDER_URL = server.url("/order");
	}

	private static String payToast() throws InterruptedException {
		AppActivity.doPay();
		// doPay answers asynchronously, so the looper is idled until a toast appears, failing
		// after 10 seconds.
		assertTrue(AppLauncher.idleUntil(() -> ShadowToast.getLatestToast() != null));
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void doPayGetsOrderAndAnswersUnpaid() throws Exception {
		// Without setPaidForTest(true) the payment counts as not made, so the game receives no
		// message.
		assertEquals("支付失败", payToast());
		assertEquals(List.of(), AppActivityTest.gameMessages());
	}

	@Test
	public void paidSendsPayCallBack() throws Exception {
		VivoUnionSDK.setPaidForTest(true);
		assertEquals("支付成功", payToast());
		assertEquals(List.of("sdkManager.PayCallBack()"), AppActivityTest.gameMessages());
	}

	@Test
	public void serverWithAnotherKeyRefusesOrder() throws Exception {
		server.stop();
		// A server started with a different key must give the order error toast, not the parameter
		// error.
		startServer("another key");
		assertEquals("获取订单错误", payToast());
	}

	@Test
	public void noServerListening() throws Exception {
		server.stop();
		// With nothing listening, the failure shows a different toast from a refused order.
		assertEquals("获取参数错误", payToast());
	}

	@Test
	public void signSortsKeysAndLeavesOutEmptyValuesAndSignatureFields() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("b", "2");
		params.put("a", "1");
		// The empty value and both signature fields are dropped, and the remaining keys come out
		// as a then b.
		params.put("c", "");
		params.put("signature", "x");
		params.put("signMethod", "MD5");
		// md5("a=1&b=2&" + md5("k"))
		assertEquals("b78fd3acead1737015dc5df9236fe3ad", VivoSignUtils.getVivoSign(params, "k"));
	}
}
