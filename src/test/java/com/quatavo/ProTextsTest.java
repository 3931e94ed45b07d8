/*
 * Tests importing, exporting and formatting of the ProTexts lists. reset restores the default
 * texts and withdraws the developer permission after each test, and each test gets its own
 * temporary folder.
 */
package com.quatavo;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProTextsTest {
    @TempDir
    Path dir;

    @AfterEach
    void reset() {
        ProTexts.resetDefaults();
        QuataVo.developerUnlocked = false;
    }

    @Test
    void importReplacesTheListOfItsType() throws Exception {
        // Lines starting with # and blank lines are skipped, type= picks the list, and the other
        // lines are trimmed, so the file yields 一 and 二.
        Path file = Files.writeString(dir.resolve("death.txt"), "# 词库\ntype=death\n一\n\n  二  \n");
        assertEquals("已导入 death · 2 条", ProTexts.importPro(file));
        assertEquals(List.of("一", "二"), ProTexts.death);

        // With no text lines the import is refused, and the kill list keeps its default.
        Path empty = Files.writeString(dir.resolve("empty.txt"), "# 只有注释\n\ntype=kill\n");
        assertEquals("文件无有效文案", ProTexts.importPro(empty));
        assertEquals(List.of("低能儿，我用迪克端都打不过"), ProTexts.kill);
    }

    @Test
    void exportNeedsDeveloperPermissionAndRoundTrips() throws Exception {
        Path file = dir.resolve("kill.txt");
        // Export without developerUnlocked throws and creates no file.
        assertThrows(SecurityException.class, () -> ProTexts.exportPro(file, "kill"));
        assertFalse(Files.exists(file));

        QuataVo.developerUnlocked = true;
        ProTexts.kill.add("第二条");
        List<String> before = List.copyOf(ProTexts.kill);
        ProTexts.exportPro(file, "kill");
        ProTexts.kill.clear();
        ProTexts.importPro(file);
        assertEquals(before, ProTexts.kill);
    }

    @Test
    void formatFriendPutsRoundedCoordinates() {
        // Coordinates are rounded to whole numbers: 1.4 to 1, 64.6 to 65, -2.7 to -3.
        assertEquals("来1 65 -3单挑啊废物", ProTexts.formatFriend(ProTexts.friend.get(0), 1.4, 64.6, -2.7));
    }
}
