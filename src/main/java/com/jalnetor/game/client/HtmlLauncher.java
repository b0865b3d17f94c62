/*
 * Starts the game in a web browser through libGDX's GWT backend, using a 480 by 320 configuration
 * and a new RescueLife as the application listener.
 */
package com.jalnetor.game.client;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.gwt.GwtApplication;
import com.badlogic.gdx.backends.gwt.GwtApplicationConfiguration;
import com.jalnetor.game.RescueLife;

public class HtmlLauncher extends GwtApplication {


        @Override
        public GwtApplicationConfiguration getConfig () {
                return new GwtApplicationConfiguration(480, 320);
        }

        @Override
        public ApplicationListener createApplicationListener () {
                return new RescueLife();
        }
}
