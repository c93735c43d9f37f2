/*
 * Loads language.json from the assets into a static map on the first init call and answers later
 * lookups from that map. getValue and containKey read mMap directly, so init must have run before
 * either is called.
 */
package com.android.boot;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

/**
 * The game's translations, read once from the asset language.json: a JSON object of text to translation.
 */
public class Language
{
    private static String TAG="crazyLanguage";
    private static Map<String,String> mMap=null;

    public static void init(Context context)
    {
        // mMap is set before the read, so a failed read still leaves an empty map and later init
        // calls do not retry.
        if(mMap!=null) return;
        mMap=new HashMap<String,String>();
        try
        {
            InputStream is=context.getAssets().open("language.json");
            // The \A delimiter makes next() return the whole stream as one token. An empty file
            // throws here, and the catch below handles it.
            JSONObject json=new JSONObject(new Scanner(is,"UTF-8").useDelimiter("\\A").next());
            is.close();
            for(Iterator<String> it=json.keys();it.hasNext();)
            {
                String key=it.next();
                mMap.put(key,json.getString(key));
            }
        }catch(Exception e)
        {
            Log.e(TAG,"read language.json failed: "+e);
        }
    }

    public static String getValue(String name)
    {
        return mMap.get(name);
    }

    public static boolean containKey(String name)
    {
        return mMap.containsKey(name);
    }
}
