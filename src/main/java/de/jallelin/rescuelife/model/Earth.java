package de.jallelin.rescuelife.model;

import com.jalnetor.game.RescueLife;

/**
 * Player's planet: tracks life fractions, atmosphere and temperature each frame and computes the
 * score on landing.
 */
public class Earth {
	// Death penalty percentage per second: Species have a 5% chance to die per second planet time when outside of their habitable zone
	public static float dyingRate = 0.05f;
	// Reproduction percentage per second: Species have a 2% chance to multiply per second planet time when inside of their habitable zone
	public static float reproductionRate = 0.02f;

	// Defines atmosphere loss rate per second at high temperatures
	public static float atmosphereBurnRate = 0.01f;
	// Defines when atmosphere starts to burn high temperatures
	public static int atmosphereBurnTemperature = 3000; // In Kelvin

	// Life zone: Higher animals can live comfortably between these bounds (temperature in Kelvin, atmosphere is percentage)
	public static final int higherLifeLowerBound = 230; // -20 °C
	public static final int higherLifeUpperBound = 335; // 60 °C
	public static final float higherLifeAtmosphereLowerBound = 0.4f;
	public static final float higherLifeAtmosphereUpperBound = 0.55f; 

	// Life zone: Lower animals can live comfortably between these bounds (temperature in Kelvin, atmosphere is percentage)
	public static final int lowerLifeLowerBound = 0; // -273 °C
	public static final int lowerLifeUpperBound = 430; // 157 °C
	public static final float lowerLifeAtmosphereLowerBound = 0.1f;
	public static final float lowerLifeAtmosphereUpperBound = 0.8f; 

	// Life zone: Plants can live comfortably between these bounds (temperature in Kelvin, atmosphere is percentage)
	public static final int plantsLowerBound = 230; // -20 °C
	public static final int plantsUpperBound = 570; // 300 °C 
	public static final float plantsAtmosphereLowerBound = 0.2f;
	public static final float plantsAtmosphereUpperBound = 0.7f; 
	
	public Sun sun;
	public int ring;

	public float atmosphere;
	public int avgTemp; 
	
	public int surroundingTemp;
	public int minTemp;
	public int maxTemp;

	public float higherLifeAlive;
	public float lowerLifeAlive;
	public float plantsAlive;

	private float metaDelta;
	
	private float bonusCounter = 600f;
	private float bonusMultiplier = 1.f;
	
	// Longest flight in seconds
	private float currentFlight = 0f;
	private float longestFlight = 1f;
	private static int diedSpeciesPenaltyMultiplier = 10000;
	/**
	 * Static, so the died total carries across every Earth instance and is never reset here.
	 */
	private static float diedSpecies = 0f;
	
	private int enteredSolarSystems = 0;
	public boolean gameOver = false;
	public int score = 0;
	public String resultMessage = "";
	public String scoreMessage = null;

	public Earth(float atmosphere) {
		// Create an Earth with a specific atmosphere
		this.atmosphere = atmosphere;
		this.avgTemp = 290;
		
		this.higherLifeAlive = 1.0f;
		this.lowerLifeAlive = 1.0f;
		this.plantsAlive = 1.0f;
	}

	public Earth() {
		// Default Earth with 50% atmosphere
		this.atmosphere = 0.50f;
		this.avgTemp = 290;
		
		this.higherLifeAlive = 1.0f;
		this.lowerLifeAlive = 1.0f;
		this.plantsAlive = 1.0f;
	}


