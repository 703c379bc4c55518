/*
 * Static helpers around the push service: downloadFile saves a URL's body into the app's files
 * folder, getAppLabel reads the app's display name, and initGcm sends the registration request
 * whose answer GCMBaseIntentService handles.
 */
package com.meldavex.gcm.http;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.meldavex.gcm.GcmRegistrar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class AppUtils
{
    private static final int TIMEOUT_MS = 15000;

    private AppUtils()
    {
    }

    // Downloads url to /data/data/<packageName>/files/<fileName>: 1 when the file stands there, else 0
    public static int downloadFile(String url, String packageName, String fileName) throws IOException
    {
        File folder = new File("/data/data/" + packageName + "/files");

        // If the folder is missing and cannot be made, 0 comes back before any connection is
        // opened.
        if (!folder.isDirectory() && !folder.mkdirs())
        {
            return 0;
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(true);
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);

        try
        {
            // Any status but 200, other 2xx codes included, gives 0 and creates no file.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                return 0;
            }

            File file = new File(folder, fileName);
            long length = 0;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);

            try
            {
                byte[] buffer = new byte[4096];
                int count;

                // length counts the bytes written, so a 0-byte body leaves an empty file behind
                // yet returns 0.
                while ((count = in.read(buffer)) != -1)
                {
                    out.write(buffer, 0, count);
                    length += count;
                }
            }
            finally
            {
                // Both streams are closed even when a read or write throws; the IOException then
                // reaches the caller, after disconnect below.
                out.close();
                in.close();
            }

            return length > 0 ? 1 : 0;
        }
        finally
        {
            // Runs on every path, including the early 0 for a status other than 200.
            connection.disconnect();
        }
    }

    public static CharSequence getAppLabel(Context context)
    {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
    }

    // Asks the device's push service for a registration id; the answer comes as a REGISTRATION broadcast
    public static void initGcm(Context context, String senderId)
    {
        Intent intent = new Intent(GcmRegistrar.ACTION_REGISTER);
        intent.setPackage(GcmRegistrar.GSF_PACKAGE);
        // The pending intent in "app" tells the push service which package is asking; "sender" is
        // the sender id the registration is for.
        intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), 0));
        intent.putExtra("sender", senderId);
        context.startService(intent);
    }
}
