package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

/**
 * Plays the game's sounds from the internal files under sounds/. The sounds are loaded on first
 * use, once Gdx.audio exists; the flight sound loops from startFly() until stopFly().
 */
public class AudioEngine {

    /**
     * These fields are initialised when the class is first used, so Gdx.audio and Gdx.files must
     * be set by then, or class initialisation fails.
     */
    private static final Sound winSound = load("win");
    private static final Sound looseSound = load("loose");
    private static final Sound flySound = load("fly");
    private static final Sound increaseOrbitSound = load("increase-orbit");
    private static final Sound catchEarthSound = load("catch-earth");

    private static Sound load(String name) {
        return Gdx.audio.newSound(Gdx.files.internal("sounds/" + name + ".wav"));
    }

    public static void win() {
        winSound.play();
    }

    public static void loose() {
        looseSound.play();
    }

    /**
     * Each call starts another looping instance; stopFly() stops every instance of the sound.
     */
    public static void startFly() {
        flySound.loop();
    }

    public static void stopFly() {
        flySound.stop();
    }

    public static void increaseOrbit() {
        increaseOrbitSound.play();
    }

    public static void catchEarth() {
        catchEarthSound.play();
    }
}
