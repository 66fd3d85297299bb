/*
 * Runs the rating screen under Robolectric and clicks its two buttons. The rate button stores 21
 * as contadorPleaseEnterRate in the PreferenciasFreeSudoku preferences, opens the app's store page
 * and closes the screen; it still saves and closes when no app handles the link. The back button
 * closes the screen without saving or opening anything.
 */
package com.renvirio.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.talrator.learningsudoku.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RenviRioTest {

    @Test
    public void rateSavesTheCounterOpensTheStoreAndCloses() {
        RenviRio activity = Robolectric.buildActivity(RenviRio.class).setup().get();
        Button rate = activity.findViewById(R.id.buttonrate);
        assertEquals("Rate it now", rate.getText().toString());
        // The counter reads 1 before any click, so the later 21 can only come from the rate
        // button.
        assertEquals(1, activity.cargarContadorPleaseEnterRate());

        rate.performClick();

        assertEquals(21, activity.getSharedPreferences("PreferenciasFreeSudoku", 0).getInt("contadorPleaseEnterRate", 0));
        assertEquals(21, activity.cargarContadorPleaseEnterRate());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.talrator.learningsudoku", started.getDataString());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void rateWithNoStoreAppStillSavesAndCloses() {
        // checkActivities(true) makes Robolectric refuse to start an activity that no installed
        // app resolves, so the store link cannot open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        RenviRio activity = Robolectric.buildActivity(RenviRio.class).setup().get();

        activity.findViewById(R.id.buttonrate).performClick();

        // The counter is saved and the screen finishes even though the store link failed to open.
        assertEquals(21, activity.cargarContadorPleaseEnterRate());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backToGameClosesAndSavesNothing() {
        RenviRio activity = Robolectric.buildActivity(RenviRio.class).setup().get();
        Button back = activity.findViewById(R.id.buttonbacktogamefromrateus);
        assertEquals("Back to game", back.getText().toString());

        back.performClick();

        assertTrue(activity.isFinishing());
        // Nothing is started, unlike with the rate button.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, activity.cargarContadorPleaseEnterRate());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
