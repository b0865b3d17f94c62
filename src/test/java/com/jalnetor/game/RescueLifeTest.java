/*
 * Drives the whole game through HeadlessGame frame by frame and checks the player's view of it:
 * where the earth starts and which ring catches it, orbit changes with UP and DOWN, leaving an
 * orbit with SPACE, zoom with A and Q, landing and scoring, losing when all life is gone, and
 * wrapping at the world's edges. Every test builds its own HeadlessGame first, since that resets
 * the static state and creates the game; the assertions then read the statics RescueLife.earth,
 * RescueLife.modelEarth, RescueLife.world and Universe.spawnChunk.
 */
package com.jalnetor.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.WeldJoint;
import com.badlogic.gdx.utils.Array;
import de.jallelin.rescuelife.model.Earth;
import de.jallelin.rescuelife.model.Planet;
import de.jallelin.rescuelife.model.Sun;
import de.jallelin.rescuelife.model.Universe;
import org.junit.jupiter.api.Test;

class RescueLifeTest {

    @Test
    void earthStartsLeftOfTheSpawnSunAndARingCatchesIt() {
        HeadlessGame g = new HeadlessGame();
        Sun spawn = Universe.spawnChunk.spawnSun;
        Body earth = RescueLife.earth.earthBody;
        // Checked before any frame is rendered, so this is the start state that create() left in
        // the constructor of HeadlessGame.
        assertEquals(new Vector2(spawn.x - 15, spawn.y - Universe.spawnChunk.spawnRing - 2), earth.getPosition());
        assertEquals(new Vector2(10, 0), earth.getLinearVelocity());

        // At the mocked delta of 1/60 s, renderUntilWelded allows 600 frames, ten seconds of game
        // time. After the weld, the model earth, the physics weld and the HUD must all agree on
        // the sun and the ring.
        assertTrue(g.renderUntilWelded());
        assertSame(spawn, RescueLife.modelEarth.sun);
        assertEquals(g.game.currentRing, RescueLife.modelEarth.ring);
        assertTrue(g.weldedToRing(g.game.currentRing));
        assertEquals(spawn.toHudString(), g.game.sunLabel.getText().toString());
        // The HUD has twelve planet labels, and those past the sun's planet count must be empty.
        for (int i = 0; i < 12; i++) {
            String expected = i < spawn.planets.size() ? spawn.planets.get(i).toHudString() : "";
            assertEquals(expected, g.game.planetLabels[i].getText().toString());
        }
    }

    @Test
    void upAndDownChangeTheOrbitWithinRingsZeroToEleven() {
        HeadlessGame g = new HeadlessGame();
        assertTrue(g.renderUntilWelded());
        // Keeps the earth from landing on one of this sun's planets on the way.
        g.game.currentSun.sun.planets.forEach(p -> p.ring = -2);
        // One of the two moves is possible on every ring; the other one follows it back.
        int ring = g.game.currentRing;
        // ring is updated at the end of each pass, so the second key is checked against the ring
        // that the first key reached.
        int[] keys = ring < 11 ? new int[] {Keys.UP, Keys.DOWN} : new int[] {Keys.DOWN, Keys.UP};
        for (int key : keys) {
            // Kept so the test can prove that the press replaced the weld with a new joint instead
            // of keeping the old one.
            WeldJoint before = g.game.planetConnection;
            g.press(key);
            int expected = key == Keys.UP ? ring + 1 : ring - 1;
            assertEquals(expected, g.game.currentRing);
            assertEquals(expected, RescueLife.modelEarth.ring);
            assertTrue(g.renderUntilWelded());
            assertNotSame(before, g.game.planetConnection);
            assertTrue(g.weldedToRing(expected));
            ring = expected;
        }

        // With the ring forced to 11 and then to 0, a press outward must change nothing: the ring
        // stays at its bound and the same weld remains through both presses.
        WeldJoint weld = g.game.planetConnection;
        g.game.currentRing = 11;
        g.press(Keys.UP);
        g.game.currentRing = 0;
        g.press(Keys.DOWN);
        assertEquals(0, g.game.currentRing);
        assertSame(weld, g.game.planetConnection);
    }

    @Test
    void spaceLeavesTheOrbit() {
        HeadlessGame g = new HeadlessGame();
        assertTrue(g.renderUntilWelded());
        // Counted before SPACE, so the test can show that leaving removes exactly one joint, the
        // weld.
        int joints = RescueLife.world.getJointCount();

        g.press(Keys.SPACE);
        assertNull(g.game.planetConnection);
        assertEquals(joints - 1, RescueLife.world.getJointCount());
        assertNull(RescueLife.modelEarth.sun);
        assertEquals(-1, RescueLife.modelEarth.ring);
        // Leaving the orbit clears the sun label and all twelve planet labels.
        assertEquals("", g.game.sunLabel.getText().toString());
        for (int i = 0; i < 12; i++) {
            assertEquals("", g.game.planetLabels[i].getText().toString());
        }
    }

