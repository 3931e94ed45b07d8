package com.quatavo;

/** ARGB colours of the mod's panels: dark, with a pink accent. */
public class GuiTheme {
    /**
     * Each value keeps alpha FF in its top byte, so every colour draws fully opaque.
     */
    public static final int border = 0xFF3C2A44;
    public static final int bg = 0xFF141018;
    public static final int header = 0xFF211A27;
    public static final int accent = 0xFFFF55FF;
    public static final int accentDim = 0xFF7A2A7A;
    public static final int text = 0xFFFFFFFF;
    public static final int muted = 0xFF8A8090;
    public static final int row = 0xFF1E1823;
    public static final int rowHover = 0xFF35283D;
}
