// Stands in for me.jessyan.autosize.AutoSizeConfig (AndroidAutoSize): nothing here adapts the
// screen size, so the setting is not kept.
package me.jessyan.autosize;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        return this;
    }
}
