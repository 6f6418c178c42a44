/*
 * Shows pet leaderboards for two scopes (all players, or Facebook friends) and two orders (likes
 * on tab 0, level on tab 1). A tab change clears the list and starts a SocialThread. The thread
 * takes a cached PetRank or fetches one through Nets, then posts a RankRecvEvent on the bus.
 * recvEvent moves back to the render thread, drops results whose tab or scope no longer match,
 * caches them, and loadRanksData fills the ScrollMenu with pooled SocialItem rows. Clicking a row
 * opens that player's pet in Main1Screen.
 */
package com.cymelin.game.pet.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.SnapshotArray;
import com.doodlemobile.gameserver.pet.PetResponse.PetRank;
import com.doodlemobile.gameserver.pet.PetResponse.PetRank.RankDetail;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.ScreenAttr;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.Setting;
import com.cymelin.game.data.Var;
import com.cymelin.game.event.FacebookLogedinEvent;
import com.cymelin.game.facebook.FacebookUser;
import com.cymelin.game.pet.actor.ScrollMenu;
import com.cymelin.game.pet.data.PetFlurry;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.NetsInfo;
import com.cymelin.game.pet.event.RankRecvEvent;
import com.cymelin.game.pet.util.Nets;
import com.cymelin.game.scene.actor.CCGroup;
import com.cymelin.game.scene.actor.ui.THButton;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.actor.ui.ThRadioGroup;
import com.cymelin.game.scene.listener.ClickActorListener;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THNormalWindow;
import com.cymelin.game.uitool.cocos2d.CocoStudioUIEditor;
import com.cymelin.game.utils.LogUtils;
import com.cymelin.game.utils.THTextureCache;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@ScreenAttr(atlas={"ui_com", "social"}, 
	show = SocialScreen.SocialRank.class,
	stage = SocialScreen.SocialRank.class)
public class SocialScreen extends THScene {
	Nets nets;
	public SocialScreen() {
		// The SocialRank worker threads reach this singleton through getScreen().nets.
		nets = Nets.getInstance();
	}
	
	// Close goes back; the two buttons marked auto are handled in autoClick below.
	@StageAttr(json = "social_rank", click = { "social_rank.close=screen://back",
			"social_rank.social_friend=auto",
			"social_rank.game_share=auto"})
	public static class SocialRank extends THNormalWindow {
		boolean isLevel;
		// True shows the all-player ranking, false the Facebook-friend ranking; autoClick sets it
		// from the checked state of social_friend.
		boolean isGloble = true;
		
		PetRank likeGlobalRank;
		PetRank levelGlobalRank;
		// The friend response serves both tabs, so recvEvent stores the same object in likeFbRank
		// and levelFbRank.
		PetRank likeFbRank;
		PetRank levelFbRank;
		
		SocialItemLisrener socialItemLisrener = new SocialItemLisrener();
		
		// Sorts by likers, highest first: likers 5 against 9 gives -(5-9) = 4, so the 9 row comes
		// first; an exception in the getters leaves the pair equal (0).
		Comparator<RankDetail> likeCompator = new Comparator<RankDetail>(){

			@Override
			public int compare(RankDetail o1, RankDetail o2) {
				int flag = 0;
				try{
					flag = - (o1.getLikers() - o2.getLikers());
				}
				catch(Exception e){}
				return flag;
			}
			
		};
		// Sorts by level, highest first, using the same negated difference as likeCompator.
		Comparator<RankDetail> levelCompator = new Comparator<RankDetail>(){

			@Override
			public int compare(RankDetail o1, RankDetail o2) {
				int flag = 0;
				try{
					flag = - (o1.getLevel() - o2.getLevel());
				}
				catch(Exception e){}
				return flag;
			}
			
		};

		// Rows are reused: clearScrollMenuAndFbState frees every row back here and loadRanksData
		// obtains them again.
		Pool<SocialItem> itemPool = new Pool<SocialItem>() {
			@Override
			protected SocialItem newObject() {
				return new SocialItem();
			}
		};
		
