// Stand-in for the publisher's SDK, which is not rebuilt here: it logs the lifecycle calls,
// answers from BuildConfig, and is never in audit unless a test's own call sets it.
package com.velrelia.sdk;

import android.app.Activity;
import android.util.Log;

import com.game.jyyxhz.BuildConfig;

public class JYSDK
{
    private static final String TAG="JYSDK";
    private static boolean sAudit=false;

    public static void onActivityCreate(Activity activity){Log.i(TAG,"onActivityCreate "+activity);}

    public static void onPause(Activity activity){Log.i(TAG,"onPause "+activity);}

    public static void onResume(Activity activity){Log.i(TAG,"onResume "+activity);}

    public static void onDestroy(Activity activity){Log.i(TAG,"onDestroy "+activity);}

    public static boolean isAudit(){return sAudit;}

    public static void setAudit(boolean audit){sAudit=audit;}

    public static String getVersion(){return BuildConfig.VERSION_NAME;}

    public static String getSubChannel(){return BuildConfig.FLAVOR;}

    public static boolean getTrackState(){return false;}
}
