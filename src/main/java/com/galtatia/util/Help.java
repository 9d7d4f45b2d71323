/*
 * Reports whether the help data saved in settings has its home flag set.
 */
package com.galtatia.util;

import android.content.Context;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.galtatia.models.help.HelpData;

public class Help {
        public static boolean home(Context context){
        String help = AppSettings.getValue(context, "PREF_HELP","");
        // An empty stored string, the default when nothing is saved, skips parsing and returns
        // false.
        if (!help.equalsIgnoreCase("")) {
            HelpData helpData = new Gson().fromJson(help, HelpData.class);
            return helpData.isHome();
        }
        return  false;
    }
}
