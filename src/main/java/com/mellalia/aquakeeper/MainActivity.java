/*
 * Shows one text card for the first tank that AppDatabase.tanks returns: its newest nitrate
 * reading and, when there are at least two readings, a straight-line guess at the next one.
 * onCreate opens the database and makes a bare TextView the whole content view. It then gathers
 * the tank, newest reading, value, enabled flag and prediction and passes them to a
 * ParameterHistoryRunnable on the UI thread. updateParameterHistoryCard takes those same values
 * and writes them into the card.
 */
package com.mellalia.aquakeeper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.List;

public final class MainActivity extends Activity {
    AppDatabase database;
    TextView parameterHistoryCard;

    /**
     * The nitrate expected at the next reading.
     */
    static final class ParamPrediction {
        final double value;

        ParamPrediction(double value) {
            this.value = value;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        database = new AppDatabase(this);
        parameterHistoryCard = new TextView(this);
        setContentView(parameterHistoryCard);
        List<AppDatabase.Tank> tanks = database.tanks();
        // With no tanks the card stays empty and nothing is posted.
        if (tanks.isEmpty()) return;
        AppDatabase.Tank tank = tanks.get(0);
        List<AppDatabase.WaterParameter> readings = database.parameters(tank.id);
        // parameters() is read newest first, so index 0 is the latest reading and index 1 the one
        // before it.
        AppDatabase.WaterParameter newest = readings.isEmpty() ? null : readings.get(0);
        double value = newest == null ? 0 : newest.nitrate;
        // Carried on from the two newest readings: newest + (newest - previous).
        ParamPrediction prediction = readings.size() < 2 ? null
                : new ParamPrediction(value + (value - readings.get(1).nitrate));
        // The card is enabled exactly when a prediction exists. For example, readings of 10 and
        // then 16 give 16 + (16 - 10) = 22.
        runOnUiThread(new ParameterHistoryRunnable(this, tank, newest, value, prediction != null, prediction));
    }

    void updateParameterHistoryCard(AppDatabase.Tank tank,
                                    AppDatabase.WaterParameter parameter,
                                    double value,
                                    boolean enabled,
                                    ParamPrediction prediction) {
        // String.format without a Locale uses the default locale, so 16 appears as "16.0 ppm" in
        // an English locale.
        String text = tank.name + "\nNitrate: " + String.format("%.1f ppm", value);
        if (prediction != null) text += "\nNext reading: " + String.format("%.1f ppm", prediction.value);
        parameterHistoryCard.setText(text);
        parameterHistoryCard.setEnabled(enabled);
    }
}
