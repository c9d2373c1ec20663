package util;

import android.app.Activity;

/**
 * Runs a job's work on a background thread, then its UI part on the activity's UI thread.
 */
public class JobRunner {
    private final Activity activity;

    public interface Job {
        void doWork();

        void doUIAfter();
    }

    public JobRunner(Activity activity) {
        this.activity = activity;
    }

    public void runBackground(final Job job) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                job.doWork();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        job.doUIAfter();
                    }
                });
            }
        }).start();
    }
}
