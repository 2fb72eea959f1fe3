package com.linecorp.linesticker.fragment;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;

import com.linecorp.linesticker.ServerTest;

/**
 * A ranking test class. Rankings count a day's likes in the app's zone: the class runs where it is
 * now noon, so that the seed's likes of hours ago fall on today. Robolectric puts the default zone
 * back after each test, so each test sets it.
 */
public abstract class RankServerTest extends ServerTest {
    private TimeZone zone;

    @Before
    public void setNoonZone() {
        // Kept to put back after the test.
        zone = TimeZone.getDefault();
        // The offset is 12 minus the UTC hour: at 09:00 UTC this gives "GMT+03:00", at 23:00 UTC
        // "GMT-11:00", so the local hour is always 12.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }
}
