package com.quatavo;

import com.quatavo.plugin.ConfigManager;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public class ModuleSettingScreen extends class_437 {
    private final class_437 parent;
    private final String moduleId;
    private final String moduleName;
    private boolean listeningKey = false;
    private int hover = -1;

    public ModuleSettingScreen(class_437 parent, String moduleId, String moduleName) {
        super(class_2561.method_43470("设置"));
        this.parent = parent;
        this.moduleId = moduleId;
        this.moduleName = moduleName;
    }

    private int px() { return field_22789 / 2 - 140; }
    private int py() { return field_22790 / 2 - 110; }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        ctx.method_25294(0, 0, field_22789, field_22790, 0xAA000000);

        int x = px(), y = py(), w = 280, h = 220;
        ctx.method_25294(x - 1, y - 1, x + w + 1, y + h + 1, GuiTheme.border);
        ctx.method_25294(x, y, x + w, y + h, GuiTheme.bg);
        ctx.method_25294(x, y, x + w, y + 24, GuiTheme.header);
        ctx.method_25294(x, y + 23, x + w, y + 24, GuiTheme.accent);
        ctx.method_27535(field_22793, class_2561.method_43470("§d" + moduleName + " §8设置"), x + 10, y + 8, GuiTheme.text);
        ctx.method_27535(field_22793, class_2561.method_43470("§8右键模块打开 · ESC 返回"), x + 10, y + h - 14, GuiTheme.muted);

        int row = y + 32;
        int idx = 0;
        hover = -1;

        row = drawRow(ctx, x, row, w, idx++, mx, my, "按键绑定", listeningKey ? "§e按下任意键…" : "§f" + ModuleConfig.keyName(ModuleConfig.getKey(moduleId)));
        if ("killAuraAnti".equals(moduleId) || "spearAura".equals(moduleId)) {
            row = drawRow(ctx, x, row, w, idx++, mx, my, "杀戮半径", String.format("%.1f", ModuleConfig.killAuraRange));
            row = drawHint(ctx, x, row, "左键-0.5  右键+0.5  范围 1~8");
        }
        if ("autoCrystalPlace".equals(moduleId)) {
            row = drawRow(ctx, x, row, w, idx++, mx, my, "放置频率(tick)", "" + ModuleConfig.crystalPlaceFreq);
            row = drawRow(ctx, x, row, w, idx++, mx, my, "放置半径", String.format("%.1f", ModuleConfig.crystalPlaceRange));
            row = drawRow(ctx, x, row, w, idx++, mx, my, "仅手持水晶", ModuleConfig.crystalPlaceHoldOnly ? "§a是" : "§c否");
            row = drawHint(ctx, x, row, "半径上限 3 · 频率越小越快");
        }
        if ("autoCrystalBreak".equals(moduleId)) {
            row = drawRow(ctx, x, row, w, idx++, mx, my, "爆破频率(tick)", "" + ModuleConfig.crystalBreakFreq);
            row = drawRow(ctx, x, row, w, idx++, mx, my, "爆破半径", String.format("%.1f", ModuleConfig.crystalBreakRange));
            row = drawHint(ctx, x, row, "左键减小 右键增大");
        }
        if ("autoAnchor".equals(moduleId)) {
            row = drawRow(ctx, x, row, w, idx++, mx, my, "锚频率(tick)", "" + ModuleConfig.anchorFreq);
            row = drawRow(ctx, x, row, w, idx++, mx, my, "仅手持重生锚", ModuleConfig.anchorHoldOnly ? "§a是" : "§c否");
        }

        int bx = x + w / 2 - 30;
        int by = y + h - 36;
        boolean hb = mx >= bx && mx <= bx + 60 && my >= by && my <= by + 16;
        ctx.method_25294(bx, by, bx + 60, by + 16, hb ? GuiTheme.accentDim : GuiTheme.row);
        ctx.method_27534(field_22793, class_2561.method_43470("返回"), bx + 30, by + 4, GuiTheme.text);
    }

    private int drawRow(class_332 ctx, int x, int row, int w, int idx, int mx, int my, String label, String value) {
        boolean hovered = mx >= x + 8 && mx <= x + w - 8 && my >= row && my <= row + 18;
        if (hovered) hover = idx;
        ctx.method_25294(x + 8, row, x + w - 8, row + 18, hovered ? GuiTheme.rowHover : GuiTheme.row);
        ctx.method_27535(field_22793, class_2561.method_43470("§7" + label), x + 14, row + 5, GuiTheme.text);
        int vw = field_22793.method_1727(value.replaceAll("§.", ""));
        ctx.method_27535(field_22793, class_2561.method_43470(value), x + w - 14 - vw, row + 5, GuiTheme.text);
        return row + 22;
    }

    private int drawHint(class_332 ctx, int x, int row, String hint) {
        ctx.method_27535(field_22793, class_2561.method_43470("§8" + hint), x + 14, row, GuiTheme.muted);
        return row + 12;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int x = px(), y = py(), w = 280, h = 220;
        int bx = x + w / 2 - 30;
        int by = y + h - 36;
        if (mouseX >= bx && mouseX <= bx + 60 && mouseY >= by && mouseY <= by + 16) {
            if (field_22787 != null) field_22787.method_1507(parent);
            ConfigManager.save();
            return true;
        }
        if (hover < 0) return super.method_25402(mouseX, mouseY, button);

        int idx = 0;
        if (hover == idx++) {
            if (button == 1) {
                ModuleConfig.setKey(moduleId, 0);
                listeningKey = false;
            } else {
                listeningKey = true;
            }
            return true;
        }
        if ("killAuraAnti".equals(moduleId) || "spearAura".equals(moduleId)) {
            if (hover == idx++) {
                ModuleConfig.killAuraRange = clamp(ModuleConfig.killAuraRange + (button == 1 ? 0.5 : -0.5), 1, 8);
            }
        }
        if ("autoCrystalPlace".equals(moduleId)) {
            if (hover == idx++) ModuleConfig.crystalPlaceFreq = (int) clamp(ModuleConfig.crystalPlaceFreq + (button == 1 ? 1 : -1), 1, 40);
            if (hover == idx++) ModuleConfig.crystalPlaceRange = clamp(ModuleConfig.crystalPlaceRange + (button == 1 ? 0.5 : -0.5), 0.5, 3.0);
            if (hover == idx++) ModuleConfig.crystalPlaceHoldOnly = !ModuleConfig.crystalPlaceHoldOnly;
        }
        if ("autoCrystalBreak".equals(moduleId)) {
            if (hover == idx++) ModuleConfig.crystalBreakFreq = (int) clamp(ModuleConfig.crystalBreakFreq + (button == 1 ? 1 : -1), 1, 40);
            if (hover == idx++) ModuleConfig.crystalBreakRange = clamp(ModuleConfig.crystalBreakRange + (button == 1 ? 0.5 : -0.5), 1, 8);
        }
        if ("autoAnchor".equals(moduleId)) {
            if (hover == idx++) ModuleConfig.anchorFreq = (int) clamp(ModuleConfig.anchorFreq + (button == 1 ? 1 : -1), 1, 40);
            if (hover == idx++) ModuleConfig.anchorHoldOnly = !ModuleConfig.anchorHoldOnly;
        }
        ConfigManager.save();
        return true;
    }

    private static double clamp(double v, double min, double max) {
        return Math.max(min, Math.min(max, v));
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (listeningKey) {
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                ModuleConfig.setKey(moduleId, 0);
            } else {
                ModuleConfig.setKey(moduleId, keyCode);
            }
            listeningKey = false;
            ConfigManager.save();
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            if (field_22787 != null) field_22787.method_1507(parent);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25421() { return false; }
}
