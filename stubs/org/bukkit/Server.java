// Stand-in for the Bukkit API: the server. Its main loads the plug-in that plugin.yml names, enables it,
// then runs each line of standard input as a console command until input ends, and stops.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private HashMap<String, Command> commands = new HashMap<String, Command>();
    private PluginManager pluginManager = new PluginManager();
    private BukkitScheduler scheduler = new BukkitScheduler();
    private CommandSender console = System.out::println;

    public static void main(String[] args) throws Exception {
        final Server server = Bukkit.getServer();
        JavaPlugin plugin = server.load(new File("plugins"));
        Bukkit.getLogger().info("Enabling " + plugin.getDataFolder().getName());
        server.call(plugin::onEnable, "enabling " + plugin.getDataFolder().getName());
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            final String command = line;
            server.call(() -> server.dispatchCommand(server.getConsoleSender(), command), "running " + command);
        }
        server.scheduler.shutdown();
        server.scheduler.awaitTermination(1, TimeUnit.MINUTES);
    }

    // Creates the main class that plugin.yml names, with the data folder of its name, and takes its commands.
    public JavaPlugin load(File pluginsFolder) throws Exception {
        // Reads only the one plugin.yml on the class path and looks at no jars in the folder;
        // Bukkit loads each plug-in jar it finds in the plugins folder.
        Map description = (Map) new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        Map declared = (Map) description.get("commands");
        if (declared != null) {
            for (Object name : declared.keySet()) {
                this.commands.put(String.valueOf(name), new Command());
            }
        }
        // Creates the main class with its no-argument constructor from the class path, not through
        // a class loader for the plug-in's jar as Bukkit does.
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.init(new File(pluginsFolder, String.valueOf(description.get("name"))));
        return plugin;
    }

    // Runs the task on the server thread and waits for it, logging what it throws.
    private void call(Runnable task, String what) throws InterruptedException {
        try {
            this.scheduler.submit(task).get();
        } catch (ExecutionException e) {
            Bukkit.getLogger().log(Level.SEVERE, "Error while " + what, e.getCause());
        }
    }

    public PluginManager getPluginManager() {
        return this.pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return this.scheduler;
    }

    public CommandSender getConsoleSender() {
        return this.console;
    }

    public Command getPluginCommand(String name) {
        return this.commands.get(name);
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        Command command = this.commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
