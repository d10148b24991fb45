/*
 * Process-wide singleton map from openId to AccountInfo; every access is synchronized so callers
 * on different threads share one consistent map.
 */
package com.vivo.sdkplugin.account;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地保存的账号，进程内唯一，按openId保存
 */
public final class AccountStore {
    private static final AccountStore instance = new AccountStore();
    private final Map<String, AccountInfo> accounts = new HashMap<String, AccountInfo>();

    private AccountStore() {
    }

    public static AccountStore getInstance() {
        return instance;
    }

    public synchronized AccountInfo getAccount(String openId) {
        return accounts.get(openId);
    }

    public synchronized void saveAccounts(List<AccountInfo> list) {
        for (AccountInfo info : list) {
            // An account whose openId is already stored replaces the old one, so within a list the
            // last duplicate wins.
            accounts.put(info.getOpenId(), info);
        }
    }
}
