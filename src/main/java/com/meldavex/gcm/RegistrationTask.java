/*
 * Runnable that starts push registration through AppUtils.initGcm with the fixed sender id, so it
 * can run on a background thread.
 */
package com.meldavex.gcm;

import android.content.Context;

import com.meldavex.gcm.http.AppUtils;

final class RegistrationTask implements Runnable
{
	private final Context context;
	
	RegistrationTask(Context context)
	{
		this.context = context;
	}
	
	public final void run()
	{
		AppUtils.initGcm(context, "YOUR_GCM_SENDER_ID");
	}
}
