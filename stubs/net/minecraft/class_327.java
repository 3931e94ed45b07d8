package net.minecraft;

/** Stand-in for the game's TextRenderer: every character is 6 pixels wide. */
public class class_327 {
    /**
     * Fixed at 6 per character, whereas Minecraft measures each glyph.
     */
    public int method_1727(String text) { return text.length() * 6; }
}
