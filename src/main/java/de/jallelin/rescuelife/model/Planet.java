/*
 * Holds one planet's ring, temperatures, atmosphere and life flags, all filled in by Sun as it
 * generates planets. Both string methods show atmosphere times 200 with the fraction cut off, so
 * 0.5 shows as 100%.
 */
package de.jallelin.rescuelife.model;

public class Planet {
	public float radius;

	// Celestial data
	public Sun sun;
	public int ring;

	public int avgTemp; // In Kelvin
	public int minTemp; // In Kelvin
	public int maxTemp; // In Kelvin

	public float atmosphere;

	public boolean higherLifeCanLive;
	public boolean lowerLifeCanLive;
	public boolean plantsCanLive;
	public boolean habitable;

	public String toHudString() {
		return "Ring " + ring + ": Atmosphere: " + String.valueOf(atmosphere*200f).split("\\.")[0] + "% \t" + this.avgTemp  + " K";
	}

	@Override
	public String toString() {
		return "Ring " + ring + ": Atmosphere: " + String.valueOf(atmosphere*200f).split("\\.")[0] + "% \t" + this.avgTemp  + " K";

	}
}
