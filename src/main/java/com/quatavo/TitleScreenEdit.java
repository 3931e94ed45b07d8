package com.quatavo;

import com.quatavo.plugin.ConfigManager;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public class TitleScreenEdit extends class_437 {
    private final class_437 parent;
    private class_342 titleField;

    public TitleScreenEdit(class_437 parent) {
        super(class_2561.method_43470("Window Title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int cx = field_22789 / 2;

        titleField = new class_342(field_22793, cx - 140, field_22790 / 2 - 10, 280, 20, class_2561.method_43470("title"));
        titleField.method_1880(128);
        titleField.method_1852(QuataVo.windowTitle == null ? "" : QuataVo.windowTitle);
        method_25429(titleField);
        method_48265(titleField);

        method_37063(class_4185.method_46430(class_2561.method_43470("§a保存 / Save"), b -> {
            QuataVo.windowTitle = titleField.method_1882();
            QuataVo.customTitle = true;
            ConfigManager.save();
            if (field_22787 != null) {
                QuataVo.applyWindowTitle(field_22787);
                field_22787.method_1507(parent);
            }
        }).method_46434(cx - 140, field_22790 / 2 + 20, 90, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("恢复默认"), b -> {
            titleField.method_1852("Dick Client guarantees the game experience. | 感谢QQ名:sample_user QQ:123456789 的141.78r赞助");
        }).method_46434(cx - 45, field_22790 / 2 + 20, 90, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("返回"), b -> {
            if (field_22787 != null) field_22787.method_1507(parent);
        }).method_46434(cx + 50, field_22790 / 2 + 20, 90, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        method_25420(ctx, mx, my, delta);
        super.method_25394(ctx, mx, my, delta);
        titleField.method_25394(ctx, mx, my, delta);
        ctx.method_27534(field_22793, class_2561.method_43470("§d窗口标题 / Window Title"), field_22789 / 2, field_22790 / 2 - 40, 0xFFFFFF);
        ctx.method_27534(field_22793, class_2561.method_43470("§8启动后显示在游戏窗口标题栏"), field_22789 / 2, field_22790 / 2 - 26, 0xAAAAAA);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (titleField.method_25404(keyCode, scanCode, modifiers) || (keyCode != GLFW.GLFW_KEY_ESCAPE && titleField.method_20315())) return true;
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (titleField.method_25400(chr, modifiers)) return true;
        return super.method_25400(chr, modifiers);
    }

    @Override
    public boolean method_25421() { return false; }
}