		ScrollMenu scrollMenu;
		ThRadioGroup radioGroup;
		public SocialRank(THScene screen) {
			super(screen);
			((THLabel)ccMain.getActor("diamond")).setText("3");
			ccMain.getActor("social_str_top").setTouchable(Touchable.disabled);
			ccMain.getActor("social_str_level").setTouchable(Touchable.disabled);
			((THButton) ccMain.getActor("social_friend")).setCanCheck(true);
			((THButton) ccMain.getActor("social_friend")).setCheck(true);

			scrollMenu = new ScrollMenu();
			scrollMenu.setBounds(30, 130, 420, 570);
			// Inserted just before facebook3 in the same parent, so the list is drawn beneath
			// facebook3.
			ccMain.getActor("facebook3")
					.getParent()
					.addActorBefore(ccMain.getActor("facebook3"),
							scrollMenu);

			radioGroup = new ThRadioGroup(
					(THButton) ccMain.getActor("tab1"),
					(THButton) ccMain.getActor("tab2"));
			radioGroup.setRadioListener(new ThRadioGroup.RadioListener() {
				@Override
				public void onSelectionChange(int selection) {
					// Empties the list at once, so the old tab's rows are not shown while the new
					// data loads.
					clearScrollMenuAndFbState();
					
					// The current scope and tab are copied into the thread; recvEvent compares
					// these copies with the live state to reject late results.
					new SocialThread(isGloble, selection){

						@Override
						public void run() {
							try {
								PetRank rank = null;
								if (isGobalLocal) {
									PetFlurry.Rank_Open();
									if(TH.pref.get(NetsInfo.class).objId == null)
										LogUtils.debug(this, "objectId:\t is null!");
									else
										LogUtils.debug(this, "objectId:\t" + TH.pref.get(NetsInfo.class).objId);
									// Cached global ranks are reused and the network is hit only
									// on the first visit to each tab.
									if (selectionLocal == 0) {
										if(likeGlobalRank == null)
											rank = getScreen().nets.pReq.getTopLikerRank(
												TH.pref.get(NetsInfo.class).objId, 0, 20);
										else
											rank = likeGlobalRank;
									} 
									else {
										if(levelGlobalRank == null)
											rank = getScreen().nets.pReq.getTopLevelRank(
												TH.pref.get(NetsInfo.class).objId, 0, 20);
										else
											rank = levelGlobalRank;
									}
								} 
								else {
									PetFlurry.Friend_Open();
									if(TH.facebook.isConnected()){
										TH.facebook.getMeInformation();
										// One friend request fills both tabs; once both caches are
										// set, likeFbRank is reused and sorted locally by the
										// tab's comparator.
										if(likeFbRank == null || levelFbRank == null)
											rank = getScreen().nets.pReq.getFacebookFriends(
												TH.pref.get(NetsInfo.class).objId,
												getFacebookUserList());
										else
											rank = likeFbRank;
									}
								}
								// Also posted with a null rank when Facebook is not connected;
								// recvEvent ignores null ranks, so the list stays empty.
								TH.game.bus.post(new RankRecvEvent(rank, selectionLocal, isGobalLocal));
							} catch (Exception e) {
								LogUtils.error(this,
										"Nets Error!!!");
								// Failures reset the list on the render thread, because scene2d
								// actors are touched there.
								Gdx.app.postRunnable(new Runnable(){
									@Override
									public void run() {
										clearScrollMenuAndFbState();
									}
								});
								e.printStackTrace();
							}
						}
						
					}.start();
				}
			});
		}
		
		final void clearScrollMenuAndFbState(){
			SnapshotArray<Actor> array = scrollMenu.getTable().getChildren();
			Actor[] actors = array.begin();
			for (int i = 0, n = array.size; i < n; i++) {
				itemPool.free((SocialItem) actors[i]);
			}
			array.end();
			scrollMenu.getTable().clear();

			checkFacebookState();
		}

		// Unlike the tab listener, this always fetches fresh data, and it reads the live isGloble
		// field when the thread runs rather than the copy.
		private void refreshRanksData(int index) {
			new SocialThread(isGloble, index){

				@Override
				public void run() {
					try {
						PetRank rank = null;
						if (isGloble) {
							PetFlurry.Rank_Open();
							if(TH.pref.get(NetsInfo.class).objId == null)
								LogUtils.debug(this, "objectId:\t is null!");
							else
								LogUtils.debug(this, "objectId:\t" + TH.pref.get(NetsInfo.class).objId);
							if (selectionLocal == 0)
								rank = getScreen().nets.pReq.getTopLikerRank(
										TH.pref.get(NetsInfo.class).objId, 0, 20);
							else
								rank = getScreen().nets.pReq.getTopLevelRank(
										TH.pref.get(NetsInfo.class).objId, 0, 20);
						} 
						else {
							PetFlurry.Friend_Open();
							if(TH.facebook.isConnected()){
								TH.facebook.getMeInformation();
								rank = getScreen().nets.pReq.getFacebookFriends(
										TH.pref.get(NetsInfo.class).objId,
										getFacebookUserList());
							}
						}
						TH.game.bus.post(new RankRecvEvent(rank, selectionLocal, isGobalLocal));
					} catch (Exception e) {
						LogUtils.error(this,
								"Nets Error!!!");
						clearScrollMenuAndFbState();
						e.printStackTrace();
					}
				}
				
			}.start();
		}

