/*
 * Builds the uncaught-exception callback for this handler. A null throwable goes straight to b.
 * Any other exception goes to every TBLExceptionHandler in d whose isHandling returns true, and
 * then either on to b or to a process exit, depending on hasPriorHandler.
 */
package unnamed;

import android.content.Context;

import com.taboola.android.global_components.diag.gueh.exception.TBLExceptionHandler;
import com.taboola.android.global_components.diag.gueh.exception.TBLGlobalUncaughtExceptionHandler;
import com.taboola.android.global_components.network.TBLNetworkManager;

import java.util.ArrayList;

public abstract class CrashHandler2 extends TBLGlobalUncaughtExceptionHandler {

  public CrashHandler2(TBLNetworkManager networkManager, Context appContext) {
    super(networkManager, appContext);
  }

  /**
   * Decides how the callback ends: true hands the exception to b.uncaughtException, and false
   * calls System.exit(0).
   */
  public abstract boolean hasPriorHandler();

  @Override
  public Thread.UncaughtExceptionHandler c() {
    return new Thread.UncaughtExceptionHandler() {
      @Override
      public void uncaughtException(Thread t, Throwable ex) {
        if (ex == null) {
          b.uncaughtException(t, ex);
        } else {
          if (b(ex, CrashHandler2.this.c)) {
            Log2.d(TAG, "taboolaExceptionHandler | GUEH.start() found current handler to be GUEH, avoiding " + "looping error.");
            System.exit(0);
          }
          // This is stored before the handlers run, so a later crash passes this exception to b as
          // its second argument.
          c = ex;
          for (TBLExceptionHandler handler : (ArrayList<TBLExceptionHandler>) d) {
            if (handler.isHandling(ex)) {
              handler.handle(ex);
            }
          }

          if (hasPriorHandler()) {
            Log2.d(TAG, "Returning the following exception to prior exception handler: " + ex.getLocalizedMessage());
            b.uncaughtException(t, ex);
          } else {
            System.exit(0);
          }
        }
      }
    };
  }
}
