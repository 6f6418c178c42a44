/*
 * Builds a libGDX scene2d actor tree from a CocoStudio UI export. parseJsonFile reads
 * json/<name>.json as UTF-8 and maps it onto CCExport, then parse wraps the widget tree's root in
 * a new CCGroup. parseCCNode recurses through the nodes, choosing an actor type from each node's
 * classname and taking textures, nine-patches and fonts from TH.atlas and TH.font. Each actor is
 * then placed from its anchor-relative editor coordinates and registered by name in the group map
 * or actor map of the Parseable. That Parseable is the CCGroup itself, so every named widget can
 * be found there afterwards. Child nodes of unsupported kinds, or whose texture cannot be found,
 * yield null and are left out.
 */
package com.cymelin.game.uitool.cocos2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.Scaling;
import com.cymelin.game.TH;
import com.cymelin.game.scene.actor.CCGroup;
import com.cymelin.game.scene.actor.ui.THButton;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.actor.ui.THLoadingBar;
import com.cymelin.game.scene.actor.ui.ThCheckBox;
import com.cymelin.game.scene.listener.Parseable;
import com.cymelin.game.utils.LogUtils;

import java.util.regex.Pattern;

public class CocoStudioUIEditor {

    public static final String PATH = "json/";

    private static final String SUFF = ".json";
    /**
     * Created once in the static block and reused for every file that is parsed.
     */
    private static final Json jsonTool;

    static {
        jsonTool = new Json();
    }

    /**
     * The name is given without folder or suffix: "main" loads json/main.json from internal files.
     */
    public static CCGroup parseJsonFile(String jsonFileName) {
        String json = Gdx.files.internal(PATH + jsonFileName + SUFF).readString("utf-8");
        // Export keys with no matching CCExport field are skipped instead of raising an error.
        jsonTool.setIgnoreUnknownFields(true);
        CCExport c = jsonTool
                .fromJson(CCExport.class, json);
        return parse(c);
    }

    private static CCGroup parse(CCExport export) {
        CCGroup actor = new CCGroup();
        actor.addActor(parseCCNode(export.getWidgetTree(), actor));
        return actor;
    }

    /**
     * Keeps the text between the last slash and the first dot: "ui/btn_ok.png" gives "btn_ok" and
     * "ui/bar.9.png" gives "bar". A null path passes through unchanged.
     */
    private static String getName(String fileName) {
        if (fileName != null) {
            int start = fileName.lastIndexOf("/");
            int end = fileName.indexOf(".");
            fileName = fileName.substring(start + 1, end);
        }
        return fileName;
    }

