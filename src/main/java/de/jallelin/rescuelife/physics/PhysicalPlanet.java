/*
 * Places a planet's sensor circle beside its sun, offset by 1000 units per grid step.
 */
package de.jallelin.rescuelife.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import de.jallelin.rescuelife.model.Planet;

public class PhysicalPlanet {
	Body planetBody;
	Body rotator;
	
	Planet planet;
	
	public PhysicalPlanet(Planet p, int x, int y) {
		planet = p;
		// Example: sun.x 0, x 1, sun radius 2, ring 3 gives 0 + 1000 + 4 + 3 + 1 = 1008.
		planetBody = BodyFactory.createSensorCircle(
				planet.radius, 
				planet.sun.x + x*1000 + planet.sun.radius * 2 + planet.ring + 1,
				planet.sun.y + y*1000, 
				this);
		planetBody.setType(BodyDef.BodyType.DynamicBody);
	}
}
