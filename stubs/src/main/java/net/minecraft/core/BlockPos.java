// Stand-in for Minecraft's BlockPos and its mutable form.
package net.minecraft.core;

public class BlockPos
{
    protected int x, y, z;

    public BlockPos(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    public BlockPos above(int n)
    {
        return new BlockPos(x, y + n, z);
    }

    public BlockPos above() { return above(1); }
    public BlockPos below() { return above(-1); }

    public BlockPos immutable()
    {
        return this;
    }

    public MutableBlockPos mutable()
    {
        return new MutableBlockPos().set(this);
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode()
    {
        return (x * 31 + y) * 31 + z;
    }

    @Override
    public String toString()
    {
        return "[" + x + ", " + y + ", " + z + "]";
    }

    public static class MutableBlockPos extends BlockPos
    {
        public MutableBlockPos()
        {
            super(0, 0, 0);
        }

        public MutableBlockPos set(BlockPos pos)
        {
            x = pos.x;
            y = pos.y;
            z = pos.z;
            return this;
        }

        public MutableBlockPos setY(int y)
        {
            this.y = y;
            return this;
        }

        public MutableBlockPos move(int dx, int dy, int dz)
        {
            x += dx;
            y += dy;
            z += dz;
            return this;
        }

        public MutableBlockPos move(Direction direction)
        {
            // Only the Y step is applied here, while Minecraft also applies the direction's X and
            // Z steps.
            return move(0, direction.stepY, 0);
        }

        @Override
        public BlockPos immutable()
        {
            return new BlockPos(x, y, z);
        }
    }
}