    @Test
    void aAndQZoomButNeverBelowOneTenth() {
        HeadlessGame g = new HeadlessGame();
        for (int i = 0; i < 10; i++) {
            g.press(Keys.A);
        }
        assertEquals(1.2f, g.game.cam.zoom, 1e-4);
        for (int i = 0; i < 100; i++) {
            g.press(Keys.Q);
        }
        assertEquals(0.1f, g.game.cam.zoom, 1e-6);
    }

    @Test
    void landingOnAPlanetOfTheEarthsRingScoresAndEndsTheGame() {
        HeadlessGame g = new HeadlessGame();
        // Takes the first planet on ring 2 or higher among the spawn chunk's suns and lets all
        // three kinds of life live there.
        Planet target = Universe.spawnChunk.suns.stream().flatMap(s -> s.planets.stream())
                .filter(p -> p.ring >= 2).findFirst().get();
        target.higherLifeCanLive = target.lowerLifeCanLive = target.plantsCanLive = true;
        Earth earth = RescueLife.modelEarth;
        earth.stepEarth(2f); // two seconds of flight at 290 K, where all life breeds
        earth.stepEarth(10f); // ten more at 67 K: half the higher life and plants die
        earth.sun = target.sun;
        earth.ring = target.ring;
        earth.stepEarth(0f); // enters a solar system; the flight of twelve seconds counts

        // The earth is on target.ring, so a planet one ring further out must not end the game or
        // open a dialog.
        earth.collide(planet(target.ring + 1, true));
        assertFalse(earth.gameOver);
        assertNull(g.dialogTitle());

        // Onto the planet, where it starts before the first frame, heading for the sun so that no
        // ring catches it. Box2D finds the new contact in the first step and begins it in the second.
        Body body = RescueLife.earth.earthBody;
        body.setTransform(target.sun.x + target.ring + 2, target.sun.y, 0);
        body.setLinearVelocity(-10, 0);
        g.render(2);
        assertTrue(earth.resultMessage.contains("Higher life was saved\n"));
        // 4 (three kinds saved) * 588 (time bonus) * 10 (one solar system) * 120 (longest flight)
        // less 10000 for one species' worth of died life.
        assertEquals(4 * 588 * 10 * 120 - 10000, earth.score);
        assertEquals("Congratulations!", g.dialogTitle());

        // One frame after the landing, the earth's body must be gone from both the Box2D world and
        // the game's own body list.
        g.render(1);
        Array<Body> bodies = new Array<Body>();
        RescueLife.world.getBodies(bodies);
        assertFalse(bodies.contains(body, true));
        assertFalse(g.game.bodies.contains(body, true));

        // Without an entered solar system the penalty would push the score below 0.
        RescueLife.modelEarth = new Earth();
        RescueLife.modelEarth.collide(planet(0, true));
        assertEquals(0, RescueLife.modelEarth.score);

        // A planet where no life can live ends the game as lost with a score of 0. dialogTitle
        // returns the first Dialog it finds, so the stage is cleared to drop the earlier
        // congratulations dialog.
        Earth lost = new Earth();
        RescueLife.modelEarth = lost;
        g.stage.clear();
        lost.collide(planet(0, false));
        assertEquals("Total score: 0", lost.scoreMessage);
        assertEquals("Lost", g.dialogTitle());
    }

    /**
     * Builds a planet on the given ring with all three life flags set to one value and with no
     * sun.
     */
    private static Planet planet(int ring, boolean lifeCanLive) {
        Planet p = new Planet();
        p.ring = ring;
        p.higherLifeCanLive = p.lowerLifeCanLive = p.plantsCanLive = lifeCanLive;
        return p;
    }

    @Test
    void allLifeDeadEndsTheGameWithScoreZero() {
        HeadlessGame g = new HeadlessGame();
        // Zeroing all three kinds of life at once must be enough for a single frame to end the
        // game.
        RescueLife.modelEarth.higherLifeAlive = 0f;
        RescueLife.modelEarth.lowerLifeAlive = 0f;
        RescueLife.modelEarth.plantsAlive = 0f;
        g.render(1);
        assertTrue(RescueLife.modelEarth.gameOver);
        assertEquals(0, RescueLife.modelEarth.score);
        assertEquals("Lost", g.dialogTitle());
    }

    @Test
    void theEarthWrapsAroundOnBothAxes() {
        HeadlessGame g = new HeadlessGame();
        Body earth = RescueLife.earth.earthBody;
        earth.setLinearVelocity(0, 0);
        // Each row is a start x and y, then the expected x and y after one frame. Past 1011.5 the
        // earth lands at -10, and past -11.5 it lands at 1010, on both axes.
        float[][] fromTo = {{1011.5f, -5, -10, -5}, {-11.5f, -5, 1010, -5}, {-5, 1011.5f, -5, -10}, {-5, -11.5f, -5, 1010}};
        // The velocity is zeroed first, so only the wrap moves the body during the frame.
        for (float[] move : fromTo) {
            earth.setTransform(move[0], move[1], 0);
            g.render(1);
            assertEquals(new Vector2(move[2], move[3]), earth.getPosition());
        }
    }
}
