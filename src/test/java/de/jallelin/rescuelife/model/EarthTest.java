/*
 * Steps single Earth models without a game and checks how life and atmosphere respond to
 * temperature. Each case sets a temperature, or a sun and ring, then runs stepEarth for one second
 * and compares the fields.
 */
package de.jallelin.rescuelife.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Random;
import org.junit.jupiter.api.Test;

class EarthTest {

    private static Earth earthAt(int avgTemp, float alive) {
        Earth e = new Earth();
        e.avgTemp = avgTemp;
        e.higherLifeAlive = e.lowerLifeAlive = e.plantsAlive = alive;
        return e;
    }

    private static void assertLife(Earth e, float higher, float lower, float plants) {
        assertEquals(higher, e.higherLifeAlive, 1e-6);
        assertEquals(lower, e.lowerLifeAlive, 1e-6);
        assertEquals(plants, e.plantsAlive, 1e-6);
    }

    @Test
    void lifeBreedsInsideItsZoneHoldsAtItsMarginAndDiesOutside() {
        Earth inside = earthAt(300, 0.5f);
        inside.stepEarth(1f);
        // In its zone, life grows by 2 % per second: 0.5 × 1.02 = 0.51.
        assertLife(inside, 0.51f, 0.51f, 0.51f);

        Earth margin = earthAt(225, 0.5f); // 5 K below the zones of higher life and plants
        margin.stepEarth(1f);
        assertLife(margin, 0.5f, 0.51f, 0.5f);

        Earth hot = earthAt(445, 0.5f); // too hot for higher and lower life, fine for plants
        hot.stepEarth(1f);
        // Outside its zone, life dies by 5 % per second: 0.5 × 0.95 = 0.475.
        assertLife(hot, 0.475f, 0.475f, 0.51f);

        Earth cold = earthAt(200, 0.0105f); // dying below 1 % means dead
        cold.stepEarth(1f);
        // Higher life and plants fall to 0.0105 × 0.95 = 0.009975, which is under 1 %, so they are
        // set to 0. Lower life is still in its zone and grows by 2 %.
        assertLife(cold, 0f, 0.0105f * 1.02f, 0f);
    }

    @Test
    void atmosphereBurnsAbove3000KAndPlantsRegrowItInOpenSpaceAt10K() {
        // Seeds the shared random source so the new sun gives the same result on every run.
        Universe.random = new Random(1);
        Earth burning = new Earth();
        burning.sun = new Sun(null, 0, 0);
        burning.sun.temperature = 33000;
        burning.ring = 0;
        // With no plants, nothing regrows the atmosphere while it burns.
        burning.plantsAlive = 0f;
        burning.stepEarth(1f);
        assertEquals(4640, burning.surroundingTemp);
        assertEquals(0.49f, burning.atmosphere, 1e-6);

        // With 0.3 passed to the constructor and no sun, one second at 10 K leaves the atmosphere
        // at 0.3025.
        Earth space = new Earth(0.3f);
        space.stepEarth(1f);
        assertEquals(10, space.surroundingTemp);
        assertEquals(0.3025f, space.atmosphere, 1e-6);
    }
}
