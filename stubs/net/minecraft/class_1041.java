package net.minecraft;

/** Stand-in for the game's Window: it keeps the title and prints it whenever it is set. */
public class class_1041 {
    public String title = "Minecraft";

    /**
     * Only stores and prints the title, unlike Minecraft, which sets the real window's title.
     */
    public void method_24286(String title) {
        this.title = title;
        System.out.println("[window title] " + title);
    }
}
