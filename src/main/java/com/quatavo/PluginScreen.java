package com.quatavo;

import com.quatavo.plugin.PluginInfo;
import com.quatavo.plugin.PluginManager;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class PluginScreen extends class_437 {
    private final class_437 parent;

    public PluginScreen(class_437 parent) {
        super(class_2561.method_43470("插件"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        PluginManager.reload();
        int cx = field_22789 / 2;
        int y = 50;
        List<PluginInfo> list = PluginManager.getPlugins();
        for (PluginInfo p : list) {
            String label = "§d" + p.name + " §7" + p.version + " §8- " + p.authorsText();
            method_37063(class_4185.method_46430(class_2561.method_43470(label), b -> {
                if ("yandere".equals(p.id) || "yandere".equals(p.entry)) {
                    if (field_22787 != null) field_22787.method_1507(new YandereScreen(this));
                }
            }).method_46434(cx - 150, y, 300, 20).method_46431());
            y += 24;
        }
        method_37063(class_4185.method_46430(class_2561.method_43470("刷新插件"), b -> {
            PluginManager.reload();
            method_37067();
            method_25426();
        }).method_46434(cx - 100, field_22790 - 52, 95, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("返回"), b -> {
            if (field_22787 != null) field_22787.method_1507(parent);
        }).method_46434(cx + 5, field_22790 - 52, 95, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        method_25420(ctx, mx, my, delta);
        super.method_25394(ctx, mx, my, delta);
        int cx = field_22789 / 2;
        ctx.method_27534(field_22793, class_2561.method_43470("§d§l插件管理 (.zcsy)"), cx, 16, 0xFFFFFF);
        ctx.method_27534(field_22793, class_2561.method_43470("§8目录: dicklient/plugins/"), cx, 30, 0x888888);
        if (PluginManager.getPlugins().isEmpty()) {
            ctx.method_27534(field_22793, class_2561.method_43470("§7暂无插件，将 .zcsy 放入 dicklient/plugins/ 后点刷新"), cx, 80, 0xAAAAAA);
        }
    }

    @Override
    public boolean method_25421() { return false; }
}
