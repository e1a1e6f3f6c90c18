/*
 * Checks whether a birth date is at least 13 years before today, using the default time zone and
 * calendar.
 */
package com.dordarex.android.registration.validation;

import android.support.annotation.Nullable;

import java.util.Calendar;
import java.util.Date;

public final class AgeValidator
{

    public final boolean isOldEnough(@Nullable Calendar calendar)
    {
        if (calendar == null)
        {
            return false;
        }
        // Copied into a fresh default Calendar so its fields are read in the same zone as today.
        Date birthDate = calendar.getTime();
        Calendar today = Calendar.getInstance();
        Calendar birthday = Calendar.getInstance();
        birthday.setTime(birthDate);
        // Example: someone born on the 15th and checked on the 10th of the same month, 13 years
        // later, gets 13 - 1 = 12, so false. On the 15th itself the age is 13, so true.
        int age = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
        boolean beforeBirthMonth = today.get(Calendar.MONTH) < birthday.get(Calendar.MONTH);
        boolean beforeBirthDay = today.get(Calendar.MONTH) == birthday.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH);
        // One year less while this year's birthday hasn't come yet.
        if (beforeBirthMonth || beforeBirthDay)
        {
            age--;
        }
        return age >= 13;
    }
}
