/*
 * Desktop entry point that applies the system Swing look and feel, shows a blocking introduction
 * dialog, and then starts the RescueLife game in a resizable 1920x1080 LWJGL window.
 */
package com.jalnetor.game.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.jalnetor.game.RescueLife;

import de.jallelin.rescuelife.physics.Constants;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class DesktopLauncher {
    public static void main (String[] arg) {
        try {
            // If the native look and feel fails to load, the error is only printed and the dialog
            // falls back to Swing's default look.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (UnsupportedLookAndFeelException e) {
            e.printStackTrace();
        }

        // This dialog is modal, so the game window opens only after the user dismisses it.
        JOptionPane.showMessageDialog(null, Constants.introductionText, "Introduction", JOptionPane.INFORMATION_MESSAGE);

		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.height = 1080;
		config.width = 1920;
		config.resizable = true;
        new LwjglApplication(new RescueLife(), config);
        System.out.println("Exit");
	}
}
