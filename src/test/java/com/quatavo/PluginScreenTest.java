/*
 * Checks the plugin list screen against real files in the plugins folder. reset empties that
 * folder and closes the screen before and after each test.
 */
package com.quatavo;

import static org.junit.jupiter.api.Assertions.*;

import com.quatavo.plugin.PluginManager;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PluginScreenTest {
    @BeforeEach
    @AfterEach
    void reset() throws Exception {
        Files.createDirectories(PluginManager.DIR);
        try (var files = Files.list(PluginManager.DIR)) {
            for (Path f : files.toList()) Files.delete(f);
        }
        class_310.method_1551().method_1507(null);
    }

    @Test
    void listsPluginsAfterRefreshAndOpensTheChatScreen() throws Exception {
        assertTrue(Main.run("open com.quatavo.PluginScreen").contains("暂无插件"));

        // Files written after the screen opened appear only after the refresh click at (150, 195).
        // Rows come in file-name order, 24 pixels apart; notes.txt is left out, and authors are
        // joined with 与.
        Files.writeString(PluginManager.DIR.resolve("yandere.zcsy"), "# 病娇\nid=yandere\nname=病娇\nversion=2.0\nentry=yandere\nauthors=甲, 乙\n");
        Files.writeString(PluginManager.DIR.resolve("a.zcsy"), "id=tool\nname=工具\nversion=0.1\nauthors=某人\n");
        Files.writeString(PluginManager.DIR.resolve("notes.txt"), "id=notes\n");
        String frame = Main.run("click 150 195");
        assertTrue(frame.contains("button 63,50 300x20: 工具 0.1 - 某人\nbutton 63,74 300x20: 病娇 2.0 - 甲与乙\nbutton 113,188"), frame);
        assertFalse(frame.contains("暂无插件"));

        // Clicking 工具, whose file has no entry line, keeps the list shown. Clicking 病娇 opens a
        // page with its version and authors, and (270, 175) leads back to the list.
        assertTrue(Main.run("click 100 55").contains("刷新插件"));
        frame = Main.run("click 100 80");
        assertTrue(frame.contains("病娇功能 2.0") && frame.contains("制作者: 甲与乙"), frame);
        assertTrue(Main.run("click 270 175").contains("刷新插件"));
        assertEquals("(no screen)", Main.run("click 250 195"));
    }
}
