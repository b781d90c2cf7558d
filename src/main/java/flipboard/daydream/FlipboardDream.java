/*
 * Runs the app's cover page as an Android daydream. On attach it inflates and configures the page
 * and hides its top bar. When dreaming starts it resumes networking and schedules a one-shot task
 * on the shared manager timer. When dreaming stops it pauses networking unless the app is active,
 * and cancels that task.
 */
package flipboard.daydream;

import android.annotation.TargetApi;
import android.os.Build;
import android.service.dreams.DreamService;
import android.text.format.DateUtils;
import android.view.View;

import flipboard.app.R;
import flipboard.gui.toc.CoverPage;
import flipboard.io.NetworkManager;
import flipboard.service.FlipboardManager;
import flipboard.util.AppStateHelper;
import flipboard.util.Log;

import java.util.TimerTask;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class FlipboardDream extends DreamService {

    public static Log log = Log.getLog("daydream");
    long fetchIntervalMillis;
    TimerTask fetchTask;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Interactive mode keeps touches from ending the dream, so taps reach the page.
        setInteractive(true);
        final CoverPage page = (CoverPage) View.inflate(this, R.layout.daydream, null);
        page.init();
        page.configure(true, 0);
        setContentView(page);
        findViewById(R.id.top_bar).setVisibility(View.GONE);
        findViewById(R.id.container_day_dream).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onDreamingStarted() {
        super.onDreamingStarted();
        NetworkManager.instance.resume();

        // Refresh daydream
        fetchTask = createFetchTask();
        // The config value is in seconds: 300 gives 300 × 1000 = 300000 ms. Timer.schedule with
        // only a delay runs the task once, not repeatedly.
        fetchIntervalMillis = FlipboardManager.instance.getConfigSetting().DaydreamFeedFetchInterval * DateUtils.SECOND_IN_MILLIS;
        FlipboardManager.instance.timer.schedule(fetchTask, fetchIntervalMillis);
    }

    /**
     * A fresh task is built on every start because java.util.Timer rejects a TimerTask that has
     * already been scheduled.
     */
    final TimerTask createFetchTask() {
        return new TimerTask() {
            @Override
            public void run() {
            }
        };
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onDreamingStopped() {
        super.onDreamingStopped();
        AppStateHelper appState = AppStateHelper.getInstance();
        // Networking stays on while the app itself is active, since the app still uses it.
        if(!appState.isActive()) {
            NetworkManager.instance.pause();
        }
        // Relies on onDreamingStarted having run first, since that is where fetchTask is assigned.
        fetchTask.cancel();
    }
}
