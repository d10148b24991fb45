/*
 * Holds the vivo app id, merchant id, app key, ad position ids and order-number URL as public
 * static strings. AppActivity reads them for signing, ads and the order request, and
 * AppMainActivity reads them for SDK setup.
 */
package com.quasarix.vivo;

public class Constans {

	/**获取APPID：创建App后，平台将自动生成AppID*/
	public static String VIVO_APPID = "YOUR_VIVO_APP_ID";
	/**获取CPID：商户的结算账号对应的通信ID*/
	public static String VIVO_CPID = "YOUR_VIVO_CP_ID";
	/**获取APPKEY：创建App后，平台将自动生成AppKey*/
	public static String VIVO_APPKEY = "YOUR_VIVO_APP_KEY";

	//开屏广告的id
	public static String SPLASH_POSITION_ID = "YOUR_SPLASH_POSITION_ID";
	//banner广告的id
	public static String VIVO_BANNER_ID = "YOUR_BANNER_POSITION_ID";
	//插屏广告的id
	public static String VIVO_INTERSTIAL_ID = "YOUR_INTERSTITIAL_POSITION_ID";

	//获取订单号的地址
	public static String VIVO_ORDER_URL = "https://pay.vivo.com.cn/vivoPay/getVivoOrderNum";
	
}
