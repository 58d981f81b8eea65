// Stand-in for Minecraft's ServerLevel: the server side of a level, also the level that features
// generate into.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;

public class ServerLevel extends Level implements WorldGenLevel
{
    public ServerLevel(long seed)
    {
        super(false, seed);
    }
}
