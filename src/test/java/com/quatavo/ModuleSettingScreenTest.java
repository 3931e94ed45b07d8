/*
 * Drives the module settings screen with Main.run command strings (open, click x y with an
 * optional mouse button, key code) and checks the returned text frame and ModuleConfig. reset runs
 * before and after every test: it deletes the config file, restores the defaults and closes the
 * screen, so no test sees another's values.
 */
package com.quatavo;

import static org.junit.jupiter.api.Assertions.*;

import com.quatavo.plugin.ConfigManager;

import java.nio.file.Files;
import java.util.function.DoubleSupplier;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModuleSettingScreenTest {
    @BeforeEach
    @AfterEach
    void reset() throws Exception {
        Files.deleteIfExists(ConfigManager.FILE);
        ModuleConfig.keybinds.clear();
        ModuleConfig.killAuraRange = 4.5;
        ModuleConfig.crystalPlaceFreq = 2;
        ModuleConfig.crystalPlaceRange = 3.0;
        ModuleConfig.crystalPlaceHoldOnly = false;
        ModuleConfig.crystalBreakFreq = 1;
        ModuleConfig.crystalBreakRange = 4.5;
        ModuleConfig.anchorFreq = 2;
        ModuleConfig.anchorHoldOnly = false;
        class_310.method_1551().method_1507(null);
    }

    @Test
    void changesAreSavedAndLoadedBack() throws Exception {
        // The row at y 50 is the key bind: a click starts listening, and the next key, 82, becomes
        // the bind.
        Main.run("open com.quatavo.ModuleSettingScreen autoCrystalPlace 自动放置水晶");
        Main.run("click 100 50");
        Main.run("key 82");
        // Mouse button 1 raises a value and a plain click lowers it. Frequency goes from 2 to 3,
        // range from 3.0 to 2.5, and the click at y 115 turns hold-only on, shown as 是.
        Main.run("click 100 70 1");
        Main.run("click 100 95");
        String frame = Main.run("click 100 115");
        assertTrue(frame.contains(": KEY82") && frame.contains(": 3") && frame.contains(": 2.5") && frame.contains(": 是"), frame);
        // This click closes the screen. The values are then reset in memory below, so the asserts
        // after load can pass only if the values reached the file.
        assertEquals("(no screen)", Main.run("click 210 200"));

        ModuleConfig.keybinds.clear();
        ModuleConfig.crystalPlaceFreq = 2;
        ModuleConfig.crystalPlaceRange = 3.0;
        ModuleConfig.crystalPlaceHoldOnly = false;
        ConfigManager.load();
        assertEquals(82, ModuleConfig.getKey("autoCrystalPlace"));
        assertEquals(3, ModuleConfig.crystalPlaceFreq);
        assertEquals(2.5, ModuleConfig.crystalPlaceRange);
        assertTrue(ModuleConfig.crystalPlaceHoldOnly);
    }

    @Test
    void eachValueStaysWithinItsBounds() throws Exception {
        // Each numeric row is pushed past both ends. 45 raises and 85 lowers are more steps than
        // any range here needs, so landing exactly on max and then on min shows the value is
        // clamped.
        assertBounds("killAuraAnti", 70, () -> ModuleConfig.killAuraRange, 1, 8);
        assertBounds("autoCrystalPlace", 70, () -> ModuleConfig.crystalPlaceFreq, 1, 40);
        assertBounds("autoCrystalPlace", 92, () -> ModuleConfig.crystalPlaceRange, 0.5, 3);
        assertBounds("autoCrystalBreak", 70, () -> ModuleConfig.crystalBreakFreq, 1, 40);
        assertBounds("autoCrystalBreak", 92, () -> ModuleConfig.crystalBreakRange, 1, 8);
        assertBounds("autoAnchor", 70, () -> ModuleConfig.anchorFreq, 1, 40);
    }

    private static void assertBounds(String module, int rowY, DoubleSupplier value, double min, double max) throws Exception {
        Main.run("open com.quatavo.ModuleSettingScreen " + module + " 模块");
        for (int i = 0; i < 45; i++) Main.run("click 100 " + rowY + " 1");
        assertEquals(max, value.getAsDouble(), module);
        for (int i = 0; i < 85; i++) Main.run("click 100 " + rowY);
        assertEquals(min, value.getAsDouble(), module);
    }

    @Test
    void escWhileListeningAndRightClickUnbind() throws Exception {
        Main.run("open com.quatavo.ModuleSettingScreen someModule 某模块");
        Main.run("click 100 50");
        Main.run("key 71");
        assertEquals(71, ModuleConfig.getKey("someModule"));
        // A second click on the bind row listens again. Escape while listening clears the bind to
        // 0 and keeps the screen open instead of closing it.
        Main.run("click 100 50");
        assertTrue(Main.run("key 256").contains(": 无"));
        assertEquals(0, ModuleConfig.getKey("someModule"));

        Main.run("click 100 50");
        Main.run("key 71");
        // Right-clicking the bind row also clears the bind. Escape with nothing listening closes
        // the screen.
        assertTrue(Main.run("click 100 50 1").contains(": 无"));
        assertEquals(0, ModuleConfig.getKey("someModule"));
        assertEquals("(no screen)", Main.run("key 256"));
    }
}
