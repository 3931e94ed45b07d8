/*
 * Unlike the OpenAI chat completions API, this stub checks no Authorization token. It finds the
 * last user message by plain text search, so "role":"user" must be written without spaces, and it
 * answers with a fixed echo of that message instead of a model reply.
 */
package chatapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the remote OpenAI-style chat API, which these machines can't reach: a chat-completions
 * server on 127.0.0.1 whose reply is made from the request's last user message.
 * Start: ChatApiStub PORT; the chat screen's URL is then http://127.0.0.1:PORT/v1/chat/completions
 */
public class ChatApiStub {
    public static final String PATH = "/v1/chat/completions";

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("chat API stand-in on http://127.0.0.1:" + server.getAddress().getPort() + PATH);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ChatApiStub::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int user = body.lastIndexOf("\"role\":\"user\"");
        int content = user < 0 ? -1 : body.indexOf("\"content\":\"", user);
        if (!"POST".equals(ex.getRequestMethod()) || !PATH.equals(ex.getRequestURI().getPath())) {
            send(ex, 404, "{\"error\":\"not found\"}");
            return;
        }
        if (content < 0) {
            send(ex, 400, "{\"error\":\"no user message\"}");
            return;
        }
        String said = readString(body, content + "\"content\":\"".length());
        String reply = "你说\"" + said + "\"…\n我都记住了，只许对我一个人说。";
        send(ex, 200, "{\"choices\":[{\"message\":{\"role\":\"assistant\",\"content\":\"" + escape(reply) + "\"}}]}");
    }

    /** The JSON string that starts at index i, up to its closing quote, unescaped. */
    private static String readString(String json, int i) {
        StringBuilder sb = new StringBuilder();
        for (; i < json.length() && json.charAt(i) != '"'; i++) {
            char c = json.charAt(i);
            if (c == '\\' && i + 1 < json.length()) {
                char n = json.charAt(++i);
                if (n == 'u') {
                    sb.append((char) Integer.parseInt(json.substring(i + 1, i + 5), 16));
                    i += 4;
                } else sb.append(n == 'n' ? '\n' : n == 't' ? '\t' : n);
            } else sb.append(c);
        }
        return sb.toString();
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }
}
