// Stand-in for Minecraft's Component: a literal text or a translation key with arguments, rendered
// by getString() from the en_us.json lang files on the classpath.
package net.minecraft.network.chat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.google.gson.Gson;
import net.minecraft.ChatFormatting;

public class Component
{
    private static final Map<String, Map<String, String>> LANG = new HashMap<>();

    private final String text;
    private final Object[] args;
    private final boolean translatable;

    private Component(String text, Object[] args, boolean translatable)
    {
        this.text = text;
        this.args = args;
        this.translatable = translatable;
    }

    public static Component translatable(String key, Object... args) { return new Component(key, args, true); }
    public static Component literal(String text) { return new Component(text, new Object[0], false); }
    public static Component empty() { return literal(""); }

    /** Styles change how a line looks, not its text. */
    public Component withStyle(ChatFormatting style)
    {
        return this;
    }

    /** An unknown key shows as the key itself, as the game does. */
    public String getString()
    {
        String format = translatable ? lookUp(text) : text;
        if (format == null)
        {
            return text;
        }
        Object[] rendered = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
        return translatable ? String.format(Locale.ROOT, format, rendered) : format;
    }

    /** Keys name their namespace first ("tfc.x") or second ("tooltip.tfc_coconut_patch.x"). */
    private static synchronized String lookUp(String key)
    {
        String[] parts = key.split("\\.");
        // A key is found only in the lang file of one of its first two segments; Minecraft looks
        // every key up across all loaded lang files.
        for (int i = 0; i < Math.min(2, parts.length); i++)
        {
            String value = LANG.computeIfAbsent(parts[i], Component::load).get(key);
            if (value != null)
            {
                return value;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> load(String namespace)
    {
        try (InputStream in = Component.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json"))
        {
            return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        }
        catch (java.io.IOException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
