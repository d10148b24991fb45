/*
 * Holds one account as read from the sub-account reply. The openId is fixed at construction and
 * identifies the account. The main-account link and description are set later, and the in-use flag
 * can be refreshed from a newer copy of the same account.
 */
package com.vivo.sdkplugin.account;

/**
 * 一个账号：openId，所属主账号的openId，子账号描述，是否正在使用
 */
public class AccountInfo {
    private final String openId;
    private String mainOpenId;
    private String subDescription;
    private boolean inUse;

    public AccountInfo(String openId, boolean inUse) {
        this.openId = openId;
        this.inUse = inUse;
    }

    public String getOpenId() {
        return openId;
    }

    public String getMainOpenId() {
        return mainOpenId;
    }

    public void setMainOpenId(String mainOpenId) {
        this.mainOpenId = mainOpenId;
    }

    public String getSubDescription() {
        return subDescription;
    }

    public void setSubDescription(String subDescription) {
        this.subDescription = subDescription;
    }

    public boolean isInUse() {
        return inUse;
    }

    /** 用服务器返回的同一账号更新：是否正在使用 */
    public void updateFrom(AccountInfo other) {
        // Only the flag is copied; the main openId and description stay as they were, and other's
        // openId is not checked.
        this.inUse = other.inUse;
    }

    @Override
    public String toString() {
        return "AccountInfo{openId=" + openId + ", mainOpenId=" + mainOpenId + ", inUse=" + inUse + "}";
    }
}
