/*
 * Drives MainActivity2 under Robolectric through its WebView shadow. It covers the start page and
 * global params, link routing in the WebViewClient, and JS alerts and page dialogs. It also covers
 * local values and metadata read through the bridge, ad and lifecycle calls, and the back key. Ad
 * and SDK calls are verified through log lines tagged Ads and JYSDK. Dialog buttons are clicked
 * and the main looper is then idled, so their results are in place before asserting.
 */
package com.dorrovik.craft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.game.bridge.JSBridge;
import com.velrelia.webgame.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test
{
    private ActivityController<MainActivity2> controller;
    private MainActivity2 activity;
    private ShadowWebView webView;
    private JSBridge bridge;

    @Before
    public void start()
    {
        // setup() runs create, start and resume, so the page is already loaded and the bridge
        // registered when each test begins.
        controller=Robolectric.buildActivity(MainActivity2.class).setup();
        activity=controller.get();
        WebView view=activity.findViewById(R.id.webview);
        webView=shadowOf(view);
        // This is the object registered under the name JSBridge, the one the page sees, so calling
        // it directly acts like a call from the page.
        bridge=(JSBridge)webView.getJavascriptInterface("JSBridge");
    }

    private static void click(AlertDialog dialog,int which)
    {
        dialog.getButton(which).performClick();
        // Idling the main looper runs anything the click posted, such as the reply sent to the
        // page, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String tag,String msg)
    {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l->l.msg.equals(msg));
    }

    @Test
    public void startLoadsTheGamePageWithGlobalParams() throws Exception
    {
        assertEquals("file:///android_asset/res/game/index.html",webView.getLastLoadedUrl());
        JSONObject params=new JSONObject(bridge.getGlobalParams());
        assertEquals("app",params.getString("env"));
        assertEquals(false,params.getBoolean("audit"));
    }

    /**
     * Builds a main-frame GET request with a user gesture and no redirect, which is all
     * shouldOverrideUrlLoading needs to decide.
     */
    private static WebResourceRequest link(String url)
    {
        return new WebResourceRequest()
        {
            public Uri getUrl(){return Uri.parse(url);}
            public boolean isForMainFrame(){return true;}
            public boolean isRedirect(){return false;}
            public boolean hasGesture(){return true;}
            public String getMethod(){return "GET";}
            public Map<String,String> getRequestHeaders(){return new HashMap<>();}
        };
    }

    @Test
    public void outsideLinkOpensInTheBrowserAndGameLinkInTheView()
    {
        WebView view=activity.getWebView();
        // The outside https link is reported as handled (true) but not loaded into the view. The
        // last loaded URL stays the game page, and an ACTION_VIEW intent carries the link to the
        // browser instead.
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(view,link("https://example.com/news")));
        assertEquals("file:///android_asset/res/game/index.html",webView.getLastLoadedUrl());
        Intent browser=shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW,browser.getAction());
        assertEquals("https://example.com/news",browser.getDataString());

        // A link inside the game's asset folder is also handled, but this time it is loaded into
        // the same view, query string included.
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(view,link("file:///android_asset/res/game/index.html?lv=2")));
        assertEquals("file:///android_asset/res/game/index.html?lv=2",webView.getLastLoadedUrl());
    }

    @Test
    public void jsAlertOpensDialogAndOkConfirms()
    {
        AtomicBoolean confirmed=new AtomicBoolean(false);
        // JsResult reports confirm or cancel through this callback, so confirmed becomes true only
        // when the alert is confirmed.
        JsResult result=new JsResult(r->confirmed.set(r.getResult()));
        webView.getWebChromeClient().onJsAlert(activity.getWebView(),"url","hello",result);
        AlertDialog dialog=ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("warnning",shadowOf(dialog).getTitle());
        click(dialog,DialogInterface.BUTTON_POSITIVE);
        assertTrue(confirmed.get());
    }

    @Test
    public void pageDialogAnswersThePageAndToastShows()
    {
        bridge.showDialog("Quit","Leave the game?","OK","Cancel",true);
        click(ShadowAlertDialog.getLatestAlertDialog(),DialogInterface.BUTTON_POSITIVE);
        // The button choice reaches the page in the form sendMsg produces, with cmd "dialog" and
        // data "ok" or "cancel".
        assertEquals("onNativeMsg({\"cmd\":\"dialog\",\"data\":\"ok\"})",webView.getLastEvaluatedJavascript());
        bridge.showDialog("Quit","Leave the game?","OK","Cancel",true);
        click(ShadowAlertDialog.getLatestAlertDialog(),DialogInterface.BUTTON_NEGATIVE);
        assertEquals("onNativeMsg({\"cmd\":\"dialog\",\"data\":\"cancel\"})",webView.getLastEvaluatedJavascript());

        bridge.showToast("saved");
        assertEquals("saved",ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void localValuesAndMetaData()
    {
        bridge.setLocalValue("level","3");
        // Writing the same key twice keeps the latest value. A key that was never written reads
        // back as an empty string, not null.
        bridge.setLocalValue("level","4");
        assertEquals("4",bridge.getLocalValue("level"));
        assertEquals("",bridge.getLocalValue("never"));
        assertEquals("huawei3",bridge.getMetaData("CHANNEL"));
    }

    @Test
    public void adCallsAndLifecycleReachAdsAndSdk()
    {
        bridge.showInterstitial("interHome");
        bridge.setBannerLayout("{\"gravity\":\"bottom\"}");
        bridge.showRewardVideo("reward1");
        assertTrue(logged("Ads","showInterstitial interHome"));
        assertTrue(logged("Ads","setBannerLayout {\"gravity\":\"bottom\"}"));
        assertTrue(logged("Ads","showRewardVideo reward1"));

        // Each lifecycle step must be forwarded to Ads, and destroy must also reach JYSDK with
        // this activity, checked through their log lines.
        controller.pause().resume().destroy();
        assertTrue(logged("Ads","onPause"));
        assertTrue(logged("Ads","onResume"));
        assertTrue(logged("Ads","onDestroy"));
        assertTrue(logged("JYSDK","onDestroy "+activity));
    }

    @Test
    public void backKeyExitsTheGame()
    {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK,new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_BACK));
        // Pressing back must finish the activity.
        assertTrue(activity.isFinishing());
    }
}
