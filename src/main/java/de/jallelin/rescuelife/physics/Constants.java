/*
 * Holds fixed values for the physics and game setup: a simulation time step with iteration counts,
 * the viewport size, ring spacing, ring count and sun radius, and the introduction text with the
 * controls.
 */
package de.jallelin.rescuelife.physics;

public class Constants {
	
	/**
	 * The 60f literal keeps the division in float, giving about 0.0167 seconds; 1 / 60 in integers
	 * would be 0.
	 */
	public static final float TIME_STEP = 1 / 60f;
	public static final int VELOCITY_ITERATIONS = 6;
	public static final int POSITION_ITERATIONS = 2;
	/**
	 * 192 by 108 is a 16:9 ratio.
	 */
	public static final int VIEWPORT_WIDTH = 192;
	public static final int VIEWPORT_HEIGTH = 108;
	
	/**
	 * With the ratio at 1, DISTANCE_BETWEEN_RINGS is 1 and SUN_RADIUS is 2; changing it scales
	 * both.
	 */
	public static final int PIXEL_UNIVERUM_RATIO = 1;
	public static final int DISTANCE_BETWEEN_RINGS = 1 * PIXEL_UNIVERUM_RATIO;
	
	public static final int COUNT_OF_RINGS = 12;
	
	public static final int SUN_RADIUS = 2 * PIXEL_UNIVERUM_RATIO;
	/**
	 * Lines break with explicit \n, and tabs line up the control keys with their actions.
	 */
	public static final String introductionText = "Rescue Life!\n\n" +
"You are a small World. Billion years of life on your crust made you ill and you notice \n" +
"that you might die soon. All those little life forms you carry were quite wonderful and \n" +
"so you decide to start one last journey through the galaxy to find a planet, similar to \n" +
"you, so life can be preserved.\n\n" +
"In the now following universe, you can change orbits around suns, to adjust your temperature.\n" +
"(The closer to the sun, the hotter you get). The life you carry (plants, lower- and higher-\n" +
"forms) have quite some requirements, regarding their being, especially with regard to your\n" +
"temperature. But do not worry! Your atmosphere dampens the effect of the cold innerstellar\n" +
"space and dramatic heat of blue suns.\n\n" +
"If you wear your atmosphere out, you can regain it - if you have plants still alive, that is ...\n" +
"So, without further adue, let's get to it.\n\n" +
"Your controls:\n" +
"- a\t / \tq =>\t\t zoom in / out\n" +
"- up\t / \tdown =>\t\t increase / decrease orbit\n" +
"- space =>\t\t\t\t leave orbit\n\n\n" +
"Good night, and good luck!";
	
}
