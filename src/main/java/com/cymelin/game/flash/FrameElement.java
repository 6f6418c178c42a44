/*
 * Turns one placed symbol of a frame into a textured quad that is ready to draw. A FrameElement is
 * built either from a single DOMSymbolInstance or by blending two instances at a given percent. It
 * looks up the texture by library item name and maps the region's corners through the affine
 * matrix into a cached 20-float vertex array that is relative to the animation's origin. At draw
 * time it asks the animation's modify manager for picture swaps and tint overrides, applies alpha,
 * shifts a copy of the vertices into the target box, and submits the quad to the batch.
 */
package com.cymelin.game.flash;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.NumberUtils;
import com.cymelin.game.TH;
import com.cymelin.game.flash.xfl.Color;
import com.cymelin.game.flash.xfl.DOMSymbolInstance;
import com.cymelin.game.flash.xfl.Matrix;
import com.cymelin.game.flash.xfl.Point;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * 动画的一帧也是由很多个FrameElement组成,FrameElement的基本成员是texture, matrix, TransformationPoint, colorTransformation
 * 其中texture是需要显示的图片; matrix是由位移成放缩旋转组成
 *
 */
public class FrameElement {
    //名字，标识
    String name, type, loop;

    //TextureAtlas里面的名字
    String changePic;

    //texture和matrix结合后的顶点数据
    float[] vertices;
    /**
     * Offsets into the quad array. Each of the four corners takes five slots in the order x, y,
     * packed color, u, v, which is the layout that Batch.draw(Texture, float[], int, int) reads.
     */
    public static final int X1 = 0, Y1 = 1, C1 = 2, U1 = 3, V1 = 4,
            X2 = 5, Y2 = 6, C2 = 7, U2 = 8, V2 = 9,
            X3 = 10, Y3 = 11, C3 = 12, U3 = 13, V3 = 14,
            X4 = 15, Y4 = 16, C4 = 17, U4 = 18, V4 = 19;

    //matrix单独列出来
    Matrix matrix;

    //位移基准点,暂时不要
    Point transformationPoint;

    //颜色变换,只用到alphaMultiplier
    Color color;

    //需要显示的图片
    TextureRegion texture;

    /**
     * Source of the vertex array, rebuilt whenever the texture changes. An empty Sprite stands in
     * when the texture is missing.
     */
    Sprite sprite;

    /**
     * The owning animation supplies the name used in log messages, the X/Y origin subtracted from
     * every corner, and the modify manager consulted in draw.
     */
    FAnimation animation;
    /**
     * Keeps the instance's matrix, transformation point and color by reference and computes the
     * vertices once. A missing texture is only logged, which leaves an element that draw skips.
     */
    public FrameElement(DOMSymbolInstance instance, Map<String, TextureRegion> textures, FAnimation ani) {
        animation = ani;
        this.name = instance.libraryItemName;
        this.changePic = this.name;
        this.texture = textures.get(instance.libraryItemName);
        if (this.texture == null) {
            System.out.println("In [" + ani.name + "] " + "没有找到对应的texture: " + instance.libraryItemName);
        }
        this.sprite = texture == null ? new Sprite() : new Sprite(texture);
        this.matrix = instance.matrix;
        this.transformationPoint = instance.transformationPoint;
        this.color = instance.color;
        this.calculateVertices();
    }

