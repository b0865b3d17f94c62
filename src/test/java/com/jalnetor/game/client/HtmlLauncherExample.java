package com.jalnetor.game.client;

import com.badlogic.gdx.backends.gwt.GwtApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Does the browser host's part for HtmlLauncher in a desktop window: takes its configuration and
 * runs the listener it creates. The game itself cannot be compiled to JavaScript here.
 */
public class HtmlLauncherExample {
    public static void main(String[] arg) {
        HtmlLauncher launcher = new HtmlLauncher();
        GwtApplicationConfiguration gwtConfig = launcher.getConfig();
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.width = gwtConfig.width;
        config.height = gwtConfig.height;
        // Only width and height are copied from the GWT configuration; its other settings do not
        // reach the desktop window.
        new LwjglApplication(launcher.createApplicationListener(), config);
    }
}
