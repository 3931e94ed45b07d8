/*
 * Reads commands from standard input and prints the drawn screen after each one, unlike the game's
 * real main class, which parses launch options and starts the full client.
 */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Stand-in for the game: it starts the mod's client entrypoint named in fabric.mod.json, then takes one
 * command a line (open, click, key, type, render) and prints the frame after each.
 */
public class Main {
    private static int mouseX, mouseY;

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("--- " + line.trim());
            try {
                System.out.println(run(line));
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
        System.exit(0);
    }

    public static void start() throws Exception {
        String json;
        try (var in = Main.class.getResourceAsStream("/fabric.mod.json")) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Only the first string in the client array is started, whereas Fabric Loader runs every
        // listed client entrypoint, including ones written as objects.
        Matcher m = Pattern.compile("\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(json);
        if (!m.find()) throw new IllegalStateException("fabric.mod.json names no client entrypoint");
        ((ClientModInitializer) Class.forName(m.group(1)).getConstructor().newInstance()).onInitializeClient();
    }

    /** Carries out one command line as the game would, runs the game thread's tasks and gives the frame drawn then. */
    public static String run(String line) throws Exception {
        class_310 client = class_310.method_1551();
        String[] w = line.trim().split("\\s+");
        switch (w[0]) {
            case "open" -> {
                for (Constructor<?> c : Class.forName(w[1]).getConstructors()) {
                    if (c.getParameterCount() != w.length - 1) continue;
                    Object[] a = new Object[w.length - 1];
                    a[0] = client.screen;
                    System.arraycopy(w, 2, a, 1, w.length - 2);
                    client.method_1507((class_437) c.newInstance(a));
                    break;
                }
            }
            case "click" -> {
                mouseX = Integer.parseInt(w[1]);
                mouseY = Integer.parseInt(w[2]);
                frame();
                if (client.screen != null) client.screen.method_25402(mouseX, mouseY, w.length > 3 ? Integer.parseInt(w[3]) : 0);
            }
            case "key" -> { if (client.screen != null) client.screen.method_25404(Integer.parseInt(w[1]), 0, 0); }
            case "type" -> {
                for (char c : line.trim().substring(4).trim().toCharArray()) if (client.screen != null) client.screen.method_25400(c, 0);
            }
            case "render" -> {}
            default -> System.out.println("commands: open CLASS [ARG...] | click X Y [BUTTON] | key CODE | type TEXT | render");
        }
        client.runTasks();
        return frame();
    }

    private static String frame() {
        class_437 screen = class_310.method_1551().screen;
        if (screen == null) return "(no screen)";
        class_332 ctx = new class_332();
        screen.method_25394(ctx, mouseX, mouseY, 0);
        return String.join("\n", ctx.lines);
    }
}
