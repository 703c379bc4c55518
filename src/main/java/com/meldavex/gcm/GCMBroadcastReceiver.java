/*
 * Passes every received broadcast on to GCMIntentService through
 * GCMBaseIntentService.startIntentService and reports RESULT_OK back for ordered broadcasts. The
 * static flag makes the subclass check run once per process.
 */
package com.meldavex.gcm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver
{
    private static boolean initialized;

    public final void onReceive(Context context, Intent intent)
    {
        if (!initialized)
        {
            initialized = true;
            String className = getClass().getName();
            
            // Only a subclass of this receiver needs to be remembered
            if (!className.equals(GCMBroadcastReceiver.class.getName()))
            {
                GcmRegistrar.checkReceiverClass(className);
            }
        }
        
        // The target service is named by its class-name string, so renaming GCMIntentService means
        // changing this text too.
        String receiverClass = "com.meldavex.gcm.GCMIntentService";
        GCMBaseIntentService.startIntentService(context, intent, receiverClass);
        setResult(Activity.RESULT_OK, null, null);
    }
}
