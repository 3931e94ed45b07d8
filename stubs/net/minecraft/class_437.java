/*
 * Unlike the game's Screen, keys other than Escape are not passed to the focused widget, and
 * Escape closes without consulting method_25421. There is also no Tab navigation.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

/** Stand-in for the game's Screen: its buttons and text fields, focus, and the input it hands on to them. */
public class class_437 {
    public int field_22789, field_22790;
    public class_327 field_22793;
    public class_310 field_22787;
    private final List<class_339> drawables = new ArrayList<>();
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {}

    protected void method_25426() {}

    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        for (class_339 w : drawables) w.method_25394(ctx, mx, my, delta);
    }

    public void method_25420(class_332 ctx, int mx, int my, float delta) {
        ctx.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public boolean method_25402(double x, double y, int button) {
        for (class_339 w : children) {
            if (w.method_25402(x, y, button)) {
                method_25395(w);
                return true;
            }
        }
        return false;
    }

    public boolean method_25404(int key, int scan, int mods) {
        if (key != GLFW.GLFW_KEY_ESCAPE) return false;
        field_22787.method_1507(null);
        return true;
    }

    public boolean method_25400(char chr, int mods) { return focused != null && focused.method_25400(chr, mods); }

    public boolean method_25421() { return true; }

    protected <T extends class_339> T method_37063(T w) {
        drawables.add(w);
        children.add(w);
        return w;
    }

    protected void method_37067() {
        drawables.clear();
        children.clear();
        focused = null;
    }

    protected <T extends class_339> T method_25429(T w) {
        children.add(w);
        return w;
    }

    protected void method_48265(class_339 w) { method_25395(w); }

    public void method_25395(class_339 w) {
        if (focused != null) focused.focused = false;
        focused = w;
        if (w != null) w.focused = true;
    }

    /** What the game does on setScreen: size, client and text renderer, then the screen builds its widgets anew. */
    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.textRenderer;
        field_22789 = width;
        field_22790 = height;
        method_37067();
        method_25426();
    }
}
