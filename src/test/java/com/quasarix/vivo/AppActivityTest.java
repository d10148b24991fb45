/*
 * Robolectric tests of AppActivity's start-up, exit dialog, interstitial ad and video ad. setUp
 * builds a fresh activity for each test. Each test drives it, runs the main looper with idle() so
 * posted work executes, and then checks the log captured by ShadowLog. Messages to the game are
 * read from the UnityPlayer tag, and ad events from AppActivity's tag.
 */
package com.quasarix.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;
import com.vivo.ic.BaseLib;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** 启动，退出，插屏广告，视频广告 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private ActivityController<AppActivity> controller;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(AppActivity.class).setup();
	}

	/** 发给游戏的消息 */
	static List<String> gameMessages() {
		// Game messages are read back from log entries under UnityPlayer.TAG; PayTest reuses this
		// helper.
		return logs(UnityPlayer.TAG);
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void appStartInitialisesSdksAndShowsBannerAtBottomUntilDestroy() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric creates the application class declared in the manifest, so this checks that
		// AppMainActivity is the Application and passed itself to BaseLib.init.
		assertTrue(app instanceof AppMainActivity);
		assertSame(app, BaseLib.getContext());
		// SDK initialisation must be the first entry logged under this tag, naming the configured
		// app id.
		assertEquals("initSdk, appId = " + Constans.VIVO_APPID, ShadowLog.getLogsForTag("VivoUnionSDK").get(0).msg);

		ViewGroup content = controller.get().findViewById(android.R.id.content);
		FrameLayout container = (FrameLayout) content.getChildAt(0);
		// The banner container is the content view's first child and must sit bottom-centre.
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
		assertEquals("AD", ((TextView) container.getChildAt(0)).getText().toString());

		controller.pause().stop().destroy();
		// Destroying the activity is expected to empty the banner container.
		assertEquals(0, container.getChildCount());
	}

	@Test
	public void exitGameSendsQuitCallBackOnConfirmOnly() {
		AppActivity.exitGame();
		// Idling runs what exitGame posted, so the dialog exists before its button is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel sends nothing to the game; only confirm sends QuitCallBack.
		assertEquals(List.of(), gameMessages());

		AppActivity.exitGame();
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("sdkManager.QuitCallBack()"), gameMessages());
	}

	@Test
	public void interAdIsLoadedThenShown() {
		// Clearing the log drops start-up entries, so only this ad's events are compared.
		ShadowLog.clear();
		controller.get().showInterAd();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("onAdReady", "onAdShow"), logs(AppActivity.TAG));
	}

	@Test
	public void videoAdShowsInterAdAndSendsVideoCallBack() {
		ShadowLog.clear();
		controller.get().showVideoAd();
		// Nothing reaches the game before the looper runs, so the callback comes from posted work.
		assertEquals(List.of(), gameMessages());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("onAdReady", "onAdShow"), logs(AppActivity.TAG));
		assertEquals(List.of("sdkManager.VideoCallBack()"), gameMessages());
	}
}