    /**
     * Returns the built actor, or null for unsupported classnames and for textures that cannot be
     * found. p collects the named groups and actors across the whole recursion.
     */
    private static Actor parseCCNode(CCNode node, Parseable p) {
        CCOption option = node.getOptions();
        String classname = option.getClassname();
        String name = option.getName();
        Actor actor = null;
        if (classname.equals("ImageView")) {
            String atlasName = getName(option.getFileNameData().getPath());
            TextureAtlas.AtlasRegion tr = null;
            // A trailing _<digits> is read as a frame index: "star_3" looks up region "star" with
            // index 3, while "btn_ok" is looked up whole.
            if (atlasName.contains("_")) {
                Pattern pattern = Pattern.compile("[0-9]+");
                int index = atlasName.lastIndexOf("_");
                boolean isNum = pattern.matcher(atlasName.substring(index + 1)).matches();
                if (isNum)
                    tr = TH.atlas.findRegion(atlasName.substring(0, index),
                            Integer.parseInt(atlasName.substring(index + 1)));
                else
                    tr = TH.atlas.findRegion(atlasName);
            } else
                tr = TH.atlas.findRegion(atlasName);
            if (tr == null) {
                LogUtils.error(CocoStudioUIEditor.class, classname + ": " + atlasName + " not exist!");
                return null;
            }
            // Regions packed with a split value become nine-patches and ignore flipping.
            if (tr.findValue("split") == null) {
                if (option.isFlipX() || option.isFlipY()) {
                    // Flipping a copy leaves the atlas's own region unflipped for other images
                    // that share it.
                    tr = new TextureAtlas.AtlasRegion(tr);
                    tr.flip(option.isFlipX(), option.isFlipY());
                }
                actor = new THImage(tr);
            } else {
                int[] split = tr.findValue("split");
                actor = new THImage(new NinePatch(tr, split[0], split[1], split[2], split[3]));
            }
            // Default editor names such as "Image_12" are replaced by the texture name, so the
            // actor is registered under that name.
            if (name.startsWith("Image_") || name.startsWith("ImageView_"))
                name = atlasName;
        } else if (classname.equals("Button")) {
            TextureRegion up = TH.atlas.findRegion(getName(option.getNormalData().getPath()));
            TextureRegion down = TH.atlas.findRegion(getName(option.getPressedData().getPath()));
            // A button without a pressed image reuses its normal image for both states.
            if (down == null)
                down = up;
            actor = new THButton(up, down);
            ((THButton) actor).setText(option.getText());
            ((THButton) actor).setTextSize(option.getFontSize());
            if (name.startsWith("Button"))
                name = getName(option.getNormalData().getPath());
        } else if (classname.equals("LabelBMFont")) {
            Label.LabelStyle style = TH.font.getStyle(getName(option.getFileNameData().getPath()));
            if (style == null)
                LogUtils.error(CocoStudioUIEditor.class, getName(option.getFileNameData().getPath()) + " not exist!");
            actor = new THLabel(option.getText(), style);
            ((Label) actor).setFontScale(option.scaleX, option.scaleY);
            // Only anchors of exactly 0 or 1 align the text to an edge; 0.5, or any other value,
            // centers it.
            float hAnchor = option.getAnchorPointX();
            // 8 = left, 16 = right, 1 = center
            ((Label) actor).setAlignment(hAnchor == 0 ? 8 : hAnchor == 1 ? 16 : 1);
        } else if (classname.equals("TextField")) {
            // The editor's 0–255 RGBA channels are divided by 255 into libGDX's 0–1 range.
            TextField.TextFieldStyle style = new TextField.TextFieldStyle(TH.font.getFont("default"), new Color(option.getColorR() / 255f, option.getColorG() / 255f, option.getColorB() / 255f, option
                    .getOpacity() / 255f), null, null, null);
            actor = new TextField(option.getText(), style);
            ((TextField) actor).setPasswordMode(option.isPasswordEnable());
            ((TextField) actor).setPasswordCharacter(option.getPasswordStyleText());
            ((TextField) actor).setMessageText(option.getPlaceHolder());
            ((TextField) actor).setTextFieldListener(new TextField.TextFieldListener() {

                @Override
                public void keyTyped(TextField textField, char key) {
                }
            });
        } else if (classname.equals("Label")) {
            Label.LabelStyle style = TH.font.getStyle("default");
            actor = new THLabel(option.getText(), style);
            ((Label) actor).setFontScale(option.scaleX, option.scaleY);
            ((Label) actor).setLayoutEnabled(false);
            ((Label) actor).setAlignment(option.getvAlignment(), option.gethAlignment());
        } else if (classname.equals("CheckBox")) {
            TextureRegion cancel = TH.atlas.findRegion(getName(option.getBackGroundBoxData().getPath()));
            TextureRegion check = TH.atlas.findRegion(getName(option.getFrontCrossData().getPath()));
            TextureRegion un_check = TH.atlas.findRegion(getName(option.getFrontCrossDisabledData().getPath()));
            actor = new ThCheckBox(cancel, check, un_check);
            ((ThCheckBox) actor).setChecked(option.isSelectedState());
        } else if (classname.equals("LoadingBar")) {
            String atlasName = option.getTextureData().getPath();
            String name1 = null;
            // Only nine-patch textures, marked by ".9" in the path, are supported; because getName
            // cuts at the first dot, "bar.9.png" becomes the patch name "bar".
            if (atlasName.contains(".9"))
                name1 = getName(atlasName);
            else
                return null;
            actor = new THLoadingBar(TH.atlas.createPatch(name1), option.getPercent());
        } else if (classname.equals("Panel")) {
            actor = new Group();
            CCNodeData nodeData = option.getBackGroundImageData();
            String bg = null;
            if (nodeData != null)
                bg = getName(nodeData.getPath());
            Drawable dr = TH.atlas.findRegionDrawable(bg);
            // The background is added only when a drawable is found, and it takes the panel's size.
            if (dr != null) {
                Image img = new Image(dr, Scaling.fit);
                img.setName(bg);
                img.setSize(option.getWidth(), option.getHeight());
                ((Group) actor).addActor(img);
            }
        } else if (classname.equals("ListView")) {
            LogUtils.error(CocoStudioUIEditor.class, "not support ListView ");
            return null;
        } else if (classname.equals("ScrollView")) {
            ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
            if (option.getBackGroundImageData() != null)
                style.background = TH.atlas.findRegionDrawable(getName(option.getBackGroundImageData().getPath()));
            // Children are later added to the inner Group, not to the pane itself.
            actor = new ScrollPane(new Group(), style);
        } else if (classname.equals("PageView")) {
            LogUtils.error(CocoStudioUIEditor.class, "not support PageView ");
            return null;
        }
        if (actor == null)
            return null;
        float oh = 0, ow = 0;
        // Editor positions refer to the anchor point, while scene2d uses the bottom-left corner.
        // With x=100, width=40 and anchor 0.5, the actor goes to x=80 with origin 20, so scale and
        // rotation pivot on the anchor. Groups are not offset and, but for a scroll pane, keep
        // their own size.
        boolean isGroup = actor instanceof Group ? true : false;
        ow = isGroup ? 0 : option.getAnchorPointX() * option.getWidth();
        oh = isGroup ? 0 : option.getAnchorPointY() * option.getHeight();
        actor.setPosition(option.getX() - ow, option.getY() - oh);
        if (!isGroup || actor instanceof ScrollPane)
            actor.setSize(option.getWidth(), option.getHeight());
        actor.setOrigin(ow, oh);

        actor.setScale(option.getScaleX(), option.getScaleY());
        // Negated because the editor's rotation runs the opposite way to scene2d's
        // counter-clockwise degrees.
        actor.setRotation(-option.getRotation());
        // This must follow setScale and setOrigin, because labelLayout reads them and bakes them
        // into the size.
        if (actor instanceof Label)
            labelLayout((Label) actor);
        actor.setVisible(option.isVisible());
        // The node's colour and opacity tint the actor, and scene2d applies the same tint to a
        // group's children.
        actor.setColor(option.getColorR() / 255f, option.getColorG() / 255f, option.getColorB() / 255f, option.getOpacity() / 255f);
        actor.setName(name);
        if (isGroup) {
            Group group = (Group) actor;
            // A duplicate key gets the node's tag appended: a second "panel" with tag 7 is stored
            // as "panel7", while setName above keeps the plain name.
            if (p.getGroupMap().containsKey(name)) {
                name = name + option.getTag();
            }
            // 先注册group, 添加slots
            p.getGroupMap().put(name, group);
            // A scroll pane's children go into its inner widget Group.
            Group target = group instanceof ScrollPane ? (Group) ((ScrollPane) group).getWidget() : group;
            // Depth-first: each child subtree is built and registered before the next sibling, and
            // null results are dropped.
            for (CCNode nd : node.getChildren()) {
                Actor tmpActor = parseCCNode(nd, p);
                if (tmpActor != null)
                    target.addActor(tmpActor);
            }
        } else {
            // Same duplicate rule as for groups, applied to the separate actor map.
            if (p.getActorMap().containsKey(name)) {
                name = name + option.getTag();
            }
            p.getActorMap().put(name, actor);
        }
        return actor;
    }

