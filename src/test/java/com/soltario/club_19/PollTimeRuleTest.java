package com.soltario.club_19;

import static org.junit.Assert.assertEquals;

import com.soltario.club_19.utils.DateUtilsl;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Date;

/** J22: a poll shows the time left until it ends, and "已结束" once it has ended. */
@RunWith(ClubTestRunner.class)
public class PollTimeRuleTest {

    @Test
    public void pollShowsTimeLeftUntilItsEndThenEnded() {
        long now = System.currentTimeMillis();
        long dayHourMinute = (24 * 60 * 60 + 60 * 60 + 60) * 1000L;
        Date end = new Date(now + dayHourMinute + 30_000L);
        assertEquals("剩余1天1小时1分", DateUtilsl.getTimeCha(end, new Date(now)));
        assertEquals("已结束", DateUtilsl.getTimeCha(new Date(now - 1000L), new Date(now - 5000L)));
    }
}
