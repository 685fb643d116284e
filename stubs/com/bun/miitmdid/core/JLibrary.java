// Stand-in for the MSA device-id SDK (com.bun.miitmdid), which is not served here.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    /**
     * The real SDK loads its native part here; the stand-in has nothing to load.
     */
    public static void InitEntry(Context context) {
    }
}
