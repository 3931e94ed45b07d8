package com.quatavo;

import com.quatavo.plugin.ConfigManager;
import com.quatavo.plugin.PluginManager;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_310;

/** The mod's client entrypoint, and the state its screens share. */
public class QuataVo implements ClientModInitializer {
    /** Permission for exporting the text library; nothing in the mod grants it. */
    public static boolean developerUnlocked = false;
    public static String windowTitle = "";
    public static boolean customTitle = false;
    public static String yandereApiUrl = "";
    public static String yandereToken = "";

    /**
     * Sets the game window's title to windowTitle. At start it runs only when customTitle is set.
     */
    public static void applyWindowTitle(class_310 client) {
        client.method_22683().method_24286(windowTitle);
    }

    @Override
    public void onInitializeClient() {
        ConfigManager.load();
        PluginManager.reload();
        // This runs after load, so the saved customTitle and windowTitle decide it. With no config
        // file the title is left as it is.
        if (customTitle) applyWindowTitle(class_310.method_1551());
    }
}
