/*
 * Reacts to Box2D contacts that involve the body whose user data is the string "Earth", matched
 * case-insensitively. A touched planet is passed to the shared earth model's collide. A touched
 * ring either catches the earth or lets it pass, and the result is written as flags and references
 * into the RescueLife callback. preSolve disables contacts before they are solved, so these
 * contacts drive game events and not physical bounces. endContact turns a pending jump into a
 * connect request.
 */
package de.jallelin.rescuelife.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.jalnetor.game.AudioEngine;
import com.jalnetor.game.RescueLife;

public class EarthContactListener implements ContactListener {

	RescueLife callback;

	public EarthContactListener(RescueLife callback) {
		this.callback = callback;
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
		// Disabling the contact here means Box2D applies no collision response to it in this step.
		contact.setEnabled(false);
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}

	@Override
	public void endContact(Contact contact) {
		// The jump flag is cleared as it becomes a connect request, so one jump yields only one
		// connect.
		if (callback.jump) {
			callback.connect = true;
			callback.jump = false;
		}
	}

	@Override
	public void beginContact(Contact contact) {
		Object other = null;
		Fixture otherFixture = null;
		Fixture earthFixture = null;

		// Finds which fixture is the Earth; if neither matches, other stays null and all handling
		// below is skipped.
		if (contact.getFixtureA().getBody().getUserData() instanceof String) {
			if (contact.getFixtureA().getBody().getUserData().toString().equalsIgnoreCase("Earth")) {
				other = contact.getFixtureB().getBody().getUserData();
				otherFixture = contact.getFixtureB();
				earthFixture = contact.getFixtureA();
			}
		} else if (contact.getFixtureB().getBody().getUserData() instanceof String) {
			if (contact.getFixtureB().getBody().getUserData().toString().equalsIgnoreCase("Earth")) {
				other = contact.getFixtureA().getBody().getUserData();
				otherFixture = contact.getFixtureA();
				earthFixture = contact.getFixtureB();
			}
		}

		if (other != null) {
			if (other instanceof PhysicalPlanet) {
				RescueLife.modelEarth.collide(((PhysicalPlanet) other).planet);
			} else if (other instanceof PhysicalRing) {

				//Catching puffers of sun

				if (callback.innerJump) {
					// A pending innerJump connects at once and is consumed, skipping the depth
					// test below.
					callback.connect = true;
					callback.innerJump = false;
				} else {

						if (contact.getWorldManifold().getNumberOfContactPoints() > 0) {
							Vector2 pointToTest = contact.getWorldManifold().getPoints()[0];
							// The Earth's velocity at the first contact point, normalised, gives
							// the direction of travel for probing into the ring fixture.
							Vector2 dir = earthFixture.getBody().getLinearVelocityFromWorldPoint(contact.getWorldManifold().getPoints()[0]);
							dir = dir.nor();
							boolean isStillIn = true;
							int contactPoints = 0;
							// Steps one unit at a time from the contact point and counts the steps
							// that stay inside the ring fixture; for example, three steps inside
							// and then one outside gives contactPoints 3.
							while (isStillIn) {
								pointToTest = pointToTest.add(dir);
								if (otherFixture.testPoint(pointToTest)) {
									contactPoints++;
								} else {
									isStillIn = false;
								}
							}
							// Catches only shallow crossings: for a ring shape radius of 5, fewer
							// than 7 inside steps catches, and otherwise the contact is disabled
							// so the Earth passes through.
							if (contactPoints < otherFixture.getShape().getRadius() + 2) {
								AudioEngine.catchEarth();
								// Stores the ring's rotator, sun and index on both the callback
								// and the earth model so the Earth follows that ring.
								callback.connectionPoint = ((PhysicalRing) other).rotator;
								callback.currentSun = ((PhysicalRing) other).physSun;
								callback.currentRing = ((PhysicalRing) other).index;
								callback.connect = true;

								RescueLife.modelEarth.sun = ((PhysicalRing) other).sun;
								RescueLife.modelEarth.ring = ((PhysicalRing) other).index;
								AudioEngine.stopFly();
							} else {
								contact.setEnabled(false);
							}
						}
					}

				}
			}
		}
	
}
