/*
 * Singleton holding the application context, a package-added receiver, and the JumpInfo that
 * receiver replays. init must run before register, because register uses the stored context. Only
 * the first init call sets the context. Each register call registers the same receiver again.
 */
package com.vivo.sdkplugin.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class AccountReceiverManager {
    private static AccountReceiverManager instance;
    /**
     * Created once per manager and used both to register and, inside the receiver, to unregister.
     */
    BroadcastReceiver receiver = new PackageAddedReceiver(this);
    private JumpInfo jumpInfo;
    Context context;

    private AccountReceiverManager() {
    }

    public static synchronized AccountReceiverManager getInstance() {
        if (instance == null) {
            instance = new AccountReceiverManager();
        }
        return instance;
    }

    public final void init(Context context) {
        if (this.context == null) {
            // The application context is kept so the singleton does not hold an Activity.
            this.context = context.getApplicationContext();
        }
    }

    public final void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addDataScheme("package");
        context.registerReceiver(receiver, intentFilter);
    }

    public final void setJumpInfo(JumpInfo jumpInfo) {
        this.jumpInfo = jumpInfo;
    }

    public final JumpInfo getJumpInfo() {
        return jumpInfo;
    }
}
