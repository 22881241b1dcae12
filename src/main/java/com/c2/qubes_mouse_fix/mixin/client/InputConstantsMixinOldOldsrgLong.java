/*
 * Cancels InputMappings.func_216504_a at its head; getMixins picks it off Fabric when
 * InputConstants.class cannot be found, because onLoad then sets both usesOldSrg and useLongIcVer.
 */
package com.c2.qubes_mouse_fix.mixin.client;

import net.minecraft.client.util.InputMappings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(InputMappings.class)
public class InputConstantsMixinOldOldsrgLong {
    @Inject(method = "func_216504_a", at = @At("HEAD"), cancellable = true)
    private static void grabOrReleaseMouseCancel(long window, int cursorMode, double xpos, double ypos, CallbackInfo ci) {
        ci.cancel();
    }
}
