package com.linecorp.linesticker.fragment;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import com.linecorp.linesticker.ServerTest;

/**
 * A ranking test class. Rankings count a day's likes in the app's zone: the class runs where it is
 * now noon, so that the seed's likes of hours ago fall on today.
 */
public abstract class RankServerTest extends ServerTest {
    private static TimeZone zone;

    @BeforeClass
    public static void setNoonZone() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
    }

    @AfterClass
    public static void restoreZone() {
        TimeZone.setDefault(zone);
    }
}
