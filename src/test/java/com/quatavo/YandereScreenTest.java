/*
 * Tests the chat screen against ChatApiStub, which is started once on a port the system picks and
 * stopped after all tests. send opens the screen with the given URL and token, types, clicks send,
 * and re-renders until the pending text 请求中 is gone, since the reply arrives later. reset runs
 * after each test and clears the config file, the URL, the token and the screen.
 */
package com.quatavo;

import static org.junit.jupiter.api.Assertions.*;

import chatapi.ChatApiStub;

import com.quatavo.plugin.ConfigManager;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.nio.file.Files;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class YandereScreenTest {
    static HttpServer server;
    static String base;

    @BeforeAll
    static void startChatApi() throws Exception {
        server = ChatApiStub.start(0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterAll
    static void stopChatApi() {
        server.stop(0);
    }

    @AfterEach
    void reset() throws Exception {
        Files.deleteIfExists(ConfigManager.FILE);
        QuataVo.yandereApiUrl = "";
        QuataVo.yandereToken = "";
        class_310.method_1551().method_1507(null);
    }

    /** Opens the chat screen with this URL and token, sends the message and waits for the answer. */
    static String send(String url, String token, String message) throws Exception {
        QuataVo.yandereApiUrl = url;
        QuataVo.yandereToken = token;
        Main.run("open com.quatavo.YandereScreen");
        Main.run("type " + message);
        String frame = Main.run("click 200 175");
        // At most 200 polls, 50 ms apart, which is about 10 seconds. After that the last frame is
        // returned, and the caller's assert fails showing it.
        for (int i = 0; i < 200 && frame.contains("请求中"); i++) {
            Thread.sleep(50);
            frame = Main.run("render");
        }
        return frame;
    }

    @Test
    void keysAreSavedAndTheServersReplyIsShown() throws Exception {
        QuataVo.yandereApiUrl = base + ChatApiStub.PATH;
        QuataVo.yandereToken = "sk-test";
        Main.run("open com.quatavo.YandereScreen");
        // The click at (100, 175) saves the URL and token; clearing them and loading again proves
        // they reached the file.
        assertTrue(Main.run("click 100 175").contains("已保存"));
        QuataVo.yandereApiUrl = "";
        QuataVo.yandereToken = "";
        ConfigManager.load();
        assertEquals(base + ChatApiStub.PATH, QuataVo.yandereApiUrl);
        assertEquals("sk-test", QuataVo.yandereToken);

        // The quote in a"b must survive JSON both ways: escaped in the request and unescaped from
        // the reply.
        String frame = send(QuataVo.yandereApiUrl, "sk-test", "a\"b");
        assertTrue(frame.contains("AI 回复") && frame.contains("病娇: 你说\"a\"b\"…\n我都记住了"), frame);
    }

    @Test
    void emptyMessageAndMissingTokenStayLocal() throws Exception {
        assertTrue(send(base + ChatApiStub.PATH, "sk-test", "").contains("请输入内容"));
        // An empty token gives a local answer without any request.
        String frame = send(base + ChatApiStub.PATH, "", "你好");
        assertTrue(frame.contains("(本地模式)") && frame.contains("病娇: "), frame);
    }

    @Test
    void failedRequestsFallBackToALocalReply() throws Exception {
        // A wrong path gets the stub's 404, and the screen shows that status beside a local reply.
        String frame = send(base + "/v1/other", "sk-test", "你好");
        assertTrue(frame.contains("HTTP 404") && frame.contains("病娇: "), frame);

        int closedPort;
        // Binding a socket and then closing it yields a port nobody listens on, so the connection
        // itself fails.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        frame = send("http://127.0.0.1:" + closedPort + ChatApiStub.PATH, "sk-test", "你好");
        assertTrue(frame.contains("请求失败，本地回复") && frame.contains("病娇: "), frame);
    }
}
