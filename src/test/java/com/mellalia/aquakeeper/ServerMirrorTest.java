/*
 * Robolectric tests of AppDatabase.replaceServerMirror. It is expected to wipe every local tank
 * and its rows and rebuild them from an ApiClient snapshot. Blank fields get defaults, and tanks
 * without a usable id are skipped along with their children. The tank helper builds a 20-gallon
 * tank with one creature, one reading whose last feeding is 500, and one weekly task. All their
 * ids are derived from the tank id, so the child rows can be traced back to it.
 */
package com.mellalia.aquakeeper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerMirrorTest {
    private final AppDatabase db = new AppDatabase(RuntimeEnvironment.getApplication());

    private static ApiClient.FishkeeperTank tank(String id, String name, String type, long createdAt) {
        ApiClient.FishkeeperTank tank = new ApiClient.FishkeeperTank();
        tank.id = id;
        tank.name = name;
        tank.type = type;
        tank.gallons = 20;
        tank.createdAt = createdAt;
        AppDatabase.CreatureItem creature = new AppDatabase.CreatureItem();
        creature.localId = id + "-c";
        creature.name = "Guppy";
        tank.creatures.add(creature);
        ApiClient.FishkeeperParameter reading = new ApiClient.FishkeeperParameter();
        reading.id = id + "-p";
        reading.tankId = id;
        reading.nitrate = 15;
        reading.date = 1000;
        reading.lastFeedingMs = 500;
        tank.parameters.add(reading);
        ApiClient.FishkeeperTask task = new ApiClient.FishkeeperTask();
        task.id = id + "-t";
        task.tankId = id;
        task.dueDate = 2000;
        task.intervalDays = 7;
        tank.tasks.add(task);
        return tank;
    }

    /**
     * Counts every row in the table, whatever tank it belongs to.
     */
    private int rows(String table) {
        return (int) android.database.DatabaseUtils.queryNumEntries(db.getReadableDatabase(), table);
    }

    @Test
    public void mirrorReplacesLocalDataWithTheSnapshot() {
        // A local tank with a reading, a photo and its automatic expense, none of which appears in
        // the snapshot.
        String local = db.addTank("Local", 10, "freshwater");
        db.addParameter(local, 7, 0, 0, 5, 78);
        db.addPhoto(local, new byte[]{1}, "old");
        ApiClient.FishkeeperSnapshot snapshot = new ApiClient.FishkeeperSnapshot();
        snapshot.tanks.add(tank("a", "Reef", "reef", 1000));
        // Tank b was created later (2000 against 1000), so tanks() lists it first. Its blank name
        // and type, and its creature's blank name and category, exercise the defaults.
        snapshot.tanks.add(tank("b", " ", "", 2000));
        snapshot.tanks.get(1).creatures.get(0).type = "plant";
        snapshot.tanks.get(1).creatures.get(0).category = " ";
        snapshot.tanks.get(1).creatures.get(0).name = "";
        snapshot.tanks.get(1).tasks.get(0).title = "";

        db.replaceServerMirror(snapshot);

        assertEquals(2, db.tankCount());
        assertEquals(null, db.tank(local));
        // The snapshot carries no photos or expenses, and tanks built from it add no purchase
        // expense, so both tables end empty.
        assertEquals(0, rows("photos") + rows("expenses"));
        AppDatabase.Tank b = db.tanks().get(0);
        // Blank values fall back to defaults: the name becomes "Aquarium tank", the type
        // "freshwater", the creature "Creature" with its category taken from its type, and the
        // task title "Care Task".
        assertEquals("Aquarium tank", b.name);
        assertEquals("freshwater", b.type);
        AppDatabase.CreatureItem plant = db.inhabitants("b").get(0);
        assertEquals("Creature", plant.name);
        assertEquals("plant", plant.category);
        assertEquals("Care Task", db.tasks("b", false).get(0).title);
        AppDatabase.WaterParameter reading = db.latestParameter("a");
        assertEquals(15, reading.nitrate, 0);
        // The reading keeps its nitrate and last-feeding time from the snapshot.
        assertEquals(500, reading.lastFeedingMs);
        assertEquals("Reef", db.tank("a").name);
        assertEquals(1, db.inhabitants("a").size());
    }

    @Test
    public void droppedTanksLeaveNoRowsAndMissingTypesGiveFish() {
        ApiClient.FishkeeperSnapshot snapshot = new ApiClient.FishkeeperSnapshot();
        ApiClient.FishkeeperTank good = tank("good", "Good", "freshwater", 1000);
        // With null type and category, the creature is stored as fish in both fields.
        good.creatures.get(0).type = null;
        good.creatures.get(0).category = null;
        snapshot.tanks.add(good);
        // A null id, a blank id and a null entry are all dropped with their children, so each
        // table holds only good's single row.
        snapshot.tanks.add(tank(null, "No id", "freshwater", 1000));
        snapshot.tanks.add(tank("  ", "Blank id", "freshwater", 1000));
        snapshot.tanks.add(null);

        db.replaceServerMirror(snapshot);

        assertEquals(1, db.tankCount());
        assertEquals(1, rows("inhabitants"));
        assertEquals(1, rows("water_parameters"));
        assertEquals(1, rows("maintenance_tasks"));
        AppDatabase.CreatureItem creature = db.inhabitants("good").get(0);
        assertEquals("fish", creature.type);
        assertEquals("fish", creature.category);
    }
}
