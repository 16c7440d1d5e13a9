package net.minecraft;

import java.util.ArrayList;

/** Stand-in for Minecraft 1.21.1's NbtList: NBT values of one type. */
public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    @Override
    public byte method_10711() {
        return 9;
    }
}
