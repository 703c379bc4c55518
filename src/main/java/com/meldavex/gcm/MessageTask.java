/*
 * Runnable that takes one parsed push message and, when its type is 6, hands it to the service to
 * show as a notification.
 */
package com.meldavex.gcm;

import org.json.JSONException;
import org.json.JSONObject;

final class MessageTask implements Runnable
{
	private final JSONObject message;
	final GCMIntentService service;
	
	MessageTask(GCMIntentService service, JSONObject message)
	{
		this.service = service;
		this.message = message;
	}
	
	public final void run()
	{
		try
		{
			// A missing or non-numeric type throws; the exception is printed and the message
			// dropped.
			int val = message.getInt("type");
			
			// Only messages of type 6 are shown as notifications
			if (val == 6)
			{
				service.showNotification(message);
			}
			
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