	// Move to an unexplored planet {@code p} and, if possible, sustain earth's life forms
	public void collide(Planet p) {
		// Only a planet on the same ring ends the game; gameOver stops a second collision from
		// scoring again.
		if(gameOver == false && this.ring == p.ring) {
			gameOver = true;

			int speciesSurvived = 0;
			// Will higher animals survive in the new homeland?
			if (p.higherLifeCanLive) {
				if(higherLifeAlive > 0.001f) {
					resultMessage += "Higher life was saved\n";
					speciesSurvived++;
				} else {
					resultMessage += "Higher life was dead on arrival\n";
				}
			} else {
				resultMessage += "Unfortunately, higher life forms can not live here\n";
			}

			if (p.lowerLifeCanLive) {
				if(lowerLifeAlive > 0.001f) {
					resultMessage += "Lower life was saved\n";
					speciesSurvived++;
				} else {
					resultMessage += "Lower life didn't make it\n";
				}
			} else {
				resultMessage += "Even lower life forms don't like it here\n";
			}
			
			if (p.plantsCanLive) {
				if(plantsAlive > 0.001f) {
					resultMessage += "Plants were saved\n";
					speciesSurvived++;
				} else {
					resultMessage += "Plants are missing in action\n";
				}
			} else {
				resultMessage += "All plants died on their new home\n";
			}
			if(speciesSurvived > 0) {
				scoreMessage = "";
				// One, two or three surviving kinds give 1, 2 or 4.
				scoreMessage += "Survival multiplier (1, 2 or 4): " + (1 << (speciesSurvived-1)) + "\n";
				score = (1 << (speciesSurvived-1));
				
				// Time bonus
				score *= (int) (bonusCounter*bonusMultiplier);
				if(String.valueOf(bonusCounter*bonusMultiplier).split("\\.").length > 1) {
					scoreMessage += "Time bonus (" + String.valueOf(bonusCounter*bonusMultiplier).split("\\.")[0]
								+ "." + String.valueOf(bonusCounter*bonusMultiplier).split("\\.")[1].substring(0,1) + "): "
								+ score + "\n";
				} else {
					scoreMessage += "Time bonus (" + String.valueOf(bonusCounter*bonusMultiplier).split("\\.")[0]
								+ ".0" + "): "
								+ score + "\n";
				}
				// Solar systems entered bonus
				score *= enteredSolarSystems*10;
				scoreMessage += "Entered solar systems (" + enteredSolarSystems + "x10): " + score + "\n";
				// Longest flight bonus
				// We multiply with 10, in order to get a residual value
				// in case of long flights multiplied with low entry solar systems values
				score *= (int) longestFlight*10;
				if(String.valueOf(longestFlight).split("\\.").length > 1) {
					scoreMessage += "Longest flight (" + String.valueOf(longestFlight).split("\\.")[0] 
								+ "." + String.valueOf(longestFlight).split("\\.")[1].substring(0,1) + "x10): "
								+ score + "\n";
				} else {
					scoreMessage += "Longest flight (" + String.valueOf(longestFlight) 
								+ ".0x10): " 
								+ score + "\n"; 
				}
				
				// Death penalty for every species that has died
				this.score -= (int) ((double) this.diedSpecies*this.diedSpeciesPenaltyMultiplier);
				
				scoreMessage += "Died species penalty (" 
							+ String.valueOf(((double) this.diedSpecies*this.diedSpeciesPenaltyMultiplier)).split("\\.")[0] + "."
							+ String.valueOf(((double) this.diedSpecies*this.diedSpeciesPenaltyMultiplier)).split("\\.")[1].substring(0,1) 
							+ "): " + score + "\n";
				
				// The penalty can push the score negative; it is clamped to 0.
				score = Math.max(score, 0);
				scoreMessage += "Total score: " + score;
				System.out.println(scoreMessage);
			} else {
				scoreMessage = "Total score: 0";
				score = 0;
			}
			
			System.out.println(resultMessage);
			System.out.println("Your score: " + score);
			
			// Result text and score breakdown go to the game as one message.
			RescueLife.lost(resultMessage + "\n" + scoreMessage);
		}
	}

