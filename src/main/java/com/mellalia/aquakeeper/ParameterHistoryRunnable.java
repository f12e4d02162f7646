/*
 * Captures one tank, water parameter, reading, enabled flag and prediction when constructed, then
 * replays them in the same order to MainActivity.updateParameterHistoryCard each time it runs.
 */
package com.mellalia.aquakeeper;

// Runnable that forwards the captured arguments to the parameter history card callback
public final class ParameterHistoryRunnable implements Runnable {
     public final MainActivity activity;
     public final AppDatabase.Tank tank;
     public final AppDatabase.WaterParameter parameter;
     public final double value;
     public final boolean enabled;
     public final MainActivity.ParamPrediction prediction;

     /**
      * Stores the references exactly as passed, with no null checks, so a null activity surfaces
      * as a NullPointerException only when run() executes.
      */
     public ParameterHistoryRunnable(MainActivity activity,
                                          AppDatabase.Tank tank,
                                          AppDatabase.WaterParameter parameter,
                                          double value,
                                          boolean enabled,
                                          MainActivity.ParamPrediction prediction) {
        this.activity = activity;
        this.tank = tank;
        this.parameter = parameter;
        this.value = value;
        this.enabled = enabled;
        this.prediction = prediction;
    }

    @Override
    public final void run() {
        // Each call reuses the captured fields, so running this more than once repeats the same
        // card update.
        activity.updateParameterHistoryCard(
                tank,
                parameter,
                value,
                enabled,
                prediction
        );
    }
}
