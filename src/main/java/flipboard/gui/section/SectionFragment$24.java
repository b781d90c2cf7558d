/*
 * Observer of feed-item lists whose only override saves pagination errors through HockeyApp's
 * ExceptionHandler. Each error is wrapped in a RuntimeException labelled for pagination and paired
 * with a new FlCrashListener.
 */
package flipboard.gui.section;

import flipboard.model.FeedItem;
import flipboard.service.FlCrashListener;
import flipboard.util.ObserverAdapter;

import java.util.List;

import net.hockeyapp.android.ExceptionHandler;

class SectionFragment$24 extends ObserverAdapter<List<FeedItem>>
{
  final SectionFragment fragment;

  SectionFragment$24(SectionFragment paramSectionFragment)
  {
    fragment = paramSectionFragment;
  }

  @Override
  public final void onPaginationError(Throwable paramThrowable)
  {
    ExceptionHandler.saveException(new RuntimeException("Exception during pagination", paramThrowable), new FlCrashListener());
  }
}
