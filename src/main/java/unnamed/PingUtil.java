/*
 * Reads a player's ping by reflection: it resolves a server class for the running version, casts
 * the player to it, calls a no-argument method and reads an int field from the result. Names come
 * from transformChars.
 */
package unnamed;

import java.lang.reflect.Field;

import net.sytalin.autokiller.AutoKiller;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

// Looks up a player's ping through reflection
public final class PingUtil {

    private AutoKiller autoKiller;

    public PingUtil(AutoKiller autoKiller)
    {
        //doesnt matter what I use in the constructor, all the methods we need are static
    }

    /**
     * Returns -1 if any reflective step fails, after printing the stack trace.
     */
    public static int getPing(Player player) throws Exception {
        try {
            int ping = -1;
            String nmsVersion = Bukkit.getServer().getClass().getPackage().getName();
            // Keeps the text after the last separator, which is the version segment of the
            // server's package name.
            nmsVersion = nmsVersion.substring(nmsVersion.lastIndexOf((transformChars(new char[0], "", 122))) + 1);
            try {
                StringBuilder classNameBuilder = new StringBuilder(transformChars(new char[0], "", 157));
                // The class name is the prefix, then the version segment, then the suffix.
                Class<?> playerClass = Class.forName(classNameBuilder.append(nmsVersion).append(transformChars(new char[0], "", 239)).toString());
                Object castPlayer = playerClass.cast(player);
                Object invokeResult = castPlayer.getClass().getMethod((transformChars(new char[0], "", 132)), new Class[0]).invoke(castPlayer, new Object[0]);
                Field valueField = invokeResult.getClass().getField((transformChars(new char[0], "", 137)));
                ping = valueField.getInt(invokeResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ping;
        } catch (Throwable t) {
            // Throwing null raises a NullPointerException instead.
            throw null;
        }
    }

    // Shifts each char by the offset minus the matching key char
    private static String transformChars(char[] chars, String key, int offset) throws Exception {
        try {
            int i = 0;
            for (int j = 0; j < chars.length; j++) {
                // The key index wraps around by key length, and the array is changed in place.
                chars[j] = ((char)(chars[j] + offset - key.charAt(i++ % key.length())));
            }
            return new String(chars);
        } catch (Throwable t) {
            throw null;
        }
    }
}
