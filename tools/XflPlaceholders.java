// Usage (project root): mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt && java -cp "target/classes:$(cat target/cp.txt)" tools/XflPlaceholders.java
// Writes a small placeholder XFL folder per DataFlash animation to target/xfl and runs XflPredo on them into src/main/assets/xfl.
import com.cymelin.game.flash.XflPredo;
import com.cymelin.game.pet.data.generated.DataFlash;
import java.nio.file.*;
import java.util.*;

public class XflPlaceholders {
	// flash region, centre offset from the animation's point, size; top layer first
	static final String PET = "mao_1 -50 -45 24 24,mao_2 -20 -55 24 24,mao_3 20 -55 24 24,mao_4 50 -45 24 24,face_1 0 0 80 50,boday 0 10 120 100,leg_1 -35 70 30 30,leg_2 35 70 30 30";
	// name, point (as in Xfls), motion, parts other than the pet
	static final String[] OWN = { "love 200 520 fade heart 0 0 40 36", "shit4 36 36 squash shit 0 0 50 40", "lang1 96.15 176.6 shake lang 0 0 64 47",
			"lang2 156.95 166.95 shake lang 0 0 64 47", "swing 109 84 tilt swing 0 0 135 85", "right_jump 252 377 jump", "right_wait 252 377 squash" };

	public static void main(String[] args) throws Exception {
		Map<String, String> own = new HashMap<>();
		for (String s : OWN) own.put(s.substring(0, s.indexOf(' ')), s);
		for (DataFlash f : DataFlash.getAll().values()) {
			String n = f.xfl;
			// Names holding a comma are skipped and get no folder.
			if (n.contains(",")) continue;
			// First matching pattern wins: cry2 shakes, nohunger fades, eat1 jumps, anything
			// unmatched squashes.
			String motion = n.matches("shake.*|cry.*|touch.*|click|body.*") ? "shake" : n.matches("sleep.*|tired.*|hungry.*|nohunger") ? "fade"
					: n.matches("upgrade|cheer|greetings|gift|eat.*") ? "jump" : "squash";
			String[] t = own.getOrDefault(n, n + " 255.3 497.6 " + motion).split(" ", 5);
			// A frame count of 0 or less falls back to 24.
			write(n, Float.parseFloat(t[1]), Float.parseFloat(t[2]), t[3], t.length > 4 ? t[4] : PET, f.frameNum > 0 ? f.frameNum : 24);
		}
		System.setProperty("xfl.root", "target/xfl");
		System.setProperty("xfl.out", "src/main/assets/xfl");
		XflPredo.main(args);
	}

	// five motion-tweened key frames per part; keys 1 and 3 are the motion's extremes
	static void write(String name, float x, float y, String motion, String parts, int frames) throws Exception {
		Path dir = Paths.get("target/xfl", name), lib = dir.resolve("LIBRARY");
		Files.createDirectories(lib);
		Files.write(dir.resolve(name + ".xfl"), "PROXY-CS5".getBytes());
		StringBuilder doc = new StringBuilder("<DOMDocument frameRate=\"24\"><timelines><DOMTimeline name=\"" + name + "\"><layers>");
		// Quarter points: 24 frames give keys 0, 5, 10, 15, 23, so the last span is 8.
		int q = (frames - 1) / 4;
		int[] keys = { 0, q, 2 * q, 3 * q, frames - 1 };
		for (String part : parts.split(",")) {
			String[] p = part.split(" ");
			float px = Float.parseFloat(p[1]), py = Float.parseFloat(p[2]);
			// The bitmap sits at minus half its size, centring a 24 by 24 part on the symbol
			// origin.
			Files.write(lib.resolve(p[0] + ".xml"), ("<DOMSymbolItem name=\"" + p[0] + "\"><timeline><DOMTimeline><layers><DOMLayer><frames><DOMFrame index=\"0\"><elements><DOMBitmapInstance libraryItemName=\""
					+ p[0] + ".png\"><matrix><Matrix tx=\"" + -Float.parseFloat(p[3]) / 2 + "\" ty=\"" + -Float.parseFloat(p[4]) / 2
					+ "\"/></matrix></DOMBitmapInstance></elements></DOMFrame></frames></DOMLayer></layers></DOMTimeline></timeline></DOMSymbolItem>").getBytes());
			doc.append("<DOMLayer name=\"" + p[0] + "\"><frames>");
			for (int k = 0; k < 5; k++) {
				// Over keys 0 to 4, s is 0, 1, 0, -1, 0 and m is its size, so even keys are rest
				// poses.
				int s = k % 2 == 0 ? 0 : k == 1 ? 1 : -1, m = Math.abs(s);
				// Tilt turns ±0.25 rad at the extremes; squash scales height to 0.85.
				double r = motion.equals("tilt") ? 0.25 * s : 0, sy = motion.equals("squash") ? 1 - 0.15 * m : 1;
				// Rotation times vertical scale, so only c and d carry sy.
				double a = Math.cos(r), b = Math.sin(r), c = -Math.sin(r) * sy, d = Math.cos(r) * sy;
				// The offset goes through the same matrix, so parts turn and squash about the
				// point; shake adds ±20 px.
				double tx = x + a * px + c * py + (motion.equals("shake") ? 20 * s : 0);
				// Jump lifts 30 px at both extremes; squash adds 85 × 0.15 = 12.75 px downward.
				double ty = y + b * px + d * py + (motion.equals("jump") ? -30 * m : 0) + 85 * (1 - sy);
				// Durations reach the next key under a motion tween, the last lasting 1: 5, 5, 5,
				// 8, 1 for 24 frames; fade sets alpha 0.4 at the extremes.
				doc.append("<DOMFrame index=\"" + keys[k] + "\" duration=\"" + (k < 4 ? keys[k + 1] - keys[k] + "\" tweenType=\"motion" : "1") + "\"><elements><DOMSymbolInstance libraryItemName=\"" + p[0]
						+ "\"><matrix><Matrix a=\"" + a + "\" b=\"" + b + "\" c=\"" + c + "\" d=\"" + d + "\" tx=\"" + tx + "\" ty=\"" + ty
						+ "\"/></matrix><color><Color alphaMultiplier=\"" + (motion.equals("fade") ? 1 - 0.6 * m : 1) + "\"/></color></DOMSymbolInstance></elements></DOMFrame>");
			}
			doc.append("</frames></DOMLayer>");
		}
		Files.write(dir.resolve("DOMDocument.xml"), doc.append("</layers></DOMTimeline></timelines></DOMDocument>").toString().getBytes());
	}
}
