/*
 * Holds a hive's bee count and honey level, taken either from a placed block (its state plus block
 * entity) or from an item stack, with -1 and a false flag marking an unknown value. Each factory
 * tries several sources in a fixed order and keeps the first that yields a number, then clamps
 * bees to 0..3 and honey to 0..5. Reading a stack checks typed components first. It then searches
 * NBT under several key spellings, going down into nested compounds up to a fixed depth. The
 * record also builds the percent and text bar used by the tooltip.
 */
package com.pelnovo.beeinfo;

import java.lang.reflect.Method;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4481;
import net.minecraft.class_4482;
import net.minecraft.class_7225;
import net.minecraft.class_9275;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public record BeeInfoData(int beeCount, int honeyLevel, boolean hasBeeCount, boolean hasHoneyLevel) {
	/**
	 * Upper clamp bounds, also used as the denominators for the percent and the bar and shown as
	 * the maximum in tooltip lines.
	 */
	public static final int MAX_BEES = 3;
	public static final int MAX_HONEY = 5;

	/**
	 * Compound keys the NBT readers go into, in this order, when a level holds no direct value;
	 * the first nested match wins.
	 */
	private static final String[] NESTED_NBT_KEYS = new String[] {
			"BlockEntityTag",
			"block_entity_data",
			"minecraft:block_entity_data",
			"custom_data",
			"minecraft:custom_data",
			"components",
			"tag"
	};

	/**
	 * Honey comes from the state property field_20420 when the state has it, and otherwise from
	 * the block entity's NBT. Bees come from the block entity's NBT, and otherwise from
	 * class_4482's method_23903 when that is non-negative. A found count of 4 would be stored as 3
	 * after clamping.
	 */
	public static BeeInfoData fromWorld(class_2680 state, class_2586 blockEntity, class_7225.class_7874 registries) {
		Integer honeyLevel = state.method_28498(class_4481.field_20420)
				? state.method_11654(class_4481.field_20420)
				: null;

		if (honeyLevel == null) {
			honeyLevel = readHoneyLevelFromBlockEntity(blockEntity, registries);
		}

		Integer beeCount = readBeeCountFromBlockEntity(blockEntity, registries);
		if (beeCount == null && blockEntity instanceof class_4482 beehiveBlockEntity) {
			int fallbackCount = beehiveBlockEntity.method_23903();
			if (fallbackCount >= 0) {
				beeCount = fallbackCount;
			}
		}

		return new BeeInfoData(
				beeCount == null ? -1 : clamp(beeCount, 0, MAX_BEES),
				honeyLevel == null ? -1 : clamp(honeyLevel, 0, MAX_HONEY),
				beeCount != null,
				honeyLevel != null);
	}

	/**
	 * Returns null unless the stack's item is a class_1747 whose block is a class_4481; callers
	 * treat null as "not a hive item" and add nothing.
	 */
	@Nullable
	public static BeeInfoData fromStack(class_1799 stack) {
		if (!(stack.method_7909() instanceof class_1747 blockItem)) {
			return null;
		}

		class_2248 block = blockItem.method_7711();
		if (!(block instanceof class_4481)) {
			return null;
		}

		Integer beeCount = readBeeCount(stack);
		Integer honeyLevel = readHoneyLevel(stack);

		return new BeeInfoData(
				beeCount == null ? -1 : clamp(beeCount, 0, MAX_BEES),
				honeyLevel == null ? -1 : clamp(honeyLevel, 0, MAX_HONEY),
				beeCount != null,
				honeyLevel != null);
	}

	/**
	 * Rounded to the nearest whole percent; for example, level 2 gives round(2 * 100 / 5) = 40.
	 */
	public int honeyPercent() {
		if (!hasHoneyLevel) {
			return -1;
		}

		return Math.round(honeyLevel * 100.0F / MAX_HONEY);
	}

	/**
	 * Always five cells between brackets. The filled count is round(value / max * 5), kept within
	 * 0..5. So 1 of 3 fills round(1.67) = 2, 7 of 5 fills all five, and any negative value fills
	 * none. A non-positive max returns an empty bar before any division.
	 */
	public static String toAsciiBar(int value, int maxValue) {
		if (maxValue <= 0) {
			return "[-----]";
		}

		int width = 5;
		int filled = Math.max(0, Math.min(width, Math.round((float) value / maxValue * width)));

		StringBuilder builder = new StringBuilder(width + 2);
		builder.append('[');
		for (int i = 0; i < width; i++) {
			builder.append(i < filled ? '#' : '-');
		}
		builder.append(']');
		return builder.toString();
	}

	/**
	 * Sources in priority order: the field_49624 component, then NBT extracted from the
	 * field_49611 component, then the tag of the field_49628 component. The first non-null count
	 * wins, even when it is zero.
	 */
	@Nullable
	private static Integer readBeeCount(class_1799 stack) {
		Integer componentBees = readBeeCountFromBeesComponent(stack.method_57824(class_9334.field_49624));
		if (componentBees != null) {
			return componentBees;
		}

		class_2487 blockEntityData = extractNbt(stack.method_57824(class_9334.field_49611));
		if (blockEntityData != null) {
			Integer fromBlockEntityData = readBeeCountFromNbt(blockEntityData, 0);
			if (fromBlockEntityData != null) {
				return fromBlockEntityData;
			}
		}

		class_9279 customData = stack.method_57824(class_9334.field_49628);
		if (customData != null) {
			Integer fromCustomData = readBeeCountFromNbt(customData.method_57461(), 0);
			if (fromCustomData != null) {
				return fromCustomData;
			}
		}

		return null;
	}

	/**
	 * Same fallback order as readBeeCount, except that it starts with the field_20420 property
	 * read from the field_49623 component.
	 */
	@Nullable
	private static Integer readHoneyLevel(class_1799 stack) {
		class_9275 blockStateComponent = stack.method_57824(class_9334.field_49623);
		if (blockStateComponent != null) {
			Integer value = blockStateComponent.method_57418(class_4481.field_20420);
			if (value != null) {
				return value;
			}
		}

		class_2487 blockEntityData = extractNbt(stack.method_57824(class_9334.field_49611));
		if (blockEntityData != null) {
			Integer fromBlockEntityData = readHoneyLevelFromNbt(blockEntityData, 0);
			if (fromBlockEntityData != null) {
				return fromBlockEntityData;
			}
		}

		class_9279 customData = stack.method_57824(class_9334.field_49628);
		if (customData != null) {
			Integer fromCustomData = readHoneyLevelFromNbt(customData.method_57461(), 0);
			if (fromCustomData != null) {
				return fromCustomData;
			}
		}

		return null;
	}

	/**
	 * Besides a bare List, it accepts an object with a public no-argument bees() method that
	 * returns a List. Any other shape, or a reflection failure, gives null rather than a count.
	 */
	@Nullable
	private static Integer readBeeCountFromBeesComponent(@Nullable Object beesComponent) {
		if (beesComponent == null) {
			return null;
		}
		// The bees component is the list of bees itself.
		if (beesComponent instanceof List<?> list) {
			return list.size();
		}

		try {
			Method beesMethod = beesComponent.getClass().getMethod("bees");
			Object bees = beesMethod.invoke(beesComponent);
			if (!(bees instanceof List<?> list)) {
				return null;
			}
			return list.size();
		} catch (ReflectiveOperationException ignored) {
			return null;
		}
	}

	@Nullable
	private static class_2487 extractNbt(@Nullable Object component) {
		if (component == null) {
			return null;
		}

		// Try the accessor names used by different mapping sets until one yields a compound tag
		String[] methodNames = new String[] { "method_57461", "copyTagWithoutId", "copyNbt", "getNbt", "getUnsafe" };
		for (String methodName : methodNames) {
			try {
				Method method = component.getClass().getMethod(methodName);
				Object result = method.invoke(component);
				if (result instanceof class_2487 compound) {
					return compound;
				}
			} catch (ReflectiveOperationException ignored) {
			}
		}

		return null;
	}

	/**
	 * The block entity is turned into NBT through method_38242 with the registries, and the search
	 * starts at depth 0; a null block entity or null registries give null.
	 */
	@Nullable
	private static Integer readBeeCountFromBlockEntity(class_2586 blockEntity, class_7225.class_7874 registries) {
		if (blockEntity == null || registries == null) {
			return null;
		}

		class_2487 nbt = blockEntity.method_38242(registries);
		return readBeeCountFromNbt(nbt, 0);
	}

	@Nullable
	private static Integer readHoneyLevelFromBlockEntity(class_2586 blockEntity, class_7225.class_7874 registries) {
		if (blockEntity == null || registries == null) {
			return null;
		}

		class_2487 nbt = blockEntity.method_38242(registries);
		return readHoneyLevelFromNbt(nbt, 0);
	}

	/**
	 * The direct keys bees, Bees and Occupants are checked first, each as an NBT list (type 9)
	 * whose compound entries are counted. An empty list returns 0 and stops the search. Only when
	 * none of these is present does it go into NESTED_NBT_KEYS compounds (type 10). Depth 0 to 5
	 * is searched, so at most six levels are examined.
	 */
	@Nullable
	private static Integer readBeeCountFromNbt(@Nullable class_2487 nbt, int depth) {
		if (nbt == null || depth > 5) {
			return null;
		}

		if (nbt.method_10573("bees", 9)) {
			return nbt.method_10554("bees", 10).size();
		}
		if (nbt.method_10573("Bees", 9)) {
			return nbt.method_10554("Bees", 10).size();
		}
		if (nbt.method_10573("Occupants", 9)) {
			return nbt.method_10554("Occupants", 10).size();
		}

		for (String key : NESTED_NBT_KEYS) {
			if (nbt.method_10573(key, 10)) {
				Integer nestedValue = readBeeCountFromNbt(nbt.method_10562(key), depth + 1);
				if (nestedValue != null) {
					return nestedValue;
				}
			}
		}

		return null;
	}

	/**
	 * Order at each level: integer-like honey_level, HoneyLevel and honeyLevel, then block-state
	 * compounds under three keys, then nested compounds, with the same depth limit as the bee
	 * search.
	 */
	@Nullable
	private static Integer readHoneyLevelFromNbt(@Nullable class_2487 nbt, int depth) {
		if (nbt == null || depth > 5) {
			return null;
		}

		Integer directHoney = readIntLike(nbt, "honey_level");
		if (directHoney == null) {
			directHoney = readIntLike(nbt, "HoneyLevel");
		}
		if (directHoney == null) {
			directHoney = readIntLike(nbt, "honeyLevel");
		}
		if (directHoney != null) {
			return directHoney;
		}

		Integer blockStateTagHoney = readHoneyFromBlockStateTag(nbt, "BlockStateTag");
		if (blockStateTagHoney != null) {
			return blockStateTagHoney;
		}

		Integer blockStateHoney = readHoneyFromBlockStateTag(nbt, "block_state");
		if (blockStateHoney != null) {
			return blockStateHoney;
		}

		Integer namespacedBlockStateHoney = readHoneyFromBlockStateTag(nbt, "minecraft:block_state");
		if (namespacedBlockStateHoney != null) {
			return namespacedBlockStateHoney;
		}

		for (String key : NESTED_NBT_KEYS) {
			if (nbt.method_10573(key, 10)) {
				Integer nestedHoney = readHoneyLevelFromNbt(nbt.method_10562(key), depth + 1);
				if (nestedHoney != null) {
					return nestedHoney;
				}
			}
		}

		return null;
	}

	/**
	 * Block-state compounds may hold the property as a number or as an NBT string (type 8). A
	 * string such as "3" is parsed, while an empty or non-numeric string gives null.
	 */
	@Nullable
	private static Integer readHoneyFromBlockStateTag(class_2487 root, String key) {
		if (!root.method_10573(key, 10)) {
			return null;
		}

		class_2487 blockStateData = root.method_10562(key);
		Integer numericHoney = readIntLike(blockStateData, "honey_level");
		if (numericHoney == null) {
			numericHoney = readIntLike(blockStateData, "HoneyLevel");
		}
		if (numericHoney != null) {
			return numericHoney;
		}

		String honeyString = null;
		if (blockStateData.method_10573("honey_level", 8)) {
			honeyString = blockStateData.method_10558("honey_level");
		} else if (blockStateData.method_10573("HoneyLevel", 8)) {
			honeyString = blockStateData.method_10558("HoneyLevel");
		}

		if (honeyString != null && !honeyString.isEmpty()) {
			try {
				return Integer.parseInt(honeyString);
			} catch (NumberFormatException ignored) {
				return null;
			}
		}

		return null;
	}

	/**
	 * Accepts NBT int, short and byte tags (ids 3, 2 and 1) and widens them to int. Any other tag
	 * type, such as a string, gives null.
	 */
	@Nullable
	private static Integer readIntLike(class_2487 nbt, String key) {
		if (nbt.method_10573(key, 3)) {
			return nbt.method_10550(key);
		}
		if (nbt.method_10573(key, 2)) {
			return (int) nbt.method_10568(key);
		}
		if (nbt.method_10573(key, 1)) {
			return (int) nbt.method_10571(key);
		}
		return null;
	}

	/**
	 * Expects min <= max; values outside the range become the nearer bound.
	 */
	private static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}
}
