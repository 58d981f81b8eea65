// Stand-in for Minecraft's RandomSource: a seeded random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource
{
    private final Random random;

    private RandomSource(long seed)
    {
        random = new Random(seed);
    }

    public static RandomSource create(long seed)
    {
        return new RandomSource(seed);
    }

    public int nextInt(int bound)
    {
        return random.nextInt(bound);
    }

    /** From inclusive, to exclusive. */
    public int nextInt(int from, int to)
    {
        return from + random.nextInt(to - from);
    }
}
