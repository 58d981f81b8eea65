// Stand-in for NeoForge's FMLClientSetupEvent: work queued here runs after the event.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event
{
    public final List<Runnable> queuedWork = new ArrayList<>();

    public void enqueueWork(Runnable work)
    {
        queuedWork.add(work);
    }
}
