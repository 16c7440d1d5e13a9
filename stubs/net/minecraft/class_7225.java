package net.minecraft;

/** Stand-in for Minecraft 1.21.1's RegistryWrapper: a world's registries, which saving NBT is handed. */
public interface class_7225 {
    /** Stand-in for RegistryWrapper.WrapperLookup. */
    interface class_7874 {
    }
}
