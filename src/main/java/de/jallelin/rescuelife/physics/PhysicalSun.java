/*
 * Builds the Box2D bodies for one sun in a chunk grid: a static circle for the sun, then one
 * kinematic rotator with a PhysicalRing for each ring, then for each planet a kinematic rotator
 * welded to the planet body. Spinning the rotators carries the welded planets around the sun.
 * setInactive and setActive switch all of these bodies together. The inactive flag makes repeated
 * calls do nothing.
 */
package de.jallelin.rescuelife.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.jalnetor.game.RescueLife;

import de.jallelin.rescuelife.model.Planet;
import de.jallelin.rescuelife.model.Sun;

import java.util.ArrayList;
import java.util.List;

public class PhysicalSun {
	public Sun			sun;
	public Body			sunBody;
	public Body			rotators[];
	List <PhysicalPlanet>	planets	= new ArrayList<PhysicalPlanet> ();
	List <PhysicalRing>	ring	= new ArrayList<PhysicalRing> ();
	public boolean		inactive;

	public PhysicalSun(Sun sun, int chunkX, int chunkY)
	{
		inactive = false;
		// Each chunk shifts world coordinates by 1000, so sun.x 20 in chunkX 2 lands at 2020.
		this.sunBody = BodyFactory.createCircle (sun.radius, sun.x + chunkX * 1000,
		    sun.y + chunkY * 1000, "Sun");
		this.sunBody.setType (BodyDef.BodyType.StaticBody);
		this.sun = sun;

		rotators = new Body[Constants.COUNT_OF_RINGS];
		for (int i = 0; i < Constants.COUNT_OF_RINGS; i++) {
			Body rotator = BodyFactory.createHeavyBox (0.2f, 0.2f,
			    sun.x + chunkX * 1000, sun.y + chunkY * 1000);
			rotator.setType (BodyDef.BodyType.KinematicBody);
			// Spin falls with ring index as sqrt(100*EARTH_MASS/(i+1)); with EARTH_MASS 1, ring 0
			// turns at 10 and ring 3 at 5 radians per second.
			rotator.setAngularVelocity ((float) Math.sqrt ((100.0f * RescueLife.EARTH_MASS) / (i + 1)));

			rotators[i] = rotator;
			// Ring radius is twice the sun radius plus i+1, so for a sun radius of 3, ring 0 sits
			// at 7 and ring 1 at 8.
			ring.add (new PhysicalRing (this, rotator, sun.radius + sun.radius + i + 1.0f, i, chunkX, chunkY));

		}

		for (Planet p : sun.planets) {
			Body rotator = BodyFactory.createHeavyBox (0.2f, 0.2f,
			    sun.x + chunkX * 1000, sun.y + chunkY * 1000);
			rotator.setType (BodyDef.BodyType.KinematicBody);
			PhysicalPlanet pp = new PhysicalPlanet (p, chunkX, chunkY);
			pp.rotator = rotator;
			// The weld ties the planet to a rotator at the sun's centre, so the planet orbits as
			// the rotator turns.
			JointFactory.createWeld (rotator, pp.planetBody);
			planets.add (pp);
			// Uses the same spin formula as the rings, but with the planet body's own mass and its
			// ring index.
			rotator.setAngularVelocity ((float) Math.sqrt ((100.0f * pp.planetBody.getMass ()) / (p.ring + 1)));
		}

	}

	public void setInactive() {
		if (!inactive) {
			this.sunBody.setActive (false);
			for (Body b : this.rotators)
				b.setActive (false);
			for (PhysicalPlanet p : this.planets) {
				p.planetBody.setActive (false);
				p.rotator.setActive (false);
			}
			for (PhysicalRing r : this.ring)
				r.circleDetector.setActive (false);
			inactive = true;
		}
	}

	public void setActive() {
		if (inactive) {
			this.sunBody.setActive (true);
			for (Body b : this.rotators)
				b.setActive (true);
			for (PhysicalPlanet p : this.planets) {
				p.planetBody.setActive (true);
				p.rotator.setActive (true);
			}
			for (PhysicalRing r : this.ring)
				r.circleDetector.setActive (true);
			inactive = false;
		}
	}
}
