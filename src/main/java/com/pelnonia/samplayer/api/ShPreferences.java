/*
 * Hands out one app-wide SharedPreferences file named "sh_information", cached in a static field,
 * along with the key names kept in it.
 */
package com.pelnonia.samplayer.api;

import android.content.Context;
import android.content.SharedPreferences;

public class ShPreferences {

    public static SharedPreferences sharedPreferences;
    public final static String TOKEN = "token";
    public final static String PHONE = "phone";
    public final static String IMAGE_PROFILE = "image_profile";
    public final static String CHANGES = "changes";

    public static SharedPreferences getSharedPreferences(Context context){

        // Only the first call's context opens the file; later calls return the cached instance
        // whatever context they pass.
        if (sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences("sh_information",Context.MODE_PRIVATE);

        return sharedPreferences;
    }
}
