/*
 * Cancels class_3675.method_15984 at its head, for the form whose first parameter is a long;
 * getMixins picks it when onLoad finds that form on Fabric.
 */
package com.c2.qubes_mouse_fix.mixin.client;

import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3675.class)
public class InputConstantsMixinOldIntermLong {

    @Inject(method = "method_15984", at = @At("HEAD"), cancellable = true)
    private static void grabOrReleaseMouseCancel(long window, int cursorMode, double xpos, double ypos, CallbackInfo ci) {
        ci.cancel();
    }
}
