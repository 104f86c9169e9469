/*
 * Installs test extensions for the tests. install registers a service with the package manager,
 * with label, metadata and an intent filter for the extension action. It then creates the real
 * service class and wires its binder as the answer to a bind for that component. The messenger
 * service replies to each message with a fixed forecast bundle, echoing the message's what as the
 * reason. The DashClock subclass publishes a forecast through the DashClock API.
 */
package com.alralio.extensions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.apps.dashclock.api.DashClockExtension;

import org.robolectric.Robolectric;

import java.util.Collections;

/**
 * An installed extension of another app, as the package manager knows it: a service answering
 * the app's update message with its data.
 */
public class TestExtension extends Service {

    public static final ComponentName COMPONENT = new ComponentName("org.example.weatherext",
            "org.example.weatherext.WeatherExtension");

    /**
     * The handler runs on the main looper, so replies arrive only when a test idles that looper.
     */
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = new Bundle();
            data.putString("label", "Sunny, 21 degrees");
            // The incoming what is echoed as the reason, so tests can check which update reason
            // reached the extension.
            data.putString("description", "Forecast for reason " + msg.what);
            data.putString("speech_text", "It will be sunny");
            data.putString("locale", "en-US");
            Message reply = Message.obtain();
            reply.setData(data);
            try {
                // A failed send becomes an unchecked exception, so the test fails instead of
                // quietly lacking data.
                msg.replyTo.send(reply);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    /** A DashClock extension of this app's package, readable by any host, publishing a forecast. */
    public static class DashClock extends DashClockExtension {

        public static final ComponentName COMPONENT = new ComponentName("com.alralio.alarmpadpro", DashClock.class.getName());

        @Override
        protected void onUpdateData(int reason) {
            publishUpdate(new com.google.android.apps.dashclock.api.ExtensionData().visible(true)
                    .status("21").expandedTitle("Cloudy, 18 degrees").expandedBody("Forecast for reason " + reason));
        }
    }

    /** Installs the extension, with a settings activity, and lets a bind reach it. */
    public static void install(Application app) {
        Bundle metaData = new Bundle();
        // A relative class name; the tests expect it resolved against the extension's package.
        metaData.putString("settingsActivity", ".SettingsActivity");
        install(app, COMPONENT, ExtensionManager.ACTION_EXTENSION, TestExtension.class, "Weather", metaData);
    }

    /** Installs the DashClock extension, world-readable, and lets a bind reach it. */
    public static void installDashClock(Application app) {
        Bundle metaData = new Bundle();
        metaData.putInt("protocolVersion", 2);
        metaData.putBoolean("worldReadable", true);
        install(app, DashClock.COMPONENT, DashClockExtension.ACTION_EXTENSION, DashClock.class, "Forecast", metaData);
    }

    private static void install(Application app, ComponentName component, String action,
            Class<? extends Service> serviceClass, String label, Bundle metaData) {
        // addServiceIfNotPresent reuses an existing entry for the same component; label and
        // metadata are then set on it either way.
        ServiceInfo info = shadowOf(app.getPackageManager()).addServiceIfNotPresent(component);
        info.nonLocalizedLabel = label;
        info.metaData = metaData;
        shadowOf(app.getPackageManager()).addIntentFilterForService(component, new IntentFilter(action));
        Intent bind = new Intent(action).setComponent(component);
        // A fresh service instance is created for each install, and its binder, not the service,
        // is what a bind returns.
        IBinder binder = Robolectric.buildService(serviceClass, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, binder);
    }

    /** The started MindMeExtensionService update, past the other services started before it. */
    public static Intent startedUpdate(Application app) {
        Intent started;
        do {
            // Consumes started services in order, dropping those with other actions; returns null
            // once none are left.
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !"com.alralio.action.UPDATE_EXTENSIONS".equals(started.getAction()));
        return started;
    }

    /** Chooses no extension again: the manager outlives a test. */
    public static void reset(Application app) {
        ExtensionManager.getInstance(app).setComponents(Collections.<ComponentName>emptyList());
    }
}
