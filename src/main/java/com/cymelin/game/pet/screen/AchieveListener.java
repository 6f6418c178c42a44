/*
 * Handles a click on one of the achievement category tags: it empties the scrolling list and the
 * stage's item map, scrolls back to the top, switches to the list page and refills the list with
 * pooled rows for the chosen category. It needs the stage that owns the scroll menu, since it uses
 * its items, itemPool and pageManager.
 */
package com.cymelin.game.pet.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.pet.actor.ScrollMenu;
import com.cymelin.game.pet.data.generated.DataAchievement;
import com.cymelin.game.scene.listener.ClickActorListener;
import com.cymelin.game.utils.SceneUtil;

class AchieveListener extends ClickActorListener {

    final AchieveScreen.AchieveStage stage;
    private final ScrollMenu scrollPane;

    AchieveListener(AchieveScreen.AchieveStage stage, ScrollMenu scrollPane) {
        this.stage = stage;
        this.scrollPane = scrollPane;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        // click tag list to show right achieve list
        scrollPane.getTable().clear();
        stage.items.clear();
        scrollPane.setScrollPercentY(0);
        stage.pageManager.setPage(1);

        int index = SceneUtil.getIdbyName(event.getTarget());
        for (DataAchievement achievement : DataAchievement.getAll().values()) {
            // Keeps only tier-1 entries of the chosen category: for index 1, id 100301 passes
            // because 100301 / 10000 = 10 = 1 + 10 - 1 and 100301 % 100 = 1.
            if ((achievement.id / 10000) == index + 10 - 1 && (achievement.id % 100) == 1) {
                AchieveScreen.AchieveStage.AchieveItem item = stage.itemPool.obtain();
                // The row gets the id without its tier, e.g. 1003, and picks its own tier from the
                // stored level.
                item.setId(achievement.id / 100);
                scrollPane.getTable().add(item);
                scrollPane.getTable().row();
                stage.items.put(achievement.id, item);
            }
        }
    }
}
