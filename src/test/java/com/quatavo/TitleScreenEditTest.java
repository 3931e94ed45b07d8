/*
 * Tests the window title screen against the stub window, whose title field holds whatever was last
 * set. reset clears the config file and the title state and closes the screen.
 */
package com.quatavo;

import static org.junit.jupiter.api.Assertions.*;

import com.quatavo.plugin.ConfigManager;

import java.nio.file.Files;

import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TitleScreenEditTest {
    @BeforeEach
    @AfterEach
    void reset() throws Exception {
        Files.deleteIfExists(ConfigManager.FILE);
        QuataVo.windowTitle = "";
        QuataVo.customTitle = false;
        class_310.method_1551().method_1507(null);
    }

    @Test
    void savedTitleIsSetAtOnceAndAgainAtTheNextStart() throws Exception {
        class_1041 window = class_310.method_1551().method_22683();
        Main.run("open com.quatavo.TitleScreenEdit");
        // Typing goes into the focused field. The click at (100, 150) saves, closes the screen,
        // sets the title at once and writes it to the config file.
        Main.run("type 我的标题");
        assertEquals("(no screen)", Main.run("click 100 150"));
        assertEquals("我的标题", window.title);
        assertTrue(Files.readString(ConfigManager.FILE).contains("windowTitle=我的标题"));

        // With memory reset, starting the client again must bring the title back from the file
        // alone.
        window.title = "Minecraft";
        QuataVo.windowTitle = "";
        QuataVo.customTitle = false;
        Main.start();
        assertEquals("我的标题", window.title);
    }

    @Test
    void defaultFillsTheFieldAndBackKeepsTheTitle() throws Exception {
        Main.run("open com.quatavo.TitleScreenEdit");
        // The button at (200, 150) fills the field with the default title; Back at (300, 150)
        // neither applies nor saves it.
        assertTrue(Main.run("click 200 150").contains("field 73,110 280x20: Dick Client guarantees"));
        Main.run("click 300 150");
        assertFalse(QuataVo.customTitle);
        assertFalse(Files.exists(ConfigManager.FILE));
    }

    @Test
    void escapeClosesWhileTheFieldHasFocus() throws Exception {
        Main.run("open com.quatavo.TitleScreenEdit");
        Main.run("type x");
        // Escape closes the screen even while the focused field is taking typed text, and nothing
        // is saved.
        assertEquals("(no screen)", Main.run("key 256"));
        assertFalse(QuataVo.customTitle);
    }
}
