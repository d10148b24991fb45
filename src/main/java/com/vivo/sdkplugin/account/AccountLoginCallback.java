/*
 * Handles the reply to a sub-account request made for a logged-in user. onError passes the
 * server's message to the listener. onSuccess treats the first returned entry as the main account,
 * links every other entry to it through mainOpenId, stores the whole set, and reports the account
 * marked in use. When needReport is set and an account was found, it also posts a usage report.
 */
package com.vivo.sdkplugin.account;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.DeviceUtil;
import com.vivo.unionsdk.LogUtil;
import com.vivo.unionsdk.ResourceUtil;
import com.vivo.unionsdk.UrlConstants;
import com.vivo.unionsdk.VersionUtil;
import com.vivo.unionsdk.net.ErrorInfo;
import com.vivo.unionsdk.net.RequestCallback;
import com.vivo.unionsdk.net.RequestManager;
import com.vivo.unionsdk.net.ResponseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class AccountLoginCallback implements RequestCallback {
    /**
     * May be null; every callback checks it before use.
     */
    final LoginListener listener;
    final AccountInfo loginUser;
    final boolean needReport;
    final Context context;
    final String packageName;

    AccountLoginCallback(LoginListener listener, AccountInfo loginUser, boolean needReport, Context context, String packageName) {
        this.listener = listener;
        this.loginUser = loginUser;
        this.needReport = needReport;
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public final void onError(ErrorInfo info) {
        if (listener != null) {
            listener.onLoginFailed(info.getErrorMessage(), loginUser);
        }
    }

    @Override
    public final void onSuccess(ResponseData responseData) {
        List<AccountInfo> infoList = responseData.getSubAccountList();
        final ArrayList<AccountInfo> connectedInfoList = new ArrayList<AccountInfo>();
        AccountInfo usingAccountInfo = null;
        if (infoList != null && infoList.size() > 0) {

            AccountInfo mainUserInfo;
            // The first entry decides the main account, and loginUser must be non-null here
            // because its openId is read.
            AccountInfo firstSubUserInfo = infoList.get(0);
            // 与第一个子账号的openId相同时，主体账号不变
            if (loginUser.getOpenId().equals(firstSubUserInfo.getOpenId())) {
                mainUserInfo = loginUser;
            } else {
                // 否则从本地查询主体账号信息
                mainUserInfo = AccountStore.getInstance().getAccount(firstSubUserInfo.getOpenId());
            }

            // When the main account is not stored locally, nothing is saved and the login fails
            // with a request to log in again.
            if (mainUserInfo == null) {
                LogUtil.error("AccountUtils", "requestSubAccount error, mainUserInfo is null, requestLoginUserInfo = " + loginUser + ", firstSubUserInfo.getOpenId() = " + firstSubUserInfo.getOpenId());
                if (listener != null) {
                    listener.onLoginFailed(ResourceUtil.getString("vivo_login_error_login_again"), loginUser);
                }
                return;
            }

            // 主账号使用loginUser中的subDescription
            String subDescription = loginUser.getSubDescription();
            if (!TextUtils.isEmpty(subDescription)) {
                mainUserInfo.setSubDescription(subDescription);
            }
            String mainUserInfoOpenId = mainUserInfo.getOpenId();

            // If several entries are flagged in use, the last one in the list wins.
            for (AccountInfo subUserInfo : infoList) {
                if (mainUserInfoOpenId.equals(subUserInfo.getOpenId())) {
                    mainUserInfo.updateFrom(subUserInfo);
                    // The main account has no parent, so its mainOpenId is cleared after
                    // updateFrom copies the server's fields.
                    mainUserInfo.setMainOpenId(null);
                    connectedInfoList.add(mainUserInfo);
                    if (subUserInfo.isInUse()) {
                        usingAccountInfo = mainUserInfo;
                    }
                } else {
                    subUserInfo.setMainOpenId(mainUserInfoOpenId);
                    connectedInfoList.add(subUserInfo);
                    if (subUserInfo.isInUse()) {
                        usingAccountInfo = subUserInfo;
                    }
                }
            }
        }
        // With a null or empty reply this stores an empty list, and the lookup below decides the
        // in-use account.
        AccountStore.getInstance().saveAccounts(connectedInfoList);
        if (usingAccountInfo == null) {
            // The fallback may also return null, in which case onLoginSuccess receives null and no
            // report is sent.
            usingAccountInfo = AccountStore.getInstance().getAccount(loginUser.getOpenId());
        }
        if (listener != null) {
            listener.onLoginSuccess(usingAccountInfo, connectedInfoList);
        }
        if (needReport) {
            if (usingAccountInfo != null) {
                // The report carries device model, IMEI, the current time in milliseconds, package
                // name, version code, and the in-use account's mainOpenId and openId.
                HashMap<String, String> requestParam = new HashMap<>();
                requestParam.put("model", Build.MODEL);
                requestParam.put("imei", DeviceUtil.getImei(context));
                requestParam.put("e_t", String.valueOf(System.currentTimeMillis()));
                requestParam.put("p_n", packageName);
                requestParam.put("verCode", VersionUtil.getVersionCode(context));
                requestParam.put("openid", usingAccountInfo.getMainOpenId());
                requestParam.put("subopenid", usingAccountInfo.getOpenId());
                RequestManager.request(context, UrlConstants.REPORT_URL, requestParam, null, null);
            }
        }
    }
}