    /**
     * The six matrix entries blend using precent_after_interpolation, while alpha blends using the
     * raw precent, so easing shapes movement but not fading. For example, a going from 1 to 2 at
     * an eased 0.25 gives 1.25, and alpha going from 0.2 to 1.0 at precent 0.5 gives 0.6. Texture,
     * name and transformation point come from instance1.
     */
    public   FrameElement(
            DOMSymbolInstance instance1,
            DOMSymbolInstance instance2,
            float precent,
            float precent_after_interpolation,
            Map<String, TextureRegion> textures,
            FAnimation ani) {
        //在这里需要计算matrix了，新的matrix是要按precent计算出来的
        //在这里需要计算新的color alphal了
        animation = ani;
        instance1.libraryItemName.equals(instance2.libraryItemName);
        // An out-of-range precent is only logged; the blends below still use it, which
        // extrapolates past either instance.
        if (precent > 1 || precent < 0) {
            System.out.println("FrameElement construct error: precent not right!" + precent);
        }
        this.name = instance1.libraryItemName;
        this.changePic = this.name;
        this.texture = textures.get(instance1.libraryItemName);
        if (this.texture == null) {
            System.out.println("In [" + ani.name + "] " + "没有找到对应的texture: " + instance1.libraryItemName);
        }
        this.sprite = texture == null ? new Sprite() : new Sprite(texture);
        Matrix matrix = new Matrix();
        matrix.a = instance1.matrix.a + (instance2.matrix.a - instance1.matrix.a) * precent_after_interpolation;
        matrix.b = instance1.matrix.b + (instance2.matrix.b - instance1.matrix.b) * precent_after_interpolation;
        matrix.c = instance1.matrix.c + (instance2.matrix.c - instance1.matrix.c) * precent_after_interpolation;
        matrix.d = instance1.matrix.d + (instance2.matrix.d - instance1.matrix.d) * precent_after_interpolation;
        matrix.tx = instance1.matrix.tx + (instance2.matrix.tx - instance1.matrix.tx) * precent_after_interpolation;
        matrix.ty = instance1.matrix.ty + (instance2.matrix.ty - instance1.matrix.ty) * precent_after_interpolation;
        this.matrix = matrix;
        this.transformationPoint = instance1.transformationPoint;
        this.color = new Color();
        // A null color on either side counts as full opacity, 1.0.
        double start_alpha = 1.0, end_alpha = 1.0;
        if (instance1.color != null) {
            start_alpha = instance1.color.alphaMultiplier;
        }
        if (instance2.color != null) {
            end_alpha = instance2.color.alphaMultiplier;
        }
        this.color.alphaMultiplier = start_alpha + (end_alpha - start_alpha) * precent;
        calculateVertices();
    }
    /**
     * A name such as run_3 is looked up in the shared atlas as region run with index 3, and any
     * other name is looked up whole. Rebuilding the sprite and vertices afterwards applies the new
     * region's size and UVs.
     */
    private void replacePic(String name) {

        //替换图片
        Pattern p = Pattern.compile("[0-9a-zA-Z_]+_[0-9]+");
        if (p.matcher(name).matches()) {
            int pos = name.lastIndexOf("_");
            // The regex guarantees digits after the last underscore, so this parse fails only for
            // numbers too large for an int.
            texture = TH.atlas.findRegion(name.substring(0, pos), new Integer(name.substring(pos + 1)));
        } else {
            texture = TH.atlas.findRegion(name);
        }
        if (texture == null) {
            System.out.println("In [" + animation.name + "] " + "没有找到对应的texture: " + name);
        }
        sprite = texture == null ? new Sprite() : new Sprite(texture);
        calculateVertices();
    }
    /**
     * While replacePics has entries, an entry for this name switches to that picture, but an
     * element without an entry keeps whatever picture it last had. Once the map is empty, a
     * swapped element reverts to its own name. changePic records the current picture, so the atlas
     * is queried only when it changes.
     */
    public void draw(Batch batch, float parentAlpha, float x, float y, float width, float height) {

        //检查需要替换的图片
        if (animation.getModifyManager().replacePics.size() != 0) {
            if (animation.getModifyManager().replacePics.containsKey(name)) {
                if (!animation.getModifyManager().replacePics.get(name).equals(changePic)) {
                    changePic = animation.getModifyManager().replacePics.get(name);
                    replacePic(changePic);
                }
            }
        } else {
            if (!name.equals(changePic)) {
                changePic = name;
                replacePic(changePic);
            }
        }

        // An element whose texture could not be found draws nothing.
        if (texture == null) {
            return;
        }

        //在这里根据colorTransformation修改alpha
        if (this.color != null) {
            // Alpha becomes alphaMultiplier times parentAlpha, so 0.5 and 0.8 give 0.4; without a
            // color, parentAlpha is used alone.
            com.badlogic.gdx.graphics.Color tmp = sprite.getColor();
            tmp.a = (float) this.color.alphaMultiplier * parentAlpha;
            sprite.setColor(tmp);
        } else {
            com.badlogic.gdx.graphics.Color tmp = sprite.getColor();
            tmp.a = parentAlpha;
            sprite.setColor(tmp);
        }

        // Working on a copy keeps the cached vertices relative to the origin; shifting in place
        // would add the offset again on every frame.
        float[] vertices = new float[this.vertices.length];
        System.arraycopy(this.vertices, 0, vertices, 0, this.vertices.length);
        //需要真正画到哪个位置
        vertices[0] = vertices[0] + width/2 + x;
        vertices[1] = vertices[1] + height/2 + y;
        vertices[5] = vertices[5] + width/2 + x;
        vertices[6] = vertices[6] + height/2 + y;
        vertices[10] = vertices[10] + width/2 + x;
        vertices[11] = vertices[11] + height/2 + y;
        vertices[15] = vertices[15] + width/2 + x;
        vertices[16] = vertices[16] + height/2 + y;
        // Every changeColor key that occurs as a substring of the name overwrites all four corner
        // colors. With several matches the last one iterated wins, and its alpha replaces the one
        // set above. For example, red with a=1 at parentAlpha 0.5 packs to alpha 127 and red 255.
        for (String i : animation.modifyManager.changeColor.keySet()) {
            if (this.name.contains(i)) {
                com.badlogic.gdx.graphics.Color cc = animation.modifyManager.changeColor.get(i);
                //Color其实是个整数，高8bit是透明度，低24bit是颜色(ABGR), vertices里Color类型是浮点数，其实是做了一个转换
                //alpha可不能忘了最后要乘

                int packed = (((int)(255 * parentAlpha * cc.a)) << 24) | (((int)(255 * cc.b)) << 16) | (((int)(255 * cc.g)) << 8) | ((int)(255 * cc.r));
                float color = NumberUtils.intToFloatColor(packed);
                vertices[C1] = color;
                vertices[C2] = color;
                vertices[C3] = color;
                vertices[C4] = color;

            }
        }

        //画
        batch.draw(texture.getTexture(), vertices, 0, 20);
        com.badlogic.gdx.graphics.Color tmp = sprite.getColor();
        tmp.a = 1;
        sprite.setColor(tmp);
    }
    /**
     * Maps the region corners (0,0), (0,h), (w,h), (w,0) through x' = a·x + c·y + tx and y' = b·x
     * + d·y + ty, subtracts the animation's X/Y, and negates y for the batch's upward y axis. For
     * example, with w=h=10, an identity matrix, tx=5 and origin 0, corner 3 lands at (15, -10).
     */
    private float[] calculateVertices() {
        //根据matrix和animation的X, Y给它计算一下位置，结果依旧放在vertices里


        this.vertices = this.sprite.getVertices();
        // Without a texture the sprite's own vertices stay untransformed, and draw returns before
        // it uses them.
        if (this.texture == null) {
            return vertices;
        }

        float x1 = 0;
        float y1 = 0;
        float x2 = 0;
        float y2 = this.texture.getRegionHeight();
        float x3 = this.texture.getRegionWidth();
        float y3 = this.texture.getRegionHeight();
        float x4 = this.texture.getRegionWidth();
        float y4 = 0;

        float a = matrix.a;
        float b = matrix.b;
        float c = matrix.c;
        float d = matrix.d;
        float tx = matrix.tx;
        float ty = matrix.ty;

        float fx1 = x1 * a + y1 * c + tx;
        float fy1 = x1 * b + y1 * d + ty;
        float fx2 = x2 * a + y2 * c + tx;
        float fy2 = x2 * b + y2 * d + ty;
        float fx3 = x3 * a + y3 * c + tx;
        float fy3 = x3 * b + y3 * d + ty;
        float fx4 = x4 * a + y4 * c + tx;
        float fy4 = x4 * b + y4 * d + ty;

        fx1 = fx1 - animation.X;
        fy1 = fy1 - animation.Y;
        fx2 = fx2 - animation.X;
        fy2 = fy2 - animation.Y;
        fx3 = fx3 - animation.X;
        fy3 = fy3 - animation.Y;
        fx4 = fx4 - animation.X;
        fy4 = fy4 - animation.Y;

        vertices[X1] = fx1;
        vertices[Y1] = -fy1;
        // Corner 1 is the region's top-left in the source's downward-y space, so it takes (u, v).
        // Corners at local y = height take v2, which keeps the image upright after the y flip.
        vertices[U1] = texture.getU();
        vertices[V1] = texture.getV();

        vertices[X2] = fx2;
        vertices[Y2] = -fy2;
        vertices[U2] = texture.getU();
        vertices[V2] = texture.getV2();

        vertices[X3] = fx3;
        vertices[Y3] = -fy3;
        vertices[U3] = texture.getU2();
        vertices[V3] = texture.getV2();

        vertices[X4] = fx4;
        vertices[Y4] = -fy4;
        vertices[U4] = texture.getU2();
        vertices[V4] = texture.getV();

        return vertices;
    }

    /**
     * Prints the name and the six matrix entries on one line.
     */
    public void debug() {
        System.out.print(this.name + ": ");
        System.out.println("matrix: " + matrix.a + " " + matrix.b + " " + matrix.c + " " + matrix.d + " " + matrix.tx + " " + matrix.ty);
    }
}
