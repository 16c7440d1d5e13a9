package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.21.1's ClientWorld: the client's copy of the world. */
public class class_638 extends class_1937 {
    /** The sounds played, in order: there is no sound device here to play them on. */
    public final List<class_3414> playedSounds = new ArrayList<>();

    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume,
            float pitch, boolean useDistance) {
        playedSounds.add(sound);
    }
}
