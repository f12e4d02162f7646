/*
 * Robolectric tests that pin down AppDatabase's behaviour: the order of tanks, readings, tasks,
 * inhabitants, expenses and photos; cascade deletion of a tank's rows; the automatic expenses and
 * care tasks; health labels; and the upgrade from a version-1 schema. Each test instance builds
 * its own AppDatabase on the Robolectric application. Many assertions rely on newest-first
 * ordering by creation time, so pause() separates inserts whose order is checked. The helpers read
 * raw row counts and gather tasks or expenses into maps, so a test can look them up by type or by
 * note.
 */
package com.mellalia.aquakeeper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private static final long HOUR = 3600_000L;
    private static final long DAY = 86400_000L;
    /**
     * These tables hold rows keyed by tank_id. Deleting a tank must clear its rows in every one of
     * them and leave the other tank's rows alone.
     */
    private static final String[] CHILD_TABLES = {"expenses", "photos", "inhabitants", "maintenance_tasks", "water_parameters"};

    private final AppDatabase db = new AppDatabase(RuntimeEnvironment.getApplication());

    private static AppDatabase.CreatureItem creature(String type, int apiId, String name) {
        AppDatabase.CreatureItem item = new AppDatabase.CreatureItem();
        item.type = type;
        item.apiId = apiId;
        item.name = name;
        return item;
    }

    /**
     * Counts rows straight through SQL instead of AppDatabase's query methods, so deletion is
     * checked at table level.
     */
    private long rows(String table, String tankId) {
        return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), table, "tank_id=?", new String[]{tankId});
    }

    /**
     * A later task of the same type overwrites an earlier one. The map is only meaningful where
     * one pending task per type is expected, as after the auto tasks are rebuilt.
     */
    private Map<String, AppDatabase.TaskItem> pendingByType(String tankId) {
        Map<String, AppDatabase.TaskItem> out = new HashMap<>();
        for (AppDatabase.TaskItem task : db.tasks(tankId, false)) out.put(task.type, task);
        return out;
    }

    /** The amounts of the tank's expenses, by note. */
    private Map<String, Double> expenseAmounts(String tankId) {
        // When two expenses share a note, only the amount read last is kept.
        Map<String, Double> out = new HashMap<>();
        for (AppDatabase.ExpenseItem e : db.expenses(tankId)) out.put(e.note, e.amount);
        return out;
    }

    private static void pause() throws InterruptedException {
        // Rows are stamped with the current millisecond; a pause keeps their order apart.
        Thread.sleep(5);
    }

    @Test
    public void tanks() throws Exception {
        // addTank also records an equipment expense named after the tank. A 20-gallon tank costs
        // 80 under the price bands tested in priceEstimatesAtTheirBoundaries.
        String alpha = db.addTank("Alpha", 20, "freshwater");
        pause();
        String beta = db.addTank("Beta", 40, "reef");

        // Beta was added after the pause, so it sorts first.
        assertEquals("Beta", db.tanks().get(0).name);
        assertEquals("Alpha", db.tanks().get(1).name);
        assertEquals(2, db.tankCount());
        AppDatabase.ExpenseItem expense = db.expenses(alpha).get(0);
        assertEquals(80, expense.amount, 0);
        assertEquals("equipment", expense.category);
        assertEquals("Tank: Alpha (20 gal)", expense.note);

        // The volume is stored as 29.6 and formatVolume rounds it to "30 gal". planted_tank gets a
        // readable label, freshwater maps to "Tap Water", and a blank type gives "-".
        db.updateTank(alpha, "Alpha Two", 29.6, "planted_tank");
        AppDatabase.Tank updated = db.tank(alpha);
        assertEquals("Alpha Two", updated.name);
        assertEquals("30 gal", AppDatabase.formatVolume(updated.gallons));
        assertEquals("Planted tank", AppDatabase.tankTypeLabel(updated.type));
        assertEquals("Tap Water", AppDatabase.tankTypeLabel("freshwater"));
        assertEquals("-", AppDatabase.tankTypeLabel(" "));

        // Every child table gets rows for both tanks: addTank supplies the expense and the reading
        // supplies maintenance tasks. The loop can then show that deletion touches only alpha.
        for (String tank : new String[]{alpha, beta}) {
            db.addParameter(tank, 7, 0, 0, 5, 78);
            db.addInhabitant(tank, creature("fish", 1, "Guppy"), 1);
            db.addPhoto(tank, new byte[]{1}, "front");
        }
        db.deleteTank(alpha);

        assertNull(db.tank(alpha));
        assertEquals(1, db.tankCount());
        for (String table : CHILD_TABLES) {
            assertEquals(table, 0, rows(table, alpha));
            assertTrue(table, rows(table, beta) > 0);
        }
    }

    @Test
    public void waterReadings() throws Exception {
        String tank = db.addTank("Tank", 20, "freshwater");
        db.addParameter(tank, 7.0, 0, 0, 5, 78);
        pause();
        long now = AppDatabase.now();
        // The nine-argument form also stores the last feeding, cleaning and water-change times.
        // The six-argument form leaves them at 0, as readings.get(1) shows.
        db.addParameter(tank, 7.4, 0.1, 0.05, 8, 79, now - HOUR, now - 2 * DAY, now - 3 * DAY);

        List<AppDatabase.WaterParameter> readings = db.parameters(tank);
        assertEquals(2, readings.size());
        AppDatabase.WaterParameter newest = readings.get(0);
        assertEquals(7.4, newest.ph, 0);
        assertEquals(now - HOUR, newest.lastFeedingMs);
        assertEquals(now - 2 * DAY, newest.lastCleaningMs);
        assertEquals(now - 3 * DAY, newest.lastWaterChangeMs);
        assertEquals(0, readings.get(1).lastFeedingMs);
        assertEquals(newest.id, db.latestParameter(tank).id);
        // The second reading rebuilt the four auto tasks instead of adding four more.
        assertEquals(4, db.pendingTaskCount(tank));
    }

    @Test
    public void healthStatusFollowsTheNewestReading() throws Exception {
        String tank = db.addTank("Tank", 20, "freshwater");
        // With no readings the status is "Needs readings". Each new reading replaces the verdict:
        // pH 7 with ammonia 0.25, nitrite 0.5 and nitrate 20 is still Healthy, pH 6.4 gives Watch
        // closely, and nitrate 41 gives Needs attention.
        assertEquals("Needs readings", db.healthStatus(tank));
        db.addParameter(tank, 7.0, 0.25, 0.5, 20, 78);
        assertEquals("Healthy", db.healthStatus(tank));
        pause();
        db.addParameter(tank, 6.4, 0, 0, 5, 78);
        assertEquals("Watch closely", db.healthStatus(tank));
        pause();
        db.addParameter(tank, 7.0, 0, 0, 41, 78);
        assertEquals("Needs attention", db.healthStatus(tank));
    }

    @Test
    public void careTasks() {
        String tank = db.addTank("Tank", 20, "freshwater");
        String other = db.addTank("Other", 20, "freshwater");
        String trim = db.addTask(tank, "Trim plants", "other", 5000, 0, false);
        String test = db.addTask(other, "Test kH", "testing", 3000, 0, false);
        db.rescheduleTask(trim, 1000);

        List<AppDatabase.TaskItem> all = db.tasks(null, false);
        assertEquals(trim, all.get(0).id);
        assertEquals(1000, all.get(0).dueDate);
        assertEquals(test, all.get(1).id);
        assertEquals(1, db.tasks(tank, false).size());

        // With interval 0, completing returns null because no follow-up task is made. The task
        // then shows only in the completed list.
        assertNull(db.completeTask(all.get(0)));
        assertEquals(trim, db.tasks(tank, true).get(0).id);
        assertEquals(0, db.pendingTaskCount(tank));
        assertEquals(1, db.pendingTaskCount(other));

        db.deleteTask(test);
        assertEquals(0, db.pendingTaskCount(other));
    }

    @Test
    public void inhabitants() throws Exception {
        String tank = db.addTank("Tank", 20, "freshwater");
        // Inhabitants list newest first, and the total sums quantities: 3 + 2 = 5.
        db.addInhabitant(tank, creature("fish", 1, "Guppy"), 3);
        pause();
        db.addInhabitant(tank, creature("plant", 2, "Java Fern"), 2);

        assertTrue(db.hasInhabitant(tank, "fish", 1));
        // Type and API id must both match, so a plant with id 1 is absent even though the fish has
        // id 1.
        assertFalse(db.hasInhabitant(tank, "plant", 1));
        List<AppDatabase.CreatureItem> list = db.inhabitants(tank);
        assertEquals("Java Fern", list.get(0).name);
        assertEquals("Guppy", list.get(1).name);
        assertEquals(5, db.inhabitantQuantityTotal(tank));

        db.removeInhabitant(list.get(0).localId);
        assertFalse(db.hasInhabitant(tank, "plant", 2));
        assertEquals(3, db.inhabitantQuantityTotal(tank));
    }

    @Test
    public void expenses() {
        // A 5-gallon tank adds its own 35 expense, giving three entries. The list sorts by date
        // newest first: the tank expense at the current time, then Heater at 2000, then Flakes at
        // 1000.
        String tank = db.addTank("Tank", 5, "freshwater");
        db.addExpense(tank, 12.5, "food", "Flakes", 1000);
        db.addExpense(tank, 30, "equipment", "Heater", 2000);

        List<AppDatabase.ExpenseItem> list = db.expenses(tank);
        assertEquals(3, list.size());
        assertEquals("Heater", list.get(1).note);
        assertEquals("Flakes", list.get(2).note);
        assertEquals(35 + 12.5 + 30, db.expenseTotal(tank), 0);

        // A null note is stored as the empty string. Heater moved to date 3000 still sorts after
        // the tank expense, at index 1.
        db.updateExpense(list.get(1).id, 40, "lighting", null, 3000);
        db.deleteExpense(list.get(2).id);
        list = db.expenses(tank);
        assertEquals(2, list.size());
        AppDatabase.ExpenseItem light = list.get(1);
        assertEquals("lighting", light.category);
        assertEquals("", light.note);
        assertEquals(35 + 40, db.expenseTotal(tank), 0);
    }

    @Test
    public void photos() throws Exception {
        String tank = db.addTank("Tank", 20, "freshwater");
        // A null photo note reads back as "", and the newer photo comes first.
        db.addPhoto(tank, new byte[]{1, 2}, null);
        pause();
        db.addPhoto(tank, new byte[]{3}, "Front");

        List<AppDatabase.PhotoItem> list = db.photos(tank);
        assertEquals("Front", list.get(0).note);
        assertEquals("", list.get(1).note);

        db.updatePhotoNote(list.get(1).id, "Side");
        db.deletePhoto(list.get(0).id);
        list = db.photos(tank);
        assertEquals(1, list.size());
        assertEquals("Side", list.get(0).note);
        assertArrayEquals(new byte[]{1, 2}, list.get(0).imageData);
    }

    @Test
    public void upgradeFromVersionOneKeepsReadingsAndAddsCareDates() {
        // Builds a version-1 file by hand under the name AppDatabase opens, without the last-care
        // columns. The first query through db then runs the upgrade.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("aquashelter_android.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE water_parameters (id TEXT PRIMARY KEY, tank_id TEXT NOT NULL, ph REAL, ammonia REAL, nitrite REAL, nitrate REAL, temperature REAL, date INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE maintenance_tasks (id TEXT PRIMARY KEY, tank_id TEXT NOT NULL, title TEXT NOT NULL, type TEXT NOT NULL, due_date INTEGER NOT NULL, interval_days INTEGER NOT NULL, is_completed INTEGER NOT NULL, is_auto_generated INTEGER NOT NULL)");
        old.execSQL("INSERT INTO water_parameters VALUES ('old', 't1', 7.1, 0, 0, 12, 77, 1000)");
        old.setVersion(1);
        old.close();

        // The old row keeps its values, and the added care-date columns read as 0.
        AppDatabase.WaterParameter kept = db.parameters("t1").get(0);
        assertEquals("old", kept.id);
        assertEquals(12, kept.nitrate, 0);
        assertEquals(0, kept.lastFeedingMs);

        db.addParameter("t1", 7, 0, 0, 5, 78, 100, 200, 300);
        AppDatabase.WaterParameter stored = db.latestParameter("t1");
        assertEquals(100, stored.lastFeedingMs);
        assertEquals(200, stored.lastCleaningMs);
        assertEquals(300, stored.lastWaterChangeMs);
    }

    @Test
    public void autoTasksFollowTheReadingAndKeepOtherTasks() {
        String tank = db.addTank("Tank", 20, "freshwater");
        db.addTask(tank, "Manual", "other", 1, 0, false);
        db.addTask(tank, "Done auto", "feeding", 2, 0, true);
        db.completeTask(db.tasks(tank, false).get(1));

        // Ammonia 0.3 gives an Emergency Water Change every 2 days and a filter task every 14.
        db.addParameter(tank, 7.0, 0.3, 0, 5, 78);
        Map<String, AppDatabase.TaskItem> tasks = pendingByType(tank);
        assertEquals("Emergency Water Change", tasks.get("water_change").title);
        assertEquals(2, tasks.get("water_change").intervalDays);
        assertEquals(14, tasks.get("filter").intervalDays);

        // Nitrite 0.2 with nitrate 21 gives a 7-day Water Change and a 7-day filter task.
        db.addParameter(tank, 7.0, 0, 0.2, 21, 78);
        tasks = pendingByType(tank);
        assertEquals("Water Change", tasks.get("water_change").title);
        assertEquals(7, tasks.get("water_change").intervalDays);
        assertEquals(7, tasks.get("filter").intervalDays);

        // Nitrite 0.1 with nitrate 20 relaxes both tasks to 14 days.
        db.addParameter(tank, 7.0, 0, 0.1, 20, 78);
        tasks = pendingByType(tank);
        assertEquals(14, tasks.get("water_change").intervalDays);
        assertEquals(14, tasks.get("filter").intervalDays);

        // A clean reading with nitrate 10 spaces water changes 30 days apart.
        db.addParameter(tank, 7.0, 0, 0, 10, 78);
        assertEquals(30, pendingByType(tank).get("water_change").intervalDays);
        // The manual task stays beside the four auto tasks, and the completed auto task stays done.
        assertEquals(5, db.pendingTaskCount(tank));
        assertEquals("Done auto", db.tasks(tank, true).get(0).title);

        long before = AppDatabase.now();
        // Due dates count from the last care times. The water change was 10 days ago with a 30-day
        // interval, so it falls due at before + 20 days. Cleaning was 2 days ago with 14, so the
        // filter task is due at before + 12. Feeding and testing count from now, at one hour and
        // three days, so they are bounded by before and after.
        db.addParameter(tank, 7.0, 0, 0, 10, 78, before - 10 * DAY, before - 2 * DAY, before - 10 * DAY);
        long after = AppDatabase.now();
        tasks = pendingByType(tank);
        assertEquals(before + 20 * DAY, tasks.get("water_change").dueDate);
        assertEquals(before + 12 * DAY, tasks.get("filter").dueDate);
        long feeding = tasks.get("feeding").dueDate;
        assertTrue(feeding >= before + HOUR && feeding <= after + HOUR);
        long testing = tasks.get("testing").dueDate;
        assertTrue(testing >= before + 3 * DAY && testing <= after + 3 * DAY);
    }

    @Test
    public void completingARepeatingTaskSchedulesTheNextFromItsDueDate() {
        String tank = db.addTank("Tank", 20, "freshwater");
        // Due at day 10 with a 7-day interval. Completing returns the id of a new auto task due at
        // 10 + 7 = 17 days, counted from the old due date and not from now.
        String first = db.addTask(tank, "Water Change", "water_change", 10 * DAY, 7, true);

        String next = db.completeTask(db.tasks(tank, false).get(0));

        AppDatabase.TaskItem task = db.tasks(tank, false).get(0);
        assertEquals(next, task.id);
        assertEquals(17 * DAY, task.dueDate);
        assertEquals(7, task.intervalDays);
        assertTrue(task.autoGenerated);
        assertEquals(first, db.tasks(tank, true).get(0).id);
    }

    @Test
    public void addingTheSameCreatureAddsToItsQuantity() {
        String tank = db.addTank("Tank", 20, "freshwater");
        // The same type and API id merge into one row, 2 + 3 = 5. The invertebrate shares apiId 7
        // but differs in type, so it gets its own row.
        db.addInhabitant(tank, creature("fish", 7, "Clownfish"), 2);
        db.addInhabitant(tank, creature("fish", 7, "Clownfish"), 3);
        db.addInhabitant(tank, creature("invertebrate", 7, "Cleaner shrimp"), 0);

        List<AppDatabase.CreatureItem> list = db.inhabitants(tank);
        assertEquals(2, list.size());
        assertEquals(5, "fish".equals(list.get(0).type) ? list.get(0).quantity : list.get(1).quantity);
        // A stored quantity of 0 still counts as one animal.
        assertEquals(6, db.inhabitantQuantityTotal(tank));
        // Three expenses: the tank's and one per distinct creature, with Clownfish at 50.
        assertEquals(3, db.expenses(tank).size());
        assertEquals(50, expenseAmounts(tank).get("Clownfish"), 0);
    }

    @Test
    public void priceEstimatesAtTheirBoundaries() {
        // The tank price bands show up to 10 gallons costs 35, up to 30 costs 80, up to 75 costs
        // 180, and anything above costs 320.
        double[][] tankPrices = {{10, 35}, {10.5, 80}, {30, 80}, {75, 180}, {75.5, 320}};
        for (double[] price : tankPrices) {
            String tank = db.addTank("Tank", price[0], "freshwater");
            assertEquals(price[1], db.expenseTotal(tank), 0);
        }

        String tank = db.addTank("Tank", 5, "freshwater");
        // The plant price applies even though the name contains "clown": 2 plants make 16. Fish
        // prices follow the name regardless of case: Tang and discus 45, clown 25, otherwise 10.
        db.addInhabitant(tank, creature("plant", 1, "Clown plant"), 2);
        db.addInhabitant(tank, creature("coral", 2, "Hammer"), 1);
        db.addInhabitant(tank, creature("invertebrate", 3, "Nerite"), 1);
        db.addInhabitant(tank, creature("fish", 4, "Clown Tang"), 1);
        db.addInhabitant(tank, creature("fish", 5, "DISCUS"), 1);
        db.addInhabitant(tank, creature("fish", 6, "Ocellaris clown"), 1);
        db.addInhabitant(tank, creature("fish", 7, "Neon"), 1);
        Map<String, Double> amounts = expenseAmounts(tank);
        assertEquals(16, amounts.get("Clown plant"), 0);
        assertEquals(45, amounts.get("Hammer"), 0);
        assertEquals(12, amounts.get("Nerite"), 0);
        assertEquals(45, amounts.get("Clown Tang"), 0);
        assertEquals(45, amounts.get("DISCUS"), 0);
        assertEquals(25, amounts.get("Ocellaris clown"), 0);
        assertEquals(10, amounts.get("Neon"), 0);
        for (AppDatabase.ExpenseItem e : db.expenses(tank)) {
            // Only the tank expense is equipment. Plants are filed as plants, and every other
            // creature, coral and invertebrate included, as livestock.
            String expected = e.note.startsWith("Tank") ? "equipment" : e.note.equals("Clown plant") ? "plants" : "livestock";
            assertEquals(e.note, expected, e.category);
        }
    }
}
