// Stand-in for TFC's DataManager: entries read by id from data/<namespace>/tfc/<folder>/<path>.json
// on the classpath.
package net.dries007.tfc.util.data;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;
import java.util.function.Supplier;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;

public class DataManager<T>
{
    private final String folder;
    private final Function<JsonObject, T> reader;

    public DataManager(String folder, Function<JsonObject, T> reader)
    {
        this.folder = folder;
        this.reader = reader;
    }

    public Reference<T> getReference(ResourceLocation id)
    {
        return new Reference<>(() -> read(id));
    }

    private T read(ResourceLocation id)
    {
        String path = "data/" + id.namespace() + "/tfc/" + folder + "/" + id.path() + ".json";
        try (InputStream in = DataManager.class.getClassLoader().getResourceAsStream(path))
        {
            if (in == null)
            {
                throw new IllegalStateException("No data at " + path);
            }
            return reader.apply(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads its entry on first use and keeps it. */
    public static class Reference<T> implements Supplier<T>
    {
        private final Supplier<T> loader;
        private T value;

        Reference(Supplier<T> loader)
        {
            this.loader = loader;
        }

        @Override
        public synchronized T get()
        {
            if (value == null)
            {
                value = loader.get();
            }
            return value;
        }
    }
}
