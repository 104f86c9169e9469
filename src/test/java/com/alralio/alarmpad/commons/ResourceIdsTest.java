/*
 * Checks under Robolectric, with a plain Application, that the StringIds constant resolves to the
 * text "Alarms" and equals the pro package's generated R id. It also checks that the plural id in
 * the other StringIds class formats a count of 2 as "2 songs".
 */
package com.alralio.alarmpad.commons;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {
    @Test
    public void literalIdOfHolderResolvesToPinnedResource() {
        assertEquals("Alarms", RuntimeEnvironment.getApplication().getString(StringIds.app_name));
        assertEquals(com.alralio.alarmpadpro.R.string.app_name, StringIds.app_name);
        assertEquals("2 songs", RuntimeEnvironment.getApplication().getResources()
                .getQuantityString(com.bradero.main.StringIds.num_songs, 2, 2));
    }
}
