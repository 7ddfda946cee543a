package unnamed;

/** How one video (a preroll ad or the content) of a play went: watched ms, reward, what the user did. */
public class PlaybackRecord {
    private int id;
    private int length;
    private int watch;
    private int reward;
    private boolean completed;
    private boolean landed;
    private boolean shared;
    private boolean skipped;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** Length of the video, ms. */
    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /** Time watched, ms. */
    public int getWatch() {
        return watch;
    }

    public void setWatch(int watch) {
        this.watch = watch;
    }

    public int getReward() {
        return reward;
    }

    public void addReward(int reward) {
        this.reward += reward;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isLanded() {
        return landed;
    }

    public void setLanded(boolean landed) {
        this.landed = landed;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }
}
