package unnamed;

/**
 * Updates settings.
 */
public final class SettingsWriter {

    /** Default instance. */
    public static final SettingsWriter INSTANCE = new SettingsWriter();

    /** The name of this class. */
    private static final String CLASS_NAME = SettingsWriter.class.getName();

    private SettingsWriter() {}

    /**
     * Writes a single setting through a fresh editor and commits it.
     */
    public static synchronized void putSetting(SettingKey settingKey, SettingValue value) {
        // The getClass calls reject a null key or value with a NullPointerException before any
        // write begins.
        settingKey.getClass();
        value.getClass();

        // If the guard throws, no editor is opened and nothing is committed. The method is
        // synchronized on the class, so concurrent writers never interleave between edit and
        // commit.
        WriteGuard.check();
        SettingsEditor editor = SettingsStore.edit();
        editor.put(settingKey, value.getRawValue());
        SettingsStore.commit(editor);
    }

    /**
     * Writes all settings of the bundle through one editor and commits them together.
     */
    public static synchronized void putAllSettings(SettingsBundle settingsBundle) {
        settingsBundle.getClass();

        WriteGuard.check();
        SettingsEditor editor = SettingsStore.edit();
        for (SettingKey settingKey : settingsBundle.keys()) {
            SettingValue value = settingsBundle.get(settingKey);
            // A null value aborts the whole bundle before commit, so no key from it is written
            // through this editor.
            if (value == null) {
                throw new IllegalStateException("Required value was null.");
            }
            editor.put(settingKey, value.getRawValue());
        }
        SettingsStore.commit(editor);
    }
}
