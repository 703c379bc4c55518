/*
 * Runs a GET against one fixed URL, following redirects by hand, and keeps the outcome for
 * getLastResult. Before followRedirects has run the result is status 0 with an empty body; after
 * an I/O failure it is -1 with an empty body. Each call starts again from the original url and
 * replaces the earlier result.
 */
package com.meldavex.gcm.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RedirectingSession
{
    private static final int MAX_REDIRECTS = 5;
    private static final int TIMEOUT_MS = 15000;

    private final String url;
    private HttpResult lastResult = new HttpResult(0, "");

    public RedirectingSession(String url)
    {
        this.url = url;
    }

    // GET of the url, following up to MAX_REDIRECTS "Location" answers
    public void followRedirects()
    {
        try
        {
            URL target = new URL(url);

            // redirects counts hops taken: with MAX_REDIRECTS at 5 the sixth 3xx answer is not
            // followed but returned as the result, with its own body.
            for (int redirects = 0; ; redirects++)
            {
                HttpURLConnection connection = (HttpURLConnection) target.openConnection();
                // Automatic following is off so each hop can be counted and capped here.
                connection.setInstanceFollowRedirects(false);
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);

                try
                {
                    int code = connection.getResponseCode();
                    String location = connection.getHeaderField("Location");

                    // A 3xx without a Location header is returned as the result.
                    if (code >= 300 && code < 400 && location != null && redirects < MAX_REDIRECTS)
                    {
                        // Location is resolved against the current target, so a relative path
                        // keeps the current scheme and host.
                        target = new URL(target, location);
                        continue;
                    }

                    lastResult = new HttpResult(code, readBody(connection, code));
                    return;
                }
                finally
                {
                    // Also runs on continue, so each hop's connection is released before the next
                    // one opens.
                    connection.disconnect();
                }
            }
        }
        catch (IOException e)
        {
            lastResult = new HttpResult(-1, "");
        }
    }

    public HttpResult getLastResult()
    {
        return lastResult;
    }

    private static String readBody(HttpURLConnection connection, int code) throws IOException
    {
        // From 400 up the body comes from the error stream, which may be null; then the body is
        // "".
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();

        if (in == null)
        {
            return "";
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];

        try
        {
            int count;

            while ((count = in.read(buffer)) != -1)
            {
                bytes.write(buffer, 0, count);
            }
        }
        finally
        {
            in.close();
        }

        // Decoded as UTF-8 whatever charset the answer declares.
        return new String(bytes.toByteArray(), "UTF-8");
    }
}
