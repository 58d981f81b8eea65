// Stand-in for Minecraft's VoxelShape: a bare type; the host does no collision.
package net.minecraft.world.phys.shapes;

public class VoxelShape {}
