/*
 * Login outcome callback: success receives the in-use account and its related accounts, failure a
 * message plus the attempted user.
 */
package com.vivo.sdkplugin.account;

import java.util.List;

/**
 * 登录结果的回调
 */
public interface LoginListener {

    /** using: 正在使用的账号，list: 关联的账号 */
    void onLoginSuccess(AccountInfo using, List<AccountInfo> list);

    void onLoginFailed(String message, AccountInfo loginUser);
}
