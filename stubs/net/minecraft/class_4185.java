/*
 * Unlike the game's button, there is no active or visible check and no click sound; any left click
 * inside presses it.
 */
package net.minecraft;

/** Stand-in for the game's ButtonWidget: a left click on it presses it. */
public class class_4185 extends class_339 {
    private final class_2561 message;
    private final class_4241 onPress;

    private class_4185(class_2561 message, class_4241 onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(new class_4185(message, onPress));
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) { ctx.widget("button", this, message.plain()); }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        if (button != 0 || !isMouseOver(mx, my)) return false;
        onPress.method_25306(this);
        return true;
    }

    public interface class_4241 {
        void method_25306(class_4185 button);
    }

    public static class class_7840 {
        private final class_4185 button;

        private class_7840(class_4185 button) { this.button = button; }

        public class_7840 method_46434(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        public class_4185 method_46431() { return button; }
    }
}
