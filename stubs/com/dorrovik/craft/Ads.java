// Stand-in for the ad network module, which is not rebuilt here: it shows no ads and logs
// each call with its argument; exitGame finishes the activity given to init.
package com.dorrovik.craft;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class Ads
{
    private static final String TAG="Ads";
    private static Activity sActivity=null;

    public static void init(Activity activity){sActivity=activity;Log.i(TAG,"init "+activity);}

    public static void showBanner(){Log.i(TAG,"showBanner");}

    public static void hideBanner(){Log.i(TAG,"hideBanner");}

    public static void setBannerLayout(JSONObject param){Log.i(TAG,"setBannerLayout "+param);}

    public static void showInterstitial(String ad_unit){Log.i(TAG,"showInterstitial "+ad_unit);}

    public static void showNativeAd(){Log.i(TAG,"showNativeAd");}

    public static void showFullScreenAd(){Log.i(TAG,"showFullScreenAd");}

    public static void showRewardVideo(String ad_unit){Log.i(TAG,"showRewardVideo "+ad_unit);}

    public static void onPause(){Log.i(TAG,"onPause");}

    public static void onResume(){Log.i(TAG,"onResume");}

    public static void onDestroy(){Log.i(TAG,"onDestroy");}

    public static void exitGame()
    {
        Log.i(TAG,"exitGame");
        if(sActivity!=null) sActivity.finish();
    }
}
