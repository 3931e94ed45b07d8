/*
 * Unlike the game's text field, text is only appended or backspaced at its end: there is no
 * cursor, selection, paste or other editing key.
 */
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** Stand-in for the game's TextFieldWidget: one line of text, typed at its end while it is focused. */
public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void method_1880(int maxLength) { this.maxLength = maxLength; }

    public void method_1852(String text) { this.text = text.length() > maxLength ? text.substring(0, maxLength) : text; }

    public String method_1882() { return text; }

    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }

    public boolean method_20315() { return focused; }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        ctx.widget("field", this, text.isEmpty() && placeholder != null ? "(" + placeholder.plain() + ")" : text);
    }

    @Override
    public boolean method_25402(double mx, double my, int button) { return isMouseOver(mx, my); }

    public boolean method_25404(int key, int scan, int mods) {
        if (!focused || key != GLFW.GLFW_KEY_BACKSPACE) return false;
        if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
        return true;
    }

    @Override
    public boolean method_25400(char chr, int mods) {
        if (!focused) return false;
        if (text.length() < maxLength) text += chr;
        return true;
    }
}
