/*
 * Headless tests of the layout-file parser: @BeforeClass replaces the Gdx graphics, audio, files
 * and app fields with proxies from fake, so parsing and drawing run without a window, and any
 * error logged through Gdx.app lands in errors. One test writes a small layout into a temp folder
 * and checks how each node's options become actor state. The other parses the game's real layouts
 * for two screens, draws them and requires that nothing was logged. errors is shared by both, so
 * each expected message must be removed before check asserts it is empty.
 */
package com.cymelin.game.uitool.cocos2d;

import static org.junit.Assert.*;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.cymelin.game.TH;
import com.cymelin.game.assets.Assets;
import com.cymelin.game.pet.screen.Main1Screen;
import com.cymelin.game.pet.screen.StartScreen;
import com.cymelin.game.scene.actor.CCGroup;
import com.cymelin.game.scene.actor.ui.THButton;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.screen.THScene;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Runs the parser headless: GL, audio and the app log are no-op proxies, internal files come from src/main/assets. */
public class CocoStudioUIEditorTest {
	static final List<String> errors = new ArrayList<String>();
	static File tmp;

	@SuppressWarnings("unchecked")
	static <T> T fake(Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, m, a) -> {
			if (m.getName().equals("error")) errors.add(String.valueOf(a[1]));
			if (m.getName().equals("internal") || m.getName().equals("getFileHandle")) {
				// A path is looked up as given, then inside tmp, then under src/main/assets, so
				// the test's own layout in tmp is found before game assets.
				File f = new File((String) a[0]), t = new File(tmp, f.getPath());
				return new FileHandle(f.exists() ? f : t.exists() ? t : new File("src/main/assets", f.getPath()));
			}
			Class<?> r = m.getReturnType();
			if (r.isInterface()) return fake(r);
			if (r.isPrimitive()) return r == boolean.class ? false : r == void.class ? null : 0;
			try {
				return r.getConstructor().newInstance();
			} catch (NoSuchMethodException e) {
				return null;
			}
		});
	}

	@BeforeClass
	public static void headless() throws Exception {
		tmp = Files.createTempDirectory("cc").toFile();
		GdxNativesLoader.load();
		Gdx.app = fake(Application.class);
		Gdx.gl = Gdx.gl20 = fake(GL20.class);
		Gdx.files = fake(com.badlogic.gdx.Files.class);
		Gdx.audio = fake(Audio.class);
		Gdx.graphics = fake(Graphics.class);
		// Assets is created only after every Gdx field points at a fake.
		new Assets();
	}

	@Test
	public void anchorScaleIndexNamesDuplicatesAndDroppedNodes() throws Exception {
		new File(tmp, "json").mkdir();
		Files.write(new File(tmp, "json/t.json").toPath(), ("{widgetTree:{options:{classname:Panel,name:root},children:[\n"
				+ "{options:{classname:ImageView,name:Image_3,x:100,y:200,width:40,height:20,scaleX:2,rotation:30,fileNameData:{path:a/achievement_icon_3.png}}},\n"
				+ "{options:{classname:ImageView,name:gone,fileNameData:{path:nothing.png}}},\n"
				+ "{options:{classname:ListView,name:list}},\n"
				+ "{options:{classname:Panel,name:g,x:5,y:6},children:[\n"
				+ "{options:{classname:ImageView,name:dot,anchorPointX:0,anchorPointY:0,x:1,y:2,width:4,height:4,fileNameData:{path:dot1.png}}},\n"
				+ "{options:{classname:ImageView,name:dot,tag:7,opacity:0,x:9,y:9,width:4,height:4,fileNameData:{path:dot2.png}}},\n"
				+ "{options:{classname:Button,name:b,width:4,height:4,normalData:{path:dot1.png},pressedData:{path:none.png}}}]},\n"
				+ "{options:{classname:LabelBMFont,name:note,text:hi,fileNameData:{path:font/cancun.fnt}}}]}}").getBytes("UTF-8"));
		CCGroup cc = CocoStudioUIEditor.parseJsonFile("t");
		// Root keeps 3 children, Image_3, g and note: gone is dropped because its file is missing
		// and ListView is not supported, each logging the message removed on the next line.
		assertEquals(3, cc.getGroup("root").getChildren().size);
		assertNull(cc.getActor("gone"));
		assertTrue(errors.remove("ImageView: nothing not exist!") && errors.remove("not support ListView "));
		// The image is found under its file's name, achievement_icon_3, and its region is index 3
		// of achievement_icon.
		THImage icon = cc.getActor("achievement_icon_3");
		assertSame(TH.atlas.findRegion("achievement_icon", 3), icon.getRegion());
		// With the default anchor at the centre, X = 100 − 40 / 2 = 80 and Y = 200 − 20 / 2 = 190,
		// and origin X is half the width, 20; rotation 30 comes out as −30.
		assertEquals(80, icon.getX(), 0);
		assertEquals(190, icon.getY(), 0);
		assertEquals(20, icon.getOriginX(), 0);
		assertEquals(2, icon.getScaleX(), 0);
		assertEquals(1, icon.getScaleY(), 0);
		assertEquals(-30, icon.getRotation(), 0);
		assertTrue(icon.isVisible());
		assertEquals(1, icon.getColor().a, 0);
		Group g = cc.getGroup("g");
		assertEquals(5, g.getX(), 0);
		// g gives no width, so it stays 0.
		assertEquals(0, g.getWidth(), 0);
		Actor dot = g.findActor("dot");
		// Of two nodes named dot, the first keeps the name; the second, with tag 7, is found as
		// dot7, and its opacity 0 becomes alpha 0.
		assertSame(dot, cc.getActor("dot"));
		assertEquals(1, dot.getX(), 0);
		// Anchor 0 leaves X at the given 1 and puts the origin at 0.
		assertEquals(0, dot.getOriginX(), 0);
		assertEquals(0, cc.getActor("dot7").getColor().a, 0);
		// a disabled button with no disabled image still shows its normal one
		THButton b = cc.getActor("b");
		b.disable();
		List<Object> drawn = new ArrayList<Object>();
		Batch batch = fake(Batch.class);
		// The wrapper records the first argument of every draw call and forwards each call to a
		// fake batch.
		b.draw((Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class[] { Batch.class }, (p, m, a) -> {
			if (m.getName().equals("draw")) drawn.add(a[0]);
			return m.invoke(batch, a);
		}), 1);
		assertSame(TH.atlas.findRegion("dot1"), drawn.get(0));
		assertEquals("hi", ((Label) cc.getActor("note")).getText().toString());
		assertSame(TH.font.getFont("cancun"), ((Label) cc.getActor("note")).getStyle().font);
	}

	@Test
	public void everyLayoutOfTheStartAndRoomScreensFindsItsImagesAndDraws() {
		check(StartScreen.class, "load", "achieve_pop", "start_main", "start_choose", "bonus", "setting", "double_coin", "quit");
		check(Main1Screen.class, "uiMain", "uiLevel", "uiShop", "task", "unlock", "level_up", "tutorial_reward", "rate", "notification",
				"lack_energy", "chat", "msg_item", "like_item", "social_title", "start_choose", "scene1", "scene2", "scene3", "scene4");
		// Adds scene1_1 through scene4_5, 20 more layouts.
		for (int s = 1; s <= 4; s++)
			for (int u = 1; u <= 5; u++)
				check(Main1Screen.class, "scene" + s + "_" + u);
	}

	private void check(Class<? extends THScene> screen, String... layouts) {
		// Loads the screen's atlas, blocks until the asset manager finishes, then obtains it,
		// before any layout is parsed.
		TH.atlas.loadScreenAtlas(screen);
		TH.manager.finishLoading();
		TH.atlas.obtain();
		for (String name : layouts)
			CocoStudioUIEditor.parseJsonFile(name).draw(fake(Batch.class), 1);
		assertEquals("[]", errors.toString());
	}
}
