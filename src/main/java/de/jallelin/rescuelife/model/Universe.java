/*
 * Keeps the universe in static state: a grid of chunks indexed by chunk coordinate plus
 * mapZeroOffset, and one seeded Random that Chunk and Sun draw from. Constructing a Universe
 * resets that state and generates the spawn chunk at (0,0); enterChunk later fills in any missing
 * neighbours of a chunk. Since every draw comes from one sequence, the same seed gives the same
 * universe only if chunks are created in the same order.
 */
package de.jallelin.rescuelife.model;

import java.util.Random;

public class Universe {
	static final int mapDimensions = 10000;
	public static final int mapZeroOffset = 5000;
	static final int minSolarSystemDelta = 40; // Minimum distance between solar systems
	static final float mapDensity = 0.01f; // Solar system / units^2
	static final int chunkBorderOffset = 40;

	/**
	 * Has mapDimensions squared slots; chunk (0,0) sits at [5000][5000] and (-1,1) at
	 * [4999][5001], so chunk coordinates must stay within -5000..4999.
	 */
	public static Chunk[][] chunkMap;
	static long seed;
	static Random random;
	
	public static Chunk spawnChunk;

	/**
	 * Replaces chunkMap, seed and random each time it runs, dropping any chunks made by an earlier
	 * Universe.
	 */
	void initialize(long seed) {
		long startTime = System.currentTimeMillis();
		chunkMap = new Chunk[mapDimensions][mapDimensions];			
		Universe.seed = seed;
		random = new Random(seed);
		
		spawnChunk = new Chunk(0,0);
		putChunk(spawnChunk);
		
		long endTime = System.currentTimeMillis();
		System.out.println("Initial world generation took [ms]: " + (endTime - startTime));
	}
	
	public Universe(long seed) {		
		initialize(seed);
	}

	public Universe() {
		initialize(System.currentTimeMillis());
	}

	/**
	 * Checks all eight neighbours and constructs only those still null, each generating its suns
	 * at once. The entered chunk's coordinates must lie within -4999..4998 so every neighbour
	 * index stays inside the array.
	 */
	private static void generateAdjacentChunks(Chunk chunk) {
		// North-East neighbor chunk
		if (Universe.chunkMap[Universe.mapZeroOffset + chunk.chunkX + 1][Universe.mapZeroOffset + chunk.chunkY + 1] == null) {
			Chunk c = new Chunk(chunk.chunkX + 1, chunk.chunkY + 1);
			putChunk(c);
		}
		// North
		if (Universe.chunkMap[Universe.mapZeroOffset + chunk.chunkX][Universe.mapZeroOffset + chunk.chunkY + 1] == null) {
			Chunk c = new Chunk(chunk.chunkX, chunk.chunkY + 1);
			putChunk(c);
		}
		// North-West neighbor chunk
		if (Universe.chunkMap[Universe.mapZeroOffset + chunk.chunkX - 1][Universe.mapZeroOffset + chunk.chunkY + 1] == null) {
			Chunk c = new Chunk(chunk.chunkX - 1, chunk.chunkY + 1);
			putChunk(c);
		}
		// West
		if (Universe.chunkMap[Universe.mapZeroOffset + chunk.chunkX - 1][Universe.mapZeroOffset + chunk.chunkY] == null) {
			Chunk c = new Chunk(chunk.chunkX - 1, chunk.chunkY);
			putChunk(c);
		}
		// South-West neighbor chunk
		if (Universe.chunkMap[Universe.mapZeroOffset + chunk.chunkX - 1][Universe.mapZeroOffset + chunk.chunkY - 1] == null) {
			Chunk c = new Chunk(chunk.chunkX - 1, chunk.chunkY - 1);
			putChunk(c);
		}
		// South								
		if (Universe.chunkMap[Universe.mapZeroOffset + chunk.chunkX][Universe.mapZeroOffset + chunk.chunkY - 1] == null) {
			Chunk c = new Chunk(chunk.chunkX, chunk.chunkY - 1);
			putChunk(c);
		}
		// South-East neighbor chunk
		if (Universe.chunkMap[Universe.mapZeroOffset + chunk.chunkX + 1][Universe.mapZeroOffset + chunk.chunkY - 1] == null) {
			Chunk c = new Chunk(chunk.chunkX + 1, chunk.chunkY - 1);
			putChunk(c);
		}
		// East								
		if (Universe.chunkMap[Universe.mapZeroOffset + chunk.chunkX + 1][Universe.mapZeroOffset + chunk.chunkY] == null) {
			Chunk c = new Chunk(chunk.chunkX + 1, chunk.chunkY);
			putChunk(c);
		}
	}

	public static void putChunk(Chunk chunk) {
		chunkMap[mapZeroOffset + chunk.chunkX][mapZeroOffset + chunk.chunkY] = chunk;
	}

	public static void enterChunk(Chunk enteredChunk) {
		generateAdjacentChunks(enteredChunk);	
	}

	/**
	 * initialize prints its own timing, so this run reports the generation time twice.
	 */
	public static void main(String[] args) {
		long startTime = System.currentTimeMillis();
		new Universe();
		long endTime = System.currentTimeMillis();
		System.out.println("Initial world generation took [ms]: " + (endTime - startTime));
	}
}
