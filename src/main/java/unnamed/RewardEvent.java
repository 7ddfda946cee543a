package unnamed;

/** A reward given for a lock screen ad, passed to the lock screen (LockScreenController.onRewardReceived). */
public class RewardEvent {
}
