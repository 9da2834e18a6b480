/*
 * Stand-in for the HeWeather SDK (heweather.com.weathernetsdk, not served by any registry; a weather service): keeps
 * the key and the default location for its weather views. Only the members the app calls.
 */
package heweather.com.weathernetsdk.view;

public class HeWeatherConfig {
    private static String key;
    private static String locationId;

    public static void init(String key, String locationId) {
        HeWeatherConfig.key = key;
        HeWeatherConfig.locationId = locationId;
    }
}
