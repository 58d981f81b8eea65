// Stand-in for TFC's Calendars: one clock in ticks, 24000 a day, that the host advances; the server
// and client read the same clock.
package net.dries007.tfc.util.calendar;

import net.minecraft.network.chat.Component;

public final class Calendars
{
    public static final Calendars SERVER = new Calendars();
    public static final Calendars CLIENT = SERVER;
    private static final int TICKS_IN_DAY = 24000;

    private long ticks;

    public long getTicks()
    {
        return ticks;
    }

    public void advance(long ticks)
    {
        this.ticks += ticks;
    }

    /** A duration in days and hours, e.g. 230400 ticks is "9 days, 14 hours". */
    public Component getTimeDelta(long ticks)
    {
        long days = ticks / TICKS_IN_DAY, hours = ticks % TICKS_IN_DAY / 1000;
        return Component.literal(days + " days" + (hours > 0 ? ", " + hours + " hours" : ""));
    }
}
