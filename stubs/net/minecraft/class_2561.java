package net.minecraft;

/** Stand-in for the game's Text: a plain literal string. */
public class class_2561 {
    private final String string;

    private class_2561(String string) { this.string = string; }

    public static class_2561 method_43470(String string) { return new class_2561(string); }

    /** The text as a person reads it, with the § formatting codes left out. */
    public String plain() { return string.replaceAll("§.", ""); }
}