    /**
     * Bakes the scale into the size, so the text is laid out at its scaled size with scale 1. The
     * position shifts by origin*(1-scale) so the box stays where the anchor pivot put it: with
     * x=80, origin 20 and scale 2, x becomes 60, width 40 becomes 80 and the origin moves to the
     * centre, 40.
     */
    private static void labelLayout(Label label) {
        // process Label
        float x = label.getX(), y = label.getY(), w = label.getWidth(), h = label.getHeight();
        float sx = label.getScaleX(), sy = label.getScaleY();
        float ox = label.getOriginX(), oy = label.getOriginY();
        label.setPosition(x + ox - ox * sx, y + oy - oy * sy);
        label.setOrigin(0.5f * w * sx, 0.5f * h * sy);
        label.setScale(1);
        label.setSize(w * sx, h * sy);
        // Marks the layout stale so the text is laid out again for the new size.
        label.invalidate(); // important!!!
        // Compares the size before scaling, so only a label of exactly 255 by 28 is logged.
        if (w == 255 && h == 28) {// 仅调试
            LogUtils.debug("Pos:\t", "\t" + x + ", " + y);
            LogUtils.debug("Ori:\t", "\t" + ox + ", " + oy);
            LogUtils.debug("Scl:\t", "\t" + sx + ", " + sy);
            LogUtils.debug("Siz:\t", "\t" + w + ", " + h);
            LogUtils.debug("NPos:\t", "\t" + label.getX() + ", " + label.getY());
            LogUtils.debug("NSiz:\t", "\t" + label.getWidth() + ", " + label.getHeight());
        }
    }
}
