/*
 * Caches a bee count for each hive on the client, keyed by the long that pos.method_10063 returns.
 * Enter and exit events move the count by one, setExact overwrites it, and refineWorldData merges
 * it into the block-entity data. Every public method except clear first removes entries not
 * written for 45 minutes. Stored counts are always clamped to 0 through MAX_BEES.
 */
package com.pelnovo.beeinfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;

@Environment(EnvType.CLIENT)
public final class BeeOccupancyTracker {
    /**
     * 45 * 60 * 1000 = 2,700,000 ms, measured from an entry's last write.
     */
    private static final long ENTRY_TTL_MS = 45L * 60L * 1000L;
    private static final Map<Long, TrackedHive> TRACKED_HIVES = new HashMap<>();

    private BeeOccupancyTracker() {
    }

    public static void clear() {
        TRACKED_HIVES.clear();
    }

    public static void onBeeEnter(class_2338 pos) {
        cleanup();

        long key = pos.method_10063();
        TrackedHive tracked = TRACKED_HIVES.get(key);
        // A hive not yet tracked is assumed to have been empty, so its first entering bee gives a
        // count of 1.
        int next = tracked == null ? 1 : tracked.beeCount() + 1;
        setTracked(pos, clamp(next));
    }

    public static void onBeeExit(class_2338 pos) {
        cleanup();

        long key = pos.method_10063();
        TrackedHive tracked = TRACKED_HIVES.get(key);
        // An untracked hive becomes 0, and the clamp stops a tracked 0 from going to -1.
        int next = tracked == null ? 0 : tracked.beeCount() - 1;
        setTracked(pos, clamp(next));
    }

    public static void setExact(class_2338 pos, int beeCount) {
        cleanup();
        setTracked(pos, clamp(beeCount));
    }

    public static BeeInfoData refineWorldData(class_2338 pos, BeeInfoData baseData, boolean trustZeroFromBlockEntity) {
        cleanup();

        Integer trackedCount = getTrackedBeeCount(pos);
        Integer resolvedCount = null;

        // Tracked counts win; a zero from the block entity is only used when it is trusted
        if (trackedCount != null) {
            resolvedCount = trackedCount;
        } else if (baseData.hasBeeCount()) {
            if (baseData.beeCount() > 0 || trustZeroFromBlockEntity) {
                resolvedCount = clamp(baseData.beeCount());
                // Adopting a block-entity count stores it, which also restarts that entry's
                // expiry.
                setTracked(pos, resolvedCount);
            }
        } else if (trustZeroFromBlockEntity) {
            resolvedCount = 0;
        }

        // The returned count is marked known only when one was resolved. Otherwise it is -1, and
        // the honey fields pass through unchanged.
        return new BeeInfoData(
                resolvedCount == null ? -1 : resolvedCount,
                baseData.honeyLevel(),
                resolvedCount != null,
                baseData.hasHoneyLevel()
        );
    }

    private static Integer getTrackedBeeCount(class_2338 pos) {
        TrackedHive tracked = TRACKED_HIVES.get(pos.method_10063());
        return tracked == null ? null : tracked.beeCount();
    }

    private static void setTracked(class_2338 pos, int beeCount) {
        // Clamps again, so every stored count is in range even if a caller passes a raw value.
        TRACKED_HIVES.put(pos.method_10063(), new TrackedHive(clamp(beeCount), System.currentTimeMillis()));
    }

    private static void cleanup() {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<Long, TrackedHive>> iterator = TRACKED_HIVES.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Long, TrackedHive> entry = iterator.next();
            if (now - entry.getValue().updatedAtMs() > ENTRY_TTL_MS) {
                iterator.remove();
            }
        }
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(BeeInfoData.MAX_BEES, value));
    }

    @Environment(EnvType.CLIENT)
    private record TrackedHive(
            int beeCount,
            long updatedAtMs
    ) {
    }
}
