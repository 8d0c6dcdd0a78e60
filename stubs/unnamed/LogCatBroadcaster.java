/*
 * Stand-in for the runtime class of the IDE that shows an app's log while the app runs; no
 * registry serves that class. It sends each line of logcat as a broadcast through the context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class LogCatBroadcaster implements Runnable {
    public static final String ACTION = "unnamed.intent.action.LOGCAT";
    public static final String EXTRA_LINE = "unnamed.intent.extra.LINE";

    private static boolean started;

    private final Context context;

    private LogCatBroadcaster(Context context) {
        this.context = context;
    }

    /** Starts, once per process, a daemon thread that broadcasts the lines of logcat. */
    public static synchronized void start(Context context) {
        if (started) {
            return;
        }
        started = true;
        Thread thread = new Thread(new LogCatBroadcaster(context.getApplicationContext()), "LogCatBroadcaster");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        try {
            Process logcat = Runtime.getRuntime().exec(new String[] {"logcat", "-v", "threadtime"});
            BufferedReader reader = new BufferedReader(new InputStreamReader(logcat.getInputStream()));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                context.sendBroadcast(new Intent(ACTION).putExtra(EXTRA_LINE, line));
            }
        } catch (IOException e) {
            // logcat can't be run here, so there is nothing to send.
        }
    }
}
