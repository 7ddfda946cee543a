package com.braroto.quatavo.model;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import unnamed.DateFormatter;
import unnamed.UserInfo;

/**
 * The signed-in user's profile as the lock screen, ads and analytics read it (AdIdManager.getUserProfile):
 * the same data as UserInfo, plus the number of days since registration.
 */
public class UserProfile extends UserInfo {

    /** Days since the registration date (the day of registration is day 0); 0 when it is unknown. */
    public int getActiveDay() {
        String registered = getRegisteredDate();
        Date date = registered == null ? null : DateFormatter.parseDate(registered, "yyyy-MM-dd");
        if (date == null) {
            return 0;
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return (int) Math.max(0, Math.round((today.getTimeInMillis() - date.getTime()) / (double) TimeUnit.DAYS.toMillis(1)));
    }
}
