package com.jalnetor.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import de.jallelin.rescuelife.model.Earth;
import de.jallelin.rescuelife.physics.PhysicalSun;
import java.nio.IntBuffer;
import java.util.List;
import org.mockito.ArgumentCaptor;

/**
 * Runs RescueLife without a display: libGDX's headless backend for files and mock sounds, a GL20
 * mock that answers what SpriteBatch, Texture and ShaderProgram need, Gdx.graphics with a 1/60 s
 * delta and a mocked Gdx.input for keys. Resets the static state that a game leaves behind.
 */
public class HeadlessGame {
    static {
        // Runs once per JVM and sets Gdx.files and the mock Gdx.audio before any test touches
        // AudioEngine.
        new HeadlessApplication(new ApplicationAdapter() {});
    }

    public final RescueLife game = new RescueLife();
    public final Input input = mock(Input.class);
    public final Stage stage;

    public HeadlessGame() {
        GL20 gl = mock(GL20.class);
        // A mock returns 0 by default, which GL treats as no object, so every create and gen call
        // answers 1.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenBuffer()).thenReturn(1);
        when(gl.glGenTexture()).thenReturn(1);
        // Writes 1 into the params buffer so that shader compile and program link report success.
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl)
                .glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl)
                .glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        // Must be set before game.create(), which builds the batch and textures through Gdx.gl.
        Gdx.gl = Gdx.gl20 = gl;
        Gdx.graphics = mock(Graphics.class);
        // Every render advances 1/60 s, so 600 frames are ten seconds of game time.
        when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);
        Gdx.input = input;

        // Static state outlives a test in the same JVM and is reset before the next game.
        // diedSpecies is private and static, hence reflection on a null instance.
        RescueLife.destroyEarth = false;
        try {
            java.lang.reflect.Field died = Earth.class.getDeclaredField("diedSpecies");
            died.setAccessible(true);
            died.setFloat(null, 0f);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }

        game.create();
        game.resize(1920, 1080);
        ArgumentCaptor<InputProcessor> processor = ArgumentCaptor.forClass(InputProcessor.class);
        // Fails unless create() registered exactly one input processor; the cast below expects it
        // to be the stage.
        verify(input).setInputProcessor(processor.capture());
        stage = (Stage) processor.getValue();
    }

    public void render(int frames) {
        for (int i = 0; i < frames; i++) {
            game.render();
        }
    }

    /** Holds the key down for one frame. */
    public void press(int key) {
        // Set before one render and reset after it, so the key counts as pressed for exactly one
        // frame.
        when(input.isKeyJustPressed(key)).thenReturn(true);
        when(input.isKeyPressed(key)).thenReturn(true);
        game.render();
        when(input.isKeyJustPressed(key)).thenReturn(false);
        when(input.isKeyPressed(key)).thenReturn(false);
    }

    /** Renders until the earth is welded to a ring, at most ten seconds of game time. */
    public boolean renderUntilWelded() {
        for (int i = 0; i < 600 && game.planetConnection == null; i++) {
            game.render();
        }
        return game.planetConnection != null;
    }

    /** Whether the weld holds the earth to the rotator of the given ring of the current sun. */
    public boolean weldedToRing(int ring) {
        return List.of(game.planetConnection.getBodyA(), game.planetConnection.getBodyB())
                .contains(game.currentSun.rotators[ring]);
    }

    public List<PhysicalSun> suns() {
        return game.createdSuns;
    }

    /** The title of the end dialog on the stage, or null if there is none. */
    public String dialogTitle() {
        for (Actor actor : stage.getActors()) {
            if (actor instanceof Dialog) {
                return ((Dialog) actor).getTitleLabel().getText().toString();
            }
        }
        return null;
    }
}
