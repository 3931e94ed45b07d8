package net.minecraft;

/** Stand-in for the game's ClickableWidget: position, size and focus of a button or text field. */
public abstract class class_339 {
    public int x, y, width, height;
    public boolean focused;

    /**
     * Ignores active and visible, unlike Minecraft.
     */
    public boolean isMouseOver(double mx, double my) {
        return mx >= x && my >= y && mx < x + width && my < y + height;
    }

    public abstract void method_25394(class_332 ctx, int mx, int my, float delta);

    public abstract boolean method_25402(double x, double y, int button);

    public boolean method_25400(char chr, int mods) { return false; }
}
