/*
 * Saves and restores, in one java.util.Properties file, the values the settings screens change:
 * ModuleConfig's numbers, flags and key binds, and QuataVo's title and chat API settings. save
 * writes the whole set on each call; load applies only the keys the file holds, and every other
 * value keeps what is in memory. Both print I/O errors and return without telling the caller.
 * QuataVo.onInitializeClient calls load once, before the saved title is applied.
 */
package com.quatavo.plugin;

import com.quatavo.ModuleConfig;
import com.quatavo.QuataVo;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/** Keeps the settings the screens change in dicklient/config.properties (UTF-8); key binds as key.MODULE=CODE. */
public class ConfigManager {
    public static final Path FILE = Path.of("dicklient", "config.properties");

    public static void save() {
        Properties p = new Properties();
        p.setProperty("killAuraRange", "" + ModuleConfig.killAuraRange);
        p.setProperty("crystalPlaceFreq", "" + ModuleConfig.crystalPlaceFreq);
        p.setProperty("crystalPlaceRange", "" + ModuleConfig.crystalPlaceRange);
        p.setProperty("crystalPlaceHoldOnly", "" + ModuleConfig.crystalPlaceHoldOnly);
        p.setProperty("crystalBreakFreq", "" + ModuleConfig.crystalBreakFreq);
        p.setProperty("crystalBreakRange", "" + ModuleConfig.crystalBreakRange);
        p.setProperty("anchorFreq", "" + ModuleConfig.anchorFreq);
        p.setProperty("anchorHoldOnly", "" + ModuleConfig.anchorHoldOnly);
        // One entry per bind: autoCrystalPlace on key code 82 becomes key.autoCrystalPlace=82.
        ModuleConfig.keybinds.forEach((id, key) -> p.setProperty("key." + id, "" + key));
        p.setProperty("windowTitle", QuataVo.windowTitle);
        p.setProperty("customTitle", "" + QuataVo.customTitle);
        p.setProperty("yandereApiUrl", QuataVo.yandereApiUrl);
        p.setProperty("yandereToken", QuataVo.yandereToken);
        try {
            // The writer cannot create missing folders, so dicklient is made first; nothing
            // happens if it already exists.
            Files.createDirectories(FILE.getParent());
            try (Writer w = Files.newBufferedWriter(FILE, StandardCharsets.UTF_8)) {
                p.store(w, null);
            }
        } catch (IOException e) {
            System.err.println("保存设置失败: " + e);
        }
    }

    public static void load() {
        // On first start there is no file, and every default stays.
        if (!Files.exists(FILE)) return;
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(FILE, StandardCharsets.UTF_8)) {
            p.load(r);
        } catch (IOException e) {
            System.err.println("读取设置失败: " + e);
            // Returning here means nothing from a partly read file is applied.
            return;
        }
        // Each default argument is the current value, so a key missing from the file keeps it.
        // Text that is not a number throws NumberFormatException out of load, and the fields above
        // it are already set by then.
        ModuleConfig.killAuraRange = Double.parseDouble(p.getProperty("killAuraRange", "" + ModuleConfig.killAuraRange));
        ModuleConfig.crystalPlaceFreq = Integer.parseInt(p.getProperty("crystalPlaceFreq", "" + ModuleConfig.crystalPlaceFreq));
        ModuleConfig.crystalPlaceRange = Double.parseDouble(p.getProperty("crystalPlaceRange", "" + ModuleConfig.crystalPlaceRange));
        ModuleConfig.crystalPlaceHoldOnly = Boolean.parseBoolean(p.getProperty("crystalPlaceHoldOnly", "" + ModuleConfig.crystalPlaceHoldOnly));
        ModuleConfig.crystalBreakFreq = Integer.parseInt(p.getProperty("crystalBreakFreq", "" + ModuleConfig.crystalBreakFreq));
        ModuleConfig.crystalBreakRange = Double.parseDouble(p.getProperty("crystalBreakRange", "" + ModuleConfig.crystalBreakRange));
        ModuleConfig.anchorFreq = Integer.parseInt(p.getProperty("anchorFreq", "" + ModuleConfig.anchorFreq));
        ModuleConfig.anchorHoldOnly = Boolean.parseBoolean(p.getProperty("anchorHoldOnly", "" + ModuleConfig.anchorHoldOnly));
        // This runs only after a successful read, so binds that have no key. entry in the file do
        // not survive the load.
        ModuleConfig.keybinds.clear();
        for (String k : p.stringPropertyNames()) {
            // substring(4) strips key., so key.someModule gives the id someModule.
            if (k.startsWith("key.")) ModuleConfig.setKey(k.substring(4), Integer.parseInt(p.getProperty(k)));
        }
        QuataVo.windowTitle = p.getProperty("windowTitle", QuataVo.windowTitle);
        QuataVo.customTitle = Boolean.parseBoolean(p.getProperty("customTitle", "" + QuataVo.customTitle));
        QuataVo.yandereApiUrl = p.getProperty("yandereApiUrl", QuataVo.yandereApiUrl);
        QuataVo.yandereToken = p.getProperty("yandereToken", QuataVo.yandereToken);
    }
}
