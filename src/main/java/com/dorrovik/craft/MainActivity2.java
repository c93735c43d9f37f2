package com.dorrovik.craft;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.game.bridge.JSBridge;
import com.velrelia.webgame.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity2 extends Activity
{
    private static String TAG="crazyMainActivity";
    private static MainActivity2 _instance=null;
    
    private WebView mWebView=null;
    private JSBridge mBridge=null;
    private String mBaseUrl="";
    private Bundle mMetaData=null;
    private Map<String,String> mLocalValues=new HashMap<String,String>();
    
    private static boolean bTrack=false;
    
    public static MainActivity2 Instance()
    {
        return _instance;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        _instance=this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            Window window = this.getWindow();//防止锁屏
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            //隐藏虚拟按键，并且全屏
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
        setContentView(R.layout.main_webview);
        
        mWebView=findViewById(R.id.webview);
        initWebView();

        AdsBridge.init(this);
        initGlobalParams();

        mBaseUrl="file:///android_asset/res/game/index.html";
        reload();
        JYSDKBridge.onActivityCreate(this);
    }
    
    private void initWebView()
    {
        WebSettings settings=mWebView.getSettings(); 
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        mWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {
                // Outside web pages open in the browser, away from the JSBridge this view exposes.
                String scheme=request.getUrl().getScheme();
                if("http".equals(scheme)||"https".equals(scheme))
                {
                    startActivity(new Intent(Intent.ACTION_VIEW,request.getUrl()));
                    return true;
                }
                view.loadUrl(request.getUrl().toString());
                return true;
            }
            
        }); 
        mWebView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
            {
                AlertDialog.Builder b = new AlertDialog.Builder(MainActivity2.this);
                b.setTitle("warnning");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            result.confirm();
                        }
                    });
                b.setCancelable(true);
                b.create().show(); 
                return true;
            }
        });

        mBridge=new JSBridge(this,mWebView);
        mWebView.addJavascriptInterface(mBridge,"JSBridge");
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        if(mWebView!=null) mWebView.onPause();
        AdsBridge.onPause();
        JYSDKBridge.onPause(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(mWebView!=null) mWebView.onResume();
        AdsBridge.onResume();
        JYSDKBridge.onResume(this);
    }

    @Override
    public void onDestroy()
    {
        AdsBridge.onDestroy();
        JYSDKBridge.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode==KeyEvent.KEYCODE_BACK){AdsBridge.exitGame();return true;}
        return super.onKeyDown(keyCode, event);
    }

    private void initGlobalParams()
    {
        try
        {
            JSONObject json=new JSONObject();
            json.put("env","app");
            json.put("audit",JYSDKBridge.isAudit());
            mBridge.setGlobalParams(json.toString());
        }catch(JSONException e)
        {e.printStackTrace();}
    }

    public WebView getWebView()
    {
        return mWebView;
    }

    public WebSettings getWebSettings()
    {
        if(mWebView!=null) return mWebView.getSettings();
        return null;
    }

    public void reload()
    {
        mWebView.loadUrl(mBaseUrl);
    }

    public String getFileDirPath()
    {
        return getFilesDir().getAbsolutePath();
    }

    public String getCachePath()
    {
        return getCacheDir().getAbsolutePath();
    }

    public void showToast(final String text)
    {
        runOnUiThread(()->{
            Toast.makeText(getApplicationContext(),text,Toast.LENGTH_SHORT).show();
        });
    }

    public void showDialog(String title,String text,String okText,String cancelText,boolean bShowCancel)
    {
        runOnUiThread(()->{
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(text);
            builder.setCancelable(false);
            builder.setPositiveButton(okText,new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog,int which)
                    {
                        dialog.dismiss();
                        sendMsg("dialog","ok");
                    }
                });
            if(bShowCancel)
            {
                builder.setNegativeButton(cancelText,new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog,int which)
                        {
                            dialog.dismiss();
                            sendMsg("dialog","cancel");
                        }
                    });
            }
            builder.show();
        });
    }

    public String getMetaData(String key)
    {
        String result="";
        try
        {
            if(mMetaData==null)
            {
                mMetaData=getPackageManager().getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA).metaData;
            }
            result=mMetaData.getString(key);
        }catch(Exception e)
        {e.printStackTrace();}
        return result;
    }

    public void setLocalValue(String key,String value)
    {
        if(mLocalValues.containsKey(key)) mLocalValues.remove(key);
        mLocalValues.put(key,value);
    }

    public String getLocalValue(String key)
    {
        String result="";
        if(mLocalValues.containsKey(key)) result=mLocalValues.get(key);
        return result;
    }

    public void sendMsg(String cmd,String data)
    {
        if(mBridge==null) return;
        try
        {
            JSONObject json=new JSONObject();
            json.put("cmd",cmd);
            json.put("data",data);
            mBridge.sendMsg(json.toString());
        }catch(JSONException e)
        {e.printStackTrace();}
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }
}
