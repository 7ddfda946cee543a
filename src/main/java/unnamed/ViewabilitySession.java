/*
 * Wraps an AdSessionImpl to record the start and finish of a session and to send VAST properties.
 * create checks that the session is non-null, not yet attached and not finished, then registers
 * the wrapper with the session's publisher. start and sendVastProperties require a ready, attached
 * session, while finish requires an attached session that is not finished and starts the session
 * first if needed.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ViewabilitySession {
  public final AdSessionImpl session;

  public ViewabilitySession(AdSessionImpl adSession) {
    session = adSession;
  }

  public static ViewabilitySession create(AdSession adSession) {
    // The cast comes before the null check, so null passes the cast and is caught by checkNotNull,
    // while another AdSession type fails here with ClassCastException.
    AdSessionImpl adSessionInternal = (AdSessionImpl) adSession;

    NullChecks.checkNotNull(adSession, "AdSession is null");
    NullChecks.checkUnattached(adSessionInternal);
    NullChecks.checkNotFinished(adSessionInternal);

    ViewabilitySession session = new ViewabilitySession(adSessionInternal);
    // Registers the new wrapper on the session's publisher before returning it.
    adSessionInternal.getPublisher().setViewabilitySession(session);

    return session;
  }

  public void finish() {
    NullChecks.checkNotFinished(session);
    NullChecks.checkAttached(session);

    // Start the session first if that has not happened yet
    if (!session.isStarted()) {
      try {
        // Any exception from start is swallowed, and the isStarted check below then decides
        // whether a finish is recorded.
        session.start();
      } catch (Exception e) {
      }
    }
    if (session.isStarted()) {
      session.recordFinish();
    }
  }

  public void start() {
    NullChecks.checkReady(session);
    NullChecks.checkAttached(session);

    session.recordStart();
  }

  public void sendVastProperties(@NonNull VastProperties vastProperties) {
    NullChecks.checkNotNull(vastProperties, "VastProperties is null");
    NullChecks.checkReady(session);
    NullChecks.checkAttached(session);

    // Sends the properties in their JSON form.
    session.recordVastProperties(vastProperties.toJson());
  }
}
