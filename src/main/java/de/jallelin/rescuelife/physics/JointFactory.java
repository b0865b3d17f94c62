package de.jallelin.rescuelife.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.WeldJoint;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

/**
 * Creates joints in the static world, which must be set before use.
 */
public class JointFactory {
	public static World world;
	
	public static WeldJoint createWeld(Body bodyA, Body bodyB) {
		WeldJointDef weld = new WeldJointDef();
		// The anchor sits at bodyB's centre; the weld holds both bodies at their current offset,
		// so a body welded to a spinning rotor turns with it.
		weld.initialize(bodyA, bodyB, bodyB.getWorldCenter());
		weld.frequencyHz = 0;
		weld.collideConnected = false;
		return (WeldJoint) world.createJoint(weld);
	}
}
