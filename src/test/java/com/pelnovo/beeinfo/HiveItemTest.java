/*
 * Tests how hive items are read into BeeInfoData and shown. The cases cover tooltip lines, counts
 * read from several places in an item's data, the honey percent and ASCII bar, the preview drawn
 * in a container screen, and where that preview goes near the right edge. The game is started once
 * with no config file. HIVE_ITEM is built from TestGame.BEEHIVE, so it is read as a hive, while an
 * item from another block gives null.
 */
package com.pelnovo.beeinfo;

import static com.pelnovo.beeinfo.TestGame.client;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelnovo.beeinfo.config.BeeInfoConfigManager;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1735;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4482;
import net.minecraft.class_465;
import net.minecraft.class_9275;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

class HiveItemTest {
    private static final class_1747 HIVE_ITEM = new class_1747(TestGame.BEEHIVE, class_2561.method_43470("Beehive"));

    @BeforeAll
    static void start() throws Exception {
        TestGame.start(null);
    }

    @Test
    void tooltipOfHiveItemsListsBeesAndHoney() {
        class_1799 hive = new class_1799(HIVE_ITEM);
        // Honey 3 and two bee entries give "Bees 2/3" and "Honey 3/5 (60%)", with three of the
        // five bar cells filled.
        hive.method_57379(class_9334.field_49623, new class_9275(Map.of("honey_level", "3")));
        class_4482.class_9309 bee = new class_4482.class_9309(class_9279.method_57456(new class_2487()));
        hive.method_57379(class_9334.field_49624, List.of(bee, bee));

        assertEquals(List.of("Beehive", "", "Hive contents:", "Bees: 2/3", "Honey: 3/5 (60%)", "[###--]"), tooltip(hive));
        // A hive item with no data still gets the contents lines, each reading unknown.
        assertEquals(List.of("Beehive", "", "Hive contents:", "Bees: unknown", "Honey: unknown"),
                tooltip(new class_1799(HIVE_ITEM)));
        assertEquals(List.of("Stick"), tooltip(new class_1799(new class_1792(class_2561.method_43470("Stick")))));
        // An item from a block other than the beehive is not a hive, so fromStack returns null;
        // the stick's tooltip stays just its name.
        assertNull(BeeInfoData.fromStack(new class_1799(new class_1747(new class_2248(), class_2561.method_43470("Stone")))));
    }

    @Test
    void readsBlockEntityAndCustomDataThroughTheirWrappersAndClamps() {
        // Data wrapped in BlockEntityTag is read with clamping: 5 bees become 3, and honey 9
        // becomes 5.
        class_2487 blockEntity = new class_2487();
        blockEntity.method_10566("Bees", bees(5));
        blockEntity.method_10569("HoneyLevel", 9);
        class_2487 wrapped = new class_2487();
        wrapped.method_10566("BlockEntityTag", blockEntity);
        class_1799 stack = new class_1799(HIVE_ITEM);
        stack.method_57379(class_9334.field_49611, class_9279.method_57456(wrapped));
        assertEquals(new BeeInfoData(3, 5, true, true), BeeInfoData.fromStack(stack));

        // Data wrapped in components is read too: honey_level comes from block_state as the string
        // "2", and the bees come from tag.Occupants.
        class_2487 blockState = new class_2487();
        blockState.method_10582("honey_level", "2");
        class_2487 components = new class_2487();
        components.method_10566("minecraft:block_state", blockState);
        class_2487 tag = new class_2487();
        tag.method_10566("Occupants", bees(1));
        components.method_10566("tag", tag);
        class_2487 custom = new class_2487();
        custom.method_10566("components", components);
        stack = new class_1799(HIVE_ITEM);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(custom));
        assertEquals(new BeeInfoData(1, 2, true, true), BeeInfoData.fromStack(stack));

        // An empty list is no bees; "full" is no honey level.
        blockState.method_10582("honey_level", "full");
        // The list is replaced, so the same stack is read again with these changes.
        tag.method_10566("Occupants", new class_2499());
        assertEquals(new BeeInfoData(0, -1, true, false), BeeInfoData.fromStack(stack));
    }

    @Test
    void honeyPercentAndAsciiBarFollowTheLevel() {
        // honeyPercent is the level out of 5 times 100, so 3 gives 60; an unknown level of −1
        // stays −1.
        assertEquals(60, new BeeInfoData(0, 3, true, true).honeyPercent());
        assertEquals(-1, new BeeInfoData(0, -1, true, false).honeyPercent());
        assertEquals("[###--]", BeeInfoData.toAsciiBar(3, 5));
        // A level above the maximum fills every cell, and a maximum of 0 gives five empty cells.
        assertEquals("[#####]", BeeInfoData.toAsciiBar(9, 5));
        assertEquals("[-----]", BeeInfoData.toAsciiBar(2, 0));
    }

    @Test
    void containerScreenDrawsThePanelForAHoveredHiveItemOnly() {
        // Three slots: the hive at x 60, an empty slot at x 80 and a stick at x 100. This item
        // carries honey but no bees, hence "Bees ?/3".
        class_1799 hive = new class_1799(HIVE_ITEM);
        hive.method_57379(class_9334.field_49623, new class_9275(Map.of("honey_level", "3")));
        class_465<Object> screen = new class_465<>(class_2561.method_43470("Chest"));
        screen.slots.add(new class_1735(hive, 60, 100));
        screen.slots.add(new class_1735(null, 80, 100));
        screen.slots.add(new class_1735(new class_1799(new class_1792(class_2561.method_43470("Stick"))), 100, 100));
        client.method_1507(screen);

        assertTrue(client.renderScreen(64, 104).texts.containsAll(List.of("Beehive", "Bees ?/3", "Honey 60%")));
        // The empty slot and the stick draw no panel. With the preview off the hive draws none
        // either; it is turned back on because this class shares one config and never resets it.
        assertFalse(client.renderScreen(84, 104).texts.contains("Honey 60%"));
        assertEquals(List.of("Stick"), client.renderScreen(104, 104).texts);
        BeeInfoConfigManager.getConfig().setInventoryPreviewEnabled(false);
        assertFalse(client.renderScreen(64, 104).texts.contains("Honey 60%"));
        BeeInfoConfigManager.getConfig().setInventoryPreviewEnabled(true);
    }

    @Test
    void previewGoesLeftOfTheCursorAndStaysInsideTheMarginsAtTheRightEdge() {
        class_332 context = new class_332(427, 240);
        // The cursor at (400, 10) is near the right edge of a 427 by 240 area.
        BeeInfoInventoryPreview.render(context, client.field_1772, new BeeInfoData(1, 3, true, true), 400, 10, 427, 240, 80, 58);
        // Left of the cursor: x = 400 - 152 - 16 = 232; y held at the 6-pixel margin.
        assertEquals(0xFFD2D2D2, context.image.getRGB(232, 20));
        // Fixed at the 6-pixel margin, the panel's top row is y 6 and nothing is drawn above it.
        assertEquals(0, context.image.getRGB(231, 20));
        assertEquals(0xFFD2D2D2, context.image.getRGB(260, 6));
        assertEquals(0, context.image.getRGB(260, 5));
    }

    /**
     * The null arguments are enough for this tooltip; each line is turned into its plain string.
     */
    private static List<String> tooltip(class_1799 stack) {
        return stack.method_7950(null, null, null).stream().map(class_2561::getString).toList();
    }

    /**
     * Each empty compound counts as one bee.
     */
    private static class_2499 bees(int count) {
        class_2499 bees = new class_2499();
        for (int i = 0; i < count; i++) {
            bees.add(new class_2487());
        }
        return bees;
    }
}
