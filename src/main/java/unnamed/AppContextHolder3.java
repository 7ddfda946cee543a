/*
 * Process-wide holder for a Context, reached through the static INSTANCE.
 */
package unnamed;

import android.content.Context;

public class AppContextHolder3 {

    public static AppContextHolder3 INSTANCE = new AppContextHolder3();

    public static AppContextHolder3 getInstance() {
        return INSTANCE;
    }

    public Context context;

    public Context getContext() {
        return context;
    }

    /**
     * 실제 Context대신 application context를 저장한다.
     * Context가 필요한 기능을 이용할때 바로 사용할 수 있다.
     *
     * @param context Context(Activity, Service 등)
     */
    public void setContext(Context context) {
        // Stores the application context instead of the given Activity or Service, so that
        // component is not kept alive by the holder; passing null clears the stored value.
        this.context = context != null ? context.getApplicationContext() : null;
    }
}
