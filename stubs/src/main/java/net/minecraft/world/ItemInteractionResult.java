// Stand-in for Minecraft's ItemInteractionResult: whether using an item on a block did something.
package net.minecraft.world;

public enum ItemInteractionResult
{
    SUCCESS,
    PASS_TO_DEFAULT_BLOCK_INTERACTION;

    public boolean consumesAction()
    {
        return this == SUCCESS;
    }
}
