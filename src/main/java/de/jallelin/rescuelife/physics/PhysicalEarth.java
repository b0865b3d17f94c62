/*
 * Pairs a model Earth with a dynamic circle body of radius 0.5 at (40, 30), tagged "Earth".
 */
package de.jallelin.rescuelife.physics;

import com.badlogic.gdx.physics.box2d.Body;

import de.jallelin.rescuelife.model.Earth;

public class PhysicalEarth {
	 
	public Body earthBody;

	public Earth modelEarth;

	
	public PhysicalEarth(Earth e) {
		modelEarth = e;
		earthBody = BodyFactory.createCircle(1f/2, 40, 30, "Earth");
	  }
	
	
}
