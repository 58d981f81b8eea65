// Stand-in for Minecraft's LootParams: only its Builder is passed to getDrops.
package net.minecraft.world.level.storage.loot;

public class LootParams
{
    public static class Builder {}
}
