package com.meldavex.gcm;

import com.belrelia.sabsesmart.R;

public final class ResourceIds
{
    public static final int layoutResId = R.layout.gcm_main;

    private ResourceIds()
    {
    }
}
