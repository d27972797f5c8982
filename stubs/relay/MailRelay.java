/*
 * Stand-in for the app maker's mail relay (Utils.MAIL, Utils.FEEDBACK), which can't be had here.
 * A small HTTP server on this machine: the JVM is pointed at it with http.proxyHost/http.proxyPort
 * (and jdk.net.hosts.file for www.google.com, which the app resolves itself). It writes each
 * mail the relay would send into an outbox folder, one file a mail:
 *   POST .../mail.php     (notes "|", number, names, date, time "~", tomail): a backup mail
 *                          to tomail with one block per note;
 *   POST .../mailtele.php (name, email, messagess, mobno): a feedback mail;
 *   GET anything          answers 200, as any reachable web page does.
 * Run alone: java stubs/relay/MailRelay.java <port> <outbox folder>
 */
package relay;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A plain socket server rather than com.sun.net.httpserver: a proxied "GET http://www.google.com"
 * has an empty path, which that server answers with 404.
 */
public class MailRelay {
    private final ServerSocket server;
    private final File outbox;

    /** Starts on the loopback address; port 0 takes a free one. */
    public MailRelay(int port, File outbox) throws IOException {
        this.outbox = outbox;
        outbox.mkdirs();
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket s = server.accept()) {
                    handle(s);
                } catch (IOException e) {
                    // closed, or a client that went away: serve the next one
                }
            }
        }, "mail-relay");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void handle(Socket s) throws IOException {
        InputStream in = new BufferedInputStream(s.getInputStream());
        String[] request = line(in).split(" ");
        int length = 0;
        for (String header = line(in); !header.isEmpty(); header = line(in)) {
            if (header.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                length = Integer.parseInt(header.substring(15).trim());
            }
        }
        String path = String.valueOf(URI.create(request[1]).getPath());
        int status = 200;
        String answer = "ok";
        if (request[0].equals("POST")) {
            Map<String, String> form = parse(new String(in.readNBytes(length), StandardCharsets.UTF_8));
            String mail = path.endsWith("/mail.php") ? backup(form)
                    : path.endsWith("/mailtele.php") ? feedback(form) : null;
            if (mail == null) {
                status = 404;
                answer = "no such relay";
            } else {
                answer = "{\"outbox\":\"" + write(mail) + "\"}";
            }
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        OutputStream out = s.getOutputStream();
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') line.write(c);
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static Map<String, String> parse(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String backup(Map<String, String> f) {
        String[] notes = f.getOrDefault("notes", "").split("\\|", -1);
        String[] names = f.getOrDefault("names", "").split("~", -1);
        String[] numbers = f.getOrDefault("number", "").split("~", -1);
        String[] dates = f.getOrDefault("date", "").split("~", -1);
        String[] times = f.getOrDefault("time", "").split("~", -1);
        StringBuilder mail = new StringBuilder("To: " + f.get("tomail") + "\nSubject: TeleNotes backup\n");
        for (int i = 0; i < notes.length; i++) {
            mail.append("\n--------------\nName: ").append(at(names, i)).append("\nNumber: ").append(at(numbers, i))
                    .append("\nDate: ").append(at(dates, i)).append("\nTime: ").append(at(times, i))
                    .append("\n").append(notes[i]).append("\n");
        }
        return mail.toString();
    }

    private static String feedback(Map<String, String> f) {
        return "To: feedback\nFrom: " + f.get("name") + " <" + f.get("email") + ">\nMobile: " + f.get("mobno")
                + "\nSubject: TeleNotes feedback\n\n" + f.get("messagess") + "\n";
    }

    private static String at(String[] list, int i) {
        return i < list.length ? list[i] : "";
    }

    private synchronized String write(String mail) throws IOException {
        String name = "mail-" + (outbox.list().length + 1) + ".txt";
        Files.write(new File(outbox, name).toPath(), mail.getBytes(StandardCharsets.UTF_8));
        return name;
    }

    public static void main(String[] args) throws Exception {
        MailRelay relay = new MailRelay(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("mail relay on 127.0.0.1:" + relay.port() + ", outbox " + args[1]);
        Thread.sleep(Long.MAX_VALUE);
    }
}
