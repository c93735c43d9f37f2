package com.game.bridge;

import android.util.Log;

/**
 * Calls public static methods of modules that may be missing from a build, by name.
 * A missing class or method, or one that throws, is logged and gives null.
 */
public class BridgeHelper
{
    private static String TAG="BridgeHelper";

    public static void callStaticMethod(String clsName,String methodName,Object... args)
    {
        // The result is dropped; callers that need it use callStaticMethodWithReturn.
        callStaticMethodWithReturn(clsName,methodName,args);
    }

    public static void callStaticMethodWithTypes(String clsName,String methodName,Class[] types,Object... args)
    {
        invoke(clsName,methodName,types,args);
    }

    public static Object callStaticMethodWithReturn(String clsName,String methodName,Object... args)
    {
        return invoke(clsName,methodName,null,args);
    }

    private static Object invoke(String clsName,String methodName,Class[] types,Object[] args)
    {
        try
        {
            // Without explicit types, each parameter type is the runtime class of its argument, so
            // a method declared with int, an interface or a superclass is not found, and a null
            // argument throws here; both are logged and give null.
            if(types==null)
            {
                types=new Class[args.length];
                for(int i=0;i<args.length;i++) types[i]=args[i].getClass();
            }
            return Class.forName(clsName).getMethod(methodName,types).invoke(null,args);
        }catch(Exception e)
        {
            Log.e(TAG,"call "+clsName+"."+methodName+" failed: "+e);
            return null;
        }
    }
}
