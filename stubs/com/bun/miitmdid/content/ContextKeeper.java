// Stand-in for the MSA device-id SDK's ContextKeeper (com.bun.miitmdid.content): hands out the
// running application's context.
package com.bun.miitmdid.content;

import android.content.Context;

public class ContextKeeper {

    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
