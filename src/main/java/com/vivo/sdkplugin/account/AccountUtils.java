/*
 * Fetches the sub-accounts of a logged-in user. requestSubAccount posts the user's openid to
 * SUB_ACCOUNT_URL through RequestManager. SubAccountParser then turns the reply's data array into
 * AccountInfo objects inside a ResponseData. AccountLoginCallback receives that result along with
 * the listener, login user, report flag and package name.
 */
package com.vivo.sdkplugin.account;

import android.content.Context;

import com.vivo.unionsdk.LogUtil;
import com.vivo.unionsdk.UrlConstants;
import com.vivo.unionsdk.net.RequestManager;
import com.vivo.unionsdk.net.ResponseData;
import com.vivo.unionsdk.net.ResponseParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 登录后请求子账号列表
 */
public final class AccountUtils {

    private AccountUtils() {
    }

    /** 请求登录账号关联的子账号列表，结果交给AccountLoginCallback处理 */
    public static void requestSubAccount(Context context, AccountInfo loginUser, boolean needReport, LoginListener listener) {
        LogUtil.debug("AccountUtils", "requestSubAccount, loginUser = " + loginUser);
        HashMap<String, String> params = new HashMap<String, String>();
        // RequestManager drops null values, so a user without an openId sends no openid field at
        // all.
        params.put("openid", loginUser.getOpenId());
        RequestManager.request(context, UrlConstants.SUB_ACCOUNT_URL, params, new SubAccountParser(context),
                new AccountLoginCallback(listener, loginUser, needReport, context, context.getPackageName()));
    }

    /** 解析子账号列表：data中每项的openid和inUse */
    static final class SubAccountParser extends ResponseParser {

        SubAccountParser(Context context) {
            super(context);
        }

        @Override
        protected ResponseData parseData(JSONObject json) {
            ArrayList<AccountInfo> list = new ArrayList<AccountInfo>();
            // A missing or non-array data field leaves the list empty instead of failing the
            // parse.
            JSONArray data = json.optJSONArray("data");
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.optJSONObject(i);
                    // Missing fields fall back to the opt defaults: an empty openId and not in
                    // use.
                    list.add(new AccountInfo(item.optString("openid"), item.optBoolean("inUse")));
                }
            }
            ResponseData responseData = new ResponseData();
            responseData.setSubAccountList(list);
            return responseData;
        }
    }
}
