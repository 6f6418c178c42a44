/*
 * A chat window screen whose stage holds a scrollable table, a name field, a message field and
 * three buttons that share one click listener. Each click first passes a tutorial gate and then
 * reaches handleClicked, which tells the buttons apart by the event target. The name button stores
 * the name field's text and then disables itself. The send button passes the message text to
 * message, sends it over the WebSocket client and clears the field. The close button returns to
 * the previous screen. ChatClient only logs connection events and received text.
 */
package com.cymelin.game.pet.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.ScreenAttr;
import com.cymelin.game.pet.Tutorial;
import com.cymelin.game.scene.actor.ui.THButton;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THNormalWindow;
import com.cymelin.game.utils.LogUtils;

import java.net.URI;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

@ScreenAttr(atlas = { "ui", "ui_com", "game" }, show = ChatScreen.ChatStage.class, stage = ChatScreen.ChatStage.class)
public class ChatScreen extends THScene {
	public static class ChatStage extends THNormalWindow {
		// Join point describing TouchListener.clicked, used for the tutorial's location trace
		private static final JoinPoint.StaticPart CLICKED_JOIN_POINT = makeClickedJoinPoint();
		
		String name;
		/**
		 * Each ChatStage builds its own client when it is constructed, always for the same fixed
		 * URI.
		 */
		WebSocketClient wsClient = new ChatClient(URI.create("ws://172.16.8.88:2015/game"));
		Table table = new Table();
		ScrollPane scrollPane;
		TextField.TextFieldStyle style;
		TextField textField1, textField2;
		THButton btn1, btn2, close;
		
		public ChatStage(THScene screen) {
			super(screen);
			
			// Aligning the table to the top keeps rows starting at the top of the scroll pane even
			// when they are shorter than its 600-pixel height.
			table.top();
			scrollPane = new ScrollPane(table);
			// Horizontal scrolling is off and vertical scrolling stays on, so rows only scroll up
			// and down.
			scrollPane.setScrollingDisabled(true, false);
			scrollPane.setBounds(0, 100, 480, 600);
			addActor(scrollPane);
			
			// The style sets only the font and a white text colour, leaving the background, cursor
			// and selection drawables null.
			style = new TextField.TextFieldStyle(TH.font.getFont("default"), Color.WHITE, null, null, null);
			textField1 = new TextField("Alex", style);
			textField1.setBounds(20, 720, 200, 60);
			addActor(textField1);
			
			textField2 = new TextField("", style);
			textField2.setMessageText("Plz input Msg");
			textField2.setBounds(0, 20, 350, 60);
			addActor(textField2);
			
			textField1.setTextFieldListener(new TextField.TextFieldListener() {
				@Override
				public void keyTyped(TextField textField, char c) {
				}
			});
			
			// One listener instance serves all three buttons, so handleClicked must compare the
			// event target with each button.
			TouchListener touchListener = new TouchListener();
			btn1 = new THButton(TH.atlas.findRegion("game5"));
			btn1.setBounds(250, 720, 100, 60);
			btn1.addListener(touchListener);
			addActor(btn1);
			
			btn2 = new THButton(TH.atlas.findRegion("game5"));
			btn2.setBounds(400, 20, 80, 60);
			btn2.addListener(touchListener);
			addActor(btn2);
			
			close = new THButton(TH.atlas.findRegion("game5"));
			close.setBounds(380, 720, 100, 60);
			close.addListener(touchListener);
			addActor(close);
		}
		
		/**
		 * Built once for the class, this join point describes TouchListener.clicked(InputEvent,
		 * float, float), and its source location is printed on every click.
		 */
		private static JoinPoint.StaticPart makeClickedJoinPoint() {
			Factory factory = new Factory("ChatScreen.java", TouchListener.class);
			return factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "clicked",
							"com.cymelin.game.pet.screen.ChatScreen$ChatStage$TouchListener",
							"com.badlogic.gdx.scenes.scene2d.InputEvent:float:float", "event:x:y", "", "void"), 165);
		}
		
		class TouchListener extends ClickListener {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("location: "
						+ CLICKED_JOIN_POINT.getSourceLocation());
				// While a tutorial runs, only clicks the tutorial allows are handled
				if (TH.tutorial.isTutorialBegin() && TH.tutorial.isTutorial()) {
					// When the tutorial allows the click, the screen acts first and tutorialDo
					// runs afterwards, so the tutorial sees the result of the click.
					if (TH.tutorial.isEnable(event, x, y)) {
						Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c enabled");
						handleClicked(event, x, y);
						TH.tutorial.tutorialDo(event, x, y);
					} else {
						Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c disabled");
					}
				} else {
					// With no tutorial running, every click is handled directly.
					handleClicked(event, x, y);
				}
			}
			
			private void handleClicked(InputEvent event, float x, float y) {
				// Calling the ClickListener base first keeps its normal click behaviour before the
				// button-specific work.
				super.clicked(event, x, y);
				
				Actor actor = event.getTarget();
				if (actor == btn1) {
					name = textField1.getText();
					// Disabling touch after storing the name means the name can be set only once
					// for each stage.
					btn1.setTouchable(Touchable.disabled);
				} else if (actor == btn2) {
					// The text is read before the field is cleared; clearing it first would send
					// an empty string. Empty text is not filtered and is still sent.
					message(textField2.getText());
					wsClient.send(textField2.getText());
					textField2.setText("");
				} else if (actor == close) {
					getScreen().backScreen();
				}
			}
		}
		
		private void message(String msg) {
			
		}
	}
	
	// Lifecycle events and received text only go to the debug log and never reach the stage's
	// table.
	static class ChatClient extends WebSocketClient {
		
		public ChatClient(URI serverURI) {
			super(serverURI);
		}
		
		@Override
		public void onOpen(ServerHandshake handshakedata) {
			LogUtils.debug(this, "--- onOpen ---");
		}
		
		@Override
		public void onMessage(String message) {
			LogUtils.debug(this, "--- onMessage --- " + message);
		}
		
		@Override
		public void onClose(int code, String reason, boolean remote) {
			LogUtils.debug(this, "--- onClose ---");
		}
		
		@Override
		public void onError(Exception ex) {
			LogUtils.debug(this, "--- onError ---");
		}
	}
}
