package com.quatavo.plugin;

import java.util.List;

/** One plugin, as its .zcsy file describes it. */
public class PluginInfo {
    public String id;
    public String name;
    public String version;
    public String entry;
    public List<String> authors = List.of();

    /**
     * Joins the authors with 与, e.g. [甲, 乙] gives 甲与乙. No authors gives an empty string.
     */
    public String authorsText() {
        return String.join("与", authors);
    }
}
