// Usage: java -Djava.awt.headless=true tools/Placeholders.java tools/atlas/NAME.txt... (line "name{1..3}_2 w h [#[aa]rrggbb] [split l r t b]"; name_N = index N) -> src/main/assets/atlas/NAME.png+.atlas
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.List;
import java.util.regex.*;
import javax.imageio.ImageIO;

public class Placeholders {
	/**
	 * Row width limit; a region wider than this still gets a row of its own at x 0.
	 */
	static final int W = 1024;

	public static void main(String[] args) throws Exception {
		for (String spec : args) {
			String atlas = new File(spec).getName().replaceFirst("\\.txt$", "");
			List<String[]> regions = new ArrayList<>();
			for (String line : Files.readAllLines(Paths.get(spec))) {
				String[] t = line.trim().split("\\s+");
				// A blank line splits to one empty token, so it is skipped like lines starting
				// with #.
				if (t[0].isEmpty() || t[0].startsWith("#")) continue;
				for (String name : expand(t[0])) {
					String[] r = t.clone();
					r[0] = name;
					regions.add(r);
				}
			}
			// Shelf packing with 1-pixel gaps: widths 600 then 500 put the second at x 0 on the
			// next row, as 601 + 500 > 1024.
			int x = 0, y = 0, rowH = 0, w = 0;
			int[][] pos = new int[regions.size()][];
			for (int i = 0; i < pos.length; i++) {
				int rw = Integer.parseInt(regions.get(i)[1]), rh = Integer.parseInt(regions.get(i)[2]);
				if (x + rw > W) {
					x = 0;
					y += rowH + 1;
					rowH = 0;
				}
				pos[i] = new int[] { x, y, rw, rh };
				x += rw + 1;
				rowH = Math.max(rowH, rh);
				w = Math.max(w, x);
			}
			// Width is held to 1 pixel when there are no regions.
			BufferedImage img = new BufferedImage(Math.max(w, 1), y + rowH + 1, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = img.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 11));
			StringBuilder out = new StringBuilder(atlas + ".png\nsize:" + img.getWidth() + "," + img.getHeight() + "\nfilter:Linear,Linear\n");
			for (int i = 0; i < pos.length; i++) {
				String[] r = regions.get(i);
				int[] p = pos[i];
				// Hash bits pick the default colour: 16-31 hue, 8-10 saturation 0.45-0.94, 4-6
				// brightness 0.55-0.97.
				int h = r[0].hashCode() * 0x9E3779B9;
				// #rrggbb gets full alpha; #aarrggbb keeps its own.
				Color c = r.length > 3 && r[3].startsWith("#") ? new Color((int) (Long.parseLong(r[3].substring(1), 16) | (r[3].length() < 9 ? 0xff000000L : 0)), true)
						: Color.getHSBColor((h >>> 16) / 65536f, 0.45f + (h >>> 8 & 7) * 0.07f, 0.55f + (h >>> 4 & 7) * 0.06f);
				g.setColor(c);
				g.fillRect(p[0], p[1], p[2], p[3]);
				// 3R + 6G + B runs 0 to 2550; above 1280 the text is black, else white.
				g.setColor(c.getRed() * 3 + c.getGreen() * 6 + c.getBlue() > 1280 ? Color.BLACK : Color.WHITE);
				g.setClip(p[0], p[1], p[2], p[3]);
				// Shrinks the font a point at a time until the name fits the width less 2, down to
				// 7; the clip cuts any overflow, and the font is reset to 11 after drawing for the
				// next region.
				for (int f = 11; f > 6 && g.getFontMetrics().stringWidth(r[0]) > p[2] - 2; f--)
					g.setFont(g.getFont().deriveFont((float) f));
				FontMetrics fm = g.getFontMetrics();
				g.drawString(r[0], p[0] + Math.max(1, (p[2] - fm.stringWidth(r[0])) / 2), p[1] + (p[3] + fm.getAscent()) / 2 - 1);
				g.setClip(null);
				g.setFont(g.getFont().deriveFont(11f));
				// A trailing _digits becomes an index: walk_2 is written as region walk, index 2.
				Matcher m = Pattern.compile("(.+)_(\\d+)").matcher(r[0]);
				boolean idx = m.matches();
				out.append(idx ? m.group(1) : r[0]).append("\nbounds:").append(p[0]).append(',').append(p[1]).append(',').append(p[2]).append(',').append(p[3]).append('\n');
				if (idx) out.append("index:").append(m.group(2)).append('\n');
				// indexOf gives -1 with no split token; s > 0 also keeps the name from matching.
				int s = Arrays.asList(r).indexOf("split");
				if (s > 0) out.append("split:").append(r[s + 1]).append(',').append(r[s + 2]).append(',').append(r[s + 3]).append(',').append(r[s + 4]).append('\n');
			}
			Path dir = Paths.get("src/main/assets/atlas");
			Files.createDirectories(dir);
			ImageIO.write(img, "png", dir.resolve(atlas + ".png").toFile());
			Files.write(dir.resolve(atlas + ".atlas"), out.toString().getBytes("UTF-8"));
		}
	}

	// "a{1..3}b{01..02}" -> a1b01, a1b02, a2b01, ...; a range keeps the width of its first bound
	static List<String> expand(String s) {
		// Fills only the first range per call and recurses, so earlier ranges vary slowest; a
		// start above the end yields no names.
		Matcher m = Pattern.compile("\\{(\\d+)\\.\\.(\\d+)\\}").matcher(s);
		if (!m.find()) return List.of(s);
		List<String> list = new ArrayList<>();
		for (int i = Integer.parseInt(m.group(1)); i <= Integer.parseInt(m.group(2)); i++)
			list.addAll(expand(s.substring(0, m.start()) + String.format("%0" + m.group(1).length() + "d", i) + s.substring(m.end())));
		return list;
	}
}
