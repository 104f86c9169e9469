/*
 * Application subclass that installs MultiDex once its base context is attached and builds the
 * TalkerConfig for this app. The config has debug display on and is writable. It also sets a fixed
 * content authority and a view factory that answers every ad request with a new placeholder
 * provider whose listener overrides nothing.
 */
package com.alralio.alarmpadpro;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.widget.LinearLayout;

import com.alralio.alarmpad.commons.AlarmPadApp;
import com.bradero.ads.AdListener;
import com.bradero.ads.AdProvider;
import com.bradero.ads.PlaceholderAdProvider;
import com.bradero.main.TalkerConfig;
import com.bradero.main.ViewFactory;

public class App extends AlarmPadApp {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Has to come after super.attachBaseContext, because MultiDex loads the secondary dex
        // files through the attached base context.
        MultiDex.install(this);
    }

    @Override
    protected TalkerConfig createConfig(String flavor) {
        // The flavor argument is ignored; the fixed package name is passed to the parent instead.
        TalkerConfig config = super.createConfig("com.alralio.alarmpadpro");

        boolean debug = true;
        config.setShowDebug(debug);
        config.setReadOnly(false);

        config.setAuthority("com.alralio.alarmpadpro.provider")
                .setViewFactory(new ViewFactory() {
                    @Override
                    public AdProvider createView(Activity activity, String location, int type, LinearLayout container) {
                        return new PlaceholderAdProvider(activity, location, type, container, new AdListener() {
                        });
                    }
                });
        return config;
    }
}
