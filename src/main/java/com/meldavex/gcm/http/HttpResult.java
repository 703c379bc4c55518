/*
 * Holds one HTTP answer's status code and body text.
 */
package com.meldavex.gcm.http;

public class HttpResult
{
    public int statusCode;
    public String body;

    public HttpResult(int statusCode, String body)
    {
        this.statusCode = statusCode;
        this.body = body;
    }
}
