/*
 * Creates a sun at a chunk-local position with a temperature of 3500..33499 K and up to nine
 * planets, all drawn from the shared Universe random source. Each planet gets a distinct ring,
 * temperatures derived from the sun's temperature and that ring, and life flags using Earth's
 * bounds; the list ends sorted by ring.
 */
package de.jallelin.rescuelife.model;

import java.util.ArrayList;

import de.jallelin.rescuelife.physics.Constants;

public class Sun {
	Chunk owner;
	public int x;
	public int y;
	public int temperature;
	public float radius = 0.5f;
	public ArrayList<Planet> planets = new ArrayList<Planet>();

	public Sun(Chunk owner, int x, int y) {
		this.owner = owner;
		this.x = x;
		this.y = y;
		temperature = (Universe.random.nextInt(30000)+3500);
		generatePlanets();
	}

	private boolean ringAlreadyInUse(int ring) {
		for(Planet p : planets) {
			if(p.ring == ring) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Gaussian plus 2, clamped to 0..3.9, times 2.5 and truncated gives 0..9 planets; a draw of
	 * 0.3 gives 2.3 and 5 planets. The ring redraw loop ends only while a free ring remains, so
	 * COUNT_OF_RINGS must be at least 9.
	 */
	private void generatePlanets() {
		double scaleValue = Universe.random.nextGaussian() + 2;
		if(scaleValue < 0) {
			scaleValue = 0;
		} else if (scaleValue >= 4) {
			scaleValue = 3.9;
		}
		scaleValue *= 0.25;
		int planetCount = (int) (scaleValue*10);
		
		for(int i = 0; i < planetCount; i++) {
			Planet p = new Planet();

			int ring = Universe.random.nextInt(Constants.COUNT_OF_RINGS);
			while(ringAlreadyInUse(ring)) {
				ring = Universe.random.nextInt(Constants.COUNT_OF_RINGS);			
			}

			p.ring = ring;
			p.sun = this;
			p.radius = (Universe.random.nextFloat()+0.5f) * 0.25f;
			p.atmosphere = Universe.random.nextFloat();

			float tempFactor = 1f/(p.ring+1f)*0.05f;
			p.minTemp = (int) (this.temperature*tempFactor);
			p.maxTemp = p.minTemp*10;

			// This is 4.5 times minTemp over (2.1 - atmosphere): temperature 20000 at ring 9 gives
			// minTemp about 100 and, with atmosphere 0.5, avgTemp about 281.
			p.avgTemp = (int) ((p.maxTemp-p.minTemp)/2.0/(2.1-p.atmosphere));

			// A zero atmosphere makes all three life flags below false, since each needs
			// atmosphere above 0.4, 0.1 or 0.2.
			if(p.avgTemp > 4000) {
				p.atmosphere = 0f;
			}
			// Check if the temperature allows for existence of various life forms.
			p.higherLifeCanLive = (((p.avgTemp > 230 && p.avgTemp < 335) && (p.atmosphere > 0.4f && p.atmosphere < 0.55f)) ? true : false);
			p.lowerLifeCanLive = (((p.avgTemp > 0 && p.avgTemp < 430) && (p.atmosphere > 0.1f && p.atmosphere < 0.8f)) ? true : false);
			p.plantsCanLive = (((p.avgTemp > 230 && p.avgTemp < 570) && (p.atmosphere > 0.2f && p.atmosphere < 0.7f)) ? true : false);

			p.habitable = p.higherLifeCanLive && p.lowerLifeCanLive && p.plantsCanLive;

			planets.add(p);
		}
		// Sort the planets according to their ring
		ArrayList<Planet> sortedPlanets = new ArrayList<Planet>();
		// We have 12 rings (0 to 11)
		for(int i = 0; i < Constants.COUNT_OF_RINGS; i++) {
			searchloop:
			for(Planet p: planets) {
				if(p.ring == i) {
					sortedPlanets.add(p);
					break searchloop;
				}
			}
		}
		planets = sortedPlanets;
	}

	public String toHudString() {
		return "Sun: "+ this.temperature + " K";
	}

	@Override
	public String toString() {
		return "Sun: "+ this.temperature + " K";
	}
}
