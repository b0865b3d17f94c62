/*
 * Links one ring to its sun and rotator body, building a circle centred on the sun and shifted
 * 1000 units per grid step.
 */
package de.jallelin.rescuelife.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import de.jallelin.rescuelife.model.Sun;

public class PhysicalRing {
	public Sun sun;
	public Body rotator;
	public int index;
	public Body circleDetector;
	public PhysicalSun physSun;

	public PhysicalRing(PhysicalSun physSun, Body rotator, float rad, int index, int x, int y) {
		this.sun = physSun.sun;
		this.physSun = physSun;
		this.rotator = rotator;
		this.index = index;
		// Passing this as user data lets code holding the body reach the ring.
		this.circleDetector = BodyFactory.createCircle(
				rad, 
				physSun.sun.x + x * 1000, 
				physSun.sun.y + y * 1000, 
				this);
		
		// createCircle makes a dynamic body; making it static keeps the ring fixed.
		this.circleDetector.setType(BodyDef.BodyType.StaticBody);
	}
}
