package unnamed;

/** The signed-in account as AppPrefs last saved it (kept in memory). */
public final class AccountStore {
    /** The parts of a user profile that identify the account. */
    public static final class Account {
        public final String nickname;
        public final String email;

        public Account(String nickname, String email) {
            this.nickname = nickname;
            this.email = email;
        }
    }

    private static volatile Account current;

    private AccountStore() {
    }

    public static void update(Account account) {
        current = account;
    }

    public static Account get() {
        return current;
    }
}
