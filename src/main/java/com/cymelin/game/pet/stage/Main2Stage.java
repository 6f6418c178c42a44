/*
 * Sets up the second main stage. Outside social mode it adds a FoodItemGroup to the "dishes"
 * group, and the "ll" and "rr" arrows scroll it left or right, except while isDecorate is set. In
 * social mode the arrows are hidden and no food group is made. setMenuShow hides the dishes while
 * the menu is shown and fades them back in when it closes.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.Var;
import com.cymelin.game.pet.actor.FoodItemGroup;
import com.cymelin.game.scene.actor.CCGroup;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.screen.THScene;

@StageAttr(
        click = {},
        json = {}
)
public class Main2Stage extends MainAbstract {

    private Group dishGroup;
    private FoodItemGroup foodsGroup;

    public Main2Stage(THScene s) {
        super(s);

        uiGroup.getActor("ll").setVisible(!Var.isSocial);
        uiGroup.getActor("rr").setVisible(!Var.isSocial);
        if (!Var.isSocial) {
            dishGroup = (Group) elements.findActor("dishes");
            // toBack draws the food behind the other dish actors.
            dishGroup.addActor(foodsGroup = new FoodItemGroup());
            foodsGroup.toBack();

            ((THImage) uiGroup.getActor("ll")).touchArea = 0.2f;
            ((THImage) uiGroup.getActor("rr")).touchArea = 0.2f;

            uiGroup.addCCListener(new CCGroup.OnCLickListener() {
                @Override
                public void onClick(InputEvent event, String action, float x, float y) {
                    // Arrow clicks are ignored while decorating, so the food list cannot scroll
                    // then.
                    if (!isDecorate) {
                        if (action.equals("ll")) {
                            foodsGroup.left();
                        } else if (action.equals("rr")) {
                            foodsGroup.right();
                        }
                    }
                }
            }, "ll", "rr");
        }
    }

    @Override
    protected void setAltId(int id) {
        super.setAltId(id);
    }

    @Override
    public void setMenuShow(boolean visible) {
        super.setMenuShow(visible);
        try {
            // Looked up again on each call because the constructor never sets dishGroup in social
            // mode; any exception here, such as one from a missing "dishes" actor, is caught and
            // ignored.
            dishGroup = ((Group) elements.findActor("dishes"));
            dishGroup.setVisible(!visible);
            if (!visible) {
                // Alpha is reset to 0 so the fade always runs the full 0.5 s from transparent.
                dishGroup.getColor().a = 0f;
                dishGroup.addAction(Actions.fadeIn(0.5f));
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void autoClick(InputEvent event, String action, float x, float y) {
        super.autoClick(event, action, x, y);
    }

}
