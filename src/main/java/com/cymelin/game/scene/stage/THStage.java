/*
 * Provides a base scene2d stage that shares its scene's camera and batch through a 480x800 stretch
 * viewport and, by default, adds itself to that scene. It loads CocoStudio layouts as CCGroups
 * keyed by name. A StageAttr annotation can list layouts and "group.actor=action" click bindings,
 * which the constructor turns into listeners that switch screens, open stages, call autoClick or
 * hide a popup. show() and hide() register and unregister the stage on the game bus and set the
 * visible flag. act() calls update every frame and updatePerSecond roughly once a second, before
 * the actors act.
 */
package com.cymelin.game.scene.stage;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.scene.actor.BlinkActor;
import com.cymelin.game.scene.actor.CCGroup;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.uitool.cocos2d.CocoStudioUIEditor;
import com.cymelin.game.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class THStage extends Stage
{
    /**
     * Virtual portrait resolution; all world coordinates are in this 480x800 space.
     */
    private static final float height = 800;
    private static final float width = 480;

    /**
     * Accumulates frame time until it passes one second.
     */
    private float one_second;

    /**
     * Last touch position, converted into world coordinates by touchDown and touchDragged.
     */
    public Vector3 touch;
    public boolean resized = false;
    public boolean visible = false;
    public THScene scene;
    public boolean acting = true;
    public boolean touchable = true;

    public BlinkActor blink;

    /**
     * Loaded layouts keyed by the name they were parsed from; click bindings look groups up here.
     */
    public Map<String, CCGroup> ccGroups;
    /**
     * First group loaded by addCCGroups, or null when nothing was loaded.
     */
    public CCGroup ccMain;

    public THStage(THScene scene)
    {
        this(scene, true);
    }

    public THStage(THScene scene, boolean autoAdd)
    {
        // A StretchViewport fills the screen without keeping the aspect ratio.
        super(new StretchViewport(width, height, scene.camera), scene.batch);

        touch = new Vector3();

        this.scene = scene;
        // Passing false lets the caller place the stage in the scene itself, for example through
        // insertStage.
        if(autoAdd) {
            scene.addStage(this);
        }

        // Centring the root origin at (240, 400) makes root scaling or rotation pivot on the
        // screen centre.
        getRoot().setOrigin(width/2, height/2);

        blink = new BlinkActor();
        getRoot().addActor(blink);

        blink.addListener(new ClickListener());

        ccGroups = new HashMap<String, CCGroup>();

        StageAttr stageAnnotation = getClass().getAnnotation(StageAttr.class);
        if(stageAnnotation != null) {
            String[] addJsons = stageAnnotation.json();
            // With an empty json list no groups are loaded, ccMain stays null and the click
            // bindings are ignored.
            if(addJsons.length == 0) {
                LogUtils.error(THStage.class, "No CCGroup in the Stage: " + getClass().getSimpleName());
            } else {
                ccMain = addCCGroups(addJsons);

                String[] clicks = stageAnnotation.click();

                for (String s : clicks) {
                    String[] clickSplits = s.split("[=]");
                    final String key = clickSplits[0];
                    final String value = clickSplits[1];

                    // Splits at the first dot, giving group "main" and actor "btnPlay"; any
                    // further dots stay in the actor name.
                    String clickGroupName = key.substring(0, key.indexOf("."));
                    final String clickActorName = key.substring(key.indexOf(".") + 1);

                    // Bindings that name a group this stage did not load are skipped without a
                    // message.
                    if(ccGroups.get(clickGroupName) != null) {
                        ccGroups.get(clickGroupName).addCCListener(new CCGroup.OnCLickListener() {
                            public void onClick(InputEvent event, String name, float x, float y) {
                                if(value.startsWith("screen://") ) {
                                    if(value.equals("screen://back")) {
                                        getScreen().backScreen();
                                    } else {
                                        try {
                                            String className = value.substring("screen://".length());
                                            // A bare name gets the default package, so "Game"
                                            // becomes com.cymelin.game.pet.screen.Game.
                                            if (!className.contains("."))
                                            {
                                                className = "com.cymelin.game.pet.screen." + className;
                                            }
                                            Class<THScene> c = THScene.class;
                                            Class<?> clazz = Class.forName(className);
                                            // Only THScene subclasses other than the current
                                            // scene's own class trigger a switch, so clicking does
                                            // not reload the same screen.
                                            if (c.isAssignableFrom(clazz) && scene.getClass() != clazz) {
                                                TH.game.gotoScreen(clazz);
                                            }
                                        } catch (ClassNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if(value.startsWith("stage://") ) {
                                    try {
                                        String className = value.substring("stage://".length());
                                        if (!className.contains("."))
                                        {
                                            className = "com.cymelin.game.pet.stage." + className;
                                        }
                                        Class<THStage> c = THStage.class;
                                        Class<?> clazz = Class.forName(className);
                                        if (c.isAssignableFrom(clazz)) {
                                            // A popup hides itself before opening the target;
                                            // other stages stay visible underneath.
                                            if(THStage.this instanceof THPopupWindow) {
                                                hide();
                                            }
                                            // The cast is backed by the isAssignableFrom check
                                            // just above.
                                            gotoStage((Class<THStage>) clazz);
                                        }
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                } else if(value.startsWith("auto")) {
                                    // Any value beginning with "auto" goes to the overridable
                                    // autoClick with the actor name.
                                    autoClick(event, clickActorName , x, y);
                                } else if(value.equals("hide")){
                                    if(THStage.this instanceof THPopupWindow) {
                                        hide();
                                    }
                                }
                            }
                        }, clickActorName);

                    }
                }
            }
        }

    }

    /**
     * Only shows a stage instance the scene already holds; if there is none, nothing happens.
     */
    public void gotoStage(Class<? extends THStage> stageClazz) {
        THStage stage = scene.getStage(stageClazz);
        if(stage != null) {
            stage.show();
        }
    }

    public THScene getScreen()
    {
        return scene;
    }

    /**
     * Each name is parsed, stored in ccGroups and added to the stage. A repeated name replaces the
     * map entry, but both groups stay on stage. An empty argument list returns null.
     */
    public CCGroup addCCGroups(String... groupNames) {

        CCGroup firstCCGroup = null;
        for(String groupName : groupNames) {
            CCGroup ccGroup = CocoStudioUIEditor.parseJsonFile(groupName);
            if(firstCCGroup == null) {
                firstCCGroup = ccGroup;
            }

            ccGroups.put(groupName, ccGroup);
            addActor(ccGroup);
        }

        return firstCCGroup;
    }

    public void show()
    {
        try {
            // A failed registration is only logged; the stage is still marked visible.
            TH.game.bus.register(this);
        } catch (Exception e) {
            LogUtils.error(this,"Error register!");
        }

        setVisible(true);
    }

    public void hide()
    {
        try {
            TH.game.bus.unregister(this);
        } catch (Exception e) {
            LogUtils.error(this,"Didn't register!");
        }
        setVisible(false);
    }

    /**
     * Only records that a resize happened; the given dimensions are not used.
     */
    public void resize(int width, int height) {
        if(!resized)
        {
            resized = true;
        }
    }

    protected void update(float delta) {}
    protected void updatePerSecond(float delta) {}

    /**
     * Only records the flag and returns it; no actor is shown or hidden here.
     */
    public boolean setVisible(boolean visible)
    {
        this.visible = visible;

        return visible;
    }

    public void remove()
    {
        scene.removeStage(this);
    }

    /**
     * Removes the stage from the scene and re-adds it through addStage, whereas toBack re-inserts
     * it at index 0.
     */
    public void toFront()
    {
        remove();
        scene.addStage(this);
    }

    public void toBack()
    {
        remove();
        scene.insertStage(0, this);
    }

    protected void autoClick(InputEvent event, String name , float x, float y) {}

    public  void act(float delta) {
        one_second += delta;

        // With 0.016 s frames the sum passes 1.0 on frame 63, at 1.008. The sum then resets to
        // zero and drops the extra 0.008 s. updatePerSecond receives that frame's delta, not the
        // elapsed second.
        if(one_second > 1.0f)
        {
            one_second = 0.0f;
            updatePerSecond(delta);
        }

        // Subclass updates run before the actors act in the same frame.
        update(delta);
        super.act(delta);
    }

    public boolean touchDown (int screenX, int screenY, int pointer, int button) {
        // Converts the screen pixel position into world coordinates before the normal touch
        // dispatch.
        getCamera().unproject(touch.set(screenX, screenY, 0));
        return super.touchDown(screenX, screenY, pointer, button);
    }

    public boolean touchDragged (int screenX, int screenY, int pointer) {
        getCamera().unproject(touch.set(screenX, screenY, 0));
        return super.touchDragged(screenX, screenY, pointer);
    }
}