		@Subscribe
		public void recvEvent(final RankRecvEvent event){
			if(event.petRank != null){
				// The bus may deliver on the worker thread, so all UI and cache updates are posted
				// to the render thread.
				Gdx.app.postRunnable(new Runnable(){

					@Override
					public void run() {
						try{
							PetRank rank = event.petRank;
							final int index = radioGroup.getSelection();
							// If the user moved from tab 0 to tab 1 before the tab-0 reply
							// arrived, event.selection 0 differs from index 1 and the reply is
							// dropped.
							if(event.selection != index || event.isGloble != isGloble){
								return;
							}
							if(isGloble){
								if(index == 0){
									likeGlobalRank = rank;
								}
								else if(index == 1){
									levelGlobalRank = rank;
								}
							}
							else{
								likeFbRank = rank;
								levelFbRank = rank;
							}
							loadRanksData(rank);
						}
						catch(Exception e){
							e.printStackTrace();
						}
					}
					
				});
			}
		}
		
		final void loadRanksData(PetRank rank){
			int count = 0;
			if (rank != null) {
				count = rank.getUsersCount();
			}

			LogUtils.debug(SocialScreen.class, "isGloble:\t" + isGloble);
			LogUtils.debug(SocialScreen.class, "Fb Connect:\t"
					+ TH.facebook.isConnected());
			LogUtils.debug(SocialScreen.class, "size:\t" + count);
			LogUtils.debug(SocialScreen.class,
					"getFavourmeList:\t" + rank.getFavourmeList());
			Nets.getInstance().updateIlikeStrangers(rank);

			// The sort works on a copy of the users list, so the response itself keeps its order.
			List<RankDetail> details = new ArrayList<RankDetail>(rank.getUsersList());
			int index = radioGroup.getSelection();
			// Tab 0 sorts by likers and any other tab by level, the same split setDetail uses to
			// pick which value to show.
			Collections.sort(details, index == 0 ? likeCompator : levelCompator);
			clearScrollMenuAndFbState();
			// At most 100 rows are built even if the response holds more; after sorting, row 0
			// alone gets the champion badge.
			for (int i = 0; i < count && i < 100; i++) {
				RankDetail detail = details.get(i);
				SocialItem item = itemPool.obtain();
				item.setDetail(detail, index != 0, i == 0);
				scrollMenu.getTable().add(item);
				scrollMenu.getTable().row();
			}
			// Each newly loaded list starts scrolled to the top.
			scrollMenu.setScrollPercentY(0);
		}
		
		@Override
		public SocialScreen getScreen(){
			return (SocialScreen) super.getScreen();
		}
		
		private void checkFacebookState() {
			// The earn group is shown only in friend mode before the first Facebook login has been
			// recorded, the case where the diamond reward is still available.
			ccMain.getGroup("earn").setVisible(
					!isGloble
							&& !TH.pref.get(Setting.class).hasLoginFacebook);
			// The connect prompt is shown only in friend mode while Facebook is not connected.
			ccMain.getGroup("facebook").setVisible(
					!isGloble && !TH.facebook.isConnected());
		}
		
		final List<Long> getFacebookUserList(){
			ArrayList<FacebookUser> users = TH.facebook.getUserList(false);
			List<Long> idList = new ArrayList<Long>();
			for(FacebookUser user : users){
				// A profile id that is not a decimal number makes parseLong throw; inside a
				// SocialThread, that lands in its catch block.
				idList.add(Long.parseLong(user.getProfile().getId()));
				LogUtils.debug(this, "Facebook id:\t" + user.getProfile().getId());
			}
			return idList;
		}

		@Override
		public void show() {
			// Uploads the player's own info, then refreshes the tabs, shows the ad and finally the
			// window.
			this.getScreen().nets.uploadSelfInfo();
			radioGroup.refresh();
			TH.helper.showAd(true);
			super.show();
		}

		@Override
		public void hide() {
			TH.helper.showAd(false);
			super.hide();
		}
		
