package unnamed;

/** Ids of the data-binding variables of the app's layouts (what the data-binding compiler writes as BR). */
public class BR {
    public static final int _all = 0;
    public static final int attributes = 1;
    public static final int enabled = 2;
    public static final int mode = 3;
    public static final int presenter = 4;
    public static final int user = 5;
    public static final int viewModel = 6;
}
