/*
 * Checks the mod in two ways. One test runs Launcher.main with System.out captured and reads the
 * last two lines printed after the mixins apply. The other builds minimal class files with ASM for
 * six kinds of game, loads VersionedMixinPlugin through a class loader that serves them, and
 * compares the mixin names that getMixins returns.
 */
package com.c2.qubes_mouse_fix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.*;
import java.util.Map;

import launcher.Launcher;
import org.junit.Test;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;

public class QubesMouseFixTest {
    private static final String PLUGIN = "com.c2.qubes_mouse_fix.mixin.client.VersionedMixinPlugin";
    private static final String FABRIC = "net/fabricmc/loader/api/FabricLoader";
    private static final String INTERM = "net/minecraft/class_3675";
    private static final String MOJANG = "com/mojang/blaze3d/platform/InputConstants";

    @Test
    public void gameNeverGrabsTheCursorAndKeepsThePointerWhereItIs() throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            Launcher.main(new String[0]);
        } finally {
            // Restored in finally so that a failing main still leaves later output going to the
            // console.
            System.setOut(stdout);
        }
        // The failure message is the whole output; grab and release print 100,50 and 300,200
        // rather than 427,240, and mode 212993 after grab shows that 212995 never reached
        // cursorMode.
        assertTrue(printed.toString(), printed.toString().endsWith(
                "grab: cursor mode 212993, pointer at 100.0, 50.0\nrelease: cursor mode 212993, pointer at 300.0, 200.0\n"));
    }

    @Test
    public void pluginPicksTheMixinsForEachKindOfGame() throws Exception {
        assertEquals("[MouseHandlerMixinOldsrg, InputConstantsMixinOldOldsrgLong]", mixins(Map.of()));
        // An empty string declares FabricLoader with no methods; the first parameter of
        // method_15984, class_1041 here and long below, picks between the plain and Long mixin.
        assertEquals("[MouseHandlerMixinInterm, InputConstantsMixinOldInterm]",
                mixins(Map.of(FABRIC, "", INTERM, "method_15984(Lnet/minecraft/class_1041;IDD)V")));
        assertEquals("[MouseHandlerMixinInterm, InputConstantsMixinOldIntermLong]", mixins(Map.of(FABRIC, "", INTERM, "method_15984(JIDD)V")));
        assertEquals("[MouseHandlerMixinSrg, InputConstantsMixinOldSrgLong]", mixins(Map.of(MOJANG, "m_84833_(JIDD)V")));
        assertEquals("[MouseHandlerMixin, InputConstantsMixinOld]",
                mixins(Map.of(MOJANG, "grabOrReleaseMouse(Lcom/mojang/blaze3d/platform/Window;IDD)V")));
        assertEquals("[MouseHandlerMixin, InputConstantsMixin]", mixins(Map.of(MOJANG, "grabMouse()V")));
    }

    // The game: class names, each with its one method, if any.
    private static String mixins(Map<String, String> game) throws Exception {
        ClassLoader loader = new ClassLoader(QubesMouseFixTest.class.getClassLoader()) {
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Only the plugin is defined here from its own bytes, so its class lookups come
                // back to this loader; names absent from game fall to the parent, which keeps
                // IMixinConfigPlugin shared and the cast below valid.
                byte[] bytes = name.equals(PLUGIN) ? Launcher.bytes(name) : classFile(name.replace('.', '/'), game);
                return bytes == null ? super.loadClass(name, resolve) : defineClass(name, bytes, 0, bytes.length);
            }

            public InputStream getResourceAsStream(String name) {
                // Resource names such as a/b/C.class map to the game key a/b/C.
                byte[] bytes = classFile(name.replace(".class", ""), game);
                return bytes == null ? null : new ByteArrayInputStream(bytes);
            }
        };
        IMixinConfigPlugin plugin = (IMixinConfigPlugin) loader.loadClass(PLUGIN).getDeclaredConstructor().newInstance();
        // onLoad comes first, as in Mixin's own order, then getMixins.
        plugin.onLoad("com.c2.qubes_mouse_fix.mixin.client");
        return plugin.getMixins().toString();
    }

    private static byte[] classFile(String name, Map<String, String> game) {
        String method = game.get(name);
        if (method == null) {
            return null;
        }
        ClassWriter writer = new ClassWriter(0);
        writer.visit(Opcodes.V1_8, Opcodes.ACC_PUBLIC, name, null, "java/lang/Object", null);
        if (!method.isEmpty()) {
            // The lookahead splits just before the parenthesis: method_15984(JIDD)V gives
            // method_15984 and (JIDD)V.
            String[] nameAndDescriptor = method.split("(?=\\()");
            writer.visitMethod(Opcodes.ACC_PUBLIC, nameAndDescriptor[0], nameAndDescriptor[1], null, null);
        }
        return writer.toByteArray();
    }
}
