/*
 * Mutable server addresses; AppLauncher reassigns both to LocalServer endpoints before starting
 * the app.
 */
package com.vivo.unionsdk;

public class UrlConstants {

    /** 上报当前使用账号的地址 */
    public static String REPORT_URL = "YOUR_REPORT_URL";
    /** 获取子账号列表的地址 */
    public static String SUB_ACCOUNT_URL = "YOUR_SUB_ACCOUNT_URL";
}
