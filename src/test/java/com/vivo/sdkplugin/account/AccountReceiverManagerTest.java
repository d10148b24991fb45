/*
 * Tests that AccountReceiverManager reopens the game center once it is installed. setUp
 * initialises the shared manager with this test's Application, stores a JumpInfo and registers the
 * receiver. packageAdded broadcasts ACTION_PACKAGE_ADDED, idles the main looper so the receiver
 * runs, and returns the next activity started.
 */
package com.vivo.sdkplugin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 游戏中心安装后重新跳转 */
@RunWith(RobolectricTestRunner.class)
public class AccountReceiverManagerTest {
    private static final String URI = "vivogame://game/detail?id=1";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AccountReceiverManager manager = AccountReceiverManager.getInstance();
        // 进程内单例：换成这个测试的Application
        manager.context = null;
        manager.init(app);
        manager.setJumpInfo(new JumpInfo("1", "cli", URI));
        manager.register();
    }

    private Intent packageAdded(String packageName) {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the broadcast started no activity.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void gameCenterAddedStartsItAtStoredUri() {
        Intent started = packageAdded("com.vivo.game");
        // The intent is limited to the game-center package and carries the stored uri.
        assertEquals("com.vivo.game", started.getPackage());
        assertEquals(Uri.parse(URI), started.getData());
    }

    @Test
    public void otherPackageOrSecondBroadcastStartsNothing() {
        // Another package leaves the jump pending; the first game-center broadcast uses it, and a
        // second one starts nothing.
        assertNull(packageAdded("com.other.app"));
        assertEquals(Uri.parse(URI), packageAdded("com.vivo.game").getData());
        assertNull(packageAdded("com.vivo.game"));
    }
}
