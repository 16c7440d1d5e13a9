package net.fabricmc.loader.api;

import java.nio.file.Path;

/** Stand-in for Fabric Loader's FabricLoader: the game folder is the working directory. */
public interface FabricLoader {
    static FabricLoader getInstance() {
        // Each call gives a new instance, unlike Fabric Loader, which always gives the same one.
        return () -> Path.of("config").toAbsolutePath();
    }

    Path getConfigDir();
}
