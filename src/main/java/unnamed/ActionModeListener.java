package unnamed;

/**
 * A listener that handles action mode lifecycle events.
 */
public interface ActionModeListener {

  /**
   * Receives the callback before a mode exists and returns a mode.
   */
  SupportActionMode onWindowStartingSupportActionMode(SupportActionMode.Callback callback);

  void onSupportActionModeStarted(SupportActionMode supportActionMode);

  void onSupportActionModeFinished(SupportActionMode supportActionMode);

}
