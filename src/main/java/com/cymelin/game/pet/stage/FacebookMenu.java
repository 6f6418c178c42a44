/*
 * Popup that lists the user's friends and their scores in a vertical scroll pane, plus the
 * player's own home, play and level points. The constructor builds the scroll pane once and
 * attaches it to the "scroll" group of the loaded "facebook" layout. Each show() refills the point
 * labels from the saved pet attributes, then rebuilds one Item row per user from the facebook
 * service before the base popup is shown. For the current user, an Item loads that user's picture
 * file into the shared myPicture texture.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.facebook.FacebookUser;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.scene.actor.CCGroup;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THPopupWindow;
import com.cymelin.game.uitool.cocos2d.CocoStudioUIEditor;

import java.util.List;

@StageAttr(click = "facebook.close=hide", json = "facebook")
public class FacebookMenu extends THPopupWindow {

	Table table = new Table();
	ScrollPane scrollPane;
	Texture myPicture;

	public FacebookMenu(THScene scene) {
		super(scene);
		// Rows stack from the top-left corner with 30 pixels of padding above the first row.
		table.top();
		table.left();
		table.padTop(30);

		ScrollPaneStyle sps = new ScrollPaneStyle();
		sps.background = TH.atlas.findPatchDrawable("facebook2");
		sps.vScroll = TH.atlas.findPatchDrawable("facebook_h1");
		sps.vScrollKnob = TH.atlas.findPatchDrawable("facebook_h2");
		scrollPane = new ScrollPane(table, sps);
		scrollPane.setSize(420, 550);
		// Only vertical scrolling is allowed, and the scroll bar stays drawn instead of fading
		// out.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setFadeScrollBars(false);

		Group g = (Group) ccGroups.get("facebook").getGroupMap().get("scroll");
		g.addActor(scrollPane);
	}

	@Override
	public void show() {

		((THLabel) ccMain.getActor("homeValue")).setText(TH.pref
				.get(PetAttributes.class).scenePoint + "");
		((THLabel) ccMain.getActor("playValue")).setText(TH.pref
				.get(PetAttributes.class).gamePoint + "");
		((THLabel) ccMain.getActor("lvValue")).setText(TH.pref
				.get(PetAttributes.class).levelPoint + "");

		List<FacebookUser> list = TH.facebook.getUserList(true);
		// Rows from the previous show are removed first; without this, each opening would append a
		// second copy of the list.
		table.clearChildren();
		for (int i = 0; i < list.size(); i++) {
			FacebookUser user = list.get(i);
			// The rank comes from the list position, so the user at index 0 is shown as "NO.1".
			table.add(new Item(user, i)).row();
		}
		super.show();
	}

	class Item extends Group {
		CCGroup item = CocoStudioUIEditor.parseJsonFile("facebook_item");
		private THLabel name;
		private THLabel rank;
		private THLabel cute;
		private THImage bg;
		private THImage pic;

		public Item(FacebookUser facebookUser, int index) {
			setSize(300, 120);
			addActor(item);

			name = (THLabel) item.getActor("name");
			rank = (THLabel) item.getActor("rankValue");
			cute = (THLabel) item.getActor("cuteValue");
			bg = (THImage) item.getActor("facebook_other1");
			pic = (THImage) item.getActor("facebook_default2");

			name.setText(facebookUser.getName());
			rank.setText("NO." + (index + 1));
			cute.setText(facebookUser.getScore() + "");
			// This is a reference comparison, so it matches only the same FacebookUser object that
			// the service returns for "me".
			if (facebookUser == TH.facebook.getUser("me")) {
				// It's me!
				if (myPicture != null) {
					// Only one picture texture is kept across shows; the old one is released
					// before it is replaced, so its memory is freed.
					myPicture.dispose();
				}
				myPicture = new Texture(Gdx.files.local(facebookUser.getPictureFile()));
				pic.setRegion(new TextureRegion(myPicture));
			}

		}
	}
}
