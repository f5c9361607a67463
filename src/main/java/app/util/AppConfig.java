package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * App-wide holder of the background worker: tasks run one after another off the main thread.
 */
public class AppConfig {

    private static AppConfig instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
