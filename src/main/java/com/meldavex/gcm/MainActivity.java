package com.meldavex.gcm;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity
{
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layoutResId);
        GCMIntentService.register(this);
    }
}
