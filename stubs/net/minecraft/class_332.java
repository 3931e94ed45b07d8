package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's DrawContext: instead of pixels it keeps a line for each text and widget drawn. */
public class class_332 {
    public final List<String> lines = new ArrayList<>();

    /**
     * Draws nothing here, whereas Minecraft fills the rectangle.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int argb) {}

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        lines.add("text " + x + "," + y + ": " + text.plain());
        return x + renderer.method_1727(text.plain());
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_27535(renderer, text, centerX - renderer.method_1727(text.plain()) / 2, y, color);
    }

    /** How the stand-in draws a button or text field. */
    public void widget(String kind, class_339 w, String label) {
        lines.add(kind + " " + w.x + "," + w.y + " " + w.width + "x" + w.height + (w.focused ? " [focused]" : "") + ": " + label);
    }
}
