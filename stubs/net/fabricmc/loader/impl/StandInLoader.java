package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.ModMenu;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_310;
import net.minecraft.class_5250;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Stand-in for Fabric Loader's start, a Java agent as the loader's own start does the same work: it runs the
 * real Mixin on the mod's mixin configs and weaves each class as it loads; when the host part starts the game,
 * it gives the game the mod's texts and calls the mod's entry points.
 */
public final class StandInLoader {
    private static JsonObject mod;
    private static class_310 client;

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        mod = readJson("fabric.mod.json");
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        // Each mixins entry is read as a plain string, so the object form that Fabric Loader also
        // accepts (a config together with its environment) makes getAsString throw here.
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        // Fabric's loader moves Mixin through its phases the same way: the method is private.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                    byte[] bytes) {
                if (loader != ClassLoader.getSystemClassLoader() || name.startsWith("org/spongepowered/")
                        || name.startsWith("org/objectweb/asm/")) {
                    return null;
                }
                try {
                    String className = name.replace('/', '.');
                    return StandInMixinService.transformer.transformClassBytes(className, className, bytes);
                } catch (Throwable e) {
                    e.printStackTrace();
                    throw e;
                }
            }
        });
    }

    /** Host step: starts the game once, as the game's start does, and gives the client. */
    public static synchronized class_310 startGame() throws ReflectiveOperationException {
        if (client != null) {
            return client;
        }
        client = new class_310();
        String modId = mod.get("id").getAsString();
        for (Map.Entry<String, JsonElement> text : readJson("assets/" + modId + "/lang/en_us.json").entrySet()) {
            class_5250.LANGUAGE.put(text.getKey(), text.getValue().getAsString());
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // If an entry point type is missing from entrypoints, the array is null and this throws a
        // NullPointerException, whereas Fabric Loader treats the type as having none. Entries must
        // also be plain class names, not the object or method-reference forms the loader accepts.
        for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create("main", entrypoint)).onInitialize();
        }
        for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create("client", entrypoint)).onInitializeClient();
        }
        for (JsonElement entrypoint : entrypoints.getAsJsonArray("modmenu")) {
            ModMenu.register(modId, (ModMenuApi) create("modmenu", entrypoint));
        }
        return client;
    }

    private static Object create(String type, JsonElement entrypoint) throws ReflectiveOperationException {
        System.out.println("[loader] " + type + " entry point: " + entrypoint.getAsString());
        return Class.forName(entrypoint.getAsString()).getConstructor().newInstance();
    }

    private static JsonObject readJson(String resource) {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("No " + resource + " on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + resource, e);
        }
    }
}
