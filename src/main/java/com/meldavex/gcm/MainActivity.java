/*
 * Shows the gcm_main layout and calls GCMIntentService.register, which starts registration only if
 * the stored id is not current.
 */
package com.meldavex.gcm;

import android.app.Activity;
import android.os.Bundle;

import com.belrelia.sabsesmart.R;

public class MainActivity extends Activity
{
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gcm_main);
        GCMIntentService.register(this);
    }
}
