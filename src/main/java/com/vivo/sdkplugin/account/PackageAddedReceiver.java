package com.vivo.sdkplugin.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vivo.unionsdk.LogUtil;
import com.vivo.unionsdk.cmd.JumpUtils;

/**
 * Listens for package installs and, when "com.vivo.game" is added, repeats the jump to the game
 * center using the manager's stored JumpInfo. It then unregisters itself, so each register call
 * leads to at most one replay.
 */
final class PackageAddedReceiver extends BroadcastReceiver {
    final AccountReceiverManager manager;
    PackageAddedReceiver(AccountReceiverManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();
        String pkgName = null;
        if (data != null) {
            // For a "package:" data URI, the scheme-specific part is the package name.
            pkgName = data.getSchemeSpecificPart();
        }
        LogUtil.verbose("JumpManager", "onReceive, action = " + action + ", pkgName = " + pkgName);
        if ("com.vivo.game".equals(pkgName) && Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            String id = null;
            String cli = null;
            String uri = null;

            JumpInfo jumpInfo = manager.getJumpInfo();
            // With no JumpInfo stored, the jump still runs, with null uri and cli.
            if (jumpInfo != null) {
                id = jumpInfo.getId();
                cli = jumpInfo.getCli();
                uri = jumpInfo.getUri();
            }
            LogUtil.debug("JumpManager", "reJump, id = " + id + ", cli = " + cli + ", uri = " + uri);
            JumpUtils.reJumpToGameCenter(manager.context, uri, cli, null);
            // Unregistering with the manager's own receiver instance stops further install events
            // from triggering another jump.
            manager.context.unregisterReceiver(manager.receiver);
        }
    }
}
