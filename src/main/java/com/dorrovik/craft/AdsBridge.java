package com.dorrovik.craft;

import android.app.Activity;

import com.game.bridge.BridgeHelper;

import org.json.JSONObject;

public class AdsBridge
{
    private static String clsName="com.dorrovik.craft.Ads";
    
    public static void init(Activity activity)
    {
        BridgeHelper.callStaticMethodWithTypes(clsName,"init",new Class[]{Activity.class},activity);
    }
	
	public static void showBanner()
    {
        BridgeHelper.callStaticMethod(clsName,"showBanner");
	}

    public static void hideBanner()
    {
        BridgeHelper.callStaticMethod(clsName,"hideBanner");
	}

    public static void setBannerLayout(JSONObject param)
    {
        BridgeHelper.callStaticMethod(clsName,"setBannerLayout",param);
	}

    public static void showInterstitial(final String ad_unit)
    {
        BridgeHelper.callStaticMethod(clsName,"showInterstitial",ad_unit);
    }

    public static void showNativeAd()
    {
        BridgeHelper.callStaticMethod(clsName,"showNativeAd");
	}

    public static void showFullScreenAd()
    {
        BridgeHelper.callStaticMethod(clsName,"showFullScreenAd");
	}

    public static void showRewardVideo(String ad_unit)
    {
        BridgeHelper.callStaticMethod(clsName,"showRewardVideo",ad_unit);
	}

    public static void onPause()
    {
        BridgeHelper.callStaticMethod(clsName,"onPause");
	}

    public static void onResume()
    {
        BridgeHelper.callStaticMethod(clsName,"onResume");
	}

    public static void onDestroy()
    {
        BridgeHelper.callStaticMethod(clsName,"onDestroy");
	}
    
        public static void exitGame()
    {
        BridgeHelper.callStaticMethod(clsName,"exitGame");
	}

}
