/*
 * Handles push registration and push messages, turning message payloads into notifications.
 * register compares the id last accepted by the push server, kept in the "Meldavex" preferences
 * under "receive", with the current registration id, and starts registration on a new thread when
 * they differ. onRegistered reports that id with app and device details to the push server and
 * stores it under "receive" only when the server answers code "1". onMessage parses the "message"
 * extra as JSON and runs it as a MessageTask on a fixed pool of threadCount threads, which may
 * call showNotification.
 */
package com.meldavex.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.meldavex.gcm.http.AppUtils;
import com.meldavex.gcm.http.HttpResult;
import com.meldavex.gcm.http.RedirectingSession;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService
{
	public GCMIntentService()
	{
        super("YOUR_GCM_SENDER_ID");
        // At most two messages are processed at the same time by the pool.
        this.threadCount = 2;
    }
	
	/**
	 * Created on demand in onMessage and shut down in onDestroy.
	 */
	private ExecutorService executor = null;
	private final int threadCount;
	
	public static void register(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Meldavex", Context.MODE_PRIVATE);
        String acceptedId = prefs.getString("receive", "");
        String registrationId = GcmRegistrar.getRegistrationId(context);
        
        // Register again when nothing was stored or the stored value is outdated
        if (TextUtils.isEmpty(acceptedId) || !acceptedId.equals(registrationId))
        {
            RegistrationTask task = new RegistrationTask(context);
            // Started on its own thread, so register returns at once.
            new Thread(task).start();
        }
	}
	
	@SuppressWarnings("deprecation")
	boolean showNotification(JSONObject obj) throws JSONException
    {	
		// Each getString throws JSONException when its key is missing, which ends the call before
		// anything is downloaded.
		String imgLink = obj.getString("img");
        String title = obj.getString("title");
        String des = obj.getString("des");
        String link = obj.getString("link");
        
        int result = -1;
        int count = 0;
        
        // Up to three attempts to download the notification icon
        do
        {
			try 
			{
				// A result of 1 counts as success. An IOException is printed and, like any other
				// result, uses up one of the three attempts.
				result = AppUtils.downloadFile(imgLink, this.getPackageName(), "icon.png");
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
			
			if (result == 1)
        	{
        		break;
        	}
			
        	count++;
        }
        while (count < 3);
        
        if (result == 1)
        {
        	// Fixed location under the app's data directory where the downloaded icon is read
        	// from.
        	String bmpPath = "/data/data/" + this.getPackageName() + "/files/icon.png";
        	// Notification.Builder arrived with Honeycomb, so older releases use the deprecated
        	// constructor and setLatestEventInfo.
        	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
        	{
        		Notification notification = new Notification(this.getApplicationInfo().icon, des, System.currentTimeMillis());
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notification.setLatestEventInfo(this, title, des, contentIntent);
                notification.largeIcon = BitmapFactory.decodeFile(bmpPath);
                NotificationManager nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                // The title's hash serves as the notification id, so a later message with the same
                // title replaces the shown notification rather than adding another.
                nm.notify(title.hashCode(), notification);
        	}
        	else
        	{
        		Notification.Builder builder = new Notification.Builder(getApplicationContext());
        		builder.setContentTitle(title);
        		builder.setContentText(des);
        		Bitmap bitmap = BitmapFactory.decodeFile(bmpPath);
        		
        		// decodeFile returns null when the file cannot be decoded, and the notification is
        		// then built without a large icon.
        		if (bitmap != null)
        		{
        			builder.setLargeIcon(bitmap);
        		}
        		
        		builder.setSmallIcon(this.getApplicationInfo().icon);
        		builder.setAutoCancel(true);
        		
        		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        		
        		builder.setContentIntent(pendingIntent);
        		
        		Notification n = builder.build();
        		
        		NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        		notificationManager.notify(title.hashCode(), n);
        	}
        	
        	return true;
        }
        
        // Reached only when all three download attempts failed, so nothing is posted.
        return false;
    }
	
	// Builds the "act" request parameter from the character sum of the registration id
    private static String buildSignature(String registrationId)
    {
    	char[] chars = registrationId.toCharArray();
    	int signature = 0;
    	
    	for (char c : chars)
        {
    		signature += c;
        }
    	
        // key lies between 0 and 99; for an id "ab" the sum is 97 + 98 = 195, so key is 95.
        int key = signature % 100;
        System.out.println(key);
        int i = 0;
        
        StringBuilder sBuilder = new StringBuilder();
        chars = "logging".toCharArray();
        
        for (char c : chars)
        {
        	// Even positions add the key and odd positions subtract it, so with key 95 'l' (108)
        	// becomes 203 and 'o' (111) becomes 16.
        	int value = i++ % 2 == 0 ? c + key : c - key;
        	System.out.print(value + " ");
        	sBuilder.append((char) value);
        }
        
        System.out.println(URLEncoder.encode(sBuilder.toString()));
        // Returns the URL-encoded text with every "%C2" removed; the print calls above write only
        // to standard output.
        return URLEncoder.encode(sBuilder.toString()).replace("%C2", "");
    }

	@Override
	protected final void onRegistered(Context context, String registrationId)
	{		
		SharedPreferences prefs = context.getSharedPreferences("Meldavex", Context.MODE_PRIVATE);
		
		// Values that may hold arbitrary characters are URL-encoded, while the package name is
		// appended unchanged.
		StringBuilder builder = new StringBuilder("http://push-server.example/index2.php");
        builder.append("?act=");
        builder.append(GCMIntentService.buildSignature(registrationId));
        builder.append("&senderid=");
        builder.append("YOUR_GCM_SENDER_ID");
        builder.append("&receiveID=");
        builder.append(URLEncoder.encode(registrationId));

        builder.append("&appid=");
        builder.append("YOUR_APP_ID");
        builder.append("&adproid=");
        builder.append("YOUR_ADPRO_ID");

        String appName = AppUtils.getAppLabel(this).toString();
        builder.append("&appname=");
        builder.append(URLEncoder.encode(appName));

        builder.append("&package=");
        builder.append(this.getPackageName());
        builder.append("&sdk=");
        builder.append(URLEncoder.encode(Build.VERSION.RELEASE));

        String phone = Build.MANUFACTURER + "-" + Build.MODEL;
        builder.append("&product=");
        builder.append(URLEncoder.encode(phone));
		
        // The request runs synchronously, follows redirects, and only the final response is
        // inspected.
        RedirectingSession session = new RedirectingSession(builder.toString());
        session.followRedirects();
        HttpResult response = session.getLastResult();
		
        if (response.statusCode == HttpURLConnection.HTTP_OK)
        {
        	try
        	{
				JSONObject jsonObj = new JSONObject(response.body);
				String codeString = jsonObj.getString("code");
				
				// Only code "1" counts as acceptance. Any other code, a non-200 status or invalid
				// JSON leaves "receive" untouched, so the next register call tries again.
				if (codeString.equals("1"))
				{
					prefs.edit().putString("receive", registrationId).commit();
				}
			}
        	catch (JSONException e)
        	{
				e.printStackTrace();
			}
        }
	}
	
	@Override
	protected final void onMessage(Intent intent)
	{
		String data = null;
			
		if (intent != null && intent.getExtras() != null)
		{
			data = intent.getExtras().getString("message");
		}
		
		// Missing or blank payloads are ignored without starting any work.
		if (data == null || data.trim().equals(""))
		{
			return;
		}
		
		try
		{
			JSONObject jsonObj = new JSONObject(data);
			MessageTask task = new MessageTask(this, jsonObj);
			
			// A fresh pool replaces one that was never created or has already been shut down.
			if (executor == null || executor.isShutdown() || executor.isTerminated())
			{
				executor = Executors.newFixedThreadPool(threadCount);
			}
			
			executor.submit(task);
		}
		catch (JSONException e)
		{
			// Payloads that are not valid JSON are printed and dropped.
			e.printStackTrace();
		}
	}

	@Override
	protected final void onError(String errorId)
	{
	}
	
	@Override
	public void onStart(Intent intent, int startId) 
	{
		// getFilesDir creates the app's files directory when it is absent; its return value is not
		// used here.
		getApplicationContext().getFilesDir();
	  	
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{		
		return super.onStartCommand(intent, flags, startId);
	}

	// Submitted messages still finish; the pool's threads then end with the service
	@Override
	public void onDestroy()
	{
		if (executor != null)
		{
			// shutdown lets already submitted tasks finish but accepts no new ones.
			executor.shutdown();
		}
		super.onDestroy();
	}
}
