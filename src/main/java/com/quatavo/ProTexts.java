package com.quatavo;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/** Dick Pro 文案库：按类型分组，支持导入导出 */
public class ProTexts {
    public static final List<String> taunt = new ArrayList<>();
    public static final List<String> death = new ArrayList<>();
    public static final List<String> kill = new ArrayList<>();
    public static final List<String> yellow = new ArrayList<>();
    /** {x} {y} {z} 会被替换为坐标 */
    public static final List<String> friend = new ArrayList<>();

    static {
        resetDefaults();
    }

    public static void resetDefaults() {
        taunt.clear();
        death.clear();
        kill.clear();
        yellow.clear();
        friend.clear();
        taunt.add("爸爸爸爸爸，错了，我是窝囊废别打了，555");
        death.add("艾斯比，用迪克端还能死？！");
        kill.add("低能儿，我用迪克端都打不过");
        yellow.add("卧槽好疼");
        yellow.add("有本事再来啊");
        friend.add("来{x} {y} {z}单挑啊废物");
        friend.add("坐标{x},{y},{z} 有种来打我");
    }

    public static String pick(List<String> list) {
        if (list == null || list.isEmpty()) return "";
        return list.get(new Random().nextInt(list.size()));
    }

    public static String formatFriend(String tpl, double x, double y, double z) {
        return tpl.replace("{x}", String.format("%.0f", x))
                .replace("{y}", String.format("%.0f", y))
                .replace("{z}", String.format("%.0f", z));
    }

    public static String importPro(Path file) throws Exception {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        String type = "taunt";
        List<String> buf = new ArrayList<>();
        for (String raw : lines) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("type=")) {
                type = line.substring(5).trim().toLowerCase(Locale.ROOT);
                continue;
            }
            buf.add(line);
        }
        if (buf.isEmpty()) return "文件无有效文案";
        switch (type) {
            case "taunt" -> { taunt.clear(); taunt.addAll(buf); }
            case "death" -> { death.clear(); death.addAll(buf); }
            case "kill" -> { kill.clear(); kill.addAll(buf); }
            case "yellow" -> { yellow.clear(); yellow.addAll(buf); }
            case "friend" -> { friend.clear(); friend.addAll(buf); }
            default -> { taunt.clear(); taunt.addAll(buf); type = "taunt"; }
        }
        return "已导入 " + type + " · " + buf.size() + " 条";
    }

    public static void exportPro(Path file, String type) throws Exception {
        if (!QuataVo.developerUnlocked) throw new SecurityException("需要开发者权限");
        List<String> src = switch (type) {
            case "death" -> death;
            case "kill" -> kill;
            case "yellow" -> yellow;
            case "friend" -> friend;
            default -> taunt;
        };
        StringBuilder sb = new StringBuilder();
        sb.append("# Dick Pro 词库\ntype=").append(type).append('\n');
        for (String s : src) sb.append(s).append('\n');
        Files.writeString(file, sb.toString(), StandardCharsets.UTF_8);
    }
}
