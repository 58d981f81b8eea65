// Stand-in for TFC's ClimateRange: the hydration and temperature a plant accepts, bounds inclusive,
// widened by the wiggle ranges where allowed; read from data/<namespace>/tfc/climate_range.
package net.dries007.tfc.util.climate;

import com.google.gson.JsonObject;
import net.dries007.tfc.util.data.DataManager;

public record ClimateRange(int minHydration, int maxHydration, float minTemperature, float maxTemperature, int hydrationWiggleRange, float temperatureWiggleRange)
{
    public static final DataManager<ClimateRange> MANAGER = new DataManager<>("climate_range", ClimateRange::fromJson);

    private static ClimateRange fromJson(JsonObject json)
    {
        return new ClimateRange(json.get("min_hydration").getAsInt(), json.get("max_hydration").getAsInt(),
            json.get("min_temperature").getAsFloat(), json.get("max_temperature").getAsFloat(),
            json.has("hydration_wiggle_range") ? json.get("hydration_wiggle_range").getAsInt() : 0,
            json.has("temperature_wiggle_range") ? json.get("temperature_wiggle_range").getAsFloat() : 0);
    }

    public boolean checkHydration(int hydration, boolean allowWiggle)
    {
        int wiggle = allowWiggle ? hydrationWiggleRange : 0;
        return hydration >= minHydration - wiggle && hydration <= maxHydration + wiggle;
    }

    public boolean checkTemperature(float temperature, boolean allowWiggle)
    {
        float wiggle = allowWiggle ? temperatureWiggleRange : 0;
        return temperature >= minTemperature - wiggle && temperature <= maxTemperature + wiggle;
    }

    public boolean checkBoth(int hydration, float temperature, boolean allowWiggle)
    {
        return checkHydration(hydration, allowWiggle) && checkTemperature(temperature, allowWiggle);
    }
}
