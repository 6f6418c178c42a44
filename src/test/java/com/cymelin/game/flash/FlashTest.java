/*
 * Tests of the Flash pipeline: XflPredo should turn an XFL folder into a Java-serialized Xfl, and
 * FAnimation should pick key frames by elapsed time and play mode.
 */
package com.cymelin.game.flash;

import static org.junit.Assert.*;

import com.cymelin.game.flash.xfl.DOMFrame;
import com.cymelin.game.flash.xfl.DOMLayer;
import com.cymelin.game.flash.xfl.DOMSymbolInstance;
import com.cymelin.game.flash.xfl.DOMTimeline;
import com.cymelin.game.flash.xfl.Xfl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;

public class FlashTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private void write(File dir, String name, String text) throws Exception {
		Files.write(new File(dir, name).toPath(), text.getBytes("UTF-8"));
	}

	@Test
	public void xflPredoWritesDatWithLibraryMatrixFolded() throws Exception {
		// newFolder returns src/a, the project folder; xfl.root is set below to its parent, so the
		// output is expected as a.dat.
		File src = tmp.newFolder("src", "a"), out = tmp.newFolder("out");
		new File(src, "LIBRARY").mkdir();
		write(src, "a.xfl", "");
		write(src, "LIBRARY/p.xml", "<DOMSymbolItem><timeline><DOMTimeline><layers><DOMLayer><frames><DOMFrame><elements><DOMBitmapInstance>"
				+ "<matrix><Matrix tx='-5' ty='-3'/></matrix></DOMBitmapInstance></elements></DOMFrame></frames></DOMLayer></layers></DOMTimeline></timeline></DOMSymbolItem>");
		write(src, "DOMDocument.xml", "<DOMDocument><timelines><DOMTimeline><layers><DOMLayer name='top'><frames>"
				+ "<DOMFrame index='0' duration='4' tweenType='motion'><elements><DOMSymbolInstance libraryItemName='p'><matrix><Matrix a='2' tx='10' ty='20'/></matrix>"
				+ "<transformationPoint><Point x='1' y='2'/></transformationPoint><color><Color alphaMultiplier='0.5'/></color></DOMSymbolInstance></elements></DOMFrame>"
				+ "<DOMFrame index='4'/></frames></DOMLayer><DOMLayer name='empty'/></layers></DOMTimeline></timelines></DOMDocument>");
		System.setProperty("xfl.root", src.getParent());
		System.setProperty("xfl.out", out.getPath());
		XflPredo.main(null);
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(out, "a.dat")));
		Xfl xfl = (Xfl) in.readObject();
		in.close();
		DOMLayer layer = xfl.timelines.layers.get(0);
		assertEquals("top", layer.name);
		assertTrue(xfl.timelines.layers.get(1).frames.isEmpty());
		DOMFrame frame = layer.frames.get(0);
		assertEquals(4, frame.duration);
		// tweenType motion should set motion to true; a frame with no elements keeps elements
		// null, while a layer without frames gets an empty list.
		assertTrue(frame.motion);
		assertNull(layer.frames.get(1).elements);
		DOMSymbolInstance p = frame.elements.get(0);
		assertEquals("p", p.libraryItemName);
		assertEquals(2, p.matrix.a, 0);
		// The test expects the library bitmap's offset (-5, -3) folded through the instance
		// matrix: tx = 2 × -5 + 10 = 0 and ty = 1 × -3 + 20 = 17, with d defaulting to 1.
		assertEquals(0, p.matrix.tx, 0);
		assertEquals(17, p.matrix.ty, 0);
		assertEquals(2, p.transformationPoint.y, 0);
		assertEquals(0.5, p.color.alphaMultiplier, 0);
	}

	@Test
	public void keyFramesFollowTimeAndPlayMode() {
		Xfl xfl = new Xfl();
		xfl.timelines = new DOMTimeline();
		DOMLayer layer = new DOMLayer();
		DOMFrame frame = new DOMFrame();
		frame.duration = 10;
		layer.frames.add(frame);
		xfl.timelines.layers.add(layer);
		// One layer holds one ten-frame DOMFrame, so key frames run 0 to 9; the last argument is 0
		// for the play-once animation and 2 for the looping one.
		FAnimation once = new FAnimation(xfl, null, 0, 0, 0), loop = new FAnimation(xfl, null, 0, 0, 2);
		float d = once.frameDuration;
		// 3.5 frame durations give frame 3; 12.5 clamps to 9 when played once but wraps to 12 − 10
		// = 2 when looped.
		assertEquals(3, once.getKeyFrame(3.5f * d).index);
		assertEquals(9, once.getKeyFrame(12.5f * d).index);
		assertEquals(2, loop.getKeyFrame(12.5f * d).index);
		// The animation counts as finished only after all ten frames: at 9.5 it isn't, at 10.5 it
		// is.
		assertFalse(once.isAnimationFinished(9.5f * d));
		assertTrue(once.isAnimationFinished(10.5f * d));
		once.setDuration(2, 5);
		// After setDuration(2, 5) time counts from frame 2: 2.5 gives 2 + 2 = 4, 9.5 clamps to 5,
		// and the four frames 2 to 5 are done by 4.5.
		assertEquals(4, once.getKeyFrameIndex(2.5f * d));
		assertEquals(5, once.getKeyFrameIndex(9.5f * d));
		assertTrue(once.isAnimationFinished(4.5f * d));
	}
}
