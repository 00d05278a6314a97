/*
 * Keeps plugin settings in a YAML file in the plugin's data folder, copying the bundled resource
 * there on first use and loading it into memory. Each getter reads one key; if it is absent, the
 * getter writes a built-in default, saves the file and then returns the stored value cast to its
 * expected type. Every getter uses the configuration the constructor loads, so the constructor
 * must finish first. Keys and string defaults are built at run time by decode.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import net.sytalin.autokiller.AutoKiller;

import org.bukkit.configuration.file.YamlConfiguration;

public final class AutoKillerConfig {

    private AutoKiller plugin;
    private File configFile;
    private YamlConfiguration config;

    public AutoKillerConfig(AutoKiller p) {
        try {
            // The file name passed here matches the resource name on the next line, so the saved
            // copy is the file that gets loaded.
            configFile = new File(p.getDataFolder(), decode(new char[]{}, "", 233));
            if (!configFile.exists()) {
                // Passing false keeps an existing file; the resource is copied only when the file
                // is missing.
                p.saveResource(decode(new char[]{}, "", 233), false);
            }
            config = YamlConfiguration.loadConfiguration(configFile);
        } catch (Throwable t) {
            // Any failure, checked or not, is rethrown unchanged, so the constructor declares no
            // exceptions.
            throw sneakyThrow(t);
        }
    }

    public final void reload() throws Exception {
        // Replaces the in-memory copy with the file's current contents, so later getters see
        // external edits.
        config = YamlConfiguration.loadConfiguration(configFile);
    }

    private void save() throws Exception {
        try {
            config.save(configFile);
        } catch (IOException ex) {
            // A failed write is only printed, so callers still get the default from memory, but it
            // is not on disk.
            ex.printStackTrace();
        }
    }

    public final boolean isEnabled() throws Exception {
        if (config.get(decode(new char[]{}, "", 170)) == null) {
            config.set(decode(new char[]{}, "", 170), true);
            save();
        }
        // A value of another type in the file makes this cast throw ClassCastException.
        return (Boolean)config.get(decode(new char[]{}, "", 170));
    }
    
    public final int getKillRadius() throws Exception {
        if (config.get(decode(new char[]{}, "", 132)) == null) {
            // Sets the default of 16 only when the key has no value.
            config.set(decode(new char[]{}, "", 132), 16);
            save();
        }
        return (Integer)config.get(decode(new char[]{}, "", 132));
    }
    
    public final int getMaxPing() throws Exception {
        if (config.get(decode(new char[]{}, "", 201)) == null) {
            config.set(decode(new char[]{}, "", 201), 260);
            save();
        }
        return (Integer)config.get(decode(new char[]{}, "", 201));
    }
    
    public final String getCommand() throws Exception {
        if (config.get(decode(new char[]{}, "", 177)) == null) {
            config.set(decode(new char[]{}, "", 177), decode(new char[]{}, "", 238));
            save();
        }
        return (String)config.get(decode(new char[]{}, "", 177));
    }
    
    public final String getPrefix() throws Exception {
        if (config.get(decode(new char[]{}, "", 214)) == null) {
            config.set(decode(new char[]{}, "", 214), decode(new char[]{}, "", 145));
            save();
        }
        return (String)config.get(decode(new char[]{}, "", 214));
    }
    
    public final String getSuffix() throws Exception {
        if (config.get(decode(new char[]{}, "", 207)) == null) {
            config.set(decode(new char[]{}, "", 207), decode(new char[]{}, "", 138));
            save();
        }
        return (String)config.get(decode(new char[]{}, "", 207));
    }
    
    public final int getDelay() throws Exception {
        if (config.get(decode(new char[]{}, "", 192)) == null) {
            config.set(decode(new char[]{}, "", 192), 21);
            save();
        }
        // Like each getter here, a missing key is written once, and later calls read the saved
        // value.
        return (Integer)config.get(decode(new char[]{}, "", 192));
    }
    
    public final int getInterval() throws Exception {
        if (config.get(decode(new char[]{}, "", 186)) == null) {
            config.set(decode(new char[]{}, "", 186), 8);
            save();
        }
        return (Integer)config.get(decode(new char[]{}, "", 186));
    }
    
    public final int getRange() throws Exception {
        if (config.get(decode(new char[]{}, "", 168)) == null) {
            // Sets the default of 30 only when the key has no value.
            config.set(decode(new char[]{}, "", 168), 30);
            save();
        }
        return (Integer)config.get(decode(new char[]{}, "", 168));
    }

    // Shifts each char by the offset minus the matching key char, in place.
    private static String decode(char[] chars, String key, int offset) throws Exception {
        int keyIndex = 0;
        for (int index = 0; index < chars.length; index++) {
            // Changes the array in place and cycles through the key; for example, char 100 with
            // offset 233 and key char 200 becomes 133.
            chars[index] = (char) (chars[index] + offset - key.charAt(keyIndex % key.length()));
            keyIndex++;
        }
        return new String(chars);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable passes through unchanged; the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }

}
