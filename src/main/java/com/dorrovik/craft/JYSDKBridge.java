package com.dorrovik.craft;

import android.app.Activity;

import com.game.bridge.BridgeHelper;

public class JYSDKBridge
{
    private static String clsName="com.velrelia.sdk.JYSDK";
    
    public static void onActivityCreate(Activity activity)
    {
        BridgeHelper.callStaticMethodWithTypes(clsName,"onActivityCreate",new Class[]{Activity.class},activity);
    }

    public static void onPause(Activity activity)
    {
        BridgeHelper.callStaticMethodWithTypes(clsName,"onPause",new Class[]{Activity.class},activity);
    }
    
    public static void onResume(Activity activity)
    {
        BridgeHelper.callStaticMethodWithTypes(clsName,"onResume",new Class[]{Activity.class},activity);
    }
    
    public static void onDestroy(Activity activity)
    {
        BridgeHelper.callStaticMethodWithTypes(clsName,"onDestroy",new Class[]{Activity.class},activity);
    }
    
    public static boolean isAudit()
    {
        return (Boolean)BridgeHelper.callStaticMethodWithReturn(clsName,"isAudit");
    }
    
    public static String getVersion()
    {
        return (String)BridgeHelper.callStaticMethodWithReturn(clsName,"getVersion");
    }
    
    public static String getSubChannel()
    {
        return (String)BridgeHelper.callStaticMethodWithReturn(clsName,"getSubChannel");
    }
    
    public static boolean getTrackState()
    {
        return (Boolean)BridgeHelper.callStaticMethodWithReturn(clsName,"getTrackState");
    }
    
}
