/*
 * Drops each write to a double field of MouseHelper inside func_198034_i and func_198032_j; the
 * test expects it when none of FabricLoader, class_3675 or InputConstants exists.
 */
package com.c2.qubes_mouse_fix.mixin.client;

import net.minecraft.client.MouseHelper;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(MouseHelper.class)
public class MouseHandlerMixinOldsrg {
    @Redirect(method = {"func_198034_i", "func_198032_j"}, at = @At(value = "FIELD", target = "Lnet/minecraft/client/MouseHelper;:D", opcode = Opcodes.PUTFIELD))
    private void keepXposAndYpos(MouseHelper mouseHandler, double centre) {
    }
}
