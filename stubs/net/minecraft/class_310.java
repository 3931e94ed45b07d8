package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Stand-in for the game's MinecraftClient: one window of 427x240 scaled pixels, the current screen and the game thread's tasks. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public final class_327 textRenderer = new class_327();
    public class_437 screen;
    private final class_1041 window = new class_1041();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static class_310 method_1551() { return INSTANCE; }

    public class_1041 method_22683() { return window; }

    public void method_1507(class_437 screen) {
        this.screen = screen;
        // Always sizes the screen 427x240, whereas Minecraft uses the window's scaled size.
        if (screen != null) screen.init(this, 427, 240);
    }

    public void execute(Runnable task) { tasks.add(task); }

    /** The game thread's turn: runs the tasks handed to execute. */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
