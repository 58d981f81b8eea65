// Stand-in for Minecraft's Shapes.
package net.minecraft.world.phys.shapes;

public final class Shapes
{
    private static final VoxelShape BLOCK = new VoxelShape();

    public static VoxelShape block()
    {
        return BLOCK;
    }
}
