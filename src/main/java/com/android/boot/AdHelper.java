package com.android.boot;

import android.os.Handler;
import android.os.Looper;

import com.dorrovik.craft.Ads;

import java.util.HashMap;
import java.util.Map;

public class AdHelper
{
    private static String TAG="crazyAdHelper";
    private static String[] mEvents={"Canvas/BarraOpzioni/Home","Canvas/BarraOpzioni/MenuOpzioni/Opzioni","MENU/Canvas/RandomGame","interClickGame"};
    private static String[] mAdUnits={"interHome","interSetting","interStart","interStart"};
    private static Map<String,String> mAdUnitOfEvent=null;


    public static void Event(String event)
    {
        if(mAdUnitOfEvent==null){
            mAdUnitOfEvent=new HashMap<String,String>();
            for(int i=0;i<mEvents.length;i++) mAdUnitOfEvent.put(mEvents[i],mAdUnits[i]);
        }
        //点击游戏，统一走这里
        if(event.contains("/Scaffale/")) event="interClickGame";

        if(!mAdUnitOfEvent.containsKey(event)) return;
        final String adUnit=mAdUnitOfEvent.get(event);
        Handler handler=new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() { 
                public void run() { 
                    Ads.showInterstitial(adUnit);
                } 
            }, 1000); 

    }

}
