/*
 * Checks that switching a physical sun off and on reaches every Box2D body that belongs to it, by
 * gathering those bodies before testing their active flags.
 */
package de.jallelin.rescuelife.physics;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.jalnetor.game.HeadlessGame;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class PhysicalSunTest {

    private static List<Body> bodies(PhysicalSun s) {
        List<Body> bodies = new ArrayList<Body>(List.of(s.rotators));
        bodies.add(s.sunBody);
        // Each planet with the rotator it is welded to.
        s.planets.forEach(p -> bodies.addAll(List.of(p.planetBody, p.planetBody.getJointList().get(0).other)));
        s.ring.forEach(r -> bodies.add(r.circleDetector));
        return bodies;
    }

    @Test
    void setInactiveAndSetActiveSwitchAllOfASunsBodies() {
        // A sun with planets is chosen so that the planet bodies and the rotators they are welded
        // to are covered as well.
        PhysicalSun sun = new HeadlessGame().suns().stream().filter(s -> !s.planets.isEmpty()).findFirst().get();
        sun.setInactive();
        assertTrue(bodies(sun).stream().noneMatch(Body::isActive));
        sun.setActive();
        assertTrue(bodies(sun).stream().allMatch(Body::isActive));
    }
}
