package net.minecraft;

/** Stand-in for Minecraft 1.21.1's SoundCategory: the blocks' sounds. */
public enum class_3419 {
    BLOCKS
}
