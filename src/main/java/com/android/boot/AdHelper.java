package com.android.boot;

import android.os.Handler;
import android.os.Looper;

import com.dorrovik.craft.Ads;

import java.util.HashMap;
import java.util.Map;

public class AdHelper
{
    private static String TAG="crazyAdHelper";
    private static String[] mArr1={"Canvas/BarraOpzioni/Home","Canvas/BarraOpzioni/MenuOpzioni/Opzioni","MENU/Canvas/RandomGame","interClickGame"};
    private static String[] mArr2={"interHome","interSetting","interStart","interStart"};
    private static Map<String,String> mMap=null;


    public static void Event(String event)
    {
        if(mMap==null){
            mMap=new HashMap<String,String>();
            for(int i=0;i<mArr1.length;i++) mMap.put(mArr1[i],mArr2[i]);
        }
        //点击游戏，统一走这里
        if(event.contains("/Scaffale/")) event="interClickGame";

        if(!mMap.containsKey(event)) return;
        final String value=mMap.get(event);
        Handler mHandler=new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() { 
                public void run() { 
                    Ads.showInterstitial(value);
                } 
            }, 1000); 

    }

}
