/*
 * Creates a random UUID session id each time an AppSession is constructed, logs it and saves it
 * through SessionStore.
 */
package unnamed;

import android.content.Context;

import java.util.UUID;

public class AppSession {

	public static final String tag = "ij";
	
	public AppSession(Context context) {
		String session = UUID.randomUUID().toString();
		Logger4.log(tag, "AppSession | Created session: " + session);
		
		// 새 session 등록
		SessionStore.saveSessionId(context, session);
	}
	
	/**
	 * Returns the id SessionStore holds for the context rather than one kept in this object, and
	 * logs it.
	 */
	public String getSessionId(Context context) {
		// 현재 session 전달
		String session = SessionStore.loadSessionId(context);
		Logger4.log(tag, "AppSession | Session queried: " + session);
		return session;
	}
}
