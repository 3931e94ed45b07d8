/*
 * Provides a screen where the player sets an API URL and key, saves them to shared config, and
 * chats with a possessive persona. Sending either answers at once from a fixed local list when no
 * key is given, or posts a chat-completion request on a background pool and pulls the first
 * content string out of the response. The status and reply strings are the state that the buttons,
 * the background task and the draw method share, and the draw method shows them under the buttons.
 */
package com.quatavo;

import com.quatavo.plugin.ConfigManager;
import com.quatavo.plugin.PluginInfo;
import com.quatavo.plugin.PluginManager;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class YandereScreen extends class_437 {
    private final class_437 parent;
    private class_342 tokenField;
    private class_342 urlField;
    private class_342 chatField;
    private String status = "";
    private String reply = "";
    /**
     * Static, so every instance of this screen shares one worker thread, and requests run one at a
     * time in the order they were sent.
     */
    private static final ExecutorService POOL =
            Executors.newSingleThreadExecutor();
    public YandereScreen(class_437 parent) { super(class_2561.method_43470("病娇功能")); this.parent = parent; }

    @Override protected void method_25426() {
        int cx = this.field_22789 / 2;
        // A stored URL that is null or empty falls back to the default endpoint, so the field is
        // never blank on first open.
        urlField = new class_342(this.field_22793, cx - 140, 70, 280, 18, class_2561.method_43470("url")); urlField.method_1880(256); urlField.method_1852(QuataVo.yandereApiUrl != null && !QuataVo.yandereApiUrl.isEmpty() ? QuataVo.yandereApiUrl : "https://api.openai.com/v1/chat/completions"); urlField.method_47404(class_2561.method_43470("API URL")); this.method_25429(urlField);
        tokenField = new class_342(this.field_22793, cx - 140, 98, 280, 18, class_2561.method_43470("token")); tokenField.method_1880(256); tokenField.method_1852(QuataVo.yandereToken == null ? "" : QuataVo.yandereToken); tokenField.method_47404(class_2561.method_43470("Token / API Key")); this.method_25429(tokenField);
        chatField = new class_342(this.field_22793, cx - 140, 140, 280, 18, class_2561.method_43470("chat")); chatField.method_1880(200); chatField.method_47404(class_2561.method_43470("对病娇说点什么…")); this.method_25429(chatField); this.method_48265(chatField);
        // Trims both fields before writing them to the shared static config and persisting. The
        // chat text is not saved.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("保存密钥"), b -> { QuataVo.yandereToken = tokenField.method_1882() == null ? "" : tokenField.method_1882().trim(); QuataVo.yandereApiUrl = urlField.method_1882() == null ? "" : urlField.method_1882().trim(); ConfigManager.save(); status = "§a已保存"; }).method_46434(cx - 140, 168, 90, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("发送"), b -> sendChat()).method_46434(cx - 40, 168, 80, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("返回"), b -> { if (this.field_22787 != null) this.field_22787.method_1507(parent); }).method_46434(cx + 50, 168, 80, 20).method_46431());
    }

    /**
     * An empty token means the reply comes from localYandere with no network call. The fields are
     * read again on each send, so unsaved edits still apply.
     */
    private void sendChat() {
        String msg = chatField.method_1882() == null ? "" : chatField.method_1882().trim();
        if (msg.isEmpty()) { status = "§c请输入内容"; return; }
        String token = tokenField.method_1882() == null ? "" : tokenField.method_1882().trim();
        String url = urlField.method_1882() == null ? "" : urlField.method_1882().trim();
        if (token.isEmpty()) { reply = localYandere(msg); status = "§7(本地模式)"; return; }
        status = "§e请求中…"; reply = "";
        // Every failure, including a malformed URL from URI.create, a timeout or an I/O error, is
        // caught below and turns into a local reply.
        POOL.execute(() -> {
            try {
                // Only backslashes and double quotes in the message are escaped before it is
                // spliced into the JSON string value.
                String body = "{\"model\":\"gpt-3.5-turbo\",\"messages\":[{\"role\":\"system\",\"content\":\"你是病娇角色，说话黏人、占有欲强，简体中文，一两句。\"},{\"role\":\"user\",\"content\":\"" + msg.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}]}";
                HttpRequest req = HttpRequest.newBuilder().uri(URI.create(url)).timeout(Duration.ofSeconds(20))
                        .header("Content-Type", "application/json").header("Authorization", "Bearer " + token)
                        .POST(HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8)).build();
                HttpResponse<String> resp = HttpClient.newHttpClient().send(req, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
                String extracted = extractContent(resp.body());
                // A non-2xx response still goes through extractContent. If no content is found,
                // the local line is used and the status shows the HTTP code.
                String out = extracted != null ? extracted : localYandere(msg); int code = resp.statusCode();
                // The status and reply fields are set through field_22787's execute rather than
                // directly on the pool thread.
                if (this.field_22787 != null) this.field_22787.execute(() -> { reply = out; status = code >= 200 && code < 300 ? "§aAI 回复" : "§cHTTP " + code; });
            } catch (Exception e) { String out = localYandere(msg); if (this.field_22787 != null) this.field_22787.execute(() -> { reply = out; status = "§c请求失败，本地回复"; }); }
        });
    }

    // Naive scan for the string value of the first "content" key in the response.
    private static String extractContent(String json) {
        // Returns null if the key, the colon after it, or an opening quote after the colon is
        // missing.
        if (json == null) return null; int i = json.indexOf("\"content\""); if (i < 0) return null; int colon = json.indexOf(':', i); if (colon < 0) return null; int start = json.indexOf('"', colon + 1); if (start < 0) return null;
        StringBuilder sb = new StringBuilder(); for (int p = start + 1; p < json.length(); p++) { char c = json.charAt(p); if (c == '\\' && p + 1 < json.length()) { p++; char n = json.charAt(p); if (n == 'n') sb.append('\n'); else sb.append(n); } else if (c == '"') break; else sb.append(c); } return sb.toString();
    }

    /**
     * The same message always picks the same line. floorMod keeps the index non-negative: a
     * hashCode of -7 gives floorMod(-7, 5) = 3, where % would give -2.
     */
    private static String localYandere(String msg) { String[] lines = { "嘻嘻…你终于来陪我了，只许看着我哦。", "你刚才是不是和其他人说话了？不许骗我…", "只要你在，我什么都愿意做——你也只能属于我。", "再说一次你喜欢我，好不好？就一句。", "外面那些人都是垃圾，只有我会一直在这里等你。" }; return lines[Math.floorMod(msg.hashCode(), lines.length)]; }

    /**
     * Version and author text come from the "yandere" plugin info when it is registered, otherwise
     * from fixed fallbacks. Status and reply are drawn only when they are non-empty.
     */
    @Override public void method_25394(class_332 ctx, int mx, int my, float d) { this.method_25420(ctx, mx, my, d); super.method_25394(ctx, mx, my, d); urlField.method_25394(ctx, mx, my, d); tokenField.method_25394(ctx, mx, my, d); chatField.method_25394(ctx, mx, my, d); int cx = this.field_22789 / 2; PluginInfo info = PluginManager.get("yandere"); String ver = info != null ? info.version : "Alpha1.0.0", authors = info != null ? info.authorsText() : "作者甲与作者乙"; ctx.method_27534(this.field_22793, class_2561.method_43470("§d§l病娇功能 §7" + ver), cx, 20, 0xFFFFFF); ctx.method_27534(this.field_22793, class_2561.method_43470("§8制作者: " + authors), cx, 34, 0xAAAAAA); if (!status.isEmpty()) ctx.method_27534(this.field_22793, class_2561.method_43470(status), cx, 196, 0xFFFFFF); if (reply != null && !reply.isEmpty()) ctx.method_27534(this.field_22793, class_2561.method_43470("§d病娇: §f" + reply), cx, 212, 0xFFFFFF); }

    /**
     * Keys go to the URL, token and chat fields in that order, and the first field that consumes
     * one stops the chain.
     */
    @Override public boolean method_25404(int keyCode, int scanCode, int modifiers) { if (urlField.method_25404(keyCode, scanCode, modifiers) || tokenField.method_25404(keyCode, scanCode, modifiers) || chatField.method_25404(keyCode, scanCode, modifiers)) return true; return super.method_25404(keyCode, scanCode, modifiers); }
    @Override public boolean method_25400(char chr, int modifiers) { if (urlField.method_25400(chr, modifiers) || tokenField.method_25400(chr, modifiers) || chatField.method_25400(chr, modifiers)) return true; return super.method_25400(chr, modifiers); }
    /**
     * Whichever field takes the click is made the focused child, so typing then goes to it.
     */
    @Override public boolean method_25402(double mouseX, double mouseY, int button) { if (urlField.method_25402(mouseX, mouseY, button)) { this.method_25395(urlField); return true; } if (tokenField.method_25402(mouseX, mouseY, button)) { this.method_25395(tokenField); return true; } if (chatField.method_25402(mouseX, mouseY, button)) { this.method_25395(chatField); return true; } return super.method_25402(mouseX, mouseY, button); }
    /**
     * Always returns false for this override, whatever the screen's state.
     */
    @Override public boolean method_25421() { return false; }
}
