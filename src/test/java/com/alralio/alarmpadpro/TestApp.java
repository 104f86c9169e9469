package com.alralio.alarmpadpro;

import com.alralio.alarmpad.commons.AlarmPadApp;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

/**
 * The manifest's Application as Robolectric runs it for every test (Robolectric picks up a class named
 * "Test" + the application's name): the same App, with the process-wide database handler dropped first,
 * so each test opens its own database. A worker thread that an earlier test left running then holds
 * only that test's database and can't close the one in use. The event bus is dropped too, so no
 * screen of an earlier test still takes this test's events.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            Field db = AlarmPadApp.class.getDeclaredField("db");
            db.setAccessible(true);
            db.set(null, null);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
