package de.jallelin.rescuelife.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Creates Box2D bodies in the static world, which must be assigned before any create method is
 * called.
 */
public class BodyFactory {
	
	/**
	 * This method creates a polygon shaped dynamic body with a high density. 
	 * 
	 * @param width
	 *            The width of the polygon
	 * @param height
	 *            The height of the polygon
	 * @param m_x
	 *            The x position of the body
	 * @param m_y
	 *            The y position of the body
	 * @return A dynamic body with the shape of a box
	 */
	public static Body createHeavyBox(float width, float height, float m_x, float m_y) {
		BodyDef bodyDefinition = new BodyDef();
		bodyDefinition.type = BodyDef.BodyType.DynamicBody;
		// The start position is overwritten by setTransform below, so this value never takes
		// effect.
		bodyDefinition.position.set(10, 10);
		PolygonShape shape = new PolygonShape();
		float density = 10;
		// setAsBox takes half extents, so a width of 0.2 gives a box from -0.1 to 0.1.
		shape.setAsBox(width / 2, height / 2);
		Body body = world.createBody(bodyDefinition);
		// An empty string as user data means the contact listener treats this body as a String
		// that is not "Earth".
		body.setUserData("");
		body.setTransform(m_x, m_y, 0);
		FixtureDef fixtureDefinition = createFixtureDefinition(shape, density);
		body.createFixture(fixtureDefinition);
		// The fixture holds its own copy of the shape, so the shape can be disposed once the
		// fixture exists.
		shape.dispose();
		return body;
	}
	
	/**
	 * This method creates a circular shaped dynamic body.
	 * 
	 * @param r
	 *            The radius of the circle
	 * @param m_x
	 *            The x position of the body
	 * @param m_y
	 *            The y position of the body
	 * @param object
	 *            The user data of the body
	 * @return A dynamic body with the shape of a circle
	 */

	public static Body createCircle(float r, float m_x, float m_y, Object object) {
		BodyDef bodyDefinition = new BodyDef();
		bodyDefinition.type = BodyDef.BodyType.DynamicBody;
		bodyDefinition.position.set(10, 10);
		CircleShape shape = new CircleShape();
		// Density of 0.5; the division is done in float, since 1 / 2 in int would give 0.
		float density = (float) 1 / 2;
		shape.setRadius(r);
		Body body = world.createBody(bodyDefinition);
		body.setTransform(m_x, m_y, 0);
		body.setUserData(object);
		FixtureDef fixtureDefinition = createFixtureDefinition(shape, density);
		body.createFixture(fixtureDefinition);
		shape.dispose();
		return body;
	}

	/**
	 * Same as createCircle but with a sensor fixture, so contacts are reported but produce no
	 * collision response.
	 */
	public static Body createSensorCircle(float r, float m_x, float m_y, Object object) {
		BodyDef bodyDefinition = new BodyDef();
		bodyDefinition.type = BodyDef.BodyType.DynamicBody;
		bodyDefinition.position.set(10, 10);
		CircleShape shape = new CircleShape();
		float density = (float) 1 / 2;
		shape.setRadius(r);
		Body body = world.createBody(bodyDefinition);
		body.setTransform(m_x, m_y, 0);
		FixtureDef fixtureDefinition = createSensorFixtureDefinition(shape, density);
		body.createFixture(fixtureDefinition);
		// User data is set after the fixture here, unlike createCircle; either order is fine as
		// long as it happens before the next world step.
		body.setUserData(object);
		shape.dispose();
		return body;
	}

	/**
	 * This method creates a fixture definition
	 * 
	 * @param shape
	 *            The shape
	 * @param density
	 *            The density
	 * @return The new fixture definition
	 */
	private static FixtureDef createFixtureDefinition(Shape shape,
			float density) {
		FixtureDef fixtureDefinition = new FixtureDef();
		fixtureDefinition.shape = shape;
		fixtureDefinition.friction = 1;
		fixtureDefinition.density = density;
		fixtureDefinition.restitution = 0.1f;
		return fixtureDefinition;
	}

private static FixtureDef createSensorFixtureDefinition(Shape shape,
			float density) {
		FixtureDef fixtureDefinition = new FixtureDef();
		fixtureDefinition.shape = shape;
		fixtureDefinition.friction = 1;
		fixtureDefinition.density = density;
		fixtureDefinition.restitution = 0.1f;
		fixtureDefinition.isSensor = true;
		return fixtureDefinition;
	}

/**
 * Shared world for all factory calls; null until assigned.
 */
public static World world;

}
