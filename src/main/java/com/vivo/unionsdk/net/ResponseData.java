/*
 * Result object that parsers fill and callbacks read; it carries only the sub-account list, which
 * stays null until a parser such as SubAccountParser sets it.
 */
package com.vivo.unionsdk.net;

import com.vivo.sdkplugin.account.AccountInfo;

import java.util.List;

/**
 * 服务器响应解析后的数据
 */
public class ResponseData {
    private List<AccountInfo> subAccountList;

    public List<AccountInfo> getSubAccountList() {
        return subAccountList;
    }

    public void setSubAccountList(List<AccountInfo> subAccountList) {
        this.subAccountList = subAccountList;
    }
}
