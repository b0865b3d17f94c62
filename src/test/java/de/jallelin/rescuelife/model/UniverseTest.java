/*
 * Builds universes from fixed seeds and checks the generated chunks: the number of suns in a
 * chunk, the spacing between suns, planet rings in rising order, a free and habitable spawn ring,
 * and the neighbours created on entering a chunk. The constructor fills the statics
 * Universe.spawnChunk and Universe.chunkMap that these tests read.
 */
package de.jallelin.rescuelife.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.Test;

class UniverseTest {

    @Test
    void theSpawnChunkHolds250SpacedSunsWithPlanetsOnSortedDistinctRings() {
        new Universe(7);
        List<Sun> suns = Universe.spawnChunk.suns;
        assertEquals(250, suns.size());
        for (int i = 0; i < suns.size(); i++) {
            Sun s = suns.get(i);
            for (Sun other : suns.subList(i + 1, suns.size())) {
                // Each pair of suns is checked once, and their centres must be at least 40 apart.
                assertTrue(Math.hypot(s.x - other.x, s.y - other.y) >= 40);
            }
            for (int p = 1; p < s.planets.size(); p++) {
                // A strictly rising order also means that no two planets share a ring.
                assertTrue(s.planets.get(p - 1).ring < s.planets.get(p).ring);
            }
        }
    }

    @Test
    void theSpawnRingIsFreeAndBetween230And335K() {
        new Universe(1);
        Chunk chunk = Universe.spawnChunk;
        for (Planet p : chunk.spawnSun.planets) {
            assertNotEquals(chunk.spawnRing, p.ring);
        }
        Earth e = new Earth();
        e.sun = chunk.spawnSun;
        e.ring = chunk.spawnRing;
        // A step of zero seconds sets the surrounding temperature without letting any time pass.
        e.stepEarth(0f);
        assertTrue(e.surroundingTemp > 230 && e.surroundingTemp < 335, "spawn temperature " + e.surroundingTemp);
    }

    @Test
    void enterChunkGeneratesTheEightNeighbours() {
        new Universe(7);
        Universe.enterChunk(Universe.spawnChunk);
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                // mapZeroOffset is the chunkMap index of chunk 0, so the loop covers the spawn
                // chunk and the eight chunks around it.
                Chunk c = Universe.chunkMap[Universe.mapZeroOffset + x][Universe.mapZeroOffset + y];
                assertEquals(x + "," + y, c.chunkX + "," + c.chunkY);
                assertEquals(250, c.suns.size());
            }
        }
    }
}
