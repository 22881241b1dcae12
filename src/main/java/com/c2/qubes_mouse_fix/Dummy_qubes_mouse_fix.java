/*
 * Registers an empty Forge mod with the id qubes_mouse_fix.
 */
package com.c2.qubes_mouse_fix;

import net.minecraftforge.fml.common.Mod;

@Mod("qubes_mouse_fix")
public class Dummy_qubes_mouse_fix {
}
