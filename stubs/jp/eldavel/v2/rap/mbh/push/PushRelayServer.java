// Stand-in for the push relay server, on loopback; its port is the setting mbh.relay.port.
package jp.eldavel.v2.rap.mbh.push;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.sf.json.JSONObject;

public class PushRelayServer {
    public final List<String> deleted = new ArrayList<>();
    private final Set<String> issued = new HashSet<>();

    public static void main(String[] args) throws IOException {
        start(Integer.getInteger("mbh.relay.port", 8081));
    }

    public static PushRelayServer start(int port) throws IOException {
        PushRelayServer relay = new PushRelayServer();
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", relay::handle);
        server.start();
        System.out.println("push relay on port " + server.getAddress().getPort());
        return relay;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        JSONObject body = JSONObject.fromObject(
                new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JSONObject response = new JSONObject();
        int status = 200;
        if (path.equals("/pushjwt")) {
            String jwt = "eyJhbGciOiJub25lIn0." + Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(("{\"jti\":\"" + UUID.randomUUID() + "\"}").getBytes()) + ".";
            issued.add(jwt);
            response.put("jwt", jwt);
        } else if (auth == null || !issued.contains(auth.replaceFirst("^Bearer ", ""))) {
            status = 401;
        } else if (path.equals("/pushdevice/delete")) {
            for (Object entry : body.getJSONArray("deviceDatas")) {
                System.out.println("delete " + entry);
                deleted.add((String) entry);
            }
            response.put("deleted", body.getJSONArray("deviceDatas"));
        } else {
            status = 404;
        }
        byte[] reply = new JSONObject().element("code", status == 200 ? "OK" : "NG")
                .element("response", response).toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }
}
