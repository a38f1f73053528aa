package unnamed;

/**
 * Task that runs a step while holding the owner's lock
 *
 */
public final class LockedStepTask extends Task2 {

  public final com.flurry.sdk.s0 owner;
  public final Step step;

  public LockedStepTask(com.flurry.sdk.s0 owner, Step step) {
    this.owner = owner;
    this.step = step;
  }

  /**
   * owner.t is held for the whole step, and finally releases it even if the step throws.
   */
  @Override
  public final void execute() {
    owner.t.lock();
    try {
      com.flurry.sdk.s0.j(owner, step);
    } finally {
      owner.t.unlock();
    }
  }
}