		@Override
		protected void autoClick(InputEvent event, String buttonName, float x,
				float y) {
			super.autoClick(event, buttonName, x, y);
			// The button keeps its own checked state; each press flips it, and the scope follows
			// it (checked means global). The choice is also kept in Var.Last_IsGlobal.
			if (buttonName.equals("social_friend")) {
				((THButton) ccMain.getActor("social_friend"))
						.setCheck(!((THButton) ccMain
								.getActor("social_friend")).isCheck());
				isGloble = ((THButton) ccMain.getActor("social_friend"))
						.isCheck();
				Var.Last_IsGlobal = isGloble;
				radioGroup.refresh();
			}
			else if (buttonName.equals("game_share")) {
				TH.facebook.connect();
			}
		}
		
		@Subscribe
		public void facebookLogedinEvent(FacebookLogedinEvent event){
			// The 3-diamond reward is granted once, guarded by the hasLoginFacebook flag; later
			// logins only upload info and refresh.
			if (!TH.pref.get(Setting.class).hasLoginFacebook) {
				Setting setting = TH.pref.get(Setting.class);
				// The Aspect advice runs after this preference write
				setting.hasLoginFacebook = true;
				TH.pref.get(Setting.class).diamond.add(3);
			}
			getScreen().nets.uploadSelfInfo();
			LogUtils.debug(this, "Facebook Login Come From Subscribe");
			radioGroup.refresh();
		}
		
		// One listener instance is shared by every SocialItem row and finds the clicked row
		// through getListenerActor.
		class SocialItemLisrener extends ClickActorListener{
			// Wrapped by the Tutorial aspect, which only lets the click through when the tutorial allows it
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				SocialItem item = (SocialItem) event
						.getListenerActor();
				String strangerId = item.detail
						.getObjId();
				// A row with no id, or the player's own row, does not open a stranger view.
				if (strangerId == null
						|| strangerId.equals(TH.pref
								.get(NetsInfo.class).objId)) {
					LogUtils.debug(this,
							"-------Cant Enter Yourself!");
				} else {
					// Records the stranger and sets the social and rank flags before switching
					// screens, for Main1Screen to read.
					Nets.getInstance().setStrangerInfo(strangerId);
					Var.isSocial = true;
					Var.isRank = true;
					TH.game.gotoScreenIndeed(Main1Screen.class);
					LogUtils.debug(this,
							"------- Enter Other!");
				}
			}
		}

		class SocialItem extends Group {
			PetRank.RankDetail detail;
			CCGroup item;
			THImage photo;
			boolean isLevel;
			SocialItem() {
				item = CocoStudioUIEditor.parseJsonFile("social_item");
				addActor(item);
				addListener(socialItemLisrener);
				// Fixed row size used by the ScrollMenu table layout.
				setSize(370, 145);
				photo = (THImage) item.getActor("social_default");
			}
			
			public void setDetail(PetRank.RankDetail detail, boolean isLevel, boolean isChampion){
				this.detail = detail;
				this.isLevel = isLevel;
				item.getActor("social_champion").setVisible(isChampion);
				refresh();
			}

			/**
			 * The value label shows the level or the liker count, and only the matching icon is
			 * visible; social_my marks the player's own row.
			 */
			void refresh() {
				((THLabel) item.getActor("name")).setText(detail.getName());
				((THLabel) item.getActor("value")).setText(isLevel ? (detail
						.getLevel() + "") : detail.getLikers() + "");
				item.getActor("social_level").setVisible(isLevel);
				item.getActor("social_heart2").setVisible(
						!isLevel);
				item.getActor("social_my").setVisible(
						detail.getObjId().equals(
								TH.pref.get(NetsInfo.class).objId));
				LogUtils.debug(this,
						"$$$$$$$$$$ "
								+ TH.pref.get(CustomerData.class)
										.colorId(detail.getTinct()));
				// The photo first gets the tint-colored default from the atlas, then is replaced
				// by a cached face image when faceId is nonzero and a local texture exists.
				photo.setRegion(TH.atlas.findRegion("social_photo",
						TH.pref.get(CustomerData.class).colorId(
								detail.getTinct())));

				if (detail.getFaceId() != 0) {
					TextureRegion region = THTextureCache
							.getLocalTextureRegion(SocialScreen.class, detail.getFaceId()
									+ ".jpg");
					if (region != null) {
						photo.setRegion(region);
					}
				}
			}
		}
		

		// Carries the scope and tab as they were when the request started, so a reply can be
		// matched against later state.
		class SocialThread extends Thread{
			protected boolean isGobalLocal;
			protected int selectionLocal;
			
			SocialThread(boolean isGloble, int selection){
				isGobalLocal = isGloble;
				selectionLocal = selection;
			}
		}
	}
}
