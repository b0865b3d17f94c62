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
	
	public static WeldJoint createWeld(Body rotor, Body earth) {
		WeldJointDef weld = new WeldJointDef();
		// The anchor sits at the earth's centre, so the earth keeps its offset from the rotor and
		// turns with it.
		weld.initialize(rotor, earth, earth.getWorldCenter());
		weld.frequencyHz = 0;
		weld.collideConnected = false;
		return (WeldJoint) world.createJoint(weld);
	}
}
