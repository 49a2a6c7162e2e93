package com.garvirio.umair.kraftershubapp;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Test-side launcher of the server stand-in, stubs/StubServer.java: start() runs it once per JVM as its
 * own process (`java stubs/StubServer.java <stub.keystore> changeit 443`), waits for its READY line,
 * forwards its output to System.out, and closes its stdin at JVM exit, which stops it. The login codes
 * it prints ("OTP <mobile> <code>") are readable with lastCode(mobile).
 * Robolectric loads this class again in every sandbox, so the JVM-wide state is kept in the system
 * properties, in JDK types only.
 */
public final class StubServer {
    private static final String STATE = "stub.server.state";   // Object[] {Process, codes, codes handed out}
    private static final String LOCK = "stub.server.lock";

    private StubServer() {
    }

    public static void start() {
        Object lock = System.getProperties().computeIfAbsent(LOCK, k -> new Object());
        synchronized (lock) {
            if (System.getProperties().get(STATE) != null) return;
            try {
                File base = new File(System.getProperty("basedir", System.getProperty("user.dir")));
                String keystore = System.getProperty("stub.keystore", new File(base, "target/net/server.p12").getPath());
                String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
                Process proc = new ProcessBuilder(java, new File(base, "stubs/StubServer.java").getPath(), keystore, "changeit", "443")
                        .directory(base).redirectErrorStream(true).start();
                BufferedReader out = new BufferedReader(new InputStreamReader(proc.getInputStream(), StandardCharsets.UTF_8));
                StringBuilder early = new StringBuilder();
                String line;
                while ((line = out.readLine()) != null && !line.equals("READY")) {
                    System.out.println("stub: " + line);
                    early.append(line).append('\n');
                }
                if (line == null) throw new IllegalStateException("the stand-in server did not start:\n" + early);
                Map<String, String> codes = new ConcurrentHashMap<>();      // mobile -> "<sequence> <code>"
                Map<String, String> handedOut = new ConcurrentHashMap<>();  // mobile -> last sequence returned
                Thread forward = new Thread(() -> {
                    try {
                        String l;
                        long seq = 0;
                        while ((l = out.readLine()) != null) {
                            System.out.println("stub: " + l);
                            String[] w = l.trim().split("\\s+");
                            if (w.length == 3 && w[0].equals("OTP")) codes.put(w[1], (++seq) + " " + w[2]);
                        }
                    } catch (Exception ignored) {
                        // the process ended
                    }
                }, "stub-server-output");
                forward.setDaemon(true);
                forward.start();
                Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                    try {
                        proc.getOutputStream().close();
                        if (!proc.waitFor(5, TimeUnit.SECONDS)) proc.destroy();
                    } catch (Exception e) {
                        proc.destroy();
                    }
                }));
                System.getProperties().put(STATE, new Object[]{proc, codes, handedOut});
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException("could not start the stand-in server", e);
            }
        }
    }

    /**
     * The latest login code the stand-in printed for this mobile number, or null if none came. It waits
     * up to 5 s for a first code, and up to 2 s for a newer one than it returned last time (after a resend),
     * before returning the latest it has.
     */
    @SuppressWarnings("unchecked")
    public static String lastCode(String mobile) {
        Object[] state = (Object[]) System.getProperties().get(STATE);
        if (state == null) throw new IllegalStateException("StubServer.start() was not called");
        Map<String, String> codes = (Map<String, String>) state[1], handedOut = (Map<String, String>) state[2];
        long end = System.currentTimeMillis() + (handedOut.containsKey(mobile) ? 2000 : 5000);
        while (true) {
            String entry = codes.get(mobile);
            boolean fresh = entry != null && !entry.split(" ")[0].equals(handedOut.get(mobile));
            if (fresh || (entry != null && System.currentTimeMillis() > end)) {
                handedOut.put(mobile, entry.split(" ")[0]);
                return entry.split(" ")[1];
            }
            if (System.currentTimeMillis() > end) return null;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }
}
