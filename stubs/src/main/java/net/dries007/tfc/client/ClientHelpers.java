// Stand-in for TFC's ClientHelpers: whether shift is held, a flag the host sets.
package net.dries007.tfc.client;

public final class ClientHelpers
{
    public static boolean shiftDown;

    /**
     * Reads a field the host sets, not the keyboard as TFC does.
     */
    public static boolean hasShiftDown()
    {
        return shiftDown;
    }
}
