/*
 * Holds the client-side BeeInfo settings: a scale for the world overlay and one for the inventory
 * preview, how long the world overlay stays visible, and two on/off switches. Every float setter
 * clamps its input into the matching MIN/MAX constants. normalize() repairs scales and duration
 * that are non-finite or not positive, using the deprecated overlayScale as a fallback, and then
 * clamps everything. The config screen calls normalize() before it shows values and again before
 * it saves. setWorldOverlayScale, normalize and reset all copy the world scale into overlayScale,
 * so that field keeps matching the world scale.
 */
package com.pelnovo.beeinfo.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class BeeInfoConfig {
    public static final float MIN_SCALE = 0.65f;
    public static final float MAX_SCALE = 2.0f;
    public static final float DEFAULT_SCALE = 1.0f;

    public static final float MIN_DURATION_SECONDS = 1.0f;
    public static final float MAX_DURATION_SECONDS = 10.0f;
    public static final float DEFAULT_DURATION_SECONDS = 3.5f;

    /**
     * A single shared scale. normalize() reads it as the fallback when either per-overlay scale is
     * invalid, and it is rewritten to equal worldOverlayScale.
     */
    @Deprecated
    private float overlayScale = DEFAULT_SCALE;

    private float worldOverlayScale = DEFAULT_SCALE;
    private float inventoryOverlayScale = DEFAULT_SCALE;
    private float worldOverlayDurationSeconds = DEFAULT_DURATION_SECONDS;
    private boolean worldOverlayEnabled = true;
    private boolean inventoryPreviewEnabled = true;

    public float getWorldOverlayScale() {
        return this.worldOverlayScale;
    }

    public void setWorldOverlayScale(float worldOverlayScale) {
        this.worldOverlayScale = clamp(worldOverlayScale, MIN_SCALE, MAX_SCALE);
        // Keeps the deprecated field equal to the world scale, so a later normalize() falls back
        // to a value that is already clamped.
        this.overlayScale = this.worldOverlayScale;
    }

    public float getInventoryOverlayScale() {
        return this.inventoryOverlayScale;
    }

    public void setInventoryOverlayScale(float inventoryOverlayScale) {
        this.inventoryOverlayScale = clamp(inventoryOverlayScale, MIN_SCALE, MAX_SCALE);
    }

    public boolean isWorldOverlayEnabled() {
        return this.worldOverlayEnabled;
    }

    public void setWorldOverlayEnabled(boolean worldOverlayEnabled) {
        this.worldOverlayEnabled = worldOverlayEnabled;
    }

    public boolean isInventoryPreviewEnabled() {
        return this.inventoryPreviewEnabled;
    }

    public void setInventoryPreviewEnabled(boolean inventoryPreviewEnabled) {
        this.inventoryPreviewEnabled = inventoryPreviewEnabled;
    }

    public float getWorldOverlayDurationSeconds() {
        return this.worldOverlayDurationSeconds;
    }

    /**
     * Converts the duration to milliseconds with rounding, for example 3.5 s becomes 3500.
     */
    public long getWorldOverlayDurationMs() {
        return Math.round(this.worldOverlayDurationSeconds * 1000.0f);
    }

    public void setWorldOverlayDurationSeconds(float worldOverlayDurationSeconds) {
        this.worldOverlayDurationSeconds = clamp(worldOverlayDurationSeconds, MIN_DURATION_SECONDS, MAX_DURATION_SECONDS);
    }

    public float getOverlayScale() {
        return getWorldOverlayScale();
    }

    /**
     * Sets both scales to the same value, while getOverlayScale returns only the world scale.
     */
    public void setOverlayScale(float overlayScale) {
        setWorldOverlayScale(overlayScale);
        setInventoryOverlayScale(overlayScale);
    }

    /**
     * Fallbacks run before clamping, so a legacy value is also forced into range. For example,
     * worldOverlayScale 0 with overlayScale 3.0 first becomes 3.0 and is then clamped to 2.0.
     */
    public void normalize() {
        float legacyScale = this.overlayScale;
        boolean hasLegacyScale = Float.isFinite(legacyScale) && legacyScale > 0.0f;

        if (!Float.isFinite(this.worldOverlayScale) || this.worldOverlayScale <= 0.0f) {
            this.worldOverlayScale = hasLegacyScale ? legacyScale : DEFAULT_SCALE;
        }

        if (!Float.isFinite(this.inventoryOverlayScale) || this.inventoryOverlayScale <= 0.0f) {
            this.inventoryOverlayScale = hasLegacyScale ? legacyScale : DEFAULT_SCALE;
        }

        if (!Float.isFinite(this.worldOverlayDurationSeconds) || this.worldOverlayDurationSeconds <= 0.0f) {
            this.worldOverlayDurationSeconds = DEFAULT_DURATION_SECONDS;
        }

        this.worldOverlayScale = clamp(this.worldOverlayScale, MIN_SCALE, MAX_SCALE);
        this.inventoryOverlayScale = clamp(this.inventoryOverlayScale, MIN_SCALE, MAX_SCALE);
        this.worldOverlayDurationSeconds = clamp(this.worldOverlayDurationSeconds, MIN_DURATION_SECONDS, MAX_DURATION_SECONDS);
        this.overlayScale = this.worldOverlayScale;
    }

    public void reset() {
        this.worldOverlayScale = DEFAULT_SCALE;
        this.inventoryOverlayScale = DEFAULT_SCALE;
        this.worldOverlayDurationSeconds = DEFAULT_DURATION_SECONDS;
        this.worldOverlayEnabled = true;
        this.inventoryPreviewEnabled = true;
        this.overlayScale = DEFAULT_SCALE;
    }

    /**
     * NaN or infinite input returns DEFAULT_SCALE (1.0) instead of a bound, because Math.min and
     * Math.max would otherwise pass NaN through.
     */
    private static float clamp(float value, float min, float max) {
        if (!Float.isFinite(value)) {
            return DEFAULT_SCALE;
        }
        return Math.max(min, Math.min(max, value));
    }
}
