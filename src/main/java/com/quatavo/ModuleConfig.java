package com.quatavo;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.glfw.GLFW;

/** Per-module runtime config & keybinds. */
public class ModuleConfig {
    public static double killAuraRange = 4.5;

    public static int crystalPlaceFreq = 2;
    public static double crystalPlaceRange = 3.0;
    public static boolean crystalPlaceHoldOnly = false;

    public static int crystalBreakFreq = 1;
    public static double crystalBreakRange = 4.5;

    public static int anchorFreq = 2;
    public static boolean anchorHoldOnly = false;

    /** moduleId -> keycode (0 = unbound) */
    public static final Map<String, Integer> keybinds = new HashMap<>();

    public static int getKey(String id) {
        return keybinds.getOrDefault(id, 0);
    }

    public static void setKey(String id, int key) {
        if (key == 0) keybinds.remove(id);
        else keybinds.put(id, key);
    }

    public static String keyName(int key) {
        if (key == 0) return "无";
        try {
            String s = GLFW.glfwGetKeyName(key, 0);
            if (s != null && !s.isEmpty()) return s.toUpperCase();
        } catch (Exception ignored) {}
        return "KEY" + key;
    }
}
