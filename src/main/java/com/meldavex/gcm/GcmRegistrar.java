package com.meldavex.gcm;

import android.content.Context;

public final class GcmRegistrar
{
    // Where and how the device's push service is asked for a registration id
    public static final String GSF_PACKAGE = "com.google.android.gsf";
    public static final String ACTION_REGISTER = "com.google.android.c2dm.intent.REGISTER";

    /**
     * File and key of the stored id. Renaming either makes an id stored earlier unreadable.
     */
    private static final String PREFERENCES = "com.meldavex.gcm";
    private static final String PROPERTY_REG_ID = "regId";

    private static String receiverClassName;

    private GcmRegistrar()
    {
    }

    static void checkReceiverClass(String className)
    {
        // This only records the name; nothing here checks that such a class exists.
        receiverClassName = className;
    }

    // The registration id the push service gave in its last answer, "" when none
    public static String getRegistrationId(Context context)
    {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(PROPERTY_REG_ID, "");
    }

    static void storeRegistrationId(Context context, String registrationId)
    {
        // commit writes synchronously, which is acceptable here because this runs on the service's
        // worker thread.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(PROPERTY_REG_ID, registrationId).commit();
    }
}
