/*
 * Exposes native functions to the game page. Each @JavascriptInterface method forwards to
 * MainActivity2, AdsBridge, JYSDKBridge or DownloadManager. sendMsg pushes messages back into the
 * page by calling its onNativeMsg function. reload and sendMsg post their work to the UI thread
 * with runOnUiThread, and the other methods call straight through on the calling thread. Native
 * code sets the global params string, and the page reads it back.
 */
package com.game.bridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dorrovik.craft.AdsBridge;
import com.dorrovik.craft.JYSDKBridge;
import com.dorrovik.craft.MainActivity2;
import com.game.utils.DownloadManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page's window.JSBridge. Its calls arrive on a WebView thread, not the UI thread.
 */
public class JSBridge
{
    private MainActivity2 mActivity;
    private WebView mWebView;
    /**
     * Starts empty, so the page reads an empty string until setGlobalParams has been called.
     */
    private String mGlobalParams="";

    public JSBridge(MainActivity2 activity,WebView webView)
    {
        mActivity=activity;
        mWebView=webView;
    }

    public void setGlobalParams(String json)
    {
        mGlobalParams=json;
    }

    public void sendMsg(final String json)
    {
        // json is pasted in as raw script text, so it must be a valid JavaScript expression. For
        // example, {"cmd":"dialog","data":"ok"} runs onNativeMsg({"cmd":"dialog","data":"ok"}).
        // evaluateJavascript has to run on the UI thread, hence the post.
        mActivity.runOnUiThread(()->mWebView.evaluateJavascript("onNativeMsg("+json+")",null));
    }

    @JavascriptInterface
    public String getGlobalParams(){return mGlobalParams;}

    @JavascriptInterface
    public void reload(){mActivity.runOnUiThread(()->mActivity.reload());}

    @JavascriptInterface
    public String getFileDirPath(){return mActivity.getFileDirPath();}

    @JavascriptInterface
    public String getCachePath(){return mActivity.getCachePath();}

    @JavascriptInterface
    public void showToast(String text){mActivity.showToast(text);}

    @JavascriptInterface
    public void showDialog(String title,String text,String okText,String cancelText,boolean bShowCancel)
    {
        mActivity.showDialog(title,text,okText,cancelText,bShowCancel);
    }

    @JavascriptInterface
    public String getMetaData(String key){return mActivity.getMetaData(key);}

    @JavascriptInterface
    public void setLocalValue(String key,String value){mActivity.setLocalValue(key,value);}

    @JavascriptInterface
    public String getLocalValue(String key){return mActivity.getLocalValue(key);}

    @JavascriptInterface
    public void showBanner(){AdsBridge.showBanner();}

    @JavascriptInterface
    public void hideBanner(){AdsBridge.hideBanner();}

    @JavascriptInterface
    public void setBannerLayout(String param)
    {
        // Malformed JSON is printed and dropped, and AdsBridge.setBannerLayout is then not called
        // at all.
        try
        {
            AdsBridge.setBannerLayout(new JSONObject(param));
        }catch(JSONException e)
        {e.printStackTrace();}
    }

    @JavascriptInterface
    public void showInterstitial(String ad_unit){AdsBridge.showInterstitial(ad_unit);}

    @JavascriptInterface
    public void showNativeAd(){AdsBridge.showNativeAd();}

    @JavascriptInterface
    public void showFullScreenAd(){AdsBridge.showFullScreenAd();}

    @JavascriptInterface
    public void showRewardVideo(String ad_unit){AdsBridge.showRewardVideo(ad_unit);}

    @JavascriptInterface
    public String getVersion(){return JYSDKBridge.getVersion();}

    @JavascriptInterface
    public String getSubChannel(){return JYSDKBridge.getSubChannel();}

    @JavascriptInterface
    public boolean getTrackState(){return JYSDKBridge.getTrackState();}

    /**
     * Returns nothing, so the page learns the outcome through getDownloadState and getProgress.
     */
    @JavascriptInterface
    public void download(String url,String savePath){DownloadManager.download(url,savePath);}

    @JavascriptInterface
    public int getDownloadState(){return DownloadManager.getDownloadState();}

    @JavascriptInterface
    public int getProgress(){return DownloadManager.getProgress();}

    @JavascriptInterface
    public boolean copyFile(String src,String dest){return DownloadManager.copyFile(src,dest);}
}