	float died = 0f;
	public void stepEarth(float deltaT) {
		if(!gameOver) {
			// Time bonus never drops below 5.
			bonusCounter = Math.max(5f, bonusCounter-deltaT);
			if (higherLifeAlive > 0.0f) {
				// Check for life and death
				if (this.avgTemp < higherLifeLowerBound || this.avgTemp > higherLifeUpperBound) {
					// A 10 K margin outside the zone neither kills nor breeds; for higher life,
					// 220..229 and 336..345 K hold steady.
					if(this.avgTemp >= higherLifeLowerBound-10 && this.avgTemp <= higherLifeUpperBound+10) {
						// Do nothing
					} else {
						// The higher life forms start dying
						died = higherLifeAlive-(float)(higherLifeAlive * (1.0 - ((double) dyingRate * deltaT)));
						higherLifeAlive = (float) (higherLifeAlive * (1.0 - ((double) dyingRate * deltaT)));
						
						diedSpecies += died;
					}
				} else {
					if(this.avgTemp > higherLifeLowerBound && this.avgTemp < higherLifeUpperBound) {
						// Higher life will reproduce a bit
						higherLifeAlive = Math.min((float) (higherLifeAlive * (1.0 + ((double) reproductionRate * deltaT))), 1.0f);
					}
				}
				// Fractions below 1% are forced to zero and stay there, since the block is skipped
				// once the value is 0.
				if(higherLifeAlive < 0.01f) {
					// You look dead to me!
					higherLifeAlive = 0.0f;
				}
			}
	
			if (lowerLifeAlive > 0.0f) {
				// Check for life and death
				if (this.avgTemp < lowerLifeLowerBound || this.avgTemp > lowerLifeUpperBound) {
					if(this.avgTemp >= lowerLifeLowerBound-10 && this.avgTemp <= lowerLifeUpperBound+10) {
						// Do nothing
					} else {
						// The lower life forms start dying
						died = lowerLifeAlive-(float) (lowerLifeAlive * (1.0 - ((double) dyingRate * deltaT)));
						lowerLifeAlive = (float) (lowerLifeAlive * (1.0 - ((double) dyingRate * deltaT)));
						
						diedSpecies += died;
					}
				} else {
					if(this.avgTemp > lowerLifeLowerBound && this.avgTemp < lowerLifeUpperBound) {
						// Lower life will reproduce a bit
						lowerLifeAlive = Math.min((float) (lowerLifeAlive * (1.0 + ((double) reproductionRate * deltaT))), 1.0f);
					}
				}
				if(lowerLifeAlive < 0.01f) {
					// You look dead to me!
					lowerLifeAlive = 0.0f;
				}
			}
			
			if (plantsAlive > 0.0f) {
				// Check for life and death
				if (this.avgTemp < plantsLowerBound || this.avgTemp > plantsUpperBound) {
					if(this.avgTemp >= plantsLowerBound-10 && this.avgTemp <= plantsUpperBound+10) {
						// Do nothing
					} else {
						// The plants start dying
						died = plantsAlive-(float) (plantsAlive * (1.0 - ((double) dyingRate * deltaT)));
						plantsAlive = (float) (plantsAlive * (1.0 - ((double) dyingRate * deltaT)));
						
						diedSpecies += died;
					}
				} else {
					if(this.avgTemp > plantsLowerBound && this.avgTemp < plantsUpperBound) {
						// Plants will reproduce a bit
						plantsAlive = Math.min((float) (plantsAlive * (1.0 + ((double) reproductionRate * deltaT))), 1.0f);
					}
				}
				if(plantsAlive < 0.01f) {
					// You look dead to me!
					plantsAlive = 0.0f;
				}	
			}
			
			// Same falloff as planets: ring 0 gets 5% of sun temperature, ring 11 about 0.4%.
			float tempFactor = 1f/(ring+1f)*0.05f;
			int temp = 10;
			if(sun != null) {
				temp = sun.temperature;
				// A flight is counted once the next sun is reached; a nonzero timer marks that
				// Earth was in open space.
				if(this.currentFlight != 0f) {
					if(this.currentFlight > this.longestFlight) {
						this.longestFlight = this.currentFlight;
					}
					enteredSolarSystems++;
				}
				this.currentFlight = 0f;
			} else {
				// In open space temp stays 10 with factor 1, so min and max both become 10.
				tempFactor = 1.0f;
				this.currentFlight += deltaT;
			}
			this.minTemp = (int) (temp*tempFactor);
			this.maxTemp = Math.min(this.minTemp*10, temp);
	
			// Atmosphere raises the result: at 0.5 the half-spread is divided by 1.6, matching the
			// spawn search.
			this.surroundingTemp = (int) ((this.maxTemp-this.minTemp)/2.0/(2.1-this.atmosphere));
	
			if(this.sun == null) {
				this.surroundingTemp = 10;
			}
			
			if(this.surroundingTemp > atmosphereBurnTemperature && this.atmosphere > 0.0f) {
				this.atmosphere = (float) (this.atmosphere - ((double) this.atmosphereBurnRate*deltaT)); // Atmosphere loss
			}
			// Caps the atmosphere at 0.5, even if the constructor was given more.
			this.atmosphere = Math.min(0.5f, (float) (this.atmosphere+((double) atmosphereBurnRate*this.plantsAlive*deltaT*0.25))); // Atmosphere production by plants
			
			// Above 0.6 atmosphere the factor turns negative and moves avgTemp away from the
			// surroundings; the int cast drops small changes.
			this.avgTemp += (int) ((this.surroundingTemp - this.avgTemp)*(0.6-this.atmosphere)*deltaT*4.0); // Temperature adaption
			
			if(metaDelta > 1.0f) {
				System.out.println("Higher life: " + higherLifeAlive*100 + "%\t Lower life: " + lowerLifeAlive*100 + "%\t Plants: " + plantsAlive*100 + "%\t Atmosphere: " + atmosphere*200 + "%\t avgTmp: " + avgTemp + "K surroundingAvgTemp: " + surroundingTemp + "K");
				metaDelta = 0f;
			}
			metaDelta += deltaT;
			
			// All three kinds gone ends the game at once with score 0.
			if(higherLifeAlive < 0.001f && lowerLifeAlive < 0.001f && plantsAlive < 0.001f) {
				System.out.println("You failed to retain life. The universe will be a lonely place from now on! Fortunately, there is no one left who cares ;-)");
				gameOver = true;
				score = 0;
				RescueLife.lost("You failed to retain life. The universe will be a lonely place from now on! Fortunately, there is no one left who cares ;-)\n\nYour Score: 0");
			}
		}
	}
}
