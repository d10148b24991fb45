package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.vivo.unionsdk.ResourceUtil;

/**
 * Stand-in for the pay, exit and init API. Payments answer unpaid; only a test's own call to
 * setPaidForTest switches them to paid. Exit shows a plain confirm / cancel dialog.
 */
public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static boolean paid;

    public static void initSdk(Context context, String appId, boolean debug) {
        ResourceUtil.init(context);
        Log.i(TAG, "initSdk, appId = " + appId);
    }

    /** For tests only. */
    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    public static void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        Log.i(TAG, "pay " + payInfo);
        // Answers at once with the setPaidForTest flag and no payment screen; the real SDK reports
        // only after the player's payment screen.
        callback.onVivoPayResult(payInfo.getTransNo(), paid, paid ? "0" : "-1");
    }

    public static void payNow(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int payType) {
        Log.i(TAG, "payNow, type " + payType);
        pay(activity, payInfo, callback);
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                })
                .show();
    }
}
