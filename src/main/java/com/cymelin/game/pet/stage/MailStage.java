/*
 * Runs a two-tab mail popup: tab 0 lists messages received by this player and tab 1 lists
 * visitors, while social mode lists the messages this player sent to the current stranger. Tab
 * changes and show() refill a shared ScrollMenu from pooled MsgItem and VisitItem rows. Network
 * fetches run on a MailThread and post a MailStageRecvEvent on the game bus. recvEvent then hops
 * to the render thread, caches the result per tab and rebuilds the list. Clicking a row, or paying
 * gold for a random visit, stores the stranger in Nets, sets Var.isSocial and switches to
 * Main1Screen.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.SnapshotArray;
import com.doodlemobile.gameserver.pet.PetOwner.PetRequest;
import com.doodlemobile.gameserver.pet.PetResponse.PetRank;
import com.doodlemobile.gameserver.pet.PetResponse.PetRank.RankDetail;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.Setting;
import com.cymelin.game.data.Var;
import com.cymelin.game.pet.actor.ScrollMenu;
import com.cymelin.game.pet.data.MsgData;
import com.cymelin.game.pet.data.PetFlurry;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.NetsInfo;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.event.MailStageRecvEvent;
import com.cymelin.game.pet.screen.Main1Screen;
import com.cymelin.game.pet.util.Nets;
import com.cymelin.game.scene.actor.CCGroup;
import com.cymelin.game.scene.actor.ui.THButton;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.actor.ui.ThRadioGroup;
import com.cymelin.game.scene.listener.ClickActorListener;
import com.cymelin.game.scene.listener.THScreenKeyboard;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THPopupWindow;
import com.cymelin.game.uitool.cocos2d.CocoStudioUIEditor;
import com.squareup.otto.Subscribe;

import java.util.List;

@StageAttr(click = { "chat.close=hide",
		"chat.goldGroup=auto", "chat.send=auto" }, json = "chat")
public class MailStage extends THPopupWindow {

	private static final int MAX_INPUT_WORDS = 24;
	// Shared singleton used by the background threads as well as the render thread.
	Nets nets = Nets.getInstance();

	// One listener instance serves every pooled row; it finds its row through the event's listener
	// actor.
	MsgItemLisrener msgItemLisrener = new MsgItemLisrener();
	VisitItemLisrener visitItemLisrener = new VisitItemLisrener();

	// Rows are pooled because each new one parses a UI layout file; clearScrollMenu returns them
	// here.
	Pool<MsgItem> msgItemPool = new Pool<MsgItem>() {
		@Override
		protected MsgItem newObject() {
			return new MsgItem();
		};
	};
	Pool<VisitItem> visitItemPool = new Pool<VisitItem>() {
		@Override
		protected VisitItem newObject() {
			return new VisitItem();
		};
	};

	TextField inputField;
	ScrollMenu scrollMenu;
	ThRadioGroup radioGroup;
	// Set by the first fetch after a non-social show(), so uploadSelfInfo runs at most once per
	// opening.
	private boolean hasUpdate;

	public MailStage(THScene scene) {
		super(scene);

		inputField = (TextField) ccMain.getActor("input");
		inputField.setOnscreenKeyboard(new THScreenKeyboard(inputField,
				"INPUT YOUR MESSAGE:"));
		inputField.setMaxLength(45);
		ccMain.getActor("str_message").setTouchable(Touchable.disabled);
		ccMain.getActor("str_visitor").setTouchable(Touchable.disabled);
		((TextField) ccMain.getActor("input"))
				.setMaxLength(MAX_INPUT_WORDS);

		scrollMenu = new ScrollMenu();
		scrollMenu.defaultStyle();
		scrollMenu.setBounds(30, 225, 420, 420);
		ccMain.getActor("facebook55").getParent()
				.addActorBefore(ccMain.getActor("facebook55"), scrollMenu);

		radioGroup = new ThRadioGroup((THButton) ccMain.getActor("tab1"),
				(THButton) ccMain.getActor("tab2"));
		radioGroup.setRadioListener(new ThRadioGroup.RadioListener() {
			@Override
			public void onSelectionChange(int selection) {
				// The old rows are returned to the pools first. Tab 0 then shows stored messages
				// at once and fetches only when nothing has been cached since show(). Tab 1 shows
				// nothing until visitors are cached or fetched.
				clearScrollMenu();
				if (selection == 0) {
					showLocalMsgs();
					if (msgRank == null) {
						refreshNetData(selection);
					}
				} else if (selection == 1) {
					if (visitRank == null) {
						refreshNetData(selection);
					} else {
						loadNetData(visitRank);
					}
				}
			}
		});
	}

	private void clearScrollMenu() {
		// begin()/end() iterate a snapshot of the children. Any child that is not a MsgItem is
		// cast to VisitItem, so the table must hold only these two row types.
		SnapshotArray<Actor> children = scrollMenu.getTable().getChildren();
		Actor[] actors = children.begin();
		int n = children.size;
		for (int i = 0; i < n; i++) {
			if (actors[i] instanceof MsgItem) {
				msgItemPool.free((MsgItem) actors[i]);
			} else {
				visitItemPool.free((VisitItem) actors[i]);
			}
		}
		children.end();
		scrollMenu.getTable().clear();
	}

	/*
	 * 网络加载
	 */
	private void refreshNetData(final int selection) {
		// Captures the tab that was asked for, so a reply arriving after the user switched tabs
		// can be recognised and dropped.
		new MailThread(selection) {
			@Override
			public void run() {
				try {
					if (!hasUpdate) {
						hasUpdate = true;
						nets.uploadSelfInfo();
					}
					PetRank recvPetRank ;
					// Tab 0 asks the messenger by this player's objId. Any other value asks for
					// visitors by the device uuid.
					if (selection == 0)
						recvPetRank = nets.messanger.get(TH.pref
								.get(NetsInfo.class).objId);
					else
						recvPetRank = nets.request.getVisitors(nets.uuid);
					TH.game.bus.post(new MailStageRecvEvent(recvPetRank,
							selectionsLocal));
				} catch (Exception e) {
					e.printStackTrace();
					TH.helper.alert("Check Your Network!");
				}
			}
		}.start();
	}

	@Subscribe
	public void recvEvent(final MailStageRecvEvent event) {
		// A null result is ignored, and so are exceptions thrown while applying it. Scene2d actors
		// may only be touched on the render thread, hence postRunnable.
		if (event.petRank != null)
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					try {
						PetRank petRank = event.petRank;
						int currentSelection = radioGroup.getSelection();
						// A reply for a tab that is no longer selected is discarded and not
						// cached.
						if (event.selection == currentSelection) {
							if (currentSelection == 0)
								msgRank = petRank;
							else if (currentSelection == 1)
								visitRank = petRank;
							loadNetData(petRank);
						}
					} catch (Exception e) {
					}
				}
			});
	}

	// Last fetched result for each tab. Null means not fetched since the last show().
	PetRank msgRank;
	PetRank visitRank;

	private void loadNetData(PetRank petRank) {
		int selection = radioGroup.getSelection();
		// Mail count on the messages tab and user count on the visitors tab.
		int N;
		if (selection == 0)
			N = petRank.getMailsCount();
		else
			N = petRank.getUsersCount();
		Nets.getInstance().updateIlikeStrangers(petRank);
		if (scrollMenu.getTable().getChildren().size > 0) {
			clearScrollMenu();
		}

		if (selection == 0) {
			// When mail arrived, the server-side copy is cleared and each mail is appended to the
			// locally stored received list. The whole stored list is then redrawn. Example: 3
			// stored plus 2 fetched gives 5 rows.
			if (N > 0) {
				nets.messanger.clear(TH.pref.get(NetsInfo.class).objId);
			}
			for (int i = 0; i < N; i++) {
				TH.pref.get(NetsInfo.class).addRecvMsg(petRank.getMails(i));
			}
			showLocalMsgs();
		} else {
			for (int i = 0; i < N; i++) {
				VisitItem visitItem = visitItemPool.obtain();
				RankDetail rankDetail = petRank.getUsers(i);
				visitItem.setRankDetail(rankDetail, petRank.getFavourmeList());
				scrollMenu.getTable().add(visitItem);
				scrollMenu.getTable().row();
			}
		}
		// 0 scrolls to the top of the list.
		scrollMenu.setScrollPercentY(0);
	}

	// Appends rows without clearing, so callers empty the table first.
	private void showLocalMsgs() {
		int size = TH.pref.get(NetsInfo.class).getRecvMsgs().size();
		for (int i = 0; i < size; i++) {
			MsgData msgData = TH.pref.get(NetsInfo.class).getRecvMsgs().get(i);
			MsgItem msgItem = msgItemPool.obtain();
			msgItem.setMsg(msgData);
			scrollMenu.getTable().add(msgItem);
			scrollMenu.getTable().row();
		}
	}

	@Override
	protected void autoClick(InputEvent event, String name, float x, float y) {
		super.autoClick(event, name, x, y);

		// A random visit costs 5 gold, which is spent only when the server returns a request.
		// Network failure leaves gold untouched and shows an alert.
		if (name.equals("goldGroup")) {
			try {
				PetRequest request = nets.pReq.randomlyVist(
						TH.pref.get(NetsInfo.class).objId,
						TH.pref.get(PetAttributes.class).level);
				if (request != null) {
					TH.pref.get(Setting.class).spendGold(5);
					PetFlurry
							.First_Gold_Use("visit", 5.0F);
					nets.strangerId = request.getId();
					Var.isSocial = true;
					TH.game.gotoScreenIndeed(Main1Screen.class);
				}
			} catch (Exception e) {
				e.printStackTrace();
				TH.helper.alert("Check Your Network!");
			}
		} else if (name.equals("send")) {
			final String content = ((TextField) ccMain.getActor("input"))
					.getText();
			// Whitespace-only input is rejected here. The field is cleared before the send
			// finishes, so on failure the text is not restored.
			if (content == null || content.trim().equals("")) {
				TH.helper.alert("Input Your Words!");
			} else {
				((TextField) ccMain.getActor("input")).setText("");
				sendMsg(content);

				PetFlurry.Message_Use();
			}
		}
	}

	private void sendMsg(final String content) {
		if (content == null || content.trim().equals("")) {
			TH.helper.alert("At Least One Letter!");
			return;
		}
		new Thread() {
			@Override
			public void run() {
				// Kept outside the try so a failed send can undo the local record.
				MsgData msgData = null;
				try {
					// The message is stored locally before the network send. If send throws, the
					// catch below removes it again.
					msgData = TH.pref.get(NetsInfo.class).addSendMsg(
							nets.strangerId, content);
					nets.messanger.send(nets.strangerId,
							TH.pref.get(NetsInfo.class).objId,
							msgData.toString());
					final MsgData sentData = msgData;
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							MsgItem msgItem = msgItemPool.obtain();
							// A null favour list leaves iLikeShe false for sent messages.
							msgItem.setMsg(sentData, null);
							scrollMenu.getTable().add(msgItem);
							scrollMenu.getTable().row();
							// Scrolls to the bottom now, and again after 0.3 seconds so the newly
							// added row is included once laid out.
							scrollMenu.setScrollPercentY(1);
							scrollMenu.addAction(Actions.delay(0.3F,
									Actions.run(new Runnable() {
										@Override
										public void run() {
											scrollMenu.setScrollPercentY(1);
										}
									})));
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					TH.helper.alert("Check Your Network!");
					if (msgData != null)
						TH.pref.get(NetsInfo.class).removeSendMsg(msgData);
				}
			}
		}.start();

	}

	// Rebuilds the table from the messages sent to the current strangerId. Used in social mode.
	private void loadSelfSendMsgs() {
		List<MsgData> msgDatas = TH.pref.get(NetsInfo.class).getSendMsgs(
				Nets.getInstance().strangerId);
		int size = msgDatas.size();
		scrollMenu.getTable().clear();
		for (int i = 0; i < size; i++) {
			MsgItem msgItem = msgItemPool.obtain();
			msgItem.setMsg(msgDatas.get(i), null);
			scrollMenu.getTable().add(msgItem);
			scrollMenu.getTable().row();
		}
	}

	/*
	 * 记住发起请求时的选项
	 */
	class MailThread extends Thread {
		/**
		 * The tab index at request time, read by the anonymous run() when building the event.
		 */
		protected int selectionsLocal;

		MailThread(int selection) {
			this.selectionsLocal = selection;
		}
	}

	@Override
	public void show() {
		super.show();
		TH.helper.showAd(true);

		// Clearing the caches makes each opening fetch fresh data for whichever tab is shown.
		msgRank = null;
		visitRank = null;

		ccMain.getGroup("title1").setVisible(!Var.isSocial);
		ccMain.getActor("title2").setVisible(Var.isSocial);
		ccMain.getGroup("bottom1").setVisible(!Var.isSocial);
		ccMain.getGroup("bottom2").setVisible(Var.isSocial);
		// Social mode shows only the sent messages. Otherwise the tab group is refreshed and self
		// info will be uploaded again on the next fetch.
		if (!Var.isSocial) {
			hasUpdate = false;
			radioGroup.refresh();
		} else {
			loadSelfSendMsgs();
		}
	}

	@Override
	public void hide() {
		super.hide();
		TH.helper.showAd(false);
	}

	@Override
	public boolean keyUp(int keyCode) {
		return super.keyUp(keyCode);
	}

	class MsgItem extends Group {
		MsgData msgData;
		CCGroup item;
		boolean iLikeShe;

		MsgItem() {
			item = CocoStudioUIEditor.parseJsonFile("msg_item");
			addActor(item);
			addListener(msgItemLisrener);
			setSize(390, 115);
			item.getActor("close").addListener(
					new MsgItemRemoveListener(this, MailStage.this));
		}

		public void setMsg(MsgData mail) {
			msgData = mail;
			refresh();
		}

		/**
		 * iLikeShe is true when the sender's objId is in favourmeList.
		 */
		public void setMsg(MsgData msgData, List<String> favourmeList) {
			if (favourmeList != null)
				iLikeShe = favourmeList.contains(msgData.getObjId());
			else
				iLikeShe = false;
			setMsg(msgData);
		}

		void refresh() {
			((THLabel) item.getActor("name")).setText(msgData.getName());
			((THLabel) item.getActor("content")).setText(msgData.getContent());
			((THLabel) item.getActor("time")).setText(msgData.getTime());
		}
	}

	// Opens the sender's pet only outside social mode; in social mode clicks do nothing.
	class MsgItemLisrener extends ClickActorListener {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			if (!Var.isSocial) {
				Var.isSocial = true;
				MsgItem msgItem = (MsgItem) event.getListenerActor();
				nets.setStrangerInfo(msgItem.msgData.getObjId());
				TH.game.gotoScreenIndeed(Main1Screen.class);
			}
		}
	}

	class VisitItem extends Group {
		RankDetail rankDetail;
		CCGroup item;
		boolean iLikeShe;

		VisitItem() {
			item = CocoStudioUIEditor.parseJsonFile("like_item");
			addActor(item);
			addListener(visitItemLisrener);
			setSize(400, 120);
		}

		/**
		 * favourmeList must not be null, because contains is called on it directly.
		 */
		public void setRankDetail(RankDetail rankDetail,
				List<String> favourmeList) {
			this.rankDetail = rankDetail;
			iLikeShe = favourmeList.contains(rankDetail.getObjId());
			refresh();
		}

		void refresh() {
			((THLabel) item.getActor("name")).setText(rankDetail.getName());
			((THLabel) item.getActor("value")).setText(rankDetail.getLikers()
					+ "");
			((THImage) item.getActor("social_default")).setRegion(TH.atlas
					.findRegion(
							"social_photo",
							TH.pref.get(CustomerData.class).colorId(
									rankDetail.getTinct())));
			Nets.getInstance().refreshHeart(item.getGroup("heart"), rankDetail.getObjId());
		}
	}

	class VisitItemLisrener extends ClickActorListener {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);

			// Unlike message rows, visitor rows always open the visitor's pet.
			Var.isSocial = true;
			VisitItem visitItem = (VisitItem) event.getListenerActor();
			nets.setStrangerInfo(visitItem.rankDetail.getObjId());
			TH.game.gotoScreenIndeed(Main1Screen.class);
		}
	}
}
