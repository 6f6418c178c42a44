/*
 * Starts main music on show and stops sound on hide, showing a full-screen ad every third show
 * outside the tutorial.
 */
package com.cymelin.game.pet.screen;

import com.cymelin.game.TH;
import com.cymelin.game.scene.screen.THScene;

public class AbstractMainScene extends THScene {
    /**
     * Static, so all scenes share one count.
     */
    private static int count = 0;

    @Override
    public void show() {
        super.show();

        if (!TH.tutorial.isTutorial()) {
            count++;
        }

        if (count >= 3) {
            count = 0;
            TH.helper.showFullScreenSmallAds(true, false);
        }
        TH.sound.playMusic("m_main");
    }

    @Override
    public void hide() {
        super.hide();

        TH.sound.stop();
    }
}
