// Stands in for a library settings holder (only uncalled code needs it).
package app.settings;

public class SettingsHolder {
    public Integer count, padding, width, height, limit, index;
    public Boolean loaded, ready, shown;
    public Float scale, offset;
}
