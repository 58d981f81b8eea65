// Stand-in for TFC's Lifecycle: a fruiting plant's season, in order.
package net.dries007.tfc.common.blocks.plant.fruit;

public enum Lifecycle
{
    DORMANT,
    HEALTHY,
    FLOWERING,
    FRUITING;

    public boolean active()
    {
        return this != DORMANT;
    }

    /** Steps one up toward a later target; drops straight to an earlier one. */
    public Lifecycle advanceTowards(Lifecycle target)
    {
        return target.ordinal() > ordinal() ? values()[ordinal() + 1] : target;
    }
}
