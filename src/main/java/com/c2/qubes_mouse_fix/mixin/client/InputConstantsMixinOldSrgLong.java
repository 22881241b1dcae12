/*
 * Cancels InputConstants.m_84833_ at its head; getMixins picks it when InputConstants has a method
 * by that name with a (JIDD)V descriptor, which sets usesSrg and useLongIcVer.
 */
package com.c2.qubes_mouse_fix.mixin.client;

import com.mojang.blaze3d.platform.InputConstants;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(InputConstants.class)
public class InputConstantsMixinOldSrgLong {
    @Inject(method = "m_84833_", at = @At("HEAD"), cancellable = true)
    private static void grabOrReleaseMouseCancel(long window, int cursorMode, double xpos, double ypos, CallbackInfo ci) {
        ci.cancel();
    }
}
