/*
 * Builds one square region with local coordinates 0..999 and fills it with 250 suns drawn from the
 * shared Universe random source. Each candidate point is redrawn until sunGenerationPossible
 * accepts it against the temporary sunMap grid, which is then discarded. Only chunk (0,0) then
 * runs findSpawnSun to pick a starting sun and ring.
 */
package de.jallelin.rescuelife.model;

import java.util.Vector;

import de.jallelin.rescuelife.physics.Constants;

/**
 * A chunk is a square region containing (roughly) 250 sun systems
 *
 *
 */
public class Chunk {
	boolean spawnChunk;

	public int chunkX;
	public int chunkY;

	public Vector<Sun> suns = new Vector<Sun>();
	public Sun spawnSun;
	public int spawnRing;

	public Chunk(int chunkX, int chunkY) {
		this.chunkX = chunkX;	
		this.chunkY = chunkY;

		if(chunkX == chunkY && chunkX == 0) {
			spawnChunk = true;
		} else {
			spawnChunk = false;
		}

		generateChunk();
		if(spawnChunk) {
			findSpawnSun();
		}
	}

	private Sun[][] sunMap = new Sun[1000][1000];

	private void generateChunk() {
		int x = 0;
		int y = 0;
		// 1.0/0.004 is 250, so exactly 250 suns are made; truncating nextFloat()*960 gives 0..959,
		// so with the offset each coordinate lies in 40..999.
		for(int i = 0; i < 1.0/0.004; i++) {
			// Generate random coordinate inside of one chunk with 40 units buffer to other region
			x = (int) (Universe.random.nextFloat()*960) + Universe.chunkBorderOffset; 
			y = (int) (Universe.random.nextFloat()*960) + Universe.chunkBorderOffset;

			while(!sunGenerationPossible(x,y)) {
				x = (int) (Universe.random.nextFloat()*960) + Universe.chunkBorderOffset; 
				y = (int) (Universe.random.nextFloat()*960) + Universe.chunkBorderOffset;				
			}
			Sun s = new Sun(this, x, y);
			sunMap[x][y] = s;
			suns.add(s);
		}	
		// We're finished. Release the map for the GC to deal with.
		sunMap = null;
		System.gc();
	}

	/**
	 * Takes the first sun, in list order, that has a planet-free ring whose average temperature is
	 * in Earth's higher-life range; 1.6 is Earth's 2.1 minus its default atmosphere 0.5. Example:
	 * temperature 10000 at ring 4 gives tmin about 100, tmax 1000 and tavg about 281, so it
	 * matches. With no match spawnSun stays null.
	 */
	public void findSpawnSun() {
		for(Sun s : suns) {
			searchloop:
				for(int i = 0; i < Constants.COUNT_OF_RINGS; i++) {
					boolean alreadyOccupied = false;
					for(Planet p : s.planets) {
						// Planet rings and i both run 0..11.
						if(p.ring == i) {
							// Ring is already occupied. Search the next ring.
							alreadyOccupied = true;
							break;
						}				
					}
					if(alreadyOccupied) {
						continue;
					}

					// Calculate the temperature
					int tmin = (int) (s.temperature*(1f/(i+1f)*0.05f));
					int tmax = Math.min(tmin*10, s.temperature);
					int tavg = (int) ((tmax-tmin)/2f/1.6);

					if(tavg > 230 && tavg < 335) {
						System.out.println("Found a spawn!");	
						System.out.println(tavg);
						spawnSun = s;
						spawnRing = i;
						break searchloop;
					}

				}
			if(spawnSun != null) {
				return;
			}
		}
	}

	/**
	 * Rejects the point if an occupied sunMap cell in the window is closer than
	 * minSolarSystemDelta on either axis; other suns found there get a Euclidean distance check.
	 * Usable only while sunMap exists, during generateChunk.
	 */
	private boolean sunGenerationPossible(int x, int y) {
		int lowerXBound = x - Universe.minSolarSystemDelta;
		int lowerYBound = y - Universe.minSolarSystemDelta;
		int upperXBound = Math.min(999, x + Universe.minSolarSystemDelta);
		int upperYBound = Math.min(999, y + Universe.minSolarSystemDelta);

		Vector<Sun> sunsToCheck = new Vector<Sun>();

		for(int i = lowerXBound; i <= upperXBound; i++) {
			for(int j = lowerYBound; j <= upperYBound; j++) {
				if(sunMap[i][j] != null) {
					if(Math.abs(x-i) < Universe.minSolarSystemDelta || Math.abs(y-j) < Universe.minSolarSystemDelta)
						return false;
					sunsToCheck.add(sunMap[i][j]);
				}
			}
		}

		for(Sun s : sunsToCheck) {
			if(Math.sqrt((s.x-x)*(s.x-x)+(s.y-y)*(s.y-y)) < Universe.minSolarSystemDelta) {
				return false;
			}
		}
		return true;
	}




}
