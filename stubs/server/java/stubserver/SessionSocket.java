/*
 * The server stand-in's Socket.IO session channel, on the served Socket.IO server for Java (netty-socketio).
 * It listens on its own port of this machine; the app reaches it through the stand-in's own address
 * (AppServer forwards /socket.io/ here, see AccountRoutes), by long polling.
 * Events: join-session / leave-session (a new device waits in the room of its link code), approve-login (a
 * logged-in phone approves a link code: login-success {token, socketId} goes to the waiting device),
 * activation-finished / activation-failed (the new device tells the approving phone: activation-completed /
 * activation-failed), do-unlink-device (device-unlinked to the unlinked device's socket).
 */
package stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class SessionSocket {
    /** Decides whether an auth token may approve a link code; returns the link token for the new device, or null. */
    public interface Approver {
        String approve(String sessionId, String authToken, String approverSocketId);
    }

    private final SocketIOServer io;
    public final int port;

    SessionSocket(Approver approver) throws IOException {
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setTransports(Transport.POLLING);
        io = new SocketIOServer(config);
        io.addEventListener("join-session", String.class, (client, code, ack) -> client.joinRoom(code));
        io.addEventListener("leave-session", String.class, (client, code, ack) -> client.leaveRoom(code));
        io.addEventListener("approve-login", Map.class, (client, body, ack) -> {
            String sessionId = String.valueOf(body.get("sessionId"));
            String approverId = client.getSessionId().toString();
            String linkToken = approver.approve(sessionId, String.valueOf(body.get("authToken")), approverId);
            if (linkToken == null) {
                client.sendEvent("activation-failed", Map.of("message", "Invalid or expired link code"));
                return;
            }
            io.getRoomOperations(sessionId).sendEvent("login-success", loginSuccess(linkToken, approverId));
        });
        io.addEventListener("activation-finished", String.class, (client, approverId, ack) ->
                send(approverId, "activation-completed", Map.of("message", "Device linked")));
        io.addEventListener("activation-failed", Map.class, (client, body, ack) ->
                send(String.valueOf(body.get("socketID")), "activation-failed", Map.of("message", String.valueOf(body.get("message")))));
        io.addEventListener("do-unlink-device", Map.class, (client, body, ack) -> {
            Object target = body.get("socket_unlinked");
            if (target != null) send(target.toString(), "device-unlinked", Map.of("message", "This device was unlinked"));
        });
        io.start();
    }

    static Map<String, Object> loginSuccess(String token, String socketId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token);
        m.put("socketId", socketId);
        m.put("message", "Login approved");
        return m;
    }

    /** Sends an event to one connected socket (by its id); false when it is not connected. */
    public boolean send(String socketId, String event, Object data) {
        SocketIOClient client;
        try {
            client = io.getClient(UUID.fromString(socketId));
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (client == null) return false;
        client.sendEvent(event, data);
        return true;
    }

    /** How many sockets wait in a link code's room. */
    public int waiting(String sessionId) {
        return io.getRoomOperations(sessionId).getClients().size();
    }

    public boolean connected(String socketId) {
        try {
            return io.getClient(UUID.fromString(socketId)) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public void stop() {
        io.stop();
    }
}
