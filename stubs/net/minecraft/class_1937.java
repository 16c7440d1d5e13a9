package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Stand-in for Minecraft 1.21.1's World: block states and block entities by position, and the loaded chunks. */
public abstract class class_1937 {
    private static final class_2680 AIR = new class_2248().method_9564();
    private static final class_7225.class_7874 REGISTRIES = new class_7225.class_7874() {
    };

    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final Set<Long> loadedChunks = new HashSet<>();

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, AIR);
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public boolean method_22340(class_2338 pos) {
        return loadedChunks.contains(chunkKey(pos));
    }

    public class_7225.class_7874 method_30349() {
        return REGISTRIES;
    }

    /**
     * Any position is accepted and nothing else is updated, unlike the game's World, which returns
     * false outside the build height and notifies neighbours.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        return states.put(pos, state) != state;
    }

    public void method_8438(class_2586 blockEntity) {
        blockEntities.put(blockEntity.pos, blockEntity);
    }

    /** Host step: loads the chunk that holds pos. */
    public void loadChunk(class_2338 pos) {
        loadedChunks.add(chunkKey(pos));
    }

    private static long chunkKey(class_2338 pos) {
        return (long) (pos.x >> 4) << 32 | (pos.z >> 4) & 0xFFFFFFFFL;
    }
}
