package unnamed;

import java.io.Serializable;
import java.util.Calendar;

/**
 * The signed-in user as the app stores it (AppPrefs.saveUser / getUser) and as the server's
 * user JSON gives it (UserInfoParser): nickname (the user id), email, sex, marriage, birth year,
 * two location levels, registration date; and the counters the screens read.
 */
public class UserInfo implements Serializable {
    private int id;
    private String nickname;
    private String email;
    private int sex;
    private int marriage = -1;
    private int birthYear;
    private int location1 = -1;
    private int location2 = -1;
    private String registeredDate;
    private String referrerCode;
    private int currentSave;
    private long newUserExpireTime;

    public UserInfo() {
    }

    /** From the server's user JSON; age is the age in years. */
    public UserInfo(String email, int sex, int marriage, int age, int location1, int location2,
                    String nickname, String createdAt) {
        this.email = email;
        this.sex = sex;
        this.marriage = marriage;
        this.birthYear = age > 0 ? currentYear() - age : 0;
        this.location1 = location1;
        this.location2 = location2;
        this.nickname = nickname;
        this.registeredDate = createdAt;
    }

    private static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** The name shown for the user: the nickname. */
    public String getName() {
        return nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /** The same as the sex: 1 male, otherwise female. */
    public int getGender() {
        return sex;
    }

    public int getMarriage() {
        return marriage;
    }

    public void setMarriage(int marriage) {
        this.marriage = marriage;
    }

    public int getBirthYear() {
        return birthYear;
    }

    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }

    /** Age in years from the birth year; 0 when it is unknown. */
    public int getAge() {
        return birthYear > 0 ? currentYear() - birthYear : 0;
    }

    public int getLocation1() {
        return location1;
    }

    public void setLocation1(int location1) {
        this.location1 = location1;
    }

    public int getLocation2() {
        return location2;
    }

    public void setLocation2(int location2) {
        this.location2 = location2;
    }

    /** The top location level. */
    public int getLocation() {
        return location1;
    }

    public String getRegisteredDate() {
        return registeredDate;
    }

    public void setRegisteredDate(String registeredDate) {
        this.registeredDate = registeredDate;
    }

    public String getReferrerCode() {
        return referrerCode;
    }

    public void setReferrerCode(String referrerCode) {
        this.referrerCode = referrerCode;
    }

    public int getCurrentSave() {
        return currentSave;
    }

    public void setCurrentSave(int currentSave) {
        this.currentSave = currentSave;
    }

    public long getNewUserExpireTime() {
        return newUserExpireTime;
    }

    public void setNewUserExpireTime(long newUserExpireTime) {
        this.newUserExpireTime = newUserExpireTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserInfo)) {
            return false;
        }
        UserInfo u = (UserInfo) o;
        return id == u.id && sex == u.sex && marriage == u.marriage && birthYear == u.birthYear
                && location1 == u.location1 && location2 == u.location2
                && java.util.Objects.equals(nickname, u.nickname)
                && java.util.Objects.equals(email, u.email)
                && java.util.Objects.equals(registeredDate, u.registeredDate);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, nickname, email, sex, marriage, birthYear, location1,
                location2, registeredDate);
    }

    @Override
    public String toString() {
        return "UserInfo{nickname=" + nickname + ", sex=" + sex + ", birthYear=" + birthYear
                + ", location1=" + location1 + ", location2=" + location2 + "}";
    }

    /** The account this profile belongs to, as AccountStore keeps it. */
    public AccountStore.Account toAccount() {
        return new AccountStore.Account(getNickname(), getEmail());
    }
}
