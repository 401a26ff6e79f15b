package app.session2;

import z7.m_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * A datastore responsible for managing a user's session id.
 */
public interface SessionDatastore {
  Companion COMPANION = Companion.INSTANCE;

  /**
   * Gets the current session id.
   *
   * @return the current session id
   */
  public String getSessionId();

  /**
   * Sets the session id.
   *
   * @param sessionId The id the current session
   */
  public void setSessionId(String sessionId);

  public final static class Companion {
    static final Companion INSTANCE = new Companion();

    private Companion() {}

    /**
     * Resolves the SessionDatastore through the lookup on every call. Nothing is cached in this
     * companion.
     */
    public final SessionDatastore getDatastore() {
      Object datastore = m_2.a(z7.c_2.a).j(SessionDatastore.class);
      Intrinsics.checkNotNullExpressionValue(datastore, "Firebase.app[SessionDatastore::class.java]");
      return (SessionDatastore)datastore;
    }
  }
}
