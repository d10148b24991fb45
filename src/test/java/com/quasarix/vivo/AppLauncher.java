/*
 * Runs the app from the command line inside Robolectric. main stores its arguments in a system
 * property and runs launch through JUnitCore, so the Robolectric runner sets up the Android
 * classes. launch points the order, sub-account and report addresses at a LocalServer and starts
 * AppActivity. It then replays each named call, idling the main looper after it and printing what
 * the user would see.
 */
package com.quasarix.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.stub.LocalServer;
import com.vivo.unionsdk.UrlConstants;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 启动应用：在Robolectric中创建Application和AppActivity，服务器地址指向本机的LocalServer，
 * 然后按命令行依次调用游戏的接口：doPay、exitGame:confirm、exitGame:cancel、showInterAd、showVideoAd。
 * 不是测试，mvn test不会运行它，见README。
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	public static void main(String[] args) {
		// The runner builds the test instance itself, so arguments pass through a system property;
		// no arguments give an empty string.
		System.setProperty("launcher.calls", String.join(" ", args).trim());
		Result result = new JUnitCore().run(AppLauncher.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// Exit status is 0 only when launch finished without a failure, so scripts can check it.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** 运行主线程的消息直到done为真，最多10秒，超时返回false */
	public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
		// The deadline is 10000 ms of wall-clock time; each pass drains the main looper and sleeps
		// 10 ms so background threads can post their results.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return true;
	}

	@Test
	public void launch() throws Exception {
		LocalServer server = new LocalServer(Constans.VIVO_APPKEY);
		// Set before the activity is built, so every later request goes to the local server.
		Constans.VIVO_ORDER_URL = server.url("/order");
		UrlConstants.SUB_ACCOUNT_URL = server.url("/subaccount");
		UrlConstants.REPORT_URL = server.url("/report");

		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("> app started, banner shown at the bottom: "
				+ ((TextView) container.getChildAt(0)).getText());

		// An empty property splits into one empty string, which the check below skips.
		for (String call : System.getProperty("launcher.calls").split("\\s+")) {
			if (call.isEmpty()) {
				continue;
			}
			System.out.println("> " + call);
			if (call.equals("doPay")) {
				int toasts = ShadowToast.shownToastCount();
				AppActivity.doPay();
				// Comparing with the count taken before doPay waits for this call's toast; after a
				// 10 s timeout the earlier latest toast is printed.
				idleUntil(() -> ShadowToast.shownToastCount() > toasts);
				System.out.println("> toast: " + ShadowToast.getTextOfLatestToast());
			} else if (call.equals("exitGame:confirm") || call.equals("exitGame:cancel")) {
				AppActivity.exitGame();
				shadowOf(Looper.getMainLooper()).idle();
				AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
				// The suffix picks the button: confirm presses positive, cancel presses negative.
				int button = call.endsWith("confirm") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
				System.out.println("> dialog: " + shadowOf(dialog).getMessage() + " [" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()
						+ "] [" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "], pressed " + dialog.getButton(button).getText());
				dialog.getButton(button).performClick();
			} else if (call.equals("showInterAd")) {
				activity.showInterAd();
			} else if (call.equals("showVideoAd")) {
				activity.showVideoAd();
			} else {
				System.out.println("> unknown call, known: doPay exitGame:confirm exitGame:cancel showInterAd showVideoAd");
			}
			// Idling after every call runs the work it posted before the next call starts.
			shadowOf(Looper.getMainLooper()).idle();
		}
		server.stop();
	}
}
