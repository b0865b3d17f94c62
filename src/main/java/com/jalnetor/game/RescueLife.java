/*
 * Runs a libGDX game in which a Box2D earth body flies between suns and welds onto their orbit
 * rings, with a scene2d HUD showing the state of the earth model. create() builds the zero-gravity
 * world, places the earth beside the spawn chunk's spawn sun and lays out the HUD. Each render()
 * call then reads keys, applies pending welds, body-list refreshes and earth destruction, advances
 * physics at a fixed step, steps the earth model, refreshes the HUD, wraps the earth's position
 * and draws sprites before the stage. handleInput and the contact listener set the connect flag
 * and connectionPoint, which handleEvents consumes outside the physics step. The static lost()
 * only raises destroyEarth, which handleEvents acts on the next frame. The static world,
 * modelEarth, stage and skin are assigned in create(), so lost() must not run before it.
 */
package com.jalnetor.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.WeldJoint;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import de.jallelin.rescuelife.model.Earth;
import de.jallelin.rescuelife.model.Planet;
import de.jallelin.rescuelife.model.Sun;
import de.jallelin.rescuelife.model.Universe;
import de.jallelin.rescuelife.physics.BodyFactory;
import de.jallelin.rescuelife.physics.Constants;
import de.jallelin.rescuelife.physics.EarthContactListener;
import de.jallelin.rescuelife.physics.JointFactory;
import de.jallelin.rescuelife.physics.PhysicalEarth;
import de.jallelin.rescuelife.physics.PhysicalRing;
import de.jallelin.rescuelife.physics.PhysicalSun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RescueLife extends ApplicationAdapter {

    /**
     * Handed to BodyFactory and JointFactory in create(), so the bodies and joints they build live
     * in this world.
     */
    static World world;
    /**
     * Read once in create(), right after the earth body is built and before it is moved or given
     * velocity.
     */
    public static float EARTH_MASS;

    /**
     * Its earthBody becomes null once destroyed, and render() checks for that before using it.
     */
    static PhysicalEarth earth;
    /**
     * Null while the earth flies freely. handleInput only lets SPACE release the earth or the
     * arrow keys change ring while this is non-null.
     */
    WeldJoint planetConnection = null;

    /**
     * Simulation time not yet stepped, carried between frames by doPhysicsStep. It is below
     * TIME_STEP after each call.
     */
    private float accumulator = 0;
    public boolean connect = false;
    /**
     * Starts true so the first handleEvents call copies every world body into bodies. This private
     * flag is only set to false afterwards, so the list is filled once.
     */
    private boolean newBodies = true;
    /**
     * Body the earth is welded to next. The orbit-change branches set it to a ring rotator of the
     * current sun.
     */
    public Body connectionPoint = null;

    Array<Body> bodies = new Array<Body>();

    SpriteBatch batch;
    TextureAtlas textureAtlas;
    OrthographicCamera cam;

    /**
     * Keys are "Planet", "Earth", "default", "Sun" and "Ring0" up to one per ring. render() picks
     * the key from each body's user data.
     */
    final HashMap<String, Sprite> sprites = new HashMap<String, Sprite>();

    ExtendViewport viewport;
    public static Earth modelEarth;

    /**
     * Null, with currentRing at -1, after SPACE releases the earth. handleInput indexes
     * currentSun.rotators with currentRing to choose the next weld target.
     */
    public PhysicalSun currentSun;
    public int currentRing;

    /**
     * jump marks an outward ring change and innerJump an inward one. This class only sets them,
     * and while either is true handleInput refuses further ring changes.
     */
    public boolean jump = false;
    public boolean innerJump = false;

    private boolean inputHandlerLock = false;

    /**
     * Static, like skin, so the static lost() can build and place its dialog.
     */
    private static Stage stage;
    private Table table;
    private static Skin skin;

    private Table hudUpperRightTable;

    @Override
    public void create() {
        // Loads the Box2D native code, which must happen before the World is constructed.
        Box2D.init();

        // Zero gravity, so only the applied forces and joints move bodies. The true argument lets
        // resting bodies sleep.
        world = new World(new Vector2(0, 0), true);
        // Both factories get the world before any Physical* wrapper is constructed below.
        BodyFactory.world = world;
        JointFactory.world = world;
        modelEarth = new Earth();

        earth = new PhysicalEarth(modelEarth);
        EARTH_MASS = earth.earthBody.getMass();

        // Init Universe
        new Universe();

        // Create physical objects of chunk suns
        for (Sun s : Universe.spawnChunk.suns) {
            // Each spawn-chunk sun gets a physical wrapper placed using the chunk's coordinates.
            createdSuns.add(new PhysicalSun(s, Universe.spawnChunk.chunkX, Universe.spawnChunk.chunkY));
        }
        // Places the earth 15 units left of the spawn sun and spawnRing + 2 units below it. For
        // example, a sun at (500, 500) with spawnRing 3 puts the earth at (485, 495).
        for(PhysicalSun ps : createdSuns) {
            if(ps.sun == Universe.spawnChunk.spawnSun) {
                int x = ps.sun.x;
                int y = ps.sun.y;
                x = x - 15;
                y = y - (Universe.spawnChunk.spawnRing + 2);

                earth.earthBody.setTransform(new Vector2(x, y), 0);
            }
        }
        // The listener gets this instance so collision callbacks can reach its public fields.
        world.setContactListener(new EarthContactListener(this));

        batch = new SpriteBatch();
        textureAtlas = new TextureAtlas(Gdx.files.internal("packed-images/sprites.atlas"));
        addSprites();
        cam = new OrthographicCamera();
        // The camera works in world units. resize() updates this viewport, and render() recenters
        // the camera on the earth every frame.
        viewport = new ExtendViewport(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGTH, cam);
        cam.update();

        // The HUD uses fixed 1920x1080 virtual coordinates stretched to the window, and the table
        // positions in initUI rely on that size.
        stage = new Stage(new ScalingViewport(Scaling.stretch, 1920, 1080));
        // The stage receives input events, while the game keys are polled directly in handleInput.
        Gdx.input.setInputProcessor(stage);
        table = new Table();
        table.setFillParent(true);
        stage.addActor(table);

        skin = new Skin(Gdx.files.internal("skin/uiskin.json"));

        initUI();

        // Initial push of 10 units per second along x, so the earth starts in motion.
        earth.earthBody.setLinearVelocity(10, 0);
    }

    ProgressBar barAtmo;
    ProgressBar barPlants;
    ProgressBar barLowerLife;
    ProgressBar barHigherLife;
    ProgressBar barsurroundingTemp;
    ProgressBar barEarthTemp;

    /**
     * One label per ring, filled with planet summaries by handleEvents when the earth welds to a
     * sun.
     */
    Label[] planetLabels;
    Label sunLabel;

    Label earthTempLabel;
    Label surroundingTempLabel;
    Label higherLifeAliveLabel;
    Label lowerLifeAliveLabel;
    Label plantsAliveLabel;
    Label atmosphereLabel;

    private void initUI() {

        // The atmosphere bar runs 0 to 0.5, and updateGUI shows atmosphere * 200 as a percent, so
        // a full bar reads 100 %.
        barAtmo = new ProgressBar(0, 0.5f, 0.01f, true, skin);
        Label label = new Label("Atmosphere", skin);
        barPlants = new ProgressBar(0, 1f, 0.01f, true, skin);

        Label label2 = new Label("Plants", skin);
        label2.setAlignment(Align.center, Align.center);
        barLowerLife = new ProgressBar(0, 1f, 0.01f, true, skin);
        Label label3 = new Label("Lower\nLife", skin);
        label3.setAlignment(Align.center, Align.center);

        barHigherLife = new ProgressBar(0, 1f, 0.01f, true, skin);
        Label label4 = new Label("Higher\nLife", skin);
        label4.setAlignment(Align.center, Align.center);

        // Temperature bars cover 0 to 600 in steps of 1, and their labels show the value in K.
        barsurroundingTemp = new ProgressBar(0, 600f, 1f, true, skin);
        Label label5 = new Label("Surrounding\nTemperature", skin);
        label5.setAlignment(Align.center, Align.center);
        barEarthTemp = new ProgressBar(0, 600, 1f, true, skin);
        Label label6 = new Label("Earth\nTemperature", skin);
        label6.setAlignment(Align.center, Align.center);

        earthTempLabel = new Label("", skin);
        surroundingTempLabel = new Label("", skin);
        higherLifeAliveLabel = new Label("", skin);
        lowerLifeAliveLabel = new Label("", skin);
        plantsAliveLabel = new Label("", skin);
        atmosphereLabel = new Label("", skin);

        // Three spacer rows come first, then a row of bars, a row of names and a row of live
        // values. Every row starts with an empty cell so the columns line up, and spaceRight(20)
        // after the atmosphere column separates the environment values from the life values.
        hudUpperRightTable = new Table();
        hudUpperRightTable.row();
        hudUpperRightTable.add().spaceTop(2);
        hudUpperRightTable.row();
        hudUpperRightTable.add().spaceTop(2);
        hudUpperRightTable.row();
        hudUpperRightTable.add().spaceTop(2);
        hudUpperRightTable.row();
        hudUpperRightTable.add().space(5);
        hudUpperRightTable.add(barsurroundingTemp).space(5);
        hudUpperRightTable.add(barEarthTemp).space(5);
        hudUpperRightTable.add(barAtmo).space(5).spaceRight(20);

        hudUpperRightTable.add(barPlants).space(5);
        hudUpperRightTable.add(barLowerLife).space(5);
        hudUpperRightTable.add(barHigherLife).space(5);
        hudUpperRightTable.add().space(5);


        hudUpperRightTable.row();
        hudUpperRightTable.add().space(5);
        hudUpperRightTable.add(label5).space(5);
        hudUpperRightTable.add(label6).space(5);
        hudUpperRightTable.add(label).space(5).spaceRight(20);

        hudUpperRightTable.add(label2).space(5);
        hudUpperRightTable.add(label3).space(5);
        hudUpperRightTable.add(label4).space(5);
        hudUpperRightTable.add().space(5);



        hudUpperRightTable.row();
        hudUpperRightTable.add().space(5);
        hudUpperRightTable.add(surroundingTempLabel).space(5);
        hudUpperRightTable.add(earthTempLabel).space(5);
        hudUpperRightTable.add(atmosphereLabel).space(5).spaceRight(20);

        hudUpperRightTable.add(plantsAliveLabel).space(5);
        hudUpperRightTable.add(lowerLifeAliveLabel).space(5);
        hudUpperRightTable.add(higherLifeAliveLabel).space(5);
        hudUpperRightTable.pack();

        // Anchors the table to the top-right corner of the 1920x1080 stage. pack() must come first
        // so the width and height are known.
        hudUpperRightTable.setPosition(1920 - hudUpperRightTable.getWidth(), 1080 - hudUpperRightTable.getHeight());

        System.out.println("Width: " + hudUpperRightTable.getWidth());
        System.out.println("Height: " + (hudUpperRightTable.getHeight() - 5));

        hudUpperRightTable.setBackground(skin.getDrawable("default-pane"));

        Table tableLowerRight = new Table();
        // Sized by ring count, so it holds one label per possible planet slot.
        planetLabels = new Label[Constants.COUNT_OF_RINGS];

        tableLowerRight.add().space(5);
        tableLowerRight.add(new Label("Current Solar System", skin)).space(5).width(300);
        tableLowerRight.row();
        sunLabel = new Label("", skin);
        tableLowerRight.add().space(5);
        tableLowerRight.add(sunLabel).space(5).width(300);
        tableLowerRight.row();

        for (int i = 0; i < Constants.COUNT_OF_RINGS; i++) {
            Label planet = new Label("", skin);
            tableLowerRight.add().space(5);
            tableLowerRight.add(planet).space(5).width(300);
            tableLowerRight.row();

            planetLabels[i] = planet;
        }
        tableLowerRight.pack();
        // pack() above gives the width needed to anchor this table to the bottom-right corner.
        tableLowerRight.setPosition(1920 - tableLowerRight.getWidth(), 0);
        tableLowerRight.setBackground(skin.getDrawable("default-pane"));


        // Fixed reference text listing each life form's tolerated atmosphere and temperature
        // ranges. Nothing in this class reads these values.
        Table tableLowerLeft = new Table();
        tableLowerLeft.add().space(5);
        tableLowerLeft.add(new Label("Lifes abilities", skin)).space(5);
        tableLowerLeft.row();
        tableLowerLeft.add().space(5);
        tableLowerLeft.add().space(5);
        tableLowerLeft.add(new Label("Atmosphere", skin)).space(5);
        tableLowerLeft.add(new Label("Temperature", skin)).space(5);
        tableLowerLeft.add().space(5);
        tableLowerLeft.row();
        tableLowerLeft.add().space(5);
        tableLowerLeft.add(new Label("Plants", skin)).space(5);
        tableLowerLeft.add(new Label("40% - 140 %", skin)).space(10);
        tableLowerLeft.add(new Label("230 K - 570 K", skin)).space(5);
        tableLowerLeft.add().space(5);
        tableLowerLeft.row();
        tableLowerLeft.add().space(5);
        tableLowerLeft.add(new Label("Lower Life", skin)).space(5);
        tableLowerLeft.add(new Label("20% - 160 %", skin)).space(10);
        tableLowerLeft.add(new Label("0 K - 430 K", skin)).space(5);
        tableLowerLeft.add().space(5);
        tableLowerLeft.row();
        tableLowerLeft.add().space(5);
        tableLowerLeft.add(new Label("Higher Life", skin)).space(5);
        tableLowerLeft.add(new Label("80% - 110 %", skin)).space(10);
        tableLowerLeft.add(new Label("230 K - 335 K", skin)).space(5);
        tableLowerLeft.row();
        tableLowerLeft.add().space(5);

        tableLowerLeft.pack();
        tableLowerLeft.setPosition(0, 0);
        tableLowerLeft.setBackground(skin.getDrawable("default-pane"));

        stage.addActor(hudUpperRightTable);
        stage.addActor(tableLowerRight);
        stage.addActor(tableLowerLeft);

    }

    @Override
    public void resize(int width, int height) {
        // true centers the camera on the new viewport, but render() moves it back onto the earth
        // on the next frame. The batch projection is refreshed because the camera matrices
        // changed.
        viewport.update(width, height, true);
        batch.setProjectionMatrix(cam.combined);

        // The HUD viewport is updated separately so its virtual 1920x1080 size stretches to the
        // new window.
        stage.getViewport().update(width, height, true);
    }

    private void doPhysicsStep(float deltaTime) {
        // fixed time step
        // max frame time to avoid spiral of death (on slow devices)
        float frameTime = Math.min(deltaTime, 0.25f);
        accumulator += frameTime;
        // Runs as many whole TIME_STEP steps as fit. For example, 2.5 steps of accumulated time
        // runs two steps and keeps half a step for the next frame.
        while (accumulator >= Constants.TIME_STEP) {
            world.step(Constants.TIME_STEP, Constants.VELOCITY_ITERATIONS, Constants.POSITION_ITERATIONS);
            accumulator -= Constants.TIME_STEP;
        }
    }

    private void addSprites() {
        Sprite sprite;
        // All single-body sprites are one world unit square, and drawSprite centers them on the
        // body position.
        float width = 1f;
        float height = 1f;

        sprite = textureAtlas.createSprite("Planet");
        sprite.setSize(width, height);
        sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
        sprites.put("Planet", sprite);

        sprite = textureAtlas.createSprite("Earth");
        sprite.setSize(width, height);
        sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
        sprites.put("Earth", sprite);

        sprite = textureAtlas.createSprite("default");
        sprite.setSize(width, height);
        sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
        sprites.put("default", sprite);

        sprite = textureAtlas.createSprite("Sun");
        sprite.setSize(width, height);
        sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
        sprites.put("Sun", sprite);

        for (int i = 0; i < Constants.COUNT_OF_RINGS; i++) {
            sprite = textureAtlas.createSprite("Ring");
            // The sprite for ring i has side 4 + 2i, so ring 0 is 4 units wide and ring 2 is 8.
            sprite.setSize(4 + i * 2, 4 + i * 2);
            sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
            sprites.put("Ring" + i, sprite);
        }

    }

    /**
     * Ends the game: a positive score picks the win title and sound, otherwise the loss sound
     * plays. The dialog is centered on the stage. Destroying the earth is deferred through
     * destroyEarth to handleEvents, which runs outside world.step, where Box2D allows bodies to be
     * destroyed.
     */
    public static void lost(String msg) {
        String message = "Lost";
        if (modelEarth.score > 0) {
            message = "Congratulations!";
            AudioEngine.win();
        } else {
            AudioEngine.loose();
        }
        Dialog d = new Dialog(message, skin);
        d.add(msg);
        d.pack();
        d.setPosition(stage.getWidth() / 2 - d.getWidth() / 2, stage.getHeight() / 2 - d.getHeight() / 2);
        stage.addActor(d);
        destroyEarth = true;

    }

    /**
     * Static so the static lost() can set it.
     */
    static boolean destroyEarth = false;

    Rectangle rect;

    @Override
    public void render() {

        float deltaTime = Gdx.graphics.getDeltaTime();

        // Input and events run before the physics step, so joints are destroyed and created while
        // the world is not stepping.
        handleInput();
        handleEvents();
        doPhysicsStep(deltaTime);

        // The model advances by the raw frame delta, not by the clamped fixed steps.
        modelEarth.stepEarth(deltaTime);

        updateGUI();

        if (earth.earthBody != null) {
            // The position is truncated to int, so x = -10.5 becomes -10 and does not wrap. The
            // angle is kept so the teleport preserves rotation.
            int x = (int) earth.earthBody.getTransform().getPosition().x;
            int y = (int) earth.earthBody.getTransform().getPosition().y;
            float angle = earth.earthBody.getAngle();


            boolean changed = false;
            float newX = x;
            float newY = y;
            // Wraps across a square of about -10 to 1010 on each axis. For example, x = -11 jumps
            // to 1010 and x = 1011 jumps to -10.
            if (x < -10) {
                newX = 1010;
                changed = true;
            } else if (x > 1010) {
                newX = -10;
                changed = true;
            }
            if (y < -10) {
                newY = 1010;
                changed = true;
            } else if (y > 1010) {
                newY = -10;
                changed = true;
            }
            if (changed) {
                Vector2 newPos = new Vector2(newX, newY);
                earth.earthBody.setTransform(newPos, angle);
            }

            // Follows the earth's center. Once the earth is destroyed, this block is skipped and
            // the camera stays where it was.
            cam.position.set(earth.earthBody.getWorldCenter(), 0);
        }

        cam.update();

        batch.setProjectionMatrix(cam.combined);

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL30.GL_COLOR_BUFFER_BIT);

        batch.begin();

        // Sprite names come from user data: a String is used as is, and an empty string means the
        // body is skipped. A PhysicalRing maps to "Ring" plus its index, and anything else draws
        // "default". Sleeping inactive bodies are not drawn.
        for (int i = 0; i < bodies.size; i++) {
            String name = "default";

            Body body = bodies.get(i);
            if (body.isActive()) {
                if (body.getUserData() instanceof String) {
                    name = (String) body.getUserData();
                    if (name.equals("")) {
                        continue;
                    }
                } else if (body.getUserData() instanceof PhysicalRing) {
                    name = "Ring" + ((PhysicalRing) body.getUserData()).index;
                }
                Vector2 position = body.getPosition();
                // Always 0, so sprites are drawn unrotated whatever the body's angle.
                float angle = 0;

                drawSprite(name, position.x, position.y, angle);
            }
        }

        batch.end();

        // The stage is drawn after batch.end() so the HUD sits over the world. apply() switches
        // the GL viewport to the stage's.
        stage.act(deltaTime);
        stage.getViewport().apply();
        stage.draw();

    }

    private void updateGUI() {

        // ProgressBar clamps each value to its range, while the labels below show the raw values.
        barAtmo.setValue(modelEarth.atmosphere);
        barHigherLife.setValue(modelEarth.higherLifeAlive);
        barLowerLife.setValue(modelEarth.lowerLifeAlive);
        barPlants.setValue(modelEarth.plantsAlive);
        barsurroundingTemp.setValue(modelEarth.surroundingTemp);
        barEarthTemp.setValue(modelEarth.avgTemp);

        // For example, atmosphere 0.5 shows 100 % and 0.7 shows 140 %, matching the percentages in
        // the tolerance table.
        atmosphereLabel.setText((int) (modelEarth.atmosphere * 200) + " %");
        surroundingTempLabel.setText(modelEarth.surroundingTemp + " K");
        earthTempLabel.setText(modelEarth.avgTemp + " K");

        // Fractions from 0 to 1 become whole percents. For example, 0.456 shows 45 %.
        plantsAliveLabel.setText((int) (modelEarth.plantsAlive * 100) + " %");
        lowerLifeAliveLabel.setText((int) (modelEarth.lowerLifeAlive * 100) + " %");
        higherLifeAliveLabel.setText((int) (modelEarth.higherLifeAlive * 100) + " %");

    }

    private void handleEvents() {
        // The connect flag and connectionPoint are set by the contact listener and the orbit
        // change in handleInput(). Welding happens here, outside the physics step, because Box2D
        // does not allow joints to be created during a step.
        if (connect) {
            planetConnection = JointFactory.createWeld(earth.earthBody, connectionPoint);

            connect = false;

            // Every label is cleared first, so planets of a previous sun do not linger when the
            // new sun lists fewer.
            for (int i = 0; i < Constants.COUNT_OF_RINGS; i++) {
                Label label = planetLabels[i];
                label.setText("");
            }

            // Planet i of the sun fills label i in list order.
            int i = 0;
            if (modelEarth.sun != null) {
                sunLabel.setText(modelEarth.sun.toHudString());


                for (Planet p : modelEarth.sun.planets) {
                    Label label = planetLabels[i];
                    label.setText(p.toHudString());
                    i++;
                }
            }
        }
        if (newBodies) {

            // World.getBodies clears the array before filling it, so this replaces the contents
            // rather than appending.
            world.getBodies(bodies);
            newBodies = false;

        }
        if (destroyEarth) {
            // The destroyed body is dropped from the drawn bodies and from earth, so render()
            // no longer uses it.
            world.destroyBody(earth.earthBody);
            // Removed by identity (true), matching the same Body instance.
            bodies.removeValue(earth.earthBody, true);
            earth.earthBody = null;
            destroyEarth = false;
        }
    }

    private void drawSprite(String name, float x, float y, float degrees) {
        Sprite sprite = sprites.get(name);
        // An unknown name is printed to the console and nothing is drawn.
        if (sprite == null) {
            System.out.println(name);
        } else {
            sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
            // Subtracting half the size centers the sprite on the body position.
            sprite.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight() / 2);
            sprite.setRotation(degrees);
            sprite.draw(batch);
        }
    }

    /**
     * Wrappers of the spawn chunk's suns, filled in create() and searched there for the spawn sun.
     */
    List<PhysicalSun> createdSuns = new ArrayList<PhysicalSun>();

    private void handleInput() {

        // A raises zoom, showing more of the world, and Q lowers it. The rate is per frame, not
        // per second.
        if (Gdx.input.isKeyPressed(Keys.A)) {
            cam.zoom += 0.02;
        }
        if (Gdx.input.isKeyPressed(Keys.Q)) {
            cam.zoom -= 0.02;
        }

        if (!inputHandlerLock) {
            inputHandlerLock = true;

            // SPACE only acts while welded. It frees the earth, resets the sun and ring in both
            // the model and this class to null and -1, and blanks the solar-system HUD.
            if (Gdx.input.isKeyJustPressed(Keys.SPACE) && !modelEarth.gameOver) {
                if (planetConnection != null) {
                    world.destroyJoint(planetConnection);
                    AudioEngine.startFly();
                    planetConnection = null;
                    modelEarth.sun = null;
                    modelEarth.ring = -1;
                    currentRing = -1;
                    currentSun = null;

                    sunLabel.setText("");

                    for (int i = 0; i < Constants.COUNT_OF_RINGS; i++) {
                        Label label = planetLabels[i];
                        label.setText("");
                    }
                }
            }

            if (planetConnection != null && !modelEarth.gameOver) {
                // Outward change: refused while a jump is pending or on the outermost ring. The
                // weld is dropped, the next rotator outward becomes the connection point, and a
                // unit force is applied toward the sun's center.
                if ((Gdx.input.isKeyJustPressed(Keys.LEFT) || Gdx.input.isKeyJustPressed(Keys.UP))
                        && !innerJump && !jump && currentRing < currentSun.rotators.length - 1) {
                    jump = true;

                    AudioEngine.increaseOrbit();

                    world.destroyJoint(planetConnection);
                    planetConnection = null;
                    currentRing++;
                    modelEarth.ring = currentRing;
                    connectionPoint = currentSun.rotators[currentRing];

                    Vector2 pushDir = currentSun.sunBody.getWorldCenter().sub(earth.earthBody.getWorldCenter());
                    pushDir = pushDir.nor();

                    earth.earthBody.applyForceToCenter(pushDir, true);

                }
                // Inward change: refused on ring 0 or while a jump is pending. The earth's motion
                // is stopped before the push.
                if ((Gdx.input.isKeyJustPressed(Keys.RIGHT) || Gdx.input.isKeyJustPressed(Keys.DOWN))
                        && !innerJump && !jump && currentRing > 0) {
                    innerJump = true;

                    AudioEngine.increaseOrbit();

                    world.destroyJoint(planetConnection);
                    planetConnection = null;
                    currentRing--;
                    modelEarth.ring = currentRing;
                    connectionPoint = currentSun.rotators[currentRing];

                    Vector2 pushDir = earth.earthBody.getWorldCenter().sub(currentSun.sunBody.getWorldCenter());
                    pushDir = pushDir.nor();

                    // Rotating the earth-to-sun direction by 180 degrees points it at the sun. For
                    // example, an earth at (10, 0) relative to the sun gets (-1, 0), scaled to a
                    // force of (-100, 0).
                    pushDir = pushDir.rotate(180);
                    earth.earthBody.setLinearVelocity(0, 0);
                    earth.earthBody.setAngularVelocity(0);

                    earth.earthBody.applyForceToCenter(pushDir.scl(100), true);

                }

            }

            inputHandlerLock = false;

        }
        // The lower bound 0.1 stops Q from zooming to zero or a negative value.
        cam.zoom = MathUtils.clamp(cam.zoom, 0.1f, Float.MAX_VALUE);

    }

    @Override
    public void dispose() {

        // Disposes the GPU and native resources created in create().
        batch.dispose();
        textureAtlas.dispose();
        // Clearing only drops the references. The sprite textures belong to the atlas disposed
        // above.
        sprites.clear();
        world.dispose();
        stage.dispose();
        skin.dispose();
    }
}
