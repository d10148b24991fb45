/*
 * Connects a Unity game to the vivo union SDK for a fixed one-yuan payment, an exit dialog, and
 * banner and interstitial ads. doPay and exitGame post messages to the static mHandler. For a
 * payment, that handler builds a signed order request and posts it with Volley. On a "200" reply,
 * it hands the returned order fields to VivoUnionSDK in the pay mode stored in mPayType. Results
 * reach Unity through UnitySendMessage to the "sdkManager" object. The static activity field is
 * set in onCreate and must hold an instance before any pay or exit message is handled.
 */
package com.quasarix.vivo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.VivoInterstialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends UnityPlayerActivity{
	static final String 	    TAG 				="DoPay";
	/** 发起支付 */
	private static final int	MSG_DO_PAY        	= 1001;
	/** 退出游戏  */ 
	private static final int	MSG_EXIT_GAME         = 1002;
	/** 显示插屏广告  */ 
	private static final int	MSG_SHOW_INTER         = 1003;
	/** 显示横幅广告  */ 
	private static final int	MSG_SHOW_BANNER         = 1004;
		
	/**付费类型，1：普通付费，2、3：点点通直接支付*/
	private static int mPayType = 0;
	
	/** 厂商AppId*/
	private static String appId = Constans.VIVO_APPID;
	/** 商户Id */
	private static String cpId = Constans.VIVO_CPID;
	/** 商户密钥 */
	private static String appKey = Constans.VIVO_APPKEY;
	
		
	/** Activity */
	static Activity activity;
	/** VivoPayInfo */
	private static VivoPayInfo mVivoPayInfo;
	
    /**
     * Created during class initialization, so it is bound to the looper of whichever thread first
     * loads the class. It handles only MSG_DO_PAY and MSG_EXIT_GAME and ignores every other code.
     */
    static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
           
            switch (msg.what) {
            
                case MSG_DO_PAY:
                	Bundle b = msg.getData();
                	// getInt returns 0 when "ITYPE" is absent, and type 0 matches none of the pay
                	// branches in the response listener. doPay always puts 1, which gives a normal
                	// payment.
                	int type = b.getInt("ITYPE");
                	handlerDoPay(type);
                    break;
                    
                case MSG_EXIT_GAME:
                    handlerExitGame();
                    break;
                        
                default:
                    break;
            }
        }
    };
    
	/** 访问服务器Listener*/
	private static Response.Listener<String> mResponseListener = new Response.Listener<String>() {

		@Override
		public void onResponse(String response) {
			
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(response);
			} catch (JSONException e) {
			}
			
			String respCode = JsonParser.getString(jsonObject, "respCode");
			
			// Only the code "200" continues to payment. Any other code shows a toast, and the
			// order is dropped.
			if(respCode.equals("200")){
			   
				// The amount, signature and vivo order number come from the server reply, while
				// the title and description are fixed text.
				mVivoPayInfo = new VivoPayInfo("打赏", "打赏一元", JsonParser.getString(jsonObject, "orderAmount"), 
						JsonParser.getString(jsonObject, "vivoSignature"), appId, 
						JsonParser.getString(jsonObject, "vivoOrder"), null);
				
				//普通付费
				if(mPayType == 1){
					// mPayType chooses the call: 1 uses pay, 2 uses payNow with mode 1, and 3 uses
					// payNow with mode 2. Any other value builds the pay info but starts no
					// payment.
					VivoUnionSDK.pay(activity, mVivoPayInfo, mVivoPayCallback);
				}
				//点点通，支付方式1
				else if(mPayType == 2){
					VivoUnionSDK.payNow(activity, mVivoPayInfo, mVivoPayCallback, 1);
				}
				//点点通，支付方式2
				else if(mPayType == 3){
					VivoUnionSDK.payNow(activity, mVivoPayInfo, mVivoPayCallback, 2);
				}
				
			}else{
				Toast.makeText(activity, "获取订单错误", Toast.LENGTH_LONG).show();
			}
		}
	};
	
	/**  vivo支付结果的回调*/
	private static VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
		
		@Override
		public void onVivoPayResult(String transNo, boolean paid, String resultCode) {
				
			// Only a paid result notifies Unity. A failed payment shows a toast, and Unity
			// receives no message.
			if(paid){	
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
				UnityPlayer.UnitySendMessage("sdkManager","PayCallBack","");
			}else{
				Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The static pay and exit paths use this instance for toasts, the request queue and SDK
        // calls.
        activity = this;
        Log.e(TAG, "---------------进入成功-------------------");
        // The banner is built later, when mAdHandler handles the message, not inside onCreate.
        showBannerAd();
	}
	
	/**
	 * Records the pay type for the response listener and sends one order request per call.
	 */
	public static void handlerDoPay(int itype) {
		  Log.d(TAG,"Start Pay !!!");
		  
          //付费类型
		  mPayType = itype;
		  
		  HashMap<String, String> params = new HashMap<String, String>();
		  
		  params.put("orderAmount", "1.00");
		  params.put("orderDesc", "打赏");
		  params.put("orderTitle", "打赏一元");
		  SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		  params.put("orderTime", simpleDateFormat.format(new Date()));
		  params.put("storeId",cpId);
		  params.put("appId",appId);
		  // A UUID is 36 characters, so removing its 4 hyphens leaves a 32-character merchant
		  // order number, fresh on each call.
		  params.put("storeOrder",UUID.randomUUID().toString().replaceAll("-", ""));
		  params.put("version","1.0.0");
		  
		  //签名字符串
		  String str = VivoSignUtils.getVivoSign(params,appKey);
		  //签名参数
		  params.put("signature", str);
		  //签名方法 
		  params.put("signMethod","MD5");    
		  
		  /** 创建请求队列对象*/
		  RequestQueue mQueue = Volley.newRequestQueue(activity);
		  // The request is sent as a form POST, with getParams returning the signed map. A new
		  // queue is created for every payment.
		  StringRequest orderRequest=new StringRequest(Request.Method.POST,Constans.VIVO_ORDER_URL,
				  mResponseListener,new Response.ErrorListener() {			
			    	
			    	@Override
			    	public void onErrorResponse(VolleyError error) {
			    	// Network or HTTP failures end here. No VivoPayInfo is built, and Unity is not
			    	// notified.
			    	Toast.makeText(activity, "获取参数错误", Toast.LENGTH_SHORT).show();
			    	}
			    }){  
			        @Override  
			        protected Map<String, String> getParams() throws AuthFailureError {  
				    	return params;  
				    }  
			};  
			
		   mQueue.add(orderRequest);
		   mQueue.start();
		  
	}
	
	/**
	 * Shows the SDK exit dialog. Only a confirmed exit sends QuitCallBack to Unity, and cancelling
	 * leaves the game running.
	 */
	public static void handlerExitGame() {
		Log.d(TAG,"Exit Game!!!");
		VivoUnionSDK.exit(activity, new VivoExitCallback() {
			@Override
			public void onExitConfirm() {
				UnityPlayer.UnitySendMessage("sdkManager","QuitCallBack","");
			}
			@Override
			public void onExitCancel() {
			 }
		});
	}
	
	@Override
	protected void onPause() {
		super.onPause();
    }

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        closeAD();
    }	

	////////////////////////////////////////////////////////////////////////////////bannerAD
	private ViewGroup mBannerContainer;
    /**
     * These are static, so they are shared by every instance, and each new ad replaces the
     * previous one.
     */
    private static VivoBannerAd mBannerAd;
    private static VivoInterstialAd mInterlAd;
    /** 视频广告展示后才发奖励 */
    private boolean mVideoReward = false;
    
    /**
     * Each call adds a new full-width FrameLayout anchored at the bottom center above the existing
     * content. If getAdView returns null, the container stays empty.
     */
    private void handlerShowBanner(){        
        FrameLayout layout = new FrameLayout(this);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		addContentView(layout, layoutParams);
		mBannerContainer = layout;

		mBannerAd = new VivoBannerAd(this, Constans.VIVO_BANNER_ID, BannerAdListener);
		mBannerAd.setRefresh(30);
		View adView = mBannerAd.getAdView();
		if(adView != null){
			mBannerContainer.addView(adView);
		}
	}
    private void closeAD(){
    	mBannerContainer.removeAllViews();
    	if(mBannerAd != null){
    		mBannerAd.destroy();
    	}
    }

    public void handlerShowInter() {
    	// A new interstitial is created and loaded on every request. It is shown from
    	// InterAdListener.onAdReady, not here.
    	mInterlAd = new VivoInterstialAd(this,Constans.VIVO_INTERSTIAL_ID,InterAdListener);
    	mInterlAd.load();      
    }
    public void showVideoAd() {
    	// The video path reuses the interstitial message. The flag makes the next shown
    	// interstitial send VideoCallBack.
    	mVideoReward = true;
    	Message message = Message.obtain();
        message.what = MSG_SHOW_INTER;
        mAdHandler.sendMessage(message);
    }
    public void showInterAd() {
    	Message message = Message.obtain();
        message.what = MSG_SHOW_INTER;
        mAdHandler.sendMessage(message);    	
    }
    public void showBannerAd() {
    	Message message = Message.obtain();
        message.what = MSG_SHOW_BANNER;
        mAdHandler.sendMessage(message);
    }
    
	public static void doPay() {
 	   Message message = Message.obtain();
 	   message.what = MSG_DO_PAY;
 	   Bundle b = new Bundle();
 	   b.putInt("ITYPE",1);
 	   message.setData(b);
 	   mHandler.sendMessage(message);
 	}
    
	public static void exitGame() {
 	   Message message = Message.obtain();
 	   message.what = MSG_EXIT_GAME;
 	   mHandler.sendMessage(message);
 	}
       
	/**
	 * Created as an instance field, so it runs on the thread that constructs the activity.
	 * Unmatched codes fall through the switch without effect.
	 */
	Handler mAdHandler = new Handler() {
	@Override
	public void handleMessage(Message msg) {

	    switch (msg.what) {
	        case MSG_SHOW_INTER:
	            handlerShowInter();
	            break;
	        case MSG_SHOW_BANNER:
	        	handlerShowBanner();
	            break;
    		}
		}
	};    
    
    // Banner广告回调接口
  	private IAdListener BannerAdListener = new IAdListener() {
  		@Override
  		public void onAdShow() {
  			Log.i(TAG,"onAdShow");
  		}

  		@Override
  		public void onAdFailed(VivoAdError reason) {
  			Log.i(TAG,"reason: " + reason);
  		}

  		@Override
  		public void onAdReady() {
  			Log.i(TAG,"onAdReady");     			
  			}

  		@Override
  		public void onAdClick() {
  			Log.i(TAG,"onAdClick");
  		}

  		@Override
  		public void onAdClosed() {
  			Log.i(TAG,"onAdClosed");
  		}
  	};
  	
    private IAdListener InterAdListener = new IAdListener() {
		@Override
		public void onAdReady() {
			Log.i(TAG,"onAdReady");
			if (mInterlAd != null) {
				mInterlAd.showAd();
				}
			}

		@Override
		public void onAdShow() {
			Log.i(TAG,"onAdShow");
			// Clearing the flag at the first show limits each showVideoAd call to one
			// VideoCallBack.
			if (mVideoReward) {
				mVideoReward = false;
				UnityPlayer.UnitySendMessage("sdkManager", "VideoCallBack","");
				}
			}

		@Override
		public void onAdFailed(VivoAdError reason) {
			Log.i(TAG,"Inter reason: " + reason);
			// Clearing the flag on failure means a failed video gives no reward. It also stops a
			// later plain interstitial from sending one.
			mVideoReward = false;
			}

		@Override
		public void onAdClick() {
			Log.i(TAG,"onAdClick");
			}

		@Override
		public void onAdClosed() {
			Log.i(TAG,"onAdClosed");
			}
	};

}
