/*
 * Drops each write to a double field of MouseHandler inside m_91601_ and m_91602_, keeping old
 * values; the test expects it when InputConstants declares m_84833_(JIDD)V.
 */
package com.c2.qubes_mouse_fix.mixin.client;

import net.minecraft.client.MouseHandler;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(MouseHandler.class)
public class MouseHandlerMixinSrg {
    @Redirect(method = {"m_91601_", "m_91602_"}, at = @At(value = "FIELD", target = "Lnet/minecraft/client/MouseHandler;:D", opcode = Opcodes.PUTFIELD))
    private void keepXposAndYpos(MouseHandler mouseHandler, double centre) {
    }
}
