/*
 * Drops each write to a double field of class_312 inside method_1612 and method_1610; the test
 * expects this mixin when FabricLoader and class_3675 both exist.
 */
package com.c2.qubes_mouse_fix.mixin.client;

import net.minecraft.class_312;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_312.class)
public class MouseHandlerMixinInterm {
    @Redirect(method = {"method_1612", "method_1610"}, at = @At(value = "FIELD", target = "Lnet/minecraft/class_312;:D", opcode = Opcodes.PUTFIELD))
    private void keepXposAndYpos(class_312 mouseHandler, double centre) {
    }
}
