package com.android.boot;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velrelia.sdk.JYSDK;
import com.unity3d.player.UnityPlayerActivity;

public class FakerActivity extends UnityPlayerActivity
{
    private static String TAG="crazyFakerActivity";
    static final int HANDLER_MSG_CALLJAVA=1000;
    final Handler handler=new Handler(Looper.getMainLooper())
    {
		@Override
		public void handleMessage(Message msg)
		{
            if(msg.what==HANDLER_MSG_CALLJAVA){
                String event=(String)msg.obj;
                callJava(event);
            }
			super.handleMessage(msg);
		}
    };
    
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        registerCallBack(this);
        Language.init(this);
        super.onCreate(savedInstanceState);
	} 
    
    public void onJniCall(String evt)
    {
        Message msg=new Message();msg.what=HANDLER_MSG_CALLJAVA;msg.obj=evt;
        handler.sendMessage(msg);
    }
    
    private void callJava(String event)
    { 
        AdHelper.Event(event);
    }
    
    public boolean isAudit(){return JYSDK.isAudit();}
        
    public int isAuditButton(String button)
    {
        if(!JYSDK.isAudit()) return -1;
        if("Container/FREE GAMES/Scaffale/47/Bottone_DALGONA".equals(button)) return 10;
        return -1;
    }
    
    public String getLan(String name,String defExt)
    {
        return Language.getValue(name);
    }
    
    public int hasLan(String name,String defExt)
    {
        return Language.containKey(name)?1:0;
    }
        
	public native void registerCallBack(Object o);
    
}
