/*
 * Robolectric tests that fill the database first, then start MainActivity and check the card's
 * text and enabled state.
 */
package com.mellalia.aquakeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs the activity's lifecycle through resume, so the card is already filled when the
     * activity is returned.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void cardShowsNewestNitrateAndPrediction() throws Exception {
        AppDatabase db = new AppDatabase(RuntimeEnvironment.getApplication());
        String tankId = db.addTank("Reef Corner", 40, "reef");
        db.addParameter(tankId, 7.0, 0, 0, 10, 78);
        // The pause gives the second reading a later timestamp, so nitrate 16 is newest and the
        // prediction is 16 + (16 - 10) = 22.
        Thread.sleep(5);
        db.addParameter(tankId, 7.0, 0, 0, 16, 78);

        MainActivity activity = start();

        assertEquals("Reef Corner\nNitrate: 16.0 ppm\nNext reading: 22.0 ppm",
                activity.parameterHistoryCard.getText().toString());
        assertTrue(activity.parameterHistoryCard.isEnabled());
    }

    @Test
    public void singleReadingGivesDisabledCardWithoutPrediction() {
        AppDatabase db = new AppDatabase(RuntimeEnvironment.getApplication());
        db.addParameter(db.addTank("Nano", 5, "freshwater"), 7.0, 0, 0, 12, 78);

        MainActivity activity = start();

        // With a single reading there is no prediction line, so the card is disabled.
        assertEquals("Nano\nNitrate: 12.0 ppm", activity.parameterHistoryCard.getText().toString());
        assertFalse(activity.parameterHistoryCard.isEnabled());
    }
}
