package net.minecraft;

/** Stand-in for Minecraft 1.21.1's NbtElement: a typed NBT value (1 byte, 2 short, 3 int, 8 string, 9 list, 10 compound). */
public interface class_2520 {
    byte method_10711();
}
