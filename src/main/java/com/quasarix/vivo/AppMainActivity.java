/*
 * Runs once at application start, before any activity is created. It initializes the vivo union
 * SDK and then the vivo ad manager, both with the app id from Constans.
 */
package com.quasarix.vivo;

import android.app.Application;
import android.util.Log;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

/** 用来初始化sdk、vivo广告等功能 */
public class AppMainActivity extends Application {
	
	private String appId = Constans.VIVO_APPID;
		
	@Override
	public void onCreate() {
		super.onCreate();
		
		//Sdk初始化
		VivoUnionSDK.initSdk(this, appId, false);
		//广告初始化
		VivoAdManager.getInstance().init(this,appId);
		Log.e(appId, "---------------初始化完成-------------------");
	}

}
