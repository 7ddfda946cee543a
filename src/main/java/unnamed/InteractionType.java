package unnamed;

/** How the user acted on a lock screen ad, as the click log codes it. */
public enum InteractionType {
    SLIDE(1),
    TOUCH(2);

    private final int code;

    InteractionType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
