/*
 * Receives the push service's intents on a worker thread and routes them by action: a REGISTRATION
 * answer carrying an id is stored through GcmRegistrar and then passed to onRegistered, one
 * carrying only an error goes to onError, and a RECEIVE message goes to onMessage.
 * startIntentService copies a broadcast's action and extras into an explicit intent for a named
 * service of this app.
 */
package com.meldavex.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService
{
    static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    protected GCMBaseIntentService(String senderId)
    {
        // The sender id only names the IntentService worker thread.
        super("GCMIntentService-" + senderId);
    }

    // Hands an intent of the push service over to the named service of this app
    static void startIntentService(Context context, Intent intent, String className)
    {
        Intent service = new Intent(intent.getAction());
        service.setClassName(context, className);

        if (intent.getExtras() != null)
        {
            service.putExtras(intent.getExtras());
        }

        context.startService(service);
    }

    @Override
    protected final void onHandleIntent(Intent intent)
    {
        if (intent == null)
        {
            return;
        }

        Context context = getApplicationContext();
        String action = intent.getAction();

        if (ACTION_REGISTRATION.equals(action))
        {
            String registrationId = intent.getStringExtra("registration_id");
            String error = intent.getStringExtra("error");

            // When both extras are present the id wins and onError is not called; with neither,
            // the intent is dropped.
            if (registrationId != null)
            {
                // Stored before onRegistered, so getRegistrationId already returns the new id
                // inside that callback.
                GcmRegistrar.storeRegistrationId(context, registrationId);
                onRegistered(context, registrationId);
            }
            else if (error != null)
            {
                onError(error);
            }
        }
        else if (ACTION_RECEIVE.equals(action))
        {
            onMessage(intent);
        }
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onMessage(Intent intent);

    protected abstract void onError(String errorId);
}
