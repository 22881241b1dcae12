/*
 * Chooses which mixin classes to apply by inspecting the game classes on the class path. onLoad
 * checks for the Fabric loader and reads class files with ASM to set flags. getMixins turns those
 * flags into class-name suffixes, so it depends on onLoad running first. shouldApplyMixin accepts
 * everything, so the returned list is the only filter.
 */
package com.c2.qubes_mouse_fix.mixin.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public class VersionedMixinPlugin implements IMixinConfigPlugin {
    private boolean isOldVersion = true;
    private boolean isObfuscated = true;
    private boolean isFabric = false;
    private boolean useLongIcVer = false;
    private boolean usesSrg = false;
    private boolean usesOldSrg = false;

    private boolean classExists(String className) {
        try {
            // Passing false checks that the class is present without running its static
            // initializers.
            Class.forName(className, false, getClass().getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onLoad(String mixinPackage) {
        isFabric = classExists("net.fabricmc.loader.api.FabricLoader");
        print("Fabricity: " + isFabric);
        // The stream is null when the class file is absent, and try-with-resources skips closing a
        // null stream.
        try (InputStream is = this.getClass().getClassLoader().getResourceAsStream("com/mojang/blaze3d/platform/InputConstants.class")) {
            print("Found: " + is);
            if (is != null) {
                isObfuscated = false;

                ClassReader reader = new ClassReader(is);
                ClassNode node = new ClassNode();
                reader.accept(node, 0);

                for (MethodNode method : node.methods) {
                    if (method.name.equals("grabMouse")) {
                        isOldVersion = false;
                    }

                    // (JIDD)V means parameters long, int, double, double returning void; any
                    // method with it sets useLongIcVer, and usesSrg is set only if it is named
                    // m_84833_.
                    if (method.desc.startsWith("(JIDD)V")) {
                        if (method.name.equals("m_84833_"))
                            usesSrg = true;
                        useLongIcVer = true;
                        print("Use long ver = true");
                    }
                    print("Icm : " + method.name + " " + method.desc);
                }
            } else if (!isFabric) {
                // this must mean that we're in oldsrgcraft
                useLongIcVer = true;
                usesOldSrg = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (isFabric) {
            if (isObfuscated && isOldVersion) {
                try (InputStream is = this.getClass().getClassLoader().getResourceAsStream("net/minecraft/class_3675.class")) {
                    print("Found-class_3675: " + is);
                    if (is != null) {

                        ClassReader reader = new ClassReader(is);
                        ClassNode node = new ClassNode();
                        reader.accept(node, 0);

                        for (MethodNode method : node.methods) {
                            // A descriptor starting with (J takes a long first; the first match
                            // ends the scan.
                            if (method.name.equals("method_15984") && method.desc.startsWith("(J")) {
                                useLongIcVer = true;
                                break;
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void print(String s) {
        System.out.println(s);
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        return true;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        List<String> mixins = new ArrayList<>();
        // Precedence is Interm, then Srg, then Oldsrg, else empty; for example, Forge without
        // InputConstants.class yields MouseHandlerMixinOldsrg and
        // InputConstantsMixinOldOldsrgLong.
        String suff = isObfuscated && isFabric ? "Interm" : (usesSrg ? "Srg" : (usesOldSrg ? "Oldsrg" : ""));
        mixins.add("MouseHandlerMixin" + suff);

        if (isOldVersion) {
            mixins.add("InputConstantsMixinOld" + suff + (useLongIcVer ? "Long" : ""));
        } else {
            mixins.add("InputConstantsMixin");
        }
        return mixins;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }
}
