package com.jalnetor.game.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.jalnetor.game.RescueLife;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Shows the intro dialog, then starts the game window; the dialog blocks until dismissed, so the
 * game starts only after the player closes it.
 */
public class DesktopLauncher {
    public static void main (String[] arg) {
        // Look-and-feel failure is only logged; the dialog still shows with the default Swing
        // look.
        try {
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

        JOptionPane.showMessageDialog(null, "Rescue Life!\n\n" +
                "You are a small World. Billion years of life on your crust made you ill and you notice \n" +
                "that you might die soon. All those little life forms you carry were quite wonderful and \n" +
                "so you decide to start one last journey through the galaxy to find a planet, similar to \n" +
                "you, so life can be preserved.\n\n" +

                "In the now following universe, you can change orbits around suns, to adjust your temperature.\n" +
                "(The closer to the sun, the hotter you get). The life you carry (plants, lower- and higher-\n" +
                "forms) have quite some requirements, regarding their being, especially with regard to your\n" +
                "temperature. But do not worry! Your atmosphere dampens the effect of the cold innerstellar\n" +
                "space and dramatic heat of blue suns.\n\n" +

                "If you wear your atmosphere out, you can regain it - if you have plants still alive, that is ...\n" +
                "So, without further adue, let's get to it.\n\n" +

                "Your controls:\n" +
                "- a\t / \tq =>\t\t zoom in / out\n" +
                "- up\t / \tdown =>\t\t increase / decrease orbit\n" +
                "- space =>\t\t\t\t leave orbit\n\n\n" +

                "Good night, and good luck!", "Introduction", JOptionPane.INFORMATION_MESSAGE);

		// Requested window is 1920x1080 and resizable; the game must handle other sizes.
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.height = 1080;
		config.width = 1920;
		config.resizable = true;
        // The println after this line is reached once the constructor returns, which need not mean
        // the game window has closed.
        new LwjglApplication(new RescueLife(), config);
        System.out.println("Exit");
	}
}
