/*
 * Scans the plugins folder and turns each .zcsy file into a PluginInfo kept in one shared static
 * list. getPlugins hands out that same list, and get searches it by id. reload empties the list
 * first, so the list reflects only the files found at the last call.
 */
package com.quatavo.plugin;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

/** Reads the plugins: every dicklient/plugins/*.zcsy file, UTF-8 key=value lines with # comments. */
public class PluginManager {
    public static final Path DIR = Path.of("dicklient", "plugins");
    private static final List<PluginInfo> plugins = new ArrayList<>();

    public static void reload() {
        plugins.clear();
        try {
            Files.createDirectories(DIR);
            try (Stream<Path> files = Files.list(DIR)) {
                // Only names ending in .zcsy are read, sorted by path: a.zcsy comes before
                // yandere.zcsy, and notes.txt is skipped.
                for (Path f : files.filter(f -> f.toString().endsWith(".zcsy")).sorted().toList()) {
                    Properties p = new Properties();
                    try (Reader r = Files.newBufferedReader(f, StandardCharsets.UTF_8)) {
                        p.load(r);
                    }
                    PluginInfo info = new PluginInfo();
                    info.id = p.getProperty("id");
                    info.name = p.getProperty("name");
                    info.version = p.getProperty("version");
                    info.entry = p.getProperty("entry");
                    // authors=甲, 乙 gives [甲, 乙]. A missing or blank authors line gives an empty
                    // list, because the lone empty string from split is filtered out.
                    info.authors = Arrays.stream(p.getProperty("authors", "").split(",")).map(String::trim).filter(a -> !a.isEmpty()).toList();
                    plugins.add(info);
                }
            }
        } catch (IOException e) {
            // One unreadable file ends the scan; plugins read before it stay listed.
            System.err.println("读取插件失败: " + e);
        }
    }

    public static List<PluginInfo> getPlugins() {
        return plugins;
    }

    public static PluginInfo get(String id) {
        // The first match wins. A plugin whose file has no id line has a null id and never
        // matches.
        for (PluginInfo p : plugins) if (id.equals(p.id)) return p;
        return null;
    }
}
