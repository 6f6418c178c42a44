/*
 * Covers the whole stage with a mask region drawn through the HDR fragment shader, feeding it this
 * actor's radius and center as uniforms every frame. run brings the actor to the front and plays a
 * sequence of show, a CircleAction that tweens the radius, then hide. The shader follows stage
 * membership: it is disposed when the actor leaves a stage and rebuilt when it joins one.
 */
package com.cymelin.game.pet.test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RelativeTemporalAction;

public class FieldOfDepth extends Actor {
    public TextureRegion mask;
    private float radius, centerX, centerY;
    private ShaderProgram shader = createShader("default.vert", "HDR.frag");

    /**
     * The actor adds itself to the given stage and sizes itself to it, staying hidden until run
     * plays.
     */
    public FieldOfDepth(TextureRegion mask, Stage stage) {
        this.mask = mask;
        stage.addActor(this);
        this.setBounds(0, 0, stage.getWidth(), stage.getHeight());
        this.setVisible(false);
    }

    public void setCenter(float centerX, float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public void run(float radiusFrom, float radiusTo, float duration, Interpolation interpolation) {
        toFront();
        // Clearing earlier actions stops a previous run's tween or pending hide from interfering
        // with the new sequence.
        clearActions();
        FieldOfDepth.CircleAction circleAction = new FieldOfDepth.CircleAction(this);
        circleAction.setRadius(radiusFrom, radiusTo);
        circleAction.setDuration(duration);
        circleAction.setInterpolation(interpolation);
        this.addAction(Actions.sequence(Actions.show(), circleAction, Actions.hide()));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setShader(shader);
        shader.setUniformf("exposure", 5);
        shader.setUniformf("radius", radius);
        shader.setUniformf("center", centerX, centerY);
        batch.draw(mask, getX(), getY(), getWidth(), getHeight());
        // Flushing before restoring the default shader makes the pending mask draw render with
        // this shader rather than the default one.
        batch.flush();
        batch.setShader(null);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Coordinates are never checked, so every point hits this actor unless it is hidden, or
        // touchability is required and it is not enabled.
        return !isVisible() || touchable && getTouchable() != Touchable.enabled ? null : this;
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // Joining the first stage from the constructor finds the shader already made by the field
        // initializer, so no second shader is built.
        if (stage == null && shader != null) {
            shader.dispose();
            shader = null;
        } else if (stage != null && shader == null) {
            shader = createShader("default.vert", "HDR.frag");
        }
    }

    public final static ShaderProgram createShader(String vertName, String fragName) {
        ShaderProgram shader = new ShaderProgram(Gdx.files.internal("shader/" + vertName), Gdx.files.internal("shader/" + fragName));
        return shader;
    }

    class CircleAction extends RelativeTemporalAction {
        private float radiusFrom, radiusTo;
        private FieldOfDepth fieldOfDepth;

        private CircleAction(FieldOfDepth fieldOfDepth) {
            this.fieldOfDepth = fieldOfDepth;
        }

        /**
         * The radius jumps to the start value at once, so the first frame shown already uses it.
         */
        private void setRadius(float from, float to) {
            this.radiusFrom = from;
            this.radiusTo = to;
            fieldOfDepth.radius = from;
        }

        @Override
        protected void updateRelative(float percentDelta) {
            // The percent deltas sum to 1 over the duration, so the radius ends at radiusTo. For
            // example, going from 0 to 100 in four steps of 0.25 gives 25, 50, 75, 100.
            fieldOfDepth.radius += (radiusTo - radiusFrom) * percentDelta;
        }
    }
}
